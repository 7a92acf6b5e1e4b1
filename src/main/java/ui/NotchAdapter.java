/*
 * Adapts parallel resource arrays into grid cells that are built in code on every getView call.
 * Each cell is a vertical LinearLayout holding a 60 dp preview frame with a centred label beneath.
 * textColor and color are colour ints applied directly, while backgrounds, icons and placeholders
 * are drawable resource ids.
 */
package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Grid cells of style previews: cell i shows icons[i] over placeholders[i] on backgrounds[i],
 * with labels[i] under it. There is one cell per icon; the other arrays may be longer.
 */
public class NotchAdapter extends BaseAdapter {
    public Context context;
    public int[] backgrounds;
    public int[] icons;
    public int[] placeholders;
    /**
     * backgrounds, placeholders and labels are read at the same position as icons, so each needs
     * at least icons.length entries.
     */
    public String[] labels;
    public int textColor;
    /**
     * Fills the whole cell behind the preview and label. textColor affects only the label text.
     */
    public int color;

    public NotchAdapter(Context context, int[] backgrounds, int[] icons, int[] placeholders, String[] labels, int textColor, int color) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.icons = icons;
        this.placeholders = placeholders;
        this.labels = labels;
        this.textColor = textColor;
        this.color = color;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setBackgroundColor(color);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        FrameLayout preview = new FrameLayout(context);
        preview.setBackgroundResource(backgrounds[position]);
        // Preview height is 60 dp converted and truncated, e.g. 150 px at density 2.5, and its
        // width fills the cell.
        cell.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * density)));

        ImageView icon = new ImageView(context);
        // The placeholder is the ImageView's background and the icon is its image, so the icon
        // draws over the placeholder, and both draw over the frame's background.
        icon.setBackgroundResource(placeholders[position]);
        icon.setImageResource(icons[position]);
        // FIT_CENTER scales the icon to fit inside the preview, keeping its aspect ratio, and
        // centres it.
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView label = new TextView(context);
        label.setText(labels[position]);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        cell.addView(label);
        return cell;
    }
}
