package app.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp to pixels and reads the screen sizes the status bar is laid out against.
 */
public class DensityConverter {
    public Context context;

    public DensityConverter(Context context) {
        this.context = context;
    }

    public float toPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in px of the system status bar, the band this bar replaces.
     */
    public static int getScreenHeightPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
