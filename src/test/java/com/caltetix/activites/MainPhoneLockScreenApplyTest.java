/*
 * Opens the wallpaper preview with or without a wallpaper_id extra and compares the preview
 * bitmap, pixel by pixel, with bitmaps decoded from the asset files. It also checks that Apply
 * stores the id under WALLPAPER_ID and keeps the screen open, while Cancel finishes it.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;

import com.color.istatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The wallpaper preview: id n shows asset wall(n+1).jpg, anything outside 0..24 wall1.jpg. */
@RunWith(RobolectricTestRunner.class)
public class MainPhoneLockScreenApplyTest {
    static MainPhoneLockScreenApply open(Integer id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPhoneLockScreenApply.class);
        // A null id leaves the extra out entirely, which must fall back the same way as an
        // out-of-range id.
        if (id != null) intent.putExtra("wallpaper_id", id);
        return Robolectric.buildActivity(MainPhoneLockScreenApply.class, intent).setup().get();
    }

    static Bitmap shown(MainPhoneLockScreenApply a) {
        // The preview is expected to hold a BitmapDrawable, and the cast fails otherwise.
        return ((BitmapDrawable) a.img_preview.getDrawable()).getBitmap();
    }

    static Bitmap asset(String name) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    @Test
    public void previewApplyAndCancel() throws Exception {
        MainPhoneLockScreenApply a = open(4);
        // sameAs compares size, config and pixels; the negative check guards against every id
        // showing the same image.
        assertTrue(shown(a).sameAs(asset("wall5.jpg")));
        assertFalse(shown(a).sameAs(asset("wall1.jpg")));

        a.findViewById(R.id.btn_apply).performClick();
        // The idle lets the work posted by Apply write the preference before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(a).getInt("WALLPAPER_ID", -1));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void idMapsToTheNextAssetAndOutOfRangeToTheFirst() throws Exception {
        for (int id = 0; id < 25; id++) {
            assertTrue("id " + id, shown(open(id)).sameAs(asset("wall" + (id + 1) + ".jpg")));
        }
        // Missing, negative and one-past-the-end ids all fall back to wall1.jpg.
        for (Integer id : new Integer[]{null, -1, 25}) {
            assertTrue("id " + id, shown(open(id)).sameAs(asset("wall1.jpg")));
        }
    }
}
