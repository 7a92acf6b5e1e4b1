/*
 * Adapts two parallel arrays of colour strings for a grid, with one cell per primary entry. Each
 * getView call builds a new FrameLayout cell in code with a centred swatch view.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Grid cells of colour pairs: cell i is primary[i] with a swatch of secondary[i] in its centre.
 * Nothing in the app draws battery styles apart, so the cells do not show batteryStyle.
 */
public class ColorGridAdapter extends BaseAdapter {
    public Context context;
    public String[] primary;
    /**
     * Needs at least as many entries as primary, because getView reads both arrays at the same
     * position.
     */
    public String[] secondary;

    public ColorGridAdapter(Context context, String[] primary, String[] secondary, int batteryStyle) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public int getCount() {
        return primary.length;
    }

    @Override
    public Object getItem(int position) {
        return primary[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 60 dp in pixels, truncated to an int. At density 2.75 this is 165, so the cell is 165 px
        // tall and the swatch is an 82 px square.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        // parseColor accepts strings like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any string it cannot parse.
        cell.setBackgroundColor(Color.parseColor(primary[position]));
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));

        View swatch = new View(context);
        swatch.setBackgroundColor(Color.parseColor(secondary[position]));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size / 2, size / 2);
        params.gravity = Gravity.CENTER;
        cell.addView(swatch, params);
        return cell;
    }
}
