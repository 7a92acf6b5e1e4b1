/*
 * Drives a connected MAccessibilityService only through its default SharedPreferences: each test
 * writes a key and expects the service's views, window layout params, clock formats and toasts to
 * have changed as soon as the write returns. setUp runs AsyncTask bodies inline and idles the main
 * looper once, so the service's own start-up work is finished before any preference is written.
 * The helpers commit synchronously and identify drawables by the resource id they were inflated
 * from. The tests cover icon styles, visibility toggles, clock patterns, touchability, sizing,
 * colour tints and the wallpaper-backed status style.
 */
package app.statusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caltetix.services.MAccessibilityService;
import com.color.istatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusBarPrefListenerTest {
    /**
     * The service under test; the assertions read its public view, params and helper fields
     * directly.
     */
    private MAccessibilityService s;
    private SharedPreferences prefs;
    /**
     * scaledDensity is the factor the sizing test multiplies stored sizes by before truncating to
     * int.
     */
    private float density;

    @Before
    public void setUp() {
        // Makes AsyncTask bodies run on the calling thread, so background work the service starts
        // completes before control returns instead of waiting on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        s = Robolectric.setupService(MAccessibilityService.class);
        // setupService only creates the service, so the accessibility connect callback is invoked
        // by hand, followed by an idle so the work it posts runs.
        s.onServiceConnected();
        idle();
        prefs = PreferenceManager.getDefaultSharedPreferences(s);
        density = s.getResources().getDisplayMetrics().scaledDensity;
    }

    private static void idle() {
        // Advances the paused main looper by 200 ms, running every message and delayed task that
        // falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void put(String key, int value) {
        // commit rather than apply, so the value is written and change listeners are notified
        // before the next line reads the views.
        prefs.edit().putInt(key, value).commit();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    private static int icon(ImageView v) {
        // Compares icons by the resource id their drawable was created from rather than by pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static PorterDuffColorFilter tint(int color) {
        // Builds the filter the colour test expects; the comparison relies on
        // PorterDuffColorFilter equality by colour and mode.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void signalStyleShowsEachStylesFullIcon() {
        int[] icons = {R.drawable.galaxy_signal_4, R.drawable.song_2sim, R.drawable.song_s2, R.drawable.song_2sim_s2,
                R.drawable.song_ios7, R.drawable.song_la};
        // Counting down from 5 to 0 means each write differs from the one before it, so every
        // style is a real change of the key.
        for (int style = icons.length - 1; style >= 0; style--) {
            put("SIGNAL_STYLE", style);
            // icons[style] is the expected icon for that style, for example style 4 expects
            // song_ios7.
            assertEquals("style " + style, icons[style], icon(s.singalStatus));
        }
    }

    @Test
    public void emojiStyleAndLteStylePickTheirIcons() {
        // Each pair is a stored style and its expected icon: style n shows emoji_(n+1), sampled at
        // 0, 12 and 29.
        int[][] emoji = {{0, R.drawable.emoji_1}, {12, R.drawable.emoji_13}, {29, R.drawable.emoji_30}};
        for (int[] c : emoji) {
            put("EMOJI_BATTERY_STYLE", c[0]);
            assertEquals(c[1], icon(s.batteryEmojiIcon));
        }
        // 30 is one past the last style and is expected to leave emoji_30 showing.
        put("EMOJI_BATTERY_STYLE", 30);
        assertEquals(R.drawable.emoji_30, icon(s.batteryEmojiIcon));
        int[] lte = {R.drawable.galaxy_data_2g, R.drawable.galaxy_data_3g, R.drawable.galaxy_data_4g,
                R.drawable.galaxy_data_5g, R.drawable.galaxy_data_6g, R.drawable.galaxy_data_10g};
        // Same descending walk as the signal test; style 5 maps to galaxy_data_10g.
        for (int style = lte.length - 1; style >= 0; style--) {
            put("LTE_STYLE", style);
            assertEquals(lte[style], icon(s.songStatusIcon));
        }
    }

    @Test
    public void notchStylesSetIslandBackground() {
        // The cases sample both ends of each run: 0 and 6 give notch1 and notch7, 7 gives
        // bkg_empty, and 8 and 13 give notch_dynamic1 and notch_dynamic6.
        int[][] cases = {{0, R.drawable.notch1}, {6, R.drawable.notch7}, {7, R.drawable.bkg_empty},
                {8, R.drawable.notch_dynamic1}, {13, R.drawable.notch_dynamic6}};
        for (int[] c : cases) {
            put("NOTCH_STYLE", c[0]);
            // The notch style is applied as the island parent layout's background, not as an
            // ImageView source.
            assertEquals(c[1], shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void toggleKeysShowAndHideTheirViews() {
        // Turning emoji battery on toasts and swaps the two battery layouts; turning it off swaps
        // them back.
        put("SHOW_EMOJI_BATTERY", true);
        assertEquals("Enable Emoji Battery Status.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, s.layoutBatteryEmoji.getVisibility());
        assertEquals(View.GONE, s.layoutBatteryNormal.getVisibility());
        put("SHOW_EMOJI_BATTERY", false);
        assertEquals(View.GONE, s.layoutBatteryEmoji.getVisibility());
        assertEquals(View.VISIBLE, s.layoutBatteryNormal.getVisibility());

        // The date and its padding spacer are expected to show and hide together.
        put("SHOW_DATE", true);
        assertEquals(View.VISIBLE, s.date.getVisibility());
        assertEquals(View.VISIBLE, s.paddingDate.getVisibility());
        put("SHOW_DATE", false);
        assertEquals(View.GONE, s.date.getVisibility());
        assertEquals(View.GONE, s.paddingDate.getVisibility());

        // Turning the percentage off hides the percent text in both the normal and the emoji
        // battery layouts.
        put("SHOW_PERCENTAGE", false);
        assertEquals(View.GONE, s.batteryPercent.getVisibility());
        assertEquals(View.GONE, s.txtBatteryPercentEmoji.getVisibility());
        put("SHOW_IN_LOCK", true);
        assertEquals(View.VISIBLE, s.animal.getVisibility());
    }

    @Test
    public void secondsAndAmPmGiveClockFormats() {
        // The two flags combine: the 12-hour pattern gains ":ss" and " a" independently, while the
        // 24-hour pattern is checked only for ":ss".
        put("SHOW_SECOND", true);
        assertEquals("h:mm:ss", s.timeClock.getFormat12Hour().toString());
        assertEquals("HH:mm:ss", s.timeClock.getFormat24Hour().toString());
        put("SHOW_AM", true);
        assertEquals("h:mm:ss a", s.timeClock.getFormat12Hour().toString());
        put("SHOW_SECOND", false);
        assertEquals("h:mm a", s.timeClock.getFormat12Hour().toString());
        assertEquals("HH:mm", s.timeClock.getFormat24Hour().toString());
        put("SHOW_AM", false);
        assertEquals("h:mm", s.timeClock.getFormat12Hour().toString());
    }

    @Test
    public void gesturesSwitchWindowTouchability() {
        put("ENABLE_GESTURES", true);
        assertEquals("Enable status bar gestures action.", ShadowToast.getTextOfLatestToast());
        // With gestures on, FLAG_NOT_TOUCHABLE must be cleared so the overlay receives touches;
        // turning them off sets it again.
        assertEquals(0, s.params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        put("ENABLE_GESTURES", false);
        assertNotEquals(0, s.params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void controlGestureOffHidesTheBarAndOnShowsIt() {
        // CONTROL_GESTURE false hides the root view while the window width is expected to be
        // MATCH_PARENT.
        put("CONTROL_GESTURE", false);
        assertEquals(View.GONE, s.rootView.getVisibility());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, s.params.width);
        put("CONTROL_GESTURE", true);
        assertEquals(View.VISIBLE, s.rootView.getVisibility());
    }

    @Test
    public void positionHeightAndPaddingResizeWindowAndSpacers() {
        put("Y_POS", 10);
        // Stored values are scaled and truncated, for example 10 at a density of 2.0 gives y = 20.
        assertEquals((int) (10 * density), s.params.y);
        put("Y_HEIGHT", 40);
        assertEquals((int) (40 * density), s.params.height);
        // The island width follows the height in the ratio 960:132; at a density of 1.0, 40 * 960
        // / 132 ≈ 290.9, truncated to 290.
        assertEquals((int) (40 * density * 960f / 132f), s.mIslandParentLayout.getLayoutParams().width);
        put("PADDING_LEFT", 30);
        // The side paddings are converted by displayHelper.toPixels rather than by density, so the
        // expected value comes from that same helper.
        assertEquals((int) s.displayHelper.toPixels(30, s), s.paddingGlobalLeft.getLayoutParams().width);
        put("PADDING_RIGHT", 5);
        assertEquals((int) s.displayHelper.toPixels(5, s), s.paddingGlobalRight.getLayoutParams().width);
    }

    @Test
    public void colourKeysTintTheirViews() {
        // element_color is expected to reach the clock text, the icon tints and the date colour
        // reported by statusBarPrefs.
        put("element_color", Color.BLUE);
        assertEquals(Color.BLUE, s.timeClock.getCurrentTextColor());
        assertEquals(tint(Color.BLUE), s.wifiStatus.getColorFilter());
        assertEquals(Color.BLUE, s.statusBarPrefs.getDateColor());
        // charging_color tints only the charging icon here.
        put("charging_color", Color.GREEN);
        assertEquals(tint(Color.GREEN), s.batteryChargingIcon.getColorFilter());
        // default_color becomes the bar's solid background and the battery percent text colour.
        put("default_color", Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) s.rootView.getBackground()).getColor());
        assertEquals(Color.RED, s.batteryPercent.getCurrentTextColor());
    }

    @Test
    public void statusStyleSwitchesWallpaperAndTheme() {
        // Unlike the other keys, this write is followed by an idle so that posted or delayed work
        // can set the system wallpaper bitmap before the check.
        put("WALLPAPER_ID", 24);
        idle();
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(s)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        // STATUS_STYLE 1 gives the bar a solid ColorDrawable background, and 0 gives it a
        // BitmapDrawable.
        put("STATUS_STYLE", 1);
        assertTrue(s.rootView.getBackground() instanceof ColorDrawable);
        put("STATUS_STYLE", 0);
        assertTrue(s.rootView.getBackground() instanceof BitmapDrawable);
    }
}
