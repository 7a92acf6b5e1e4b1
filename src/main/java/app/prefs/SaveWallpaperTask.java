/*
 * Runnable that writes activity.wallpaperBitmap on whatever thread executes it, then posts the
 * dismissal through runOnUiThread, since the dialog may only be touched on the UI thread.
 */
package app.prefs;

import android.app.ProgressDialog;

import com.caltetix.background.FullScreenViewActivity;

// Saves the loaded wallpaper, then closes the progress dialog on the UI thread.
public class SaveWallpaperTask implements Runnable {
    public final FullScreenViewActivity activity;
    public final ProgressDialog dialog;

    public SaveWallpaperTask(FullScreenViewActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The returned path is ignored, so a failed save (null) still dismisses the dialog without
        // any message.
        WallpaperUtils.saveWallpaperToPictures(activity.wallpaperBitmap);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
