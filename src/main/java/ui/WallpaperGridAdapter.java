/*
 * Supplies a grid with one image cell per entry of the thumbnails array, taking the cell count
 * from the array length and using each position as its own item id.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid cells of images: cell i shows thumbnails[i]. The cells do not depend on n.
 */
public class WallpaperGridAdapter extends BaseAdapter {
    public Context context;
    public int[] thumbnails;

    public WallpaperGridAdapter(Context context, int[] thumbnails, int n) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context);
        // Height is 120 dp turned into pixels by the screen density, so a density of 2.0 gives a
        // 240 px row, while the width fills the column.
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (120 * context.getResources().getDisplayMetrics().density)));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setImageResource(thumbnails[position]);
        return cell;
    }
}
