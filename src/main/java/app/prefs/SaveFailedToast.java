/*
 * Runnable that shows a short toast with the save-failed string, using the context held by the
 * given WallpaperUtils; run it on a Looper thread such as the UI thread.
 */
package app.prefs;

import android.widget.Toast;

import com.color.istatus.R;

public class SaveFailedToast implements Runnable {
    public final WallpaperUtils utils;

    public SaveFailedToast(WallpaperUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        Toast.makeText(
                utils.context,
                utils.context.getString(R.string.toast_saved_failed),
                Toast.LENGTH_SHORT
        ).show();
    }
}
