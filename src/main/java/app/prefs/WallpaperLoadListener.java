/*
 * Glide callback for the full-screen wallpaper load. On failure it hides the progress bar and
 * toasts the exception text; on success it stores the Bitmap on the activity and reveals the
 * apply, save and share buttons.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltetix.background.FullScreenViewActivity;

public class WallpaperLoadListener implements RequestListener {
    public final FullScreenViewActivity activity;

    public WallpaperLoadListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.context, e.toString(), Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public boolean onResourceReady(Object object, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request decodes to a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap wallbackground = (Bitmap) object;
        activity.wallpaperBitmap = wallbackground;
        activity.progressBar.setVisibility(View.GONE);
        // wallpaperBitmap is assigned before the buttons appear, so actions started from them find
        // it set.
        activity.applyButton.setVisibility(View.VISIBLE);
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.VISIBLE);
        // Returning false, as in onLoadFailed, leaves Glide to deliver the result to its target as
        // usual.
        return false;
    }
}
