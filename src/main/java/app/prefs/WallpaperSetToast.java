/*
 * Runnable that shows a short toast with the wallpaper-set string, using the WallpaperUtils
 * context; it needs a Looper thread.
 */
package app.prefs;

import android.widget.Toast;

import com.color.istatus.R;

public class WallpaperSetToast implements Runnable {
    public final WallpaperUtils utils;

    public WallpaperSetToast(WallpaperUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        Toast.makeText(
                utils.context,
                utils.context.getString(R.string.toast_wallpaper_set),
                Toast.LENGTH_SHORT
        ).show();
    }
}
