/*
 * Drives PermissionsActivity under Robolectric through each consent step. Ticking a toggle opens a
 * consent dialog, and that dialog's buttons then request a runtime permission, open a system
 * settings screen or finish the activity. The tests check the resulting intents, toasts, button
 * visibility and stored preferences. Every test starts from a fresh activity built in setUp, and
 * the consent and press helpers chain the toggle, the dialog and the main looper in the order the
 * activity needs.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.caltetix.services.MAccessibilityService;
import com.color.istatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import notification.NotificationListener;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** One test per job of the permissions walkthrough. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * Kept beside the activity so a test can cycle the lifecycle (pause, then resume) on the same
     * instance and make it re-read system settings.
     */
    ActivityController<PermissionsActivity> controller;
    PermissionsActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so views and listeners exist before any test
        // touches the public fields.
        controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Checking the toggle fires its change listener, which is expected to show the consent dialog
     * at once; the latest dialog is returned, so the helper relies on no other dialog being shown
     * in between.
     */
    static AlertDialog consent(ToggleButton toggle) {
        toggle.setChecked(true);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper lets work posted by the click (dismissal, permission requests,
     * started activities) run before the caller asserts on it.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void termsAcceptedWithBoxHidesTermsRow() {
        // Opens the terms dialog; accepting it with its checkbox ticked must hide the whole terms
        // row.
        activity.findViewById(R.id.btn_term_of_services_link).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, activity.termsLayout.getVisibility());
    }

    @Test
    public void storageAgreeRequestsReadPermissionCancelFinishes() {
        // The storage consent dialog can't be dismissed by back or by an outside touch, so the
        // user must pick agree or cancel.
        AlertDialog dialog = consent(activity.toggleWallpaper);
        assertEquals("Read External Permission Disclosure & Consent", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Request code 1 is the one used for the storage request, and the same code is fed back
        // below with PERMISSION_DENIED (-1) to reach the denial toast.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // Cancel on the consent dialog finishes the activity rather than just closing the dialog.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessibilityAgreeOpensSettingsNamingServiceAndResumeShowsNext() {
        // Agreeing to accessibility consent sends the user to the system accessibility settings
        // instead of requesting a permission.
        press(consent(activity.toggleAccessibility), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        // Settings is passed the flattened "package/class" component name of the service in two
        // places, as a plain extra and inside the show-fragment bundle.
        String service = new ComponentName(activity, MAccessibilityService.class).flattenToString();
        assertEquals(service, intent.getStringExtra(":settings:fragment_args_key"));
        assertEquals(service, intent.getBundleExtra(":settings:show_fragment_args").getString(":settings:fragment_args_key"));
        // The next button stays hidden until the service really is enabled, not merely after
        // consent.
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        // Enabling the service in the secure setting and then pausing and resuming makes the
        // activity re-check it on resume, which shows next and stores ACCESSIBILITY_ENABLED as
        // true.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ACCESSIBILITY_ENABLED", false));
        // Unchecking the toggle hides next again, even though the service is still listed as
        // enabled.
        activity.toggleAccessibility.setChecked(false);
        assertEquals(View.GONE, activity.nextButton.getVisibility());
    }

    @Test
    public void notificationAgreeOpensListenerSettingsAndStoresFlag() {
        press(consent(activity.toggleNotification), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, intent.getAction());
        // The listener is named as package name, a slash, then the listener's full class name.
        assertEquals(activity.getPackageName() + "/" + NotificationListener.class.getName(),
                intent.getStringExtra(":settings:fragment_args_key"));
        // The NOTIFICATION flag is stored when the user agrees, before they have enabled anything
        // in settings.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("NOTIFICATION", false));
    }

    @Test
    public void nextOpensHomeAndCloses() {
        // performClick runs the listener even while next is hidden, so the test reaches the home
        // step without enabling the service.
        activity.nextButton.performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permanentlyDeniedResultOpensAppSettingsDialog() {
        // A denied phone-state result for request code 15 must lead to the app-settings dialog,
        // which starts its holder activity for a result with code 16061.
        activity.onRequestPermissionsResult(15, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(16061, started.requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), started.intent.getComponent().getClassName());
    }
}
