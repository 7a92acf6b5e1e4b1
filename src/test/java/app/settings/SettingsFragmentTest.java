/*
 * Drives the settings screen inside a real HomeActivity under Robolectric and checks each control
 * against the default shared preferences. Toggles and radio groups write their keys, colour
 * swatches open a picker dialog and then store and tint the chosen colour, counters step and stop
 * at 0 and 100, and rows start the expected screens or intents. Tests that need stored values read
 * at startup write them before open(). serviceOn() marks the accessibility service as enabled so
 * that the overlay-permission request can be checked.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltetix.activites.AppsListActivity;
import com.caltetix.activites.HelpActivity;
import com.caltetix.activites.HomeActivity;
import com.caltetix.activites.MainActivity;
import com.caltetix.activites.MainPhoneBackground;
import com.caltetix.activites.MainPhoneColorTemplate;
import com.caltetix.activites.MainPhoneDataStyle;
import com.caltetix.activites.MainPhoneEmoji;
import com.caltetix.activites.MainPhoneWallpaper;
import com.caltetix.services.MAccessibilityService;
import com.color.istatus.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import app.common.AppsFilterActivity;

/** The settings screen's jobs, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The same preference file the fragment reads and writes, so tests can seed values before
     * open() and inspect them after clicks.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    HomeActivity activity;

    HomeActivity open() {
        // Builds, creates, starts and resumes a fresh HomeActivity and keeps it in activity for
        // the view helpers; calling it again replaces the old one.
        return activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    View v(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    boolean checked(int id) {
        return ((android.widget.CompoundButton) v(id)).isChecked();
    }

    /**
     * True only if the ImageView's colour filter equals a SRC_ATOP filter of that colour, which is
     * how the swatches are expected to be tinted.
     */
    boolean tinted(int id, int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP).equals(((ImageView) v(id)).getColorFilter());
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if none was
     * started since the last read.
     */
    Intent click(int id) {
        v(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lists MAccessibilityService as the sole enabled accessibility service in secure settings,
     * which is what switches on the overlay requests checked below.
     */
    void serviceOn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), MAccessibilityService.class).flattenToString());
    }

    /** Opens the swatch's picker, sets its colour, confirms and gives the colour the picker held. */
    int pick(int swatch, int color) {
        v(swatch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Fires the picker's listener as if the user chose the colour; the second argument marks
        // it as coming from the user.
        picker.fireColorListener(color, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the dismiss posted by the positive button runs before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Returns the picker's own colour, which callers compare the stored value against rather
        // than the colour passed in.
        return picker.getColor();
    }

    @Test
    public void openShowsStoredValuesAndSeedsWallpaperColour() {
        // Seeds the values read at startup; commit writes them synchronously before open().
        prefs.edit().putBoolean("CONTROL_GESTURE", false).putBoolean("SHOW_DATE", true).putBoolean("SHOW_EMOJI_BATTERY", true)
                .putInt("time_color", Color.RED).putInt("charging_color", Color.BLUE).putInt("CAM_COUNT", 3)
                .putInt("NOTCH_STYLE", 4).putInt("LTE_STYLE", 5).putInt("Y_HEIGHT", 33).putInt("HOME_BAR_LONG_PRESS", 6).commit();
        open();
        // enable_island reflects CONTROL_GESTURE, so a stored false leaves it unchecked. Neither
        // SHOW_PERCENTAGE nor SHOW_IN_LOCK was stored, so the next two lines check the startup
        // defaults: checked and unchecked.
        assertFalse(checked(R.id.enable_island));
        assertTrue(checked(R.id.toggle_show_date_iv));
        assertTrue(checked(R.id.toggle_show_status_bar_iv));
        assertFalse(checked(R.id.toggle_show_on_lock));
        // The emoji row appears because SHOW_EMOJI_BATTERY is true; it is hidden when that key is
        // unset.
        assertEquals(View.VISIBLE, v(R.id.select_emoji_cc).getVisibility());
        assertTrue(tinted(R.id.iv_time_element_color, Color.RED));
        assertTrue(tinted(R.id.iv_charging_element_color, Color.BLUE));
        // No default_color was stored, so the tile swatch is tinted white.
        assertTrue(tinted(R.id.iv_tile_color, Color.WHITE));
        // CAM_COUNT 3 checks three_camera, and with no CAM_POS stored the centre position is
        // checked.
        assertTrue(checked(R.id.three_camera));
        assertTrue(checked(R.id.center_camera));
        assertTrue(checked(R.id.notch_style_4));
        assertTrue(checked(R.id.lte_style_5));
        // No BATTERY_STYLE was stored, so style 0 is checked.
        assertTrue(checked(R.id.battery_style_0));
        // The stored Y_HEIGHT of 33 is shown as text, while the unstored left padding shows 45.
        assertEquals("33", text(R.id.y_height_text));
        assertEquals("45", text(R.id.y_padding_left_text));
        // HOME_BAR_LONG_PRESS 6 is labelled Lock Screen, and the unstored single-tap action shows
        // Flashlight.
        assertEquals("Lock Screen", text(R.id.txt_home_bar_long_press));
        assertEquals("Flashlight", text(R.id.txt_home_bar_single_tap));
        // Opening the screen writes the wallpaper colour resource into WALLPAPER_COLOR.
        assertEquals(activity.getColor(R.color.default_wallpaper_color), prefs.getInt("WALLPAPER_COLOR", 0));
        assertEquals(View.GONE, v(R.id.card_view_status_bar_style).getVisibility());
    }

    @Test
    public void togglesStoreTheirKeys() {
        open();
        assertEquals(View.GONE, v(R.id.select_emoji_cc).getVisibility());
        // ids[i] pairs with keys[i]. Each click must store the inverse of the state shown before
        // it, whatever that key's default is.
        int[] ids = {R.id.enable_island, R.id.toggle_show_on_lock, R.id.toggle_show_status_bar_iv, R.id.toggle_show_emoji_battery_iv,
                R.id.toggle_show_status_bar_gesture_iv, R.id.toggle_show_second_iv, R.id.toggle_show_am_iv, R.id.toggle_show_date_iv,
                R.id.toggle_hide_in_full_screen, R.id.toggle_auto_close_noti, R.id.toggle_hide_iphone_call};
        String[] keys = {"CONTROL_GESTURE", "SHOW_IN_LOCK", "SHOW_PERCENTAGE", "SHOW_EMOJI_BATTERY", "ENABLE_GESTURES", "SHOW_SECOND",
                "SHOW_AM", "SHOW_DATE", "SHOW_IN_FULL_SCREEN", "AUTO_CLOSE_NOTI", "IPHONE_CALL"};
        for (int i = 0; i < ids.length; i++) {
            boolean was = checked(ids[i]);
            v(ids[i]).performClick();
            // The key is read with the old state as its fallback, so a click that writes nothing
            // fails; the key name doubles as the failure message.
            assertEquals(keys[i], !was, prefs.getBoolean(keys[i], was));
        }
        // Turning SHOW_EMOJI_BATTERY on in the loop showed the emoji row, and a second click hides
        // it again.
        assertEquals(View.VISIBLE, v(R.id.select_emoji_cc).getVisibility());
        v(R.id.toggle_show_emoji_battery_iv).performClick();
        assertEquals(View.GONE, v(R.id.select_emoji_cc).getVisibility());
    }

    @Test
    public void radioGroupsStoreTheirStyles() {
        open();
        int[] ids = {R.id.two_camera, R.id.right_camera, R.id.left_camera, R.id.notch_style_5, R.id.lte_style_1, R.id.signal_style_3,
                R.id.battery_style_4, R.id.status_style_1};
        String[] keys = {"CAM_COUNT", "CAM_POS", "CAM_POS", "NOTCH_STYLE", "LTE_STYLE", "SIGNAL_STYLE", "BATTERY_STYLE", "STATUS_STYLE"};
        // The expected ints per button: two_camera stores 2 under CAM_COUNT, right_camera stores 3
        // and left_camera 1 under CAM_POS, and each style button stores the number in its id.
        int[] values = {2, 3, 1, 5, 1, 3, 4, 1};
        for (int i = 0; i < ids.length; i++) {
            v(ids[i]).performClick();
            assertEquals(keys[i], values[i], prefs.getInt(keys[i], -1));
        }
        // refresh_rl sets STATUS_STYLE back to 3 after status_style_1 stored 1.
        v(R.id.refresh_rl).performClick();
        assertEquals(3, prefs.getInt("STATUS_STYLE", -1));
    }

    @Test
    public void swatchPickStoresTintsAndRequestsOverlayWhileServiceOn() {
        open();
        int[] swatches = {R.id.cv_tile_color, R.id.cv_element_color, R.id.cv_time_element_color, R.id.cv_battery_element_color,
                R.id.cv_song_element_color, R.id.cv_3g_element_color, R.id.cv_wifi_element_color, R.id.cv_mute_element_color,
                R.id.cv_hotspot_element_color, R.id.cv_percentage_element_color, R.id.cv_airplane_element_color,
                R.id.cv_charging_element_color, R.id.cv_date_element_color};
        String[] keys = {"default_color", "element_color", "time_color", "baterry_color", "song_color", "3g_color", "wifi_color",
                "mute_color", "hotspot_color", "percentage_color", "airplane_color", "charging_color", "date_color"};
        for (int i = 0; i < swatches.length; i++) {
            // Clearing before each pick leaves only the key this swatch writes.
            prefs.edit().clear().commit();
            int color = pick(swatches[i], Color.GREEN);
            // The fallback ~color differs from color in every bit, so a key that was never written
            // fails.
            assertEquals(keys[i], color, prefs.getInt(keys[i], ~color));
        }
        // With the service off, none of the thirteen picks asked for overlay permission.
        assertNull(shadowOf(activity).getNextStartedActivity());
        serviceOn();
        int color = pick(R.id.cv_battery_element_color, Color.GREEN);
        // XOR with opaque black flips the alpha byte, so the fallback can never equal the picked
        // colour.
        assertEquals(color, prefs.getInt("baterry_color", Color.BLACK ^ color));
        assertTrue(tinted(R.id.iv_battery_element_color, color));
        // With the service on, the battery pick requests overlay permission for this app's own
        // package.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:com.color.istatus", request.getDataString());
        // Granting overlays and delivering an OK result makes the fragment store Lockscreen as
        // true.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("Lockscreen", false));
    }

    @Test
    public void countersStepAndStore() {
        open();
        // Starting from the defaults Y_POS 0, Y_HEIGHT 40, PADDING_LEFT 45 and PADDING_RIGHT 22,
        // each click moves its value by one and stores it. Height goes 40 minus 1 plus 1 plus 1,
        // giving 41; right padding goes 22 plus 1 plus 1 minus 1, giving 23.
        v(R.id.y_plus_btn).performClick();
        v(R.id.y_height_minus_btn).performClick();
        v(R.id.y_height_plus_btn).performClick();
        v(R.id.y_height_plus_btn).performClick();
        v(R.id.y_padding_left_minus_btn).performClick();
        v(R.id.y_padding_right_plus_btn).performClick();
        v(R.id.y_padding_right_plus_btn).performClick();
        v(R.id.y_padding_right_minus_btn).performClick();
        assertEquals("1", text(R.id.y_pos_text));
        assertEquals(1, prefs.getInt("Y_POS", -1));
        assertEquals(41, prefs.getInt("Y_HEIGHT", -1));
        assertEquals(44, prefs.getInt("PADDING_LEFT", -1));
        v(R.id.y_padding_left_plus_btn).performClick();
        assertEquals(45, prefs.getInt("PADDING_LEFT", -1));
        assertEquals(23, prefs.getInt("PADDING_RIGHT", -1));
        assertEquals("23", text(R.id.y_padding_right_text));
    }

    @Test
    public void gestureRowsOpenMainActivityWithTheirActionStyle() {
        open();
        int[] rows = {R.id.home_bar_single_tap, R.id.home_bar_swipe_left_to_right, R.id.home_bar_swipe_top, R.id.home_bar_long_press,
                R.id.home_bar_swipe_right_to_left};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i]);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // The i-th row passes ACTION_STYLE i+1, so single tap is 1 and swipe right to left is
            // 5.
            assertEquals(i + 1, intent.getIntExtra("ACTION_STYLE", 0));
        }
    }

    @Test
    public void styleRowsOpenTheirScreens() {
        open();
        // rows[i] must open screens[i]; only the class name of the started component is compared.
        int[] rows = {R.id.select_notch_style, R.id.select_wallpaper_cc, R.id.select_emoji, R.id.select_data_style, R.id.cv_theme_color};
        Class<?>[] screens = {MainPhoneBackground.class, MainPhoneWallpaper.class, MainPhoneEmoji.class, MainPhoneDataStyle.class,
                MainPhoneColorTemplate.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void rateShareMoreAndPrivacyOpenTheirIntents() {
        open();
        Intent rate = click(R.id.rateus_rl);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.color.istatus", rate.getDataString());
        Intent share = click(R.id.share_rl);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.color.istatus"));
        Intent more = click(R.id.more_rl);
        // More apps goes through a selector intent carrying the app market category.
        assertTrue(more.getSelector().hasCategory(Intent.CATEGORY_APP_MARKET));
        Intent privacy = click(R.id.privacy_rl);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Privacy opens a view intent pinned to the Chrome package.
        assertEquals("com.android.chrome", privacy.getPackage());
    }

    @Test
    public void helpAndAppsRowsStartTheirScreens() {
        open();
        assertEquals(HelpActivity.class.getName(), click(R.id.help_rl).getComponent().getClassName());
        // Both app rows start screens directly: one for the app list and one for the filter list.
        assertEquals(AppsListActivity.class.getName(), click(R.id.rl_appsList).getComponent().getClassName());
        assertEquals(AppsFilterActivity.class.getName(), click(R.id.rl_appsFilterList).getComponent().getClassName());
    }

    @Test
    public void countersStopAtZeroAndHundred() {
        // Values start at the limits: the unstored Y_POS reads as 0, height and right padding sit
        // at 100, and left padding sits at 0.
        prefs.edit().putInt("Y_HEIGHT", 100).putInt("PADDING_LEFT", 0).putInt("PADDING_RIGHT", 100).commit();
        open();
        v(R.id.y_minus_btn).performClick();
        v(R.id.y_height_plus_btn).performClick();
        v(R.id.y_padding_left_minus_btn).performClick();
        v(R.id.y_padding_right_plus_btn).performClick();
        // Each click past a limit is ignored: the text keeps its value and Y_POS is never written.
        assertEquals("0", text(R.id.y_pos_text));
        assertFalse(prefs.contains("Y_POS"));
        assertEquals("100", text(R.id.y_height_text));
        assertEquals(100, prefs.getInt("Y_HEIGHT", -1));
        assertEquals("0", text(R.id.y_padding_left_text));
        assertEquals(100, prefs.getInt("PADDING_RIGHT", -1));
    }

    @Test
    public void elementColourKindsWriteTheirKeys() {
        open();
        SettingsFragment fragment = activity.settingsFragment;
        // Kind 0 writes one colour to all eleven element keys, but not to charging_color or
        // default_color.
        new ElementColorListener(fragment, 0).onColorSelected(new ColorEnvelope(Color.CYAN), true);
        for (String key : new String[] {"element_color", "3g_color", "baterry_color", "time_color", "wifi_color", "song_color",
                "mute_color", "hotspot_color", "percentage_color", "airplane_color", "date_color"}) {
            assertEquals(key, Color.CYAN, prefs.getInt(key, 0));
        }
        assertFalse(prefs.contains("charging_color"));
        assertFalse(prefs.contains("default_color"));
        assertTrue(tinted(R.id.iv_date_element_color, Color.CYAN));
        String[] keys = {"baterry_color", "3g_color", "mute_color", "percentage_color", "charging_color", "default_color"};
        // Kinds 1 to 6 each write the single key keys[kind-1], using the kind itself as the colour
        // so every write is traceable; kind 6 also tints the tile swatch.
        for (int kind = 1; kind <= 6; kind++) {
            new ElementColorListener(fragment, kind).onColorSelected(new ColorEnvelope(kind), true);
            assertEquals(keys[kind - 1], kind, prefs.getInt(keys[kind - 1], 0));
        }
        assertTrue(tinted(R.id.iv_tile_color, 6));
    }

    @Test
    public void partColourKindsWriteTheirKeys() {
        open();
        String[] keys = {"time_color", "song_color", "wifi_color", "hotspot_color", "airplane_color", "date_color"};
        int[] swatches = {R.id.iv_time_element_color, R.id.iv_song_element_color, R.id.iv_wifi_element_color,
                R.id.iv_hotspot_element_color, R.id.iv_airplane_element_color, R.id.iv_date_element_color};
        // PartColorListener kinds 0 to 5 map to keys in this order, each storing the colour
        // kind+10 and tinting its matching swatch.
        for (int kind = 0; kind < keys.length; kind++) {
            new PartColorListener(activity.settingsFragment, kind).onColorSelected(new ColorEnvelope(kind + 10), true);
            assertEquals(keys[kind], kind + 10, prefs.getInt(keys[kind], 0));
            assertTrue(keys[kind], tinted(swatches[kind], kind + 10));
        }
    }

    @Test
    public void onlySomeColourKindsAskForOverlayAndNoneWhenAllowedOrServiceOff() {
        open();
        // With the service off, kind 0 starts no request.
        new ElementColorListener(activity.settingsFragment, 0).onColorSelected(new ColorEnvelope(1), true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        serviceOn();
        // With the service on, element kind 3 and part kind 3 still start no request, while part
        // kind 2 does.
        new ElementColorListener(activity.settingsFragment, 3).onColorSelected(new ColorEnvelope(1), true);
        new PartColorListener(activity.settingsFragment, 3).onColorSelected(new ColorEnvelope(1), true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        new PartColorListener(activity.settingsFragment, 2).onColorSelected(new ColorEnvelope(1), true);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Once overlays are allowed, element kind 6 starts no request either.
        ShadowSettings.setCanDrawOverlays(true);
        new ElementColorListener(activity.settingsFragment, 6).onColorSelected(new ColorEnvelope(1), true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void overlayResultWithoutPermissionStoresFalse() {
        serviceOn();
        open();
        pick(R.id.cv_time_element_color, Color.BLUE);
        // Cancelling the permission screen while overlays are still denied stores Lockscreen as
        // false rather than leaving it absent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(prefs.contains("Lockscreen"));
        assertFalse(prefs.getBoolean("Lockscreen", true));
    }

    @Test
    public void wallpaperColourIsSeededOnlyOnFirstRun() {
        // The first open seeds WALLPAPER_COLOR and clears IS_FIRST_TIME, so the second open must
        // keep the 5 written in between.
        open();
        prefs.edit().putInt("WALLPAPER_COLOR", 5).commit();
        open();
        assertEquals(5, prefs.getInt("WALLPAPER_COLOR", 0));
        assertFalse(prefs.getBoolean("IS_FIRST_TIME", true));
    }
}
