/*
 * Runs SplashLaunchActivity through its full lifecycle and expects it to have started
 * PermissionsActivity and called finish, so the splash does not stay in the back stack.
 */
package com.caltetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.caltetix.activites.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchActivityTest {
    @Test
    public void launchOpensPermissionsAndFinishes() {
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
