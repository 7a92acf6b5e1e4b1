/*
 * Exercises WallpaperUtils' two save paths. One writes the blurred copy into the app's private
 * imageDir and also raises the WALLPAPER_UPDATED preference; the other writes a plain copy under
 * the public Pictures directory. The tests cover the stored size and overlay tint, the null result
 * and unset flag on failure, and the screen width and toast texts of the helper runnables.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final File blurred = new File(app.getDir("imageDir", Context.MODE_PRIVATE), "blurred_background.png");
    final File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "complockwallpaper.jpg");

    /**
     * Reads the flag from the default shared preferences, treating an absent key as false.
     */
    boolean updated() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("WALLPAPER_UPDATED", false);
    }

    /**
     * Native graphics mode makes Robolectric draw real pixels, so the blur and overlay change the
     * decoded colours this test measures.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurredWallpaperIsStoredWithTheGrayOverlayAndFlagged() throws Exception {
        Bitmap white = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        assertEquals(blurred.getAbsolutePath(), WallpaperUtils.saveBlurredWallpaper(app, white));
        try (FileInputStream in = new FileInputStream(blurred)) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(400, saved.getWidth());
            // White under 26% of gray 150 gives about 228.
            assertEquals(228, Color.red(saved.getPixel(200, 100)), 3);
        }
        assertTrue(updated());
    }

    @Test
    public void galleryImageIsSavedToPictures() {
        assertEquals(picture.getPath(), WallpaperUtils.saveWallpaperToPictures(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(400, BitmapFactory.decodeFile(picture.getPath()).getWidth());
    }

    @Test
    public void failedSavesGiveNoPathAndLeaveTheFlagUnset() {
        // A directory in the file's place makes opening the file fail.
        blurred.mkdirs();
        picture.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Both saves must hand back null rather than a path, and the blurred save must leave the
        // flag false.
        assertNull(WallpaperUtils.saveBlurredWallpaper(app, bitmap));
        assertFalse(updated());
        assertNull(WallpaperUtils.saveWallpaperToPictures(bitmap));
    }

    @Test
    public void screenWidthAndToastTexts() {
        WallpaperUtils utils = new WallpaperUtils(app);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, utils.getScreenWidth());
        // The toast runnables run directly on the test thread, and ShadowToast records the text of
        // the latest toast shown.
        new SaveFailedToast(utils).run();
        assertEquals("Saving failed", ShadowToast.getTextOfLatestToast());
        new WallpaperSetNotifier(utils, new File("x.jpg")).run();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }
}
