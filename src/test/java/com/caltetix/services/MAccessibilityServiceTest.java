/*
 * Runs MAccessibilityService under Robolectric and checks the status-bar overlay it draws and the
 * gestures it handles. The connect helper creates the service, calls onServiceConnected to add the
 * overlay window and idles the main looper. Tests then send broadcasts, write default shared
 * preferences (which the service listens to), dispatch touch and accessibility events and call
 * performAction, and they read the service's package-visible views, window params and recorded
 * global actions. setUp resets the static torch flag and makes AsyncTasks run inline, so
 * background work finishes within the test thread.
 */
package com.caltetix.services;

import static android.accessibilityservice.AccessibilityService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.color.istatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;

import utils.TorchController;

@RunWith(RobolectricTestRunner.class)
public class MAccessibilityServiceTest {
    /**
     * Broadcasts, system services and preferences all go through this application, which is the
     * context the service registers with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by connect(); tests read the service's fields through it after each step.
     */
    private MAccessibilityService s;

    @Before
    public void setUp() {
        // torchOn is static, so it keeps its value across tests; resetting it makes the torch
        // toggles start from off.
        TorchController.torchOn = false;
        // Runs AsyncTask work on the calling thread, so tasks the service starts, such as
        // wallpaper loading, complete before idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MAccessibilityService connect() {
        // setupService runs onCreate only; onServiceConnected is called by hand so the overlay and
        // receivers are set up as a live connection would do.
        s = Robolectric.setupService(MAccessibilityService.class);
        s.onServiceConnected();
        idle();
        return s;
    }

    private static void idle() {
        // Advances 200 ms of simulated time, enough for short delayed posts after a change but not
        // for the 2-second hold used for long-press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void send(Intent intent) {
        // Sent through the application so that receivers the service registered there get the
        // intent; idling then runs them.
        app.sendBroadcast(intent);
        idle();
    }

    private void battery(int level, int status) {
        // With a scale of 100 the level is already a percentage, so 45 reads as 45%.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    private static int icon(ImageView v) {
        // Icons are compared by the resource id their drawable was created from, not by pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static int px(View v) {
        // Returns the pixel width the service set in the view's layout params.
        return v.getLayoutParams().width;
    }

    private void putInt(String key, int value) {
        // commit() is synchronous, so preference listeners have fired by the time it returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(key, value).commit();
    }

