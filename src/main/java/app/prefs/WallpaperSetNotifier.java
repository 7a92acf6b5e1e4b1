/*
 * Runnable that shows a fixed "Wallpaper Set" toast through the WallpaperUtils context and logs
 * the file's absolute path under the tag Utils.
 */
package app.prefs;

import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class WallpaperSetNotifier implements Runnable {
    public final WallpaperUtils utils;
    public final File file;

    public WallpaperSetNotifier(WallpaperUtils utils, File file) {
        this.utils = utils;
        this.file = file;
    }

    @Override
    public void run() {
        Toast.makeText(utils.context, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        Log.d("Utils", "Wallpaper saved to: " + file.getAbsolutePath());
    }
}
