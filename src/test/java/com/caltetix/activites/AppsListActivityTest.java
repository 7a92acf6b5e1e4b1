/*
 * Registers a fake launchable app with the shadow package manager, opens an apps list screen, taps
 * that app's row and then checks what the screen stored through AppPreferences. tapNotes is
 * public, static and takes the screen class, so the same install, open and tap sequence can be run
 * against AppsListActivity subclasses.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppsFilterActivity;
import app.prefs.AppPreferences;
import model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {

    /** Installs a launchable "Notes" app, opens the screen and taps that app's row. */
    public static Activity tapNotes(Class<? extends AppsListActivity> screen) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Notes";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.notes";
        info.activityInfo.name = "org.example.notes.Main";
        // The app is registered for the MAIN plus LAUNCHER intent, the query the list is expected
        // to build its rows from.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) shadowOf(activity).getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by their item, which the list is expected to expose as the label
            // string; performItemClick accepts a null view.
            if ("Notes".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // A tap is expected to finish the screen.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void tapStoresTheAppAsSelectedPackage() {
        Activity activity = tapNotes(AppsListActivity.class);
        AppInfo app = AppPreferences.readSelectedPackage(activity);
        assertEquals("Notes", app.label);
        assertEquals("org.example.notes", app.packageName);
        // The plain list stores only the selected package and leaves the filter package unset.
        assertNull(AppPreferences.readFilterPackage(activity));
    }
}
