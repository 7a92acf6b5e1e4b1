/*
 * Feeds SettingsFragment.onActivityResult synthetic results and waits for the background work they
 * start. A stub provider registered under the media authority answers the picked content URI with
 * a cursor the test builds, and the fragment reads a file path from its _data column. The checks
 * then look for the copy in Pictures, or for the blurred file and its WALLPAPER_UPDATED flag.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.caltetix.activites.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Gallery pick (request 1133) and the blurred background: SettingsFragment.onActivityResult's image branches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsGalleryTest {
    /**
     * Static, so the provider instance Robolectric creates can read the rows the current test sets
     * before calling result.
     */
    static MatrixCursor rows;
    final Context app = RuntimeEnvironment.getApplication();
    final File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "complockwallpaper.jpg");
    final File blurred = new File(app.getDir("imageDir", Context.MODE_PRIVATE), "blurred_background.png");
    final Uri picked = Uri.parse("content://media/external/images/media/5");

    /** The media store: answers a query with the rows the test sets. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets this same cursor, whatever URI, projection or selection is asked for.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a blank JPEG of the given width and 200 pixels high into the cache dir, named by
     * width so the two blur inputs are separate files.
     */
    File image(int width) throws Exception {
        File file = new File(app.getCacheDir(), "pick" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    void result(int request, Uri data, BooleanSupplier done) throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // -1 is Activity.RESULT_OK; the request code picks the branch and the intent data carries
        // the image URI.
        activity.settingsFragment.onActivityResult(request, -1, new Intent().setData(data));
        // Polls up to 60 times with 50 ms sleeps, about three seconds, idling the main looper each
        // round so posted work runs. It stops early once done is true and leaves a timeout to the
        // caller's assertions.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    boolean updated() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("WALLPAPER_UPDATED", false);
    }

    @Test
    public void pickedImageIsSavedToPictures() throws Exception {
        rows = new MatrixCursor(new String[] {"_data"});
        rows.addRow(new Object[] {image(200).getPath()});
        result(1133, picked, picture::exists);
        assertTrue(picture.exists());
    }

    @Test
    public void pickedPathThatIsMissingOrNotExposedSavesNothing() throws Exception {
        rows = new MatrixCursor(new String[] {"_data"});
        rows.addRow(new Object[] {"/no/such/pick.jpg"});
        // One pick gives a path to no file and the next a cursor lacking the _data column; neither
        // may create the Pictures copy.
        result(1133, picked, picture::exists);
        rows = new MatrixCursor(new String[] {"_id"});
        rows.addRow(new Object[] {5});
        result(1133, picked, picture::exists);
        assertFalse(picture.exists());
    }

    @Test
    public void onlyImagesWiderThan300AreBlurred() throws Exception {
        // A 300-pixel-wide image leaves the flag false while a 301-pixel-wide one sets it, so the
        // width limit is strict.
        result(0, Uri.fromFile(image(300)), this::updated);
        assertFalse(updated());
        result(0, Uri.fromFile(image(301)), this::updated);
        assertTrue(updated());
        assertTrue(blurred.length() > 0);
    }
}
