/*
 * Checks that tapping the notes entry in AppsFilterActivity stores that app's package as the
 * filter package and leaves the selected package unset; the tap goes through the shared tapNotes
 * helper of AppsListActivityTest.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.caltetix.activites.AppsListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppsFilterActivityTest {

    @Test
    public void tapStoresTheAppAsFilterPackage() {
        Activity activity = AppsListActivityTest.tapNotes(AppsFilterActivity.class);
        assertEquals("org.example.notes", AppPreferences.readFilterPackage(activity).packageName);
        assertNull(AppPreferences.readSelectedPackage(activity));
    }
}