    private void setSignal(int level) {
        // A SignalStrength whose getLevel returns the given level; storing it on the telephony
        // manager notifies the service's listener, so the icon updates without a broadcast.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(new SignalStrength() {
            @Override
            public int getLevel() {
                return level;
            }
        });
    }

    private void swipe(View view, float x1, float y1, float x2, float y2) {
        // Sends down, one move to the midpoint, then up over 20 ms, which is enough motion for the
        // service's gesture detection to pick a direction.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    private CameraManager addCamera() {
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Adds camera "0" so that torch actions have a device whose torch mode the test can read.
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cm;
    }

    @Test
    public void connectAddsTheBarWithClockDateOperatorAndSizes() {
        // Set before connect because the operator name is read when the bar is built.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Op");
        connect();
        // The window manager lists exactly one added view, the status bar itself.
        ShadowWindowManagerImpl wm = Shadow.extract(s.windowManager);
        assertEquals(Arrays.asList((View) s.statusBarView), wm.getViews());
        assertSame(s.statusBarView, s.rootView);
        assertEquals(new SimpleDateFormat("EEE, MMM d").format(new Date()), s.date.getText().toString());
        assertEquals("Op", s.txtNetworkName.getText().toString());
        // Window height is the stored height times scaledDensity, and the island's width keeps a
        // 960:132 ratio to that height; for a height of 30 at density 1 that is 30 px tall and
        // (int)(30 * 960 / 132) = 218 px wide.
        float density = s.getResources().getDisplayMetrics().scaledDensity;
        int height = s.statusBarPrefs.getYHeight();
        assertTrue(height > 0);
        assertEquals((int) (height * density), s.params.height);
        assertEquals((int) (height * density), s.mIslandParentLayout.getLayoutParams().height);
        assertEquals((int) (density * height * 960f / 132f), px(s.mIslandParentLayout));
        // The spacers are 45 dp on the left and 22 dp on the right, converted through
        // displayHelper.
        assertEquals((int) s.displayHelper.toPixels(45, s), px(s.paddingGlobalLeft));
        assertEquals((int) s.displayHelper.toPixels(22, s), px(s.paddingGlobalRight));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, s.params.gravity);
        assertEquals(Color.WHITE, ((ColorDrawable) s.rootView.getBackground()).getColor());
        // The default theme gives a white background with a black clock.
        assertEquals(Color.BLACK, s.timeClock.getCurrentTextColor());
    }

    @Test
    public void firstConnectShowsTheStoredDefaults() {
        connect();
        // A first run with empty preferences keeps the date and its spacer hidden, uses the notch3
        // background and the emoji_3 battery icon.
        assertEquals(View.GONE, s.date.getVisibility());
        assertEquals(View.GONE, s.paddingDate.getVisibility());
        // The 12-hour format has no AM/PM marker.
        assertEquals("h:mm", s.timeClock.getFormat12Hour().toString());
        assertEquals("HH:mm", s.timeClock.getFormat24Hour().toString());
        assertEquals(R.drawable.notch3, shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.emoji_3, icon(s.batteryEmojiIcon));
    }

    @Test
    public void reconnectWithTheSameStoredHeightStillGivesTheWindowItsHeight() {
        // A second connect reads the same stored height, and the window must still get that height
        // instead of keeping a default.
        connect();
        int height = s.params.height;
        s.onDestroy();
        connect();
        assertEquals(height, s.params.height);
    }

    @Test
    public void cameraPositionsAndCountsSetMarginsAndGravity() {
        // Written before connect so the first layout uses them: position 1 with two cameras gives
        // a 50 dp left margin and START gravity.
        putInt("CAM_POS", 1);
        putInt("CAM_COUNT", 2);
        connect();
        LinearLayout top = s.mIslandTopLayout;
        float density = s.getResources().getDisplayMetrics().scaledDensity;
        assertEquals((int) (50 * density), ((android.widget.FrameLayout.LayoutParams) top.getLayoutParams()).leftMargin);
        assertEquals(Gravity.START | Gravity.TOP, s.params.gravity);
        // Position 3 with three cameras moves the island to the right with a 75 dp margin, resets
        // the left margin to 0 and switches gravity to END; idle() lets the listeners apply it.
        putInt("CAM_COUNT", 3);
        putInt("CAM_POS", 3);
        idle();
        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) top.getLayoutParams();
        assertEquals(0, lp.leftMargin);
        assertEquals((int) (75 * density), lp.rightMargin);
        assertEquals(Gravity.END | Gravity.TOP, s.params.gravity);
    }

    @Test
    public void batteryBroadcastGivesPercentIconAndChargingState() {
        connect();
        // Charging at 45% picks the 40 bucket, uses its green variant for the status icon and
        // shows both charging icons.
        battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("45", s.batteryPercent.getText().toString());
        assertEquals("45%", s.txtBatteryPercentEmoji.getText().toString());
        assertEquals(R.drawable.galaxy_battery_percent_40, icon(s.batteryStatus));
        assertEquals(R.drawable.galaxy_battery_percent_40_green, icon(s.batteryStatusIcon));
        assertEquals(View.VISIBLE, s.batteryChargingIcon.getVisibility());
        assertEquals(View.VISIBLE, s.batteryChargingIconEmoji.getVisibility());
        // While charging, the percentage text is white whatever colour is stored.
        assertEquals(Color.WHITE, s.batteryPercent.getCurrentTextColor());
    }

    @Test
    public void batteryLevelBuckets() {
        connect();
        // Each row pairs a level with an icon. Only 100 gets the 100 icon; 91 to 95 map to 90
        // while 90 maps to 80, so a bucket starts just above its number; 3 still gets the lowest
        // icon, which is 10.
        int[][] cases = {{100, R.drawable.galaxy_battery_percent_100}, {95, R.drawable.galaxy_battery_percent_90},
                {91, R.drawable.galaxy_battery_percent_90}, {90, R.drawable.galaxy_battery_percent_80},
                {61, R.drawable.galaxy_battery_percent_60}, {21, R.drawable.galaxy_battery_percent_20},
                {11, R.drawable.galaxy_battery_percent_10}, {3, R.drawable.galaxy_battery_percent_10}};
        for (int[] c : cases) {
            battery(c[0], BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertEquals("level " + c[0], c[1], icon(s.batteryStatus));
        }
    }

    @Test
    public void fullKeepsChargingIconsAndDischargingHidesThemWithPreferenceColours() {
        // Red is stored before connect so the discharging text colour can be told apart from the
        // forced white.
        putInt("percentage_color", Color.RED);
        connect();
        // FULL is handled like charging: the charging icons stay visible and the text stays white.
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(View.VISIBLE, s.batteryChargingIcon.getVisibility());
        assertEquals(View.VISIBLE, s.batteryStatusIcon.getVisibility());
        assertEquals(Color.WHITE, s.batteryPercent.getCurrentTextColor());
        // Discharging hides all three charging icons and restores the stored percentage colour.
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(View.GONE, s.batteryChargingIcon.getVisibility());
        assertEquals(View.GONE, s.batteryChargingIconEmoji.getVisibility());
        assertEquals(View.GONE, s.batteryStatusIcon.getVisibility());
        assertEquals(Color.RED, s.batteryPercent.getCurrentTextColor());
    }

    @Test
    public void connectivityAirplaneHotspotAndSignal() {
        connect();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is disconnected and wifi connected, so the broadcast shows the wifi icon and
        // hides the mobile data icon.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.VISIBLE, s.wifiStatus.getVisibility());
        assertEquals(View.GONE, s.songStatusIcon.getVisibility());

        // Airplane mode on shows the plane and hides wifi and signal, regardless of the
        // connectivity state.
        send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        assertEquals(View.VISIBLE, s.airplaneStatus.getVisibility());
        assertEquals(View.GONE, s.wifiStatus.getVisibility());
        assertEquals(View.GONE, s.singalStatus.getVisibility());
        // A connectivity broadcast arrives while airplane mode is on; turning airplane mode off
        // then brings back both wifi and signal.
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false));
        assertEquals(View.GONE, s.airplaneStatus.getVisibility());
        assertEquals(View.VISIBLE, s.wifiStatus.getVisibility());
        assertEquals(View.VISIBLE, s.singalStatus.getVisibility());

        // Hotspot state 13 shows the hotspot icon and state 11 hides it.
        send(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        assertEquals(View.VISIBLE, s.hotspotStatus.getVisibility());
        send(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));
        assertEquals(View.GONE, s.hotspotStatus.getVisibility());

        // Style 4 at level 2 uses the iOS-7 level-2 icon.
        putInt("SIGNAL_STYLE", 4);
        setSignal(2);
        assertEquals(R.drawable.song_ios7_level2, icon(s.singalStatus));
    }

    @Test
    public void mobileDataWinsOverWifi() {
        connect();
        // An early broadcast with the default network info, so that the later one reports a change
        // to both networks connected.
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With wifi and mobile both connected, mobile wins: the wifi icon hides, the data icon
        // shows and mobileConnected is set.
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.GONE, s.wifiStatus.getVisibility());
        assertEquals(View.VISIBLE, s.songStatusIcon.getVisibility());
        assertTrue(s.mobileConnected);
    }

    @Test
    public void signalIconPerStyleAndLevel() {
        connect();
        // Rows are {style, level, icon}. Style 3 at level 4 uses an icon without a level suffix,
        // style 5 at level 7 is out of range and falls back to song_la, and the unknown style 6
        // below does the same.
        int[][] cases = {{0, 4, R.drawable.galaxy_signal_4}, {0, 0, R.drawable.galaxy_signal_0},
                {1, 3, R.drawable.song_2sim_level3}, {2, 1, R.drawable.song_s2_level1},
                {3, 4, R.drawable.song_2sim_s2}, {5, 0, R.drawable.song_la_level0}, {5, 7, R.drawable.song_la}};
        for (int[] c : cases) {
            putInt("SIGNAL_STYLE", c[0]);
            setSignal(c[1]);
            assertEquals("style " + c[0] + " level " + c[1], c[2], icon(s.singalStatus));
        }
        putInt("SIGNAL_STYLE", 6);
        setSignal(1);
        assertEquals(R.drawable.song_la, icon(s.singalStatus));
    }

    @Test
    public void ringerModesShowSilentIconAndNarrowLeftSpacer() {
        connect();
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate both narrow the left spacer from 45 dp to 33 dp while the silent icon
        // and its padding are shown.
        int base = (int) s.displayHelper.toPixels(45, s);
        int narrow = (int) s.displayHelper.toPixels(33, s);
        int[][] cases = {{AudioManager.RINGER_MODE_SILENT, View.VISIBLE, narrow},
                {AudioManager.RINGER_MODE_NORMAL, View.GONE, base}, {AudioManager.RINGER_MODE_VIBRATE, View.VISIBLE, narrow}};
        for (int[] c : cases) {
            // The mode is set on AudioManager first; the service reads it when the broadcast
            // arrives.
            am.setRingerMode(c[0]);
            send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
            assertEquals(c[1], s.silentAndOther.getVisibility());
            assertEquals(c[1], s.silentPadding.getVisibility());
            assertEquals(c[2], px(s.paddingGlobalLeft));
        }
    }

    @Test
    public void keyguardShowsOperatorNameElseClock() {
        connect();
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode is how the shadow reports a locked keyguard, so screen-on while
        // locked shows the operator name instead of the clock.
        shadowOf(km).setinRestrictedInputMode(true);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(View.VISIBLE, s.txtNetworkName.getVisibility());
        assertEquals(View.GONE, s.timeClock.getVisibility());
        // Screen off keeps the clock hidden; only a user-present broadcast with the keyguard
        // unlocked brings it back and hides the operator name.
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(View.GONE, s.timeClock.getVisibility());
        shadowOf(km).setinRestrictedInputMode(false);
        send(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(View.GONE, s.txtNetworkName.getVisibility());
        assertEquals(View.VISIBLE, s.timeClock.getVisibility());
    }

    @Test
    public void swipeDownOpensNotificationsLeftAndQuickSettingsRight() {
        connect();
        // A downward swipe from y 2 to 150 opens notifications on the left strip and quick
        // settings on the right.
        swipe(s.leftTouchLayout, 10, 2, 12, 150);
        swipe(s.rightTouchLayout, 10, 2, 12, 150);
        assertEquals(Arrays.asList(GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_QUICK_SETTINGS),
                shadowOf(s).getGlobalActionsPerformed());
    }

    @Test
    public void otherGesturesRunTheirStoredActions() {
        // Stored action ids 1, 2 and 5 map to home, back and recents, as performAction shows
        // below.
        putInt("HOME_BAR_SWIPE_LEFT_TO_RIGHT", 1);
        putInt("HOME_BAR_RIGHT_TO_LEFT", 2);
        putInt("HOME_BAR_SWIPE_BOTTOM_TO_TOP", 5);
        connect();
        // Left-to-right on the left strip, right-to-left on the right strip, then bottom-to-top on
        // the left strip; each fires its stored action in that order.
        swipe(s.leftTouchLayout, 10, 10, 200, 12);
        swipe(s.rightTouchLayout, 200, 10, 10, 12);
        swipe(s.leftTouchLayout, 10, 150, 12, 2);
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_BACK, GLOBAL_ACTION_RECENTS),
                shadowOf(s).getGlobalActionsPerformed());
        // The camera is added only now, because the tap that follows turns the torch on.
        CameraManager cm = addCamera();
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point 20 ms apart count as a tap on the left strip.
        s.leftTouchLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        s.leftTouchLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(shadowOf(cm).getTorchMode("0"));
        s.rightTouchLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down with no up, held for 2 simulated seconds on the right strip, is a long press and
        // fires the power dialog as the fourth recorded action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GLOBAL_ACTION_POWER_DIALOG, (int) shadowOf(s).getGlobalActionsPerformed().get(3));
    }

    @Test
    public void performActionMapsToGlobalActions() {
        connect();
        // Ids 1 to 9 map in order to the nine global actions below; 10 (torch) and 11 (camera) are
        // tested separately.
        for (int action : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}) {
            s.performAction(action);
        }
        idle();
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_BACK, GLOBAL_ACTION_TAKE_SCREENSHOT,
                GLOBAL_ACTION_POWER_DIALOG, GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_LOCK_SCREEN, GLOBAL_ACTION_QUICK_SETTINGS,
                GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_ACCESSIBILITY_ALL_APPS), shadowOf(s).getGlobalActionsPerformed());
    }

    @Test
    public void torchTogglesOnAndOff() {
        connect();
        CameraManager cm = addCamera();
        // Action 10 toggles the torch, and the static TorchController.torchOn follows the device
        // state each time.
        s.performAction(10);
        assertTrue(shadowOf(cm).getTorchMode("0"));
        assertTrue(TorchController.torchOn);
        s.performAction(10);
        assertFalse(shadowOf(cm).getTorchMode("0"));
        assertFalse(TorchController.torchOn);
    }

    @Test
    public void cameraActionStartsOnlyWhenACameraAppResolves() {
        connect();
        // With no activity resolving the still-image camera intent, nothing is started.
        s.performAction(11);
        assertNull(shadowOf(app).getNextStartedActivity());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "cam";
        info.activityInfo.name = "cam.Main";
        // Once a camera app resolves, the intent is started with NEW_TASK, which a start from a
        // service context requires.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), info);
        s.performAction(11);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void liveSettingChangeIsApplied() {
        connect();
        // No idle is needed, because the commit triggers the listener synchronously and the colour
        // is applied at once.
        putInt("time_color", Color.GREEN);
        assertEquals(Color.GREEN, s.timeClock.getCurrentTextColor());
        // Notch style 9 maps to the notch_dynamic2 background.
        putInt("NOTCH_STYLE", 9);
        assertEquals(R.drawable.notch_dynamic2, shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void landscapeStripOnRotationSideThenPortraitRestored() {
        connect();
        int height = s.statusBarPrefs.getYHeight();
        float density = s.getResources().getDisplayMetrics().scaledDensity;
        // Landscape qualifiers, rotation 90 and a configuration broadcast turn the bar into a
        // vertical strip on the left. Its width is the portrait height, its height fills the
        // screen, the left section hides, the notch switches to the rotated doc1 drawable and the
        // island's length follows the same 960:132 ratio along the strip.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(s.windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        send(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(Gravity.LEFT, s.params.gravity);
        assertEquals((int) (height * density), s.params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, s.params.height);
        assertEquals(View.GONE, s.leftStatusBar.getVisibility());
        assertEquals(R.drawable.notch3_doc1, shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());
        assertEquals((int) (height * density * 960f / 132f), s.mIslandParentLayout.getLayoutParams().height);

        // Rotation 270 docks the strip on the right and uses the doc2 notch.
        shadowOf(s.windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        send(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(Gravity.RIGHT, s.params.gravity);
        assertEquals(R.drawable.notch3_doc2, shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());

        // Portrait with rotation 0 restores top gravity, full width, the stored height, the left
        // section and the notch3 drawable.
        RuntimeEnvironment.setQualifiers("+port");
        shadowOf(s.windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        send(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(Gravity.TOP, s.params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, s.params.width);
        assertEquals((int) (height * density), s.params.height);
        assertEquals(View.VISIBLE, s.leftStatusBar.getVisibility());
        assertEquals(R.drawable.notch3, shadowOf(s.mIslandParentLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void windowEventsRefreshDateAndPickWallpaperOrThemeUnderStyle2() {
        connect();
        // Stale text, so the date check after the event proves the event redrew it.
        s.date.setText("old");
        // Wallpaper id 3 makes the service load a wallpaper and set it for both the system and the
        // lock screen, as asserted below.
        putInt("WALLPAPER_ID", 3);
        idle();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.systemui");
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Under the default status style, a window change from com.android.systemui paints the
        // wallpaper behind the bar with a white clock, and a change from any other package reverts
        // to the white theme with a black clock.
        s.onAccessibilityEvent(event);
        assertEquals(new SimpleDateFormat("EEE, MMM d").format(new Date()), s.date.getText().toString());
        assertTrue(s.rootView.getBackground() instanceof BitmapDrawable);
        assertEquals(Color.WHITE, s.timeClock.getCurrentTextColor());
        event.setPackageName("com.other.app");
        s.onAccessibilityEvent(event);
        assertEquals(Color.WHITE, ((ColorDrawable) s.rootView.getBackground()).getColor());
        assertEquals(Color.BLACK, s.timeClock.getCurrentTextColor());
    }

    @Test
    public void windowEventWhileTheWallpaperLoadsKeepsTheThemeUntilItIsDecoded() {
        connect();
        SharedPreferences stored = s.statusBarPrefs.prefs;
        // The task reads WALLPAPER_ID before it decodes; the bar is repainted at that moment.
        s.statusBarPrefs.prefs = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SharedPreferences.class}, (proxy, method, args) -> {
                    // The proxy forwards every call to the real preferences, but any call whose
                    // first argument is WALLPAPER_ID also repaints the bar first, at the moment
                    // the task reads the id.
                    if (args != null && "WALLPAPER_ID".equals(args[0])) {
                        s.applyWallpaperBackground();
                    }
                    return method.invoke(stored, args);
                });
        // Runs the task body directly; at that repaint no bitmap has been decoded yet, so the
        // theme's black clock stays, and only the repaint after the task ends uses the bitmap.
        s.new WallpaperTask().doInBackground();
        assertEquals(Color.BLACK, s.timeClock.getCurrentTextColor());
        s.applyWallpaperBackground();
        assertTrue(s.rootView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void otherStatusStylesIgnoreTheForegroundApp() {
        // Stored before connect; with status style 1 a systemui window change still leaves a
        // colour background.
        putInt("STATUS_STYLE", 1);
        connect();
        putInt("WALLPAPER_ID", 3);
        idle();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.systemui");
        s.onAccessibilityEvent(event);
        assertTrue(s.rootView.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void settingsObserverDropsPendingWorkOnceServiceIsOff() {
        connect();
        boolean[] ran = {false};
        // A 5-second post on the service's handler stands for pending work.
        s.handler.postDelayed(() -> ran[0] = true, 5000);
        // With an empty enabled list and a change notice, the observer must clear the handler
        // queue and unregister itself, so the post never runs even after 10 seconds.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        app.getContentResolver().notifyChange(MAccessibilityService.accessibilityServicesUri, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ran[0]);
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MAccessibilityService.accessibilityServicesUri).isEmpty());
    }

    @Test
    public void settingsObserverKeepsWorkWhileServiceIsOn() {
        connect();
        boolean[] ran = {false};
        s.handler.postDelayed(() -> ran[0] = true, 5000);
        // With this service's own component listed, the observer keeps the pending work and stays
        // registered.
        String me = new android.content.ComponentName(app, MAccessibilityService.class).flattenToString();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, me);
        app.getContentResolver().notifyChange(MAccessibilityService.accessibilityServicesUri, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ran[0]);
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(MAccessibilityService.accessibilityServicesUri).isEmpty());
    }

    @Test
    public void destroyRemovesWindowAndUnregistersEverything() {
        connect();
        // After onDestroy the overlay window is gone, and no receiver, observer or preference
        // listener should react any more.
        s.onDestroy();
        ShadowWindowManagerImpl wm = Shadow.extract(s.windowManager);
        assertTrue(wm.getViews().isEmpty());
        // None of the five receivers may stay registered with the application.
        for (android.content.BroadcastReceiver r : Arrays.asList(s.batteryReceiver, s.batteryPercentReceiver,
                s.connectivityReceiver, s.airplaneReceiver, s.configReceiver)) {
            for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                assertNotSame(r, w.broadcastReceiver);
            }
        }
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MAccessibilityService.accessibilityServicesUri).isEmpty());
        // A colour change after destroy no longer reaches the clock.
        putInt("time_color", Color.GREEN);
        assertEquals(Color.BLACK, s.timeClock.getCurrentTextColor());
        // performAction after destroy records no global action.
        s.performAction(1);
        idle();
        assertTrue(shadowOf(s).getGlobalActionsPerformed().isEmpty());
    }
}
