/*
 * Covers single branches of PermissionsActivity's permission walkthrough on a freshly set-up
 * activity, reusing the consent and press helpers from PermissionsActivityTest. The tests call the
 * activity's permission methods and result callback directly, then read toasts, dialogs, requested
 * permissions and started activities from the shadows. PHONE is the one-permission array fed to
 * the callback.
 */
package com.caltetix.activites;

import static com.caltetix.activites.PermissionsActivityTest.consent;
import static com.caltetix.activites.PermissionsActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.color.istatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.display.DisplayFlags;

/** The branches the walkthrough's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityBranchesTest {
    static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
    PermissionsActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
    }

    @Test
    public void termsAcceptWithoutBoxToastsAndDeclineKeepsRow() {
        activity.findViewById(R.id.btn_term_of_services_link).performClick();
        // Accepting without ticking the box only toasts and leaves the terms row visible.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please Accept Term of service to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
        activity.findViewById(R.id.btn_term_of_services_link).performClick();
        // Declining is expected to leave the row visible as well.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
    }

    @Test
    public void deniedButAskableAgainShowsToastOnly() {
        // A true rationale flag marks the permission as still askable, so a denial should only
        // toast and start no activity.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE[0], true);
        // 15 is the request code the phone-state request uses, as phoneStateAskedForWhenMissing
        // checks; -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(15, PHONE, new int[]{-1});
        assertEquals("Required permission is not granted.!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneStateAskedForWhenMissing() {
        // With nothing granted and no rationale, the method requests DisplayFlags.PERMISSIONS[0]
        // under code 15.
        activity.accessPhoneStatePermision();
        assertEquals(15, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(DisplayFlags.PERMISSIONS[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void phoneStateRationaleShownBeforeAsking() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE[0], true);
        activity.accessPhoneStatePermision();
        // The idle lets any posted dialog show; the rationale comes first, and no permission
        // request is made yet.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_txt),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedPhoneStateDispatchAsksNothingAgain() {
        // When the permission is already granted, neither the check nor a granted result (0,
        // PERMISSION_GRANTED) requests again, shows a toast or starts an activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        activity.accessPhoneStatePermision();
        activity.onRequestPermissionsResult(15, PHONE, new int[]{0});
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notificationSettingsMissingShowsToastAndStillStoresFlag() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // that no activity resolves, standing for a device without the notification settings
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The positive answer is expected to attempt that screen; the failure only shows a toast,
        // and the NOTIFICATION flag is stored anyway.
        press(consent(activity.toggleNotification), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Notification service activity not found.\nPlease grant permission manually",
                ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("NOTIFICATION", false));
    }
}
