/*
 * Opens FullScreenViewActivity on an image file passed as intent data, waits for its asynchronous
 * load, then checks the load result, applying the image as wallpaper, saving it to Pictures and
 * sharing it through the media store. The open helper builds the activity from a file Uri. The
 * loaded helper writes a real 320x480 JPEG to the cache directory and waits until the save button
 * shows, which marks a finished load. The await helper polls, because loading and saving finish
 * off the main thread and post their results back.
 */
package com.caltetix.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContentUris;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

    /**
     * Tries up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds of real
     * time, so background work can finish and post its results. An interrupt becomes an
     * AssertionError, so the test fails instead of running on.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop so that a timeout fails the test instead of returning
        // silently.
        assertTrue(done.getAsBoolean());
    }

    static FullScreenViewActivity open(File image) {
        // The activity reads which image to show from the intent's data Uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class).setData(Uri.fromFile(image));
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    static FullScreenViewActivity loaded() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Real JPEG bytes are needed so the decoder yields a bitmap whose 320-pixel width the
            // tests can later compare.
            Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FullScreenViewActivity activity = open(image);
        // The save button becomes visible only once loading has ended, so it serves as the done
        // signal.
        await(() -> activity.saveButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void loadShowsTheImageAndButtons() throws Exception {
        FullScreenViewActivity activity = loaded();
        // A width of 320 shows that the bitmap held by the activity is the one decoded from the
        // written file.
        assertEquals(320, activity.wallpaperBitmap.getWidth());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.applyButton.getVisibility());
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
    }

    @Test
    public void missingImageShowsTheErrorToastAndNoButtons() {
        // The path doesn't exist, so the load fails and the failure path runs.
        FullScreenViewActivity activity = open(new File("/no/such/wall.jpg"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure toast carries the Glide exception text, and the buttons stay hidden.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("GlideException"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.applyButton.getVisibility());
    }

    @Test
    public void applySetsTheWallpaperOrToastsTheFailure() throws Exception {
        FullScreenViewActivity activity = loaded();
        activity.applyButton.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // assertSame proves that the very bitmap the activity holds was handed to
        // WallpaperManager, not a copy.
        assertSame(activity.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        // Without a wallpaper service the set fails.
        activity.context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Returns null only for the wallpaper service and defers to the activity for every
                // other service. Because the activity's context field is replaced, the next apply
                // looks up its WallpaperManager through this wrapper and takes the failure branch.
                return Context.WALLPAPER_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        activity.applyButton.performClick();
        assertEquals("Setting the wallpaper failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePictureBehindAProgressDialog() throws Exception {
        FullScreenViewActivity activity = loaded();
        // The save target is a fixed file name in the public Pictures directory; deleting it first
        // means a non-zero length can only come from this save.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "complockwallpaper.jpg");
        picture.delete();
        activity.saveButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving shows a ProgressDialog, and its dismissal is the only signal that the write has
        // finished.
        assertTrue(dialog instanceof ProgressDialog);
        await(() -> !dialog.isShowing());
        assertTrue(picture.length() > 0);
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        FullScreenViewActivity activity = loaded();
        // The image goes into the media store as its first row, whose stream the test keeps.
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Registering a stream on media-store row 1 captures the bytes the activity writes when it
        // inserts the image for sharing.
        shadowOf(activity.getContentResolver()).registerOutputStream(row, stored);
        activity.shareButton.performClick();
        // The started activity is a chooser that wraps the real SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Decoding the captured bytes back to a 320-wide bitmap confirms that the loaded image
        // itself was written to the shared row.
        assertEquals(320, BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size()).getWidth());
    }
}
