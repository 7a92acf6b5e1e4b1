/*
 * Runs an accessibility service that draws its own status bar in an accessibility overlay window
 * and keeps its icons in step with battery, signal, network, ringer, airplane and lock state.
 * onServiceConnected inflates and adds the bar, looks up its views into public fields, sizes the
 * island from the system status bar height, and registers receivers and listeners that onDestroy
 * releases. Gestures on the two touch areas become performAction codes, most of which send a local
 * broadcast that actionReceiver passes to performGlobalAction. Receivers share state through
 * fields such as wifiConnected, mobileConnected, darkMode and landscapeMode.
 */
package com.caltetix.services;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.animation.LayoutTransition;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.color.istatus.R;
import com.caltetix.views.StatusBarParentView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.prefs.AppPreferences;

import app.statusbar.GravityTopCenter;
import app.statusbar.GravityTopEnd;
import app.statusbar.GravityTopStart;
import app.statusbar.StatusBarPrefListener;

import app.display.DensityConverter;
import app.display.DisplayFlags;
import utils.GestureTouchListener;
import utils.TorchController;

/**
 * One instance owns the overlay window, its layout params and every view reference. The receivers,
 * the phone state listener and WallpaperTask are inner or anonymous classes that read and write
 * these public fields directly, so a view field must be filled before any callback that touches it
 * can run. WallpaperTask.doInBackground runs on an AsyncTask worker thread, which is why the flag
 * it sets is volatile.
 */
public class MAccessibilityService extends AccessibilityService {

    public TextView txtBatteryPercentEmoji;
    public LinearLayout paddingGlobalLeft;
    public FrameLayout paddingGlobalRight;
    /**
     * batteryPercent shows the bare number, while txtBatteryPercentEmoji gets the same number with
     * a "%" appended; both are written by batteryPercentReceiver, and batteryReceiver recolors
     * batteryPercent on each charging change.
     */
    public TextView batteryPercent, date;
    public TextClock timeClock;
    public TextView txtNetworkName;
    public ImageView batteryStatus;
    public ImageView batteryEmojiIcon;
    public ImageView batteryStatusIcon;
    public ImageView batteryChargingIcon;
    public ImageView batteryChargingIconEmoji;
    /**
     * Signal-strength icon. SignalStrengthListener swaps its drawable by style and level, and
     * airplaneReceiver hides it while airplane mode is on and shows it again afterwards.
     */
    public ImageView singalStatus;
    public ImageView silentAndOther;
    public ImageView wifiStatus;
    public ImageView hotspotStatus;

    public LinearLayout leftStatusBar, rightStatusBar;
    /**
     * Mobile-data icon, paired with dataPadding. connectivityReceiver shows it only while the
     * mobile network is connected or connecting.
     */
    public ImageView songStatusIcon;

    public ImageView airplaneStatus;
    public ImageView animal;
    public WindowManager windowManager;
    /**
     * statusBarView is the object given to WindowManager.addView. rootView is looked up by the
     * statusbar_parent id, and the remove and relayout calls use it instead, so the two must be
     * the same view.
     */
    public StatusBarParentView statusBarView;
    public View rootView;
    public LinearLayout mIslandParentLayout;
    public LinearLayout mIslandTopLayout;
    public LinearLayout leftTouchLayout, rightTouchLayout;
    public FrameLayout paddingDate;
    /**
     * Shared window params. updateCameraLayout, relayoutStatusBar and ConfigChangeReceiver all
     * mutate this one object and then push it with updateViewLayout, so a change made by one
     * method stays in effect until another overwrites that field.
     */
    public WindowManager.LayoutParams params;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener mPhoneStateListener;
    public FrameLayout layoutBatteryNormal;
    public FrameLayout layoutBatteryEmoji;

    /**
     * Last network state seen by connectivityReceiver. airplaneReceiver clears both fields when
     * airplane mode turns on and reads them when it turns off to decide which connection icons to
     * restore.
     */
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;
    /**
     * Spacer frames that are shown or hidden together with their matching icon, so a hidden icon
     * leaves no gap in the bar.
     */
    public FrameLayout wifiPadding, hotspotPadding, songPadding, dataPadding, silentPadding;
    public SharedPreferences prefs;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * statusBarPrefs supplies typed getters. Its public prefs field is also read directly for raw
     * keys such as CAM_POS, CAM_COUNT, charging_color and WALLPAPER_ID.
     */
    public AppPreferences statusBarPrefs;

    public DensityConverter displayHelper;
    public Context appContext;
    /**
     * Decoded wallpaper written by WallpaperTask. Only the API 33 and later branch of
     * applyWallpaperBackground reads it, and only after wallpaperApplied is true.
     */
    public Bitmap wallpaperBitmap;
    /**
     * Margin in pixels on the camera side of the island. updateCameraLayout recomputes it from the
     * camera count before anything uses it, so this initial value is always replaced.
     */
    public int cameraMarginPx = 25;
    /**
     * Camera position, 1 = left, 2 = middle, 3 = right. It is overwritten from CAM_POS, which
     * defaults to 2, in updateCameraLayout.
     */
    public int cameraPosition = 1;
    /**
     * Base window flag bits used by every flags assignment in this class. When
     * DisplayFlags.isTouchable is false, FLAG_NOT_TOUCHABLE is OR'd into it, so touches pass
     * through the bar to the app below.
     */
    public int defaultFlags = 8913704;
    /**
     * Static, so each new service instance replaces it in its constructor. onDestroy and
     * SettingsObserver unregister whichever observer is stored here at that moment.
     */
    public static SettingsObserver settingsObserver;
    public static final Uri accessibilityServicesUri = Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    /**
     * Observes the secure setting that lists enabled accessibility services. It is registered with
     * notifyForDescendants false, so only changes to that exact setting reach it.
     */
    public class SettingsObserver extends ContentObserver {
        public SettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Acts only when the accessibility services setting changed and DisplayFlags reports
            // this service as no longer enabled. It then drops everything queued on handler and
            // stops observing. Any failure during unregistering is swallowed.
            if (accessibilityServicesUri.equals(uri) && !DisplayFlags.isEnabled(MAccessibilityService.this)) {
                handler.removeCallbacksAndMessages(null);
                try {
                    getContentResolver().unregisterContentObserver(settingsObserver);
                } catch (Throwable ignored) { }
            }
        }
    }
    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor passes it to SettingsObserver, even though it is declared after that class.
     */
    public final Handler handler = new Handler();

    /**
     * Creates the observer only. Registration waits for onServiceConnected, because the content
     * resolver is used through the service once it is running.
     */
    public MAccessibilityService() {
        settingsObserver = new SettingsObserver(handler);
    }

    @Override
    public void onServiceConnected() {
        // appContext is this service. Receivers registered through it in onServiceConnected are
        // later unregistered through the same reference in onDestroy.
        appContext = this;
        // The theme is applied before the layout is inflated below, so theme attributes in
        // status_bar resolve against AppTheme.
        setTheme(R.style.AppTheme);
        statusBarPrefs = new AppPreferences(this);
        new Handler();
        displayHelper = new DensityConverter(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int currentVersion = Build.VERSION.SDK_INT;
        params = new WindowManager.LayoutParams();
        // The stored Y position is scaled by scaledDensity; for example, 10 at 3.0 gives a 30 px
        // offset. ConfigChangeReceiver later resets params.y to 0 in both orientations.
        params.y = (int) (statusBarPrefs.getYPos() * getResources().getDisplayMetrics().scaledDensity);
        // An accessibility overlay window can be added by an enabled accessibility service through
        // its own WindowManager. It needs no separate overlay permission.
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.gravity = Gravity.CENTER;
        // The same touchable check is repeated in relayoutStatusBar and in both branches of
        // ConfigChangeReceiver. A change in touchability therefore takes effect at the next
        // relayout.
        if(DisplayFlags.isTouchable(this)) {
            params.flags = defaultFlags;
        } else {
            params.flags = defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The window starts at the stored height in dp. When the height stored further down
        // differs, StatusBarPrefListener applies it on the Y_HEIGHT change.
        int statusBarHeight = statusBarPrefs.getYHeight();
        // For example, a stored height of 30 at scaledDensity 3.0 makes the window 90 px tall. The
        // width is already MATCH_PARENT, so only the height comes from preferences.
        params.height = (int) (statusBarHeight * getResources().getDisplayMetrics().scaledDensity);
        params.format = PixelFormat.TRANSLUCENT;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The layout is inflated with no parent, so the root's XML layout params are not applied.
        // The window size comes entirely from params.
        statusBarView = (StatusBarParentView) layoutInflater.inflate(R.layout.status_bar, null);
        rootView = statusBarView.findViewById(R.id.statusbar_parent);
        mIslandParentLayout = statusBarView.findViewById(R.id.island_parent_layout);
        // Clipping to the outline keeps island children inside the shape of the island's
        // background drawable, which ConfigChangeReceiver swaps per notch style.
        mIslandParentLayout.setClipToOutline(true);
        mIslandTopLayout = statusBarView.findViewById(R.id.island_top_layout);
        leftTouchLayout = statusBarView.findViewById(R.id.layout_left_touch);
        rightTouchLayout = statusBarView.findViewById(R.id.layout_right_touch);
        // Left touch area: a downward swipe opens notifications, and every other gesture reads its
        // action code from statusBarPrefs at the time of the gesture, so a preference change
        // applies without re-registering. Each callback catches its own exception, so a failing
        // action never escapes the touch handler.
        GestureTouchListener myListener = new GestureTouchListener(this) {

            @Override
            public void onSwipeDown() {
                try {
                    openNotifications();
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeRightToLeft() {
                try {
                    performAction(statusBarPrefs.getHomeBarRightToLeft());
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeLeftToRight() {
                try {
                    performAction(statusBarPrefs.getHomeBarSwipeLeftToRight());
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeBottomToTop() {
                try {
                    performAction(statusBarPrefs.getHomeBarSwipeBottomToTop());
                } catch (Exception e) { e.getMessage(); }
            }


            @Override
            public void onSingleTap() {
                try {
                    performAction(statusBarPrefs.getHomeBarSingleTap());
                } catch (Exception e) { e.getMessage(); }
            }


            @Override
            public void onLongPress() {
                try {
                    performAction(statusBarPrefs.getHomeBarLongPress());
                } catch (Exception e) { e.getMessage(); }
            }

        };
        // The same listener object handles every gesture on the left area; GestureTouchListener is
        // given this service as its context.
        leftTouchLayout.setOnTouchListener(myListener);
        // Right touch area: identical to the left listener except that a downward swipe opens
        // quick settings instead of notifications.
        GestureTouchListener rightListener = new GestureTouchListener(this) {

            @Override
            public void onSwipeDown() {
                try {
                    openQuickSettings();
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeRightToLeft() {
                try {
                    performAction(statusBarPrefs.getHomeBarRightToLeft());
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeLeftToRight() {
                try {
                    performAction(statusBarPrefs.getHomeBarSwipeLeftToRight());
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onSwipeBottomToTop() {
                try {
                    performAction(statusBarPrefs.getHomeBarSwipeBottomToTop());
                } catch (Exception e) { e.getMessage(); }
            }


            @Override
            public void onSingleTap() {
                try {
                    performAction(statusBarPrefs.getHomeBarSingleTap());
                } catch (Exception e) { e.getMessage(); }
            }


            @Override
            public void onLongPress() {
                try {
                    performAction(statusBarPrefs.getHomeBarLongPress());
                } catch (Exception e) { e.getMessage(); }
            }

        };
        rightTouchLayout.setOnTouchListener(rightListener);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // On Android P and later the window may extend into the display cutout along the short
        // edges, so the bar can sit beside a camera cutout rather than below it.
        if (currentVersion >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // If addView fails, only a toast is shown and setup continues, so receivers and listeners
        // are still registered. onDestroy's removeView then throws IllegalArgumentException, which
        // is caught.
        try {
            windowManager.addView(statusBarView, params);
        } catch (Exception e) {
            Toast.makeText(this, "Unfortunately something didn't work. Please try again or contact the developer.", Toast.LENGTH_LONG).show();
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Created here and registered on the default shared preferences after the receivers.
        // StatusBarPrefListener receives this service so it can reach the fields and methods
        // above.
        prefsListener = new StatusBarPrefListener(this);

        // One filter feeds batteryReceiver with screen, user-present, battery, ringer, Bluetooth
        // and hotspot actions. That receiver tests the action string itself to pick a branch.
        IntentFilter filterStatus = new IntentFilter();
        filterStatus.addAction(Intent.ACTION_SCREEN_ON);
        filterStatus.addAction(Intent.ACTION_SCREEN_OFF);
        filterStatus.addAction(Intent.ACTION_USER_PRESENT);
        filterStatus.addAction(Intent.ACTION_BATTERY_CHANGED);
        filterStatus.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filterStatus.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filterStatus.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filterStatus.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filterStatus.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The hotspot state action is named by its string. batteryReceiver reads its "wifi_state"
        // extra.
        filterStatus.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(connectivityReceiver, filter);
        appContext.registerReceiver(batteryReceiver, filterStatus);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so both battery receivers get the current
        // battery state right after registration, not only at the next change.
        appContext.registerReceiver(batteryPercentReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        appContext.registerReceiver(airplaneReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        // notifyForDescendants is false, so the observer fires only for the enabled accessibility
        // services setting itself.
        getContentResolver().registerContentObserver(accessibilityServicesUri, false, settingsObserver);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        // This assumes the layout gives island_parent_layout a LayoutTransition;
        // getLayoutTransition returns null otherwise. Enabling CHANGING animates the island when
        // its size changes, for example on a layout params swap in ConfigChangeReceiver.
        mIslandParentLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        date = statusBarView.findViewById(R.id.element_date);
        paddingDate = statusBarView.findViewById(R.id.padding_date);
        txtBatteryPercentEmoji = statusBarView.findViewById(R.id.txt_battery_percent_emoji);

        // draw elements
        batteryPercent = statusBarView.findViewById(R.id.txt_battery_percent);
        timeClock = statusBarView.findViewById(R.id.element_time);
        txtNetworkName = statusBarView.findViewById(R.id.element_network_name);

        paddingGlobalLeft = statusBarView.findViewById(R.id.padding_global_left);
        paddingGlobalRight = statusBarView.findViewById(R.id.padding_global_right);
        // The left padding preference is in dp and toPixels converts it. batteryReceiver rebuilds
        // the same spacer with 12 less while the ringer is silent or on vibrate.
        int paddingLeft = statusBarPrefs.getPaddingLeft();
        LinearLayout.LayoutParams paramsPaddingGlobalLeft =
                new LinearLayout.LayoutParams((int) displayHelper.toPixels(paddingLeft,appContext), ViewGroup.LayoutParams.MATCH_PARENT);
        paddingGlobalLeft.setLayoutParams(paramsPaddingGlobalLeft);

        // Right padding is set only here, from the preference value.
        int paddingRight = statusBarPrefs.getPaddingRight();
        LinearLayout.LayoutParams paramsPaddingGlobalRight =
                new LinearLayout.LayoutParams((int) displayHelper.toPixels(paddingRight,appContext), ViewGroup.LayoutParams.MATCH_PARENT);
        paddingGlobalRight.setLayoutParams(paramsPaddingGlobalRight);

        batteryStatus = statusBarView.findViewById(R.id.element_battery);
        batteryEmojiIcon = statusBarView.findViewById(R.id.element_battery_emoji);
        batteryStatusIcon = statusBarView.findViewById(R.id.element_battery_green);
        batteryChargingIcon = statusBarView.findViewById(R.id.element_battery_when_charge);
        batteryChargingIconEmoji = statusBarView.findViewById(R.id.element_battery_when_charge_emoji);
        singalStatus = statusBarView.findViewById(R.id.element_song);

        // end draw elements
        silentAndOther = statusBarView.findViewById(R.id.silent_element);
        wifiStatus = statusBarView.findViewById(R.id.status_wifi);
        hotspotStatus = statusBarView.findViewById(R.id.status_hotspot);
        songStatusIcon = statusBarView.findViewById(R.id.status_song);
        airplaneStatus = statusBarView.findViewById(R.id.element_airplane_mode);
        layoutBatteryNormal = statusBarView.findViewById(R.id.battery_normal);
        layoutBatteryEmoji = statusBarView.findViewById(R.id.battery_emoji);
        leftStatusBar = statusBarView.findViewById(R.id.left_side_status_bar);
        rightStatusBar = statusBarView.findViewById(R.id.right_side_status_bar);

        wifiPadding = statusBarView.findViewById(R.id.padding_wifi);
        silentPadding = statusBarView.findViewById(R.id.padding_silent);
        hotspotPadding = statusBarView.findViewById(R.id.padding_hotspot);
        songPadding = statusBarView.findViewById(R.id.padding_song);
        dataPadding = statusBarView.findViewById(R.id.padding_data);

        // This must run after params exists and mIslandTopLayout has been looked up, because it
        // edits both.
        updateCameraLayout();

        // The existing note under this line explains the value stored here. Because prefsListener
        // is registered above, this write happens while the preference listener is already active.
        statusBarPrefs.setYHeight((int) (displayHelper.getScreenHeightPx(appContext) / (getResources().getDisplayMetrics().densityDpi / 160f)));
        // System status bar height converted to dp as px / (dpi / 160). For example, 90 px at 480
        // dpi gives 90 / 3 = 30. The value stored on the line above is read back as getYHeight by
        // relayoutStatusBar and ConfigChangeReceiver.
        final int heightDp = (int) (displayHelper.getScreenHeightPx(appContext) / (getResources().getDisplayMetrics().densityDpi / 160f));
        // The island keeps a 960:132 width to height ratio. For example, heightDp 30 at
        // scaledDensity 3.0 gives 3.0 × 30 × 960 / 132 = 654 px wide and 90 px tall, after
        // truncation.
        LinearLayout.LayoutParams paramsIsland =
                new LinearLayout.LayoutParams(
                        ((int) (getResources().getDisplayMetrics().scaledDensity * heightDp * 960f / 132f)),
                        ((int) (heightDp * getResources().getDisplayMetrics().scaledDensity))
                );
        mIslandParentLayout.setLayoutParams(paramsIsland);

        animal = statusBarView.findViewById(R.id.animal);
        // The cast below requires cute_cat to be an animation-list drawable. setCallback lets each
        // frame invalidate the view, setVisible(true, true) restarts from the first frame, and
        // start begins playback.
        animal.setBackgroundResource(R.drawable.cute_cat);
        AnimationDrawable animationDrawable = (AnimationDrawable) animal.getBackground();
        animationDrawable.setCallback(animal);
        animationDrawable.setVisible(true, true);
        animationDrawable.start();

        // Runs after every view it recolors has been looked up; on API 33 and later without a
        // decoded wallpaper it falls back to applyTheme.
        applyWallpaperBackground();

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name is read once here. batteryReceiver shows this text instead of the
        // clock while the device is locked.
        final String networkOperatorName = manager.getNetworkOperatorName();

        // get network name
        txtNetworkName.setText(networkOperatorName);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneStateListener = new SignalStrengthListener();
        // Signal updates arrive through SignalStrengthListener until onDestroy calls listen again
        // with LISTEN_NONE.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);


        // get date
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");
        Calendar calendar = Calendar.getInstance();
        String dateText = dateFormat.format(calendar.getTime());
        date.setText(dateText);

        // Configuration changes drive the landscape and portrait relayout. This receiver is
        // registered on the service and unregistered through appContext, which is the same object.
        configReceiver = new ConfigChangeReceiver();
        IntentFilter configFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(configReceiver, configFilter);

        // The base call comes last, after the window and every receiver are in place.
        super.onServiceConnected();

    }

    @Override
    public void onDestroy() {
        // Everything is inside one try. If any step after the overlay's removal throws, for
        // example unregisterReceiver on a receiver that was never registered, all the steps after
        // it are skipped.
        try {
            if (windowManager != null && rootView != null) {
                // removeView here, and updateViewLayout elsewhere, are given rootView, while
                // addView was given statusBarView. WindowManager only accepts the exact view it
                // added, so this relies on statusbar_parent being the id of the inflated root
                // view. A bar that never attached throws here, and the steps below still run.
                try {
                    windowManager.removeView(rootView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // LISTEN_NONE stops signal callbacks, so none can reach views after the window is
            // gone.
            if (telephonyManager != null && mPhoneStateListener != null) {
                telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            if (prefs != null && prefsListener != null) {
                prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
            }
            if (batteryReceiver != null && appContext != null) {
                appContext.unregisterReceiver(batteryReceiver);
            }
            if (connectivityReceiver != null && appContext != null) {
                appContext.unregisterReceiver(connectivityReceiver);
            }
            if (batteryPercentReceiver != null && appContext != null) {
                appContext.unregisterReceiver(batteryPercentReceiver);
            }
            if (airplaneReceiver != null && appContext != null) {
                appContext.unregisterReceiver(airplaneReceiver);
            }
            if (configReceiver != null && appContext != null) {
                appContext.unregisterReceiver(configReceiver);
            }
            // actionReceiver was registered in onCreate with LocalBroadcastManager, so it is
            // removed through LocalBroadcastManager too, not through the context.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            getContentResolver().unregisterContentObserver(settingsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try, so the base teardown runs even when a step inside the try throws.
        super.onDestroy();
    }

    /**
     * Positions the island away from the camera. CAM_COUNT 1, 2 or 3 sets a margin of 25, 50 or 75
     * scaled by scaledDensity; for example, count 2 at 3.0 gives 150 px. Any other count keeps the
     * 25-based margin. CAM_POS then picks the side for that margin and the gravity runnable to
     * post. Any other position leaves both margins and gravity unchanged.
     */
    public final void updateCameraLayout() {
        cameraPosition = statusBarPrefs.prefs.getInt("CAM_POS", 2);
        int cameraCount = statusBarPrefs.prefs.getInt("CAM_COUNT", 1);
        cameraMarginPx = (int) (25 * getResources().getDisplayMetrics().scaledDensity);

        if (cameraCount == 1) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (cameraCount == 2) {
            cameraMarginPx = (int) (50 * getResources().getDisplayMetrics().scaledDensity);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (cameraCount == 3) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            cameraMarginPx = (int) (75 * getResources().getDisplayMetrics().scaledDensity);
        }

        int notchViewWidth = params.width;
        FrameLayout.LayoutParams paramsTop =
                (FrameLayout.LayoutParams) mIslandTopLayout.getLayoutParams();
        // camera position: 1 = left, 2 = middle, 3 = right
        if (cameraPosition == 1) {
            // Each call posts on a new Handler for the calling thread's looper and runs
            // GravityTopStart with this service 100 ms later, after the margin change below has
            // been requested.
            new Handler().postDelayed(new GravityTopStart(this), 100);
            paramsTop.leftMargin = cameraMarginPx;
            paramsTop.rightMargin = 0;
        } else if (cameraPosition == 2) {
            new Handler().postDelayed(new GravityTopCenter(this), 100);
            paramsTop.leftMargin = 0;
            paramsTop.rightMargin = 0;
        } else if (cameraPosition == 3) {
            new Handler().postDelayed(new GravityTopEnd(this), 100);
            paramsTop.leftMargin = 0;
            paramsTop.rightMargin = cameraMarginPx;
        }
        mIslandTopLayout.setLayoutParams(paramsTop);
        // Laying out the parent again is needed for the new margins on the top layout to take
        // effect.
        mIslandParentLayout.requestLayout();
    }

    /**
     * Registers actionReceiver once per global action name, so each broadcast performAction or the
     * open methods send reaches it. onCreate runs before onServiceConnected, so the receiver is
     * ready before any gesture can fire.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_TAKE_SCREENSHOT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_LOCK_SCREEN"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_POWER_DIALOG"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_RECENTS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_QUICK_SETTINGS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_NOTIFICATIONS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_HOME"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_BACK"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.mylan.actionbutton.GLOBAL_ACTION_ACCESSIBILITY_ALL_APPS"));
    }

    /**
     * Paints a strip of wallpaper behind the bar and switches icons to fixed white, with the
     * battery percent and charging icon in black. Below API 33 it reads the current system
     * wallpaper and returns without any change if READ_EXTERNAL_STORAGE is not granted. On API 33
     * and later it uses the bitmap from WallpaperTask when wallpaperApplied is set, and otherwise
     * falls back to applyTheme.
     */
    public void applyWallpaperBackground() {
        if (Build.VERSION.SDK_INT < 33) {
            // Below Android Tiramisu the current wallpaper can be read directly
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return ;
            }
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();

            // Convert the wallpaper Drawable to a Bitmap
            Bitmap wallpaperBitmap;
            // A BitmapDrawable with a bitmap is used as is. Any other drawable is drawn into a new
            // ARGB_8888 bitmap at its intrinsic size, or into a 1 × 1 bitmap when either intrinsic
            // dimension is not positive, as for a plain color drawable.
            if (wallpaperDrawable instanceof BitmapDrawable && ((BitmapDrawable) wallpaperDrawable).getBitmap() != null) {
                wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            } else {
                if (wallpaperDrawable.getIntrinsicWidth() > 0 && wallpaperDrawable.getIntrinsicHeight() > 0) {
                    wallpaperBitmap = Bitmap.createBitmap(wallpaperDrawable.getIntrinsicWidth(), wallpaperDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                } else {
                    wallpaperBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(wallpaperBitmap);
                wallpaperDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wallpaperDrawable.draw(canvas);
            }
            // Crops from the top-left a region as wide as the bitmap and as tall as the system
            // status bar scaled to it. A 1080-wide bitmap on a 1080 px wide screen with a 90 px
            // status bar needs 1080 * 90 / 1080 = 90 rows. createBitmap throws if the source is
            // shorter than that.
            Bitmap wallpaperBitmapPortrait = Bitmap.createBitmap(wallpaperBitmap, 0, 0,
                    wallpaperBitmap.getWidth(), wallpaperBitmap.getWidth() * DensityConverter.getScreenHeightPx(this)/DensityConverter.getScreenWidthPx((this)));

            rootView.setBackground(new BitmapDrawable(wallpaperBitmapPortrait));

            // Cập nhật màu sắc cho các icon dựa trên ảnh nền
            timeClock.setTextColor(Color.parseColor("#ffffff"));
            txtNetworkName.setTextColor(Color.parseColor("#ffffff"));

            batteryStatus.setColorFilter(Color.parseColor("#ffffff"));
            singalStatus.setColorFilter(Color.parseColor("#ffffff"));
            songStatusIcon.setColorFilter(Color.parseColor("#ffffff"));
            wifiStatus.setColorFilter(Color.parseColor("#ffffff"));
            silentAndOther.setColorFilter(Color.parseColor("#ffffff"));
            hotspotStatus.setColorFilter(Color.parseColor("#ffffff"));
            batteryPercent.setTextColor(Color.parseColor("#000000"));
            batteryChargingIcon.setColorFilter(Color.parseColor("#000000"));
            airplaneStatus.setColorFilter(Color.parseColor("#ffffff"));
            date.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (wallpaperApplied) {
                // The width comes from DensityConverter and the height from the real display
                // metrics, so the aspect ratio used below includes the system bars.
                int screenWidth = DensityConverter.getScreenWidthPx(this);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;
                int bitmapWidth = wallpaperBitmap.getWidth();
                int bitmapHeight = wallpaperBitmap.getHeight();
                // Crops a centered column whose aspect matches the screen, then takes rows for the
                // status bar height. For example, a 2000 × 2400 bitmap on a 1080 × 2400 screen
                // gives a crop width of 1080 × 2400 / 2400 = 1080 and offsetX (2000 − 1080) / 2 =
                // 460. A 90 px bar takes 90 rows. Multiplying before dividing keeps integer
                // precision.
                int offsetX = (bitmapWidth - screenWidth * bitmapHeight / screenHeight) / 2;
                Bitmap wallpaperBitmapPortrait = Bitmap.createBitmap(wallpaperBitmap, offsetX, 0,
                        screenWidth * bitmapHeight / screenHeight, DensityConverter.getScreenHeightPx(this)* bitmapHeight / screenHeight);

                rootView.setBackground(new BitmapDrawable(wallpaperBitmapPortrait));

                // Cập nhật màu sắc cho các icon dựa trên ảnh nền
                timeClock.setTextColor(Color.parseColor("#ffffff"));
                txtNetworkName.setTextColor(Color.parseColor("#ffffff"));

                batteryStatus.setColorFilter(Color.parseColor("#ffffff"));
                singalStatus.setColorFilter(Color.parseColor("#ffffff"));
                songStatusIcon.setColorFilter(Color.parseColor("#ffffff"));
                wifiStatus.setColorFilter(Color.parseColor("#ffffff"));
                silentAndOther.setColorFilter(Color.parseColor("#ffffff"));
                hotspotStatus.setColorFilter(Color.parseColor("#ffffff"));
                batteryPercent.setTextColor(Color.parseColor("#000000"));
                batteryChargingIcon.setColorFilter(Color.parseColor("#000000"));
                airplaneStatus.setColorFilter(Color.parseColor("#ffffff"));
                date.setTextColor(Color.parseColor("#ffffff"));
            } else {
                applyTheme();
            }
        }
    }

    /**
     * Every window state change refreshes the date. With status style 2 it also picks the
     * background: the default home app and a fixed list of system packages get the wallpaper
     * strip, and any other app gets the themed colors.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // get date
            DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");
            Calendar calendar = Calendar.getInstance();
            String dateText = dateFormat.format(calendar.getTime());
            date.setText(dateText);
        }
        if (statusBarPrefs.getStatusStyle() == 2) {
            try {
                if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    // A null package name throws here and is caught below, so that event changes
                    // no colors.
                    CharSequence packageName = event.getPackageName();
                    String app = packageName.toString();
                    Log.d("AccessibilityEvent", app + " / " + getHomePackage(this));
                    // getHomePackage resolves the home activity on each call, twice per event
                    // here. A null result never equals a package name, so the event takes the
                    // applyTheme branch.
                    if (app.equals(getHomePackage(this))
                            || app.equals("com.android.systemui") || app.equals("com.google.android.googlequicksearchbox")
                            || app.equals("miui.systemui.plugin")) {
                        applyWallpaperBackground();
                        // darkMode is set only below API 33. batteryReceiver reads it when
                        // charging stops to choose black or the preference colors, so on API 33
                        // and later it stays false once any other app has come to the front.
                        if(Build.VERSION.SDK_INT < 33) {
                            darkMode = true;
                        }
                    } else {
                        applyTheme();
                        darkMode = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the activity that would answer a HOME intent with MATCH_DEFAULT_ONLY and returns
     * its package, or null when nothing resolves.
     */
    public final String getHomePackage(Context context) {
        String currentHomePackage = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo res = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (res != null && res.activityInfo != null) {
            currentHomePackage = res.activityInfo.packageName;
        }
        return currentHomePackage;
    }

    /**
     * Maps the display rotation to 0–3 in quarter turns, with any unknown value treated as 0.
     * ConfigChangeReceiver uses 1 and 3 to choose the landscape side.
     */
    public final int getScreenRotation() {
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                System.out.println("SCREEN_ORIENTATION_PORTRAIT");
                return 0;
            case Surface.ROTATION_90:
                System.out.println("SCREEN_ORIENTATION_LANDSCAPE");
                return 1;
            case Surface.ROTATION_180:
                System.out.println("SCREEN_ORIENTATION_REVERSE_PORTRAIT");
                return 2;
            case Surface.ROTATION_270:
                System.out.println("SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Restores the preference colors that the wallpaper path replaces. In landscape the background
     * stays transparent so the side-docked window does not paint a bar color. The clock and
     * network name share the time color.
     */
    public void applyTheme() {
        if (landscapeMode) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootView.setBackgroundColor(statusBarPrefs.getDefaultColor());
        }
        timeClock.setTextColor(statusBarPrefs.getTimeColor());
        txtNetworkName.setTextColor(statusBarPrefs.getTimeColor());

        batteryStatus.setColorFilter(statusBarPrefs.getBatteryColor());
        singalStatus.setColorFilter(statusBarPrefs.getSongColor());
        songStatusIcon.setColorFilter(statusBarPrefs.getThreeGColor());
        wifiStatus.setColorFilter(statusBarPrefs.getWifiColor());
        silentAndOther.setColorFilter(statusBarPrefs.getMuteColor());
        hotspotStatus.setColorFilter(statusBarPrefs.getHotspotColor());
        batteryPercent.setTextColor(statusBarPrefs.getPercentageColor());


        // The charging icon color is read from the raw charging_color key, and white is used when
        // it was never stored.
        int batteryColor = statusBarPrefs.prefs.getInt("charging_color", Color.parseColor("#ffffff"));
        batteryChargingIcon.setColorFilter(batteryColor);
        airplaneStatus.setColorFilter(statusBarPrefs.getAirplaneColor());
        date.setTextColor(statusBarPrefs.getDateColor());
    }

    /**
     * Required by AccessibilityService; this service keeps no ongoing feedback, so there is
     * nothing to stop here.
     */
    @Override
    public void onInterrupt() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Applies one of the bundled wallpapers as the system and lock wallpaper and keeps the decoded
     * bitmap for applyWallpaperBackground. A toast shows before the work starts and another after
     * success.
     */
    public class WallpaperTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(appContext, "Processing...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The stored ID is zero-based, so 0 selects wall1.jpg. Any result outside 1–25 matches
            // no case and keeps the wall1.jpg stream opened first.
            int wallpaperID = statusBarPrefs.prefs.getInt("WALLPAPER_ID", 0) + 1;
            Log.d("Wallpaper ID", "Wallpaper ID = " + wallpaperID);
            WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
            try {
                InputStream inputStream = getAssets().open("wall1.jpg");
                // fallback remembers the first stream. It is closed only when a case replaced it,
                // so exactly one stream stays open for decoding, and the decoder never reads a
                // stream that was closed.
                InputStream fallback = inputStream;
                switch (wallpaperID) {
                    case 1:
                        inputStream = getAssets().open("wall1.jpg");
                        break;
                    case 2:
                        inputStream = getAssets().open("wall2.jpg");
                        break;
                    case 3:
                        inputStream = getAssets().open("wall3.jpg");
                        break;
                    case 4:
                        inputStream = getAssets().open("wall4.jpg");
                        break;
                    case 5:
                        inputStream = getAssets().open("wall5.jpg");
                        break;
                    case 6:
                        inputStream = getAssets().open("wall6.jpg");
                        break;
                    case 7:
                        inputStream = getAssets().open("wall7.jpg");
                        break;
                    case 8:
                        inputStream = getAssets().open("wall8.jpg");
                        break;
                    case 9:
                        inputStream = getAssets().open("wall9.jpg");
                        break;
                    case 10:
                        inputStream = getAssets().open("wall10.jpg");
                        break;
                    case 11:
                        inputStream = getAssets().open("wall11.jpg");
                        break;
                    case 12:
                        inputStream = getAssets().open("wall12.jpg");
                        break;
                    case 13:
                        inputStream = getAssets().open("wall13.jpg");
                        break;
                    case 14:
                        inputStream = getAssets().open("wall14.jpg");
                        break;
                    case 15:
                        inputStream = getAssets().open("wall15.jpg");
                        break;
                    case 16:
                        inputStream = getAssets().open("wall16.jpg");
                        break;
                    case 17:
                        inputStream = getAssets().open("wall17.jpg");
                        break;
                    case 18:
                        inputStream = getAssets().open("wall18.jpg");
                        break;
                    case 19:
                        inputStream = getAssets().open("wall19.jpg");
                        break;
                    case 20:
                        inputStream = getAssets().open("wall20.jpg");
                        break;
                    case 21:
                        inputStream = getAssets().open("wall21.jpg");
                        break;
                    case 22:
                        inputStream = getAssets().open("wall22.jpg");
                        break;
                    case 23:
                        inputStream = getAssets().open("wall23.jpg");
                        break;
                    case 24:
                        inputStream = getAssets().open("wall24.jpg");
                        break;
                    case 25:
                        inputStream = getAssets().open("wall25.jpg");
                        break;
                }

                if (inputStream != fallback) {
                    fallback.close();
                }
                wallpaperBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // Set only once the bitmap is decoded, so applyWallpaperBackground on API 33 and
                // later, which may run on the main thread meanwhile, never reads a null bitmap.
                wallpaperApplied = true;
                // FLAG_SYSTEM together with FLAG_LOCK sets both the home and the lock screen
                // wallpaper. The false argument leaves the wallpaper out of backup.
                manager.setBitmap(wallpaperBitmap, null, false,
                        WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            } catch (IOException e) {
                e.printStackTrace();
                // onCancelled runs instead of onPostExecute, so no success toast shows.
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(appContext, "Success!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs for every global action broadcast. It reads the action code from the "action" extra,
     * with -1 when it is missing, and shows a toast when performGlobalAction reports failure, for
     * example on a platform that does not know that action.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int action = intent.getIntExtra("action", -1);
            if (!performGlobalAction(action)) {
                Toast.makeText(context, "Not supported", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * To perform global action by Button Nav
     */
    public void performAction(int action) {
        // Codes: 1 home, 2 back, 3 screenshot, 4 power dialog, 5 recents, 6 lock screen, 7 quick
        // settings, 8 notifications, 9 all apps, 10 torch toggle, 11 camera. Any other code does
        // nothing but log. The broadcast cases first mark this component enabled without killing
        // the app, then send a local broadcast. LocalBroadcastManager.sendBroadcast is
        // asynchronous, so the action runs after this method returns.
        switch (action) {
            case 6:
                // Code to Lock Screen
                ComponentName ldpCN = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(ldpCN,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentLGA = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_LOCK_SCREEN");
                implicitIntentLGA.putExtra("action", GLOBAL_ACTION_LOCK_SCREEN);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentLGA);
                break;

            case 2:
                // Code for back action
                ComponentName bCN = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(bCN,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentBA = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_BACK");
                implicitIntentBA.putExtra("action", GLOBAL_ACTION_BACK);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentBA);
                break;

            case 1:
                // Code for home action
                ComponentName cnHome = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(cnHome,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentHA = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_HOME");
                implicitIntentHA.putExtra("action", GLOBAL_ACTION_HOME);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentHA);
                break;

            case 5:
                // Code for recent action
                ComponentName rdpCN = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(rdpCN,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentRA = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_RECENTS");
                implicitIntentRA.putExtra("action", GLOBAL_ACTION_RECENTS);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentRA);
                break;

            case 9:
                // Code for all apps action
                ComponentName accessCN = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(accessCN,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentRA2 = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_ACCESSIBILITY_ALL_APPS");
                implicitIntentRA2.putExtra("action", GLOBAL_ACTION_ACCESSIBILITY_ALL_APPS);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentRA2);
                break;

            case 8:
                // Code for notification action
                openNotifications();
                break;

            case 7:
                // Code for quick setting action
                openQuickSettings();
                break;


            case 10:
                // Code for torch toggle action
                try {
                    // Initialize the Camera Manager
                    if (TorchController.torchOn) {
                        try {
                            TorchController.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                            if (TorchController.cameraManager != null) {
                                String cameraId = TorchController.cameraManager.getCameraIdList()[0];
                                TorchController.cameraManager.setTorchMode(cameraId, false); // To turn off torch
                            }
                        } catch (RuntimeException | CameraAccessException ignored) {
                        }
                        TorchController.torchOn = false;
                        // This break leaves the switch, so the turn-on code below runs only when
                        // the torch was recorded as off.
                        break;
                    }
                    try {
                        TorchController.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                        if (TorchController.cameraManager != null) {
                            String cameraId = TorchController.cameraManager.getCameraIdList()[0];
                            TorchController.cameraManager.setTorchMode(cameraId, true); // To turn on torch
                            TorchController.torchOn = true;
                        }
                    } catch (CameraAccessException e) {
                        // Turning on torch failed
                        e.getReason();
                    } catch (Exception e) {
                        // No camera supporting flash was found
                        e.getMessage();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 4:
                // Code for open power menu action
                ComponentName ldpCN1 = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(ldpCN1,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentLGA1 = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_POWER_DIALOG");
                implicitIntentLGA1.putExtra("action", GLOBAL_ACTION_POWER_DIALOG);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentLGA1);
                break;

            case 3:
                // Code for screenshot action
                ComponentName ldpCN2 = new ComponentName(getApplicationContext(), MAccessibilityService.class);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(ldpCN2,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                final Intent implicitIntentLGA2 = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_TAKE_SCREENSHOT");
                implicitIntentLGA2.putExtra("action", GLOBAL_ACTION_TAKE_SCREENSHOT);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentLGA2);
                break;

            case 11:
                // Code for camera action
                try {
                    // The camera is started only if some activity handles the still-image intent.
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    Intent intent2 = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
        }


        // Logged after every code, including unknown ones and those that failed.
        Log.d("Notch clicked", "Notch clicked");
    }

    /**
     * Used by a downward swipe on the left area and by code 8. It follows the same
     * enable-then-broadcast steps as performAction, and actionReceiver performs
     * GLOBAL_ACTION_NOTIFICATIONS.
     */
    public void openNotifications() {
        // Code for open notification action
        ComponentName ldpCN3 = new ComponentName(getApplicationContext(), MAccessibilityService.class);
        getApplicationContext().getPackageManager().setComponentEnabledSetting(ldpCN3,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        final Intent implicitIntentLGA3 = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_NOTIFICATIONS");
        implicitIntentLGA3.putExtra("action", GLOBAL_ACTION_NOTIFICATIONS);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentLGA3);
    }


    /**
     * Used by a downward swipe on the right area and by code 7, with the same steps as
     * openNotifications but for quick settings.
     */
    public void openQuickSettings() {
        // Code for quick setting action
        ComponentName ldpCN4 = new ComponentName(getApplicationContext(), MAccessibilityService.class);
        getApplicationContext().getPackageManager().setComponentEnabledSetting(ldpCN4,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        final Intent implicitIntentLGA4 = new Intent("com.mylan.actionbutton.GLOBAL_ACTION_QUICK_SETTINGS");
        implicitIntentLGA4.putExtra("action", GLOBAL_ACTION_QUICK_SETTINGS);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(implicitIntentLGA4);
    }

    /**
     * Returns the window to the full-width bar at the stored height, for example 30 × 3.0 = 90 px,
     * and reapplies touchability. ConfigChangeReceiver calls it first and then overrides params
     * for its orientation, which updates the window a second time.
     */
    public void relayoutStatusBar() {
        rootView.setVisibility(View.VISIBLE);
        params.height = (int) (statusBarPrefs.getYHeight() * getResources().getDisplayMetrics().scaledDensity);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(DisplayFlags.isTouchable(this)) {
            params.flags = defaultFlags;
        } else {
            params.flags = defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        windowManager.updateViewLayout(rootView, params);
    }

    /**
     * Maps signal level 0–4 to one drawable family per signal style, 0 to 5. Level 4 and any
     * unlisted level show the full icon. A style outside 0–5 leaves the current icon unchanged.
     */
    public class SignalStrengthListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (signalStrength != null) {
                if (statusBarPrefs.getSignalStyle() == 0) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.galaxy_signal_4);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.galaxy_signal_3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.galaxy_signal_2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.galaxy_signal_1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.galaxy_signal_0);
                            break;
                    }
                } else if (statusBarPrefs.getSignalStyle() == 1) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.song_2sim);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.song_2sim_level3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.song_2sim_level2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.song_2sim_level1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.song_2sim_level0);
                            break;
                    }
                } else if (statusBarPrefs.getSignalStyle() == 2) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.song_s2);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.song_s2_level3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.song_s2_level2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.song_s2_level1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.song_s2_level0);
                            break;
                    }
                } else if (statusBarPrefs.getSignalStyle() == 3) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.song_2sim_s2);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.song_2sim_s2_level3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.song_2sim_s2_level2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.song_2sim_s2_level1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.song_2sim_s2_level0);
                            break;
                    }
                } else if (statusBarPrefs.getSignalStyle() == 4) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.song_ios7);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.song_ios7_level3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.song_ios7_level2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.song_ios7_level1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.song_ios7_level0);
                            break;
                    }
                } else if (statusBarPrefs.getSignalStyle() == 5) {
                    switch (signalStrength.getLevel()) {
                        case 4:
                        default:
                            singalStatus.setImageResource(R.drawable.song_la);
                            break;

                        case 3:
                            singalStatus.setImageResource(R.drawable.song_la_level3);
                            break;

                        case 2:
                            singalStatus.setImageResource(R.drawable.song_la_level2);
                            break;

                        case 1:
                            singalStatus.setImageResource(R.drawable.song_la_level1);
                            break;

                        case 0:
                            singalStatus.setImageResource(R.drawable.song_la_level0);
                            break;
                    }
                }

                Log.d("PhoneStateListener", signalStrength.getLevel() + " - Style" + statusBarPrefs.getSignalStyle());
            }
        }
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches treats the action constant as a regular expression, but an action string
            // still matches a pattern made of itself. Branches are checked in sequence, and the
            // keyguard check at the end runs for every action.
            if (intent.getAction().matches(Intent.ACTION_BATTERY_CHANGED)) {
                int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Charging and full both count as plugged in. The charging icons and the green
                // battery icon are shown, and the percent text turns white.
                if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                    // Device is plugged in and charging
                    batteryChargingIcon.setVisibility(View.VISIBLE);
                    batteryChargingIconEmoji.setVisibility(View.VISIBLE);
                    batteryStatusIcon.setVisibility(View.VISIBLE);
                    // Set the color of the icon to white

                    batteryPercent.setTextColor(Color.parseColor("#ffffff"));
                    batteryChargingIcon.setColorFilter(Color.parseColor("#ffffff"));
                    batteryChargingIconEmoji.setColorFilter(Color.parseColor("#ffffff"));
                    int levelBattery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                } else {
                    batteryChargingIcon.setVisibility(View.GONE);
                    batteryChargingIconEmoji.setVisibility(View.GONE);
                    batteryStatusIcon.setVisibility(View.GONE);
                    // Device is not plugged in or charging, set icon color to default
                    if (darkMode) {
                        batteryPercent.setTextColor(Color.parseColor("#000000"));
                        batteryChargingIcon.setColorFilter(Color.parseColor("#000000"));
                    } else {
                        batteryPercent.setTextColor(statusBarPrefs.getPercentageColor());
                        batteryChargingIcon.setColorFilter(statusBarPrefs.getBatteryColor());
                    }
                }
            }

            if (intent.getAction().matches("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
                int state = intent.getIntExtra("wifi_state", 0);
                // The extra is reduced modulo 10 before the comparison, so, for example, 13 and 3
                // both count as enabled. A missing extra gives 0, which hides the hotspot icon.
                if ((state % 10) == WifiManager.WIFI_STATE_ENABLED) {
                    hotspotStatus.setVisibility(View.VISIBLE);
                    hotspotPadding.setVisibility(View.VISIBLE);
                } else {
                    hotspotStatus.setVisibility(View.GONE);
                    hotspotPadding.setVisibility(View.GONE);
                }
            }
            if (intent.getAction().matches(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                int paddingLeft = statusBarPrefs.getPaddingLeft();
                AudioManager am = (AudioManager) displayHelper.context.getSystemService(Context.AUDIO_SERVICE);
                int dndState = 0;
                if (am != null)
                    dndState = am.getRingerMode();
                Log.d("dndState", "" + dndState);
                // Silent and vibrate both show the mute icon and shrink the left spacer by 12. For
                // example, a left padding of 20 becomes 8 before conversion to pixels. Normal mode
                // restores the full padding, and any other value changes nothing.
                if (dndState == AudioManager.RINGER_MODE_SILENT || dndState == AudioManager.RINGER_MODE_VIBRATE)
                {
                    silentPadding.setVisibility(View.VISIBLE);
                    silentAndOther.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams paramsPaddingGlobalLeft =
                            new LinearLayout.LayoutParams((int) displayHelper.toPixels(paddingLeft - 12,appContext), ViewGroup.LayoutParams.MATCH_PARENT);
                    paddingGlobalLeft.setLayoutParams(paramsPaddingGlobalLeft);

                }
                else if (dndState == AudioManager.RINGER_MODE_NORMAL)
                {
                    silentPadding.setVisibility(View.GONE);
                    silentAndOther.setVisibility(View.GONE);
                    LinearLayout.LayoutParams paramsPaddingGlobalLeft =
                            new LinearLayout.LayoutParams((int) displayHelper.toPixels(paddingLeft,appContext), ViewGroup.LayoutParams.MATCH_PARENT);
                    paddingGlobalLeft.setLayoutParams(paramsPaddingGlobalLeft);
                }
            }

            KeyguardManager myKM = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);

            // On screen on, screen off and user present, the lock state picks between clock and
            // operator name. With status style 2, a locked screen also repaints the wallpaper
            // strip.
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT) || intent.getAction().equals(Intent.ACTION_SCREEN_OFF) || intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                if (myKM.inKeyguardRestrictedInputMode()) {
                    //it is locked

                    txtNetworkName.setVisibility(View.VISIBLE);
                    timeClock.setVisibility(View.GONE);
                    if (statusBarPrefs.getStatusStyle() == 2) {
                        applyWallpaperBackground();
                    }
                } else {
                    //it is not locked
                    txtNetworkName.setVisibility(View.GONE);
                    timeClock.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Percent = level × 100 / scale in floating point, truncated. For example, 45 of 50 gives 90,
     * which is not above 90 and so gets the 80 icon. Both extras missing give -100 / -1 = 100.
     * Icons go in steps: exactly 100, then above 90, above 80 and so on, with 20 and below sharing
     * the 10 icon.
     */
    public BroadcastReceiver batteryPercentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            float battery = (float) (level * 100) / scale;
            batteryPercent.setText(String.valueOf((int) battery));
            txtBatteryPercentEmoji.setText(String.valueOf((int) battery) + "%");

            if ((int) battery == 100) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_100);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_100_green);
            } else if ((int) battery > 90) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_90);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_90_green);
            } else if ((int) battery > 80) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_80);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_80_green);
            } else if ((int) battery > 70) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_70);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_70_green);
            } else if ((int) battery > 60) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_60);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_60_green);
            } else if ((int) battery > 50) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_50);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_50_green);
            } else if ((int) battery > 40) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_40);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_40_green);
            } else if ((int) battery > 30) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_30);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_30_green);
            } else if ((int) battery > 20) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_20);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_20_green);
            } else if ((int) battery > 10) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_10);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_10_green);
            } else if ((int) battery <= 10) {
                batteryStatus.setImageResource(R.drawable.galaxy_battery_percent_10);
                batteryStatusIcon.setImageResource(R.drawable.galaxy_battery_percent_10_green);
            }

        }
    };

    /**
     * Swaps the window between a full-width top bar in portrait and a narrow side strip in
     * landscape. Each branch calls relayoutStatusBar, then overrides size, position, gravity and
     * the island's drawable and size for the chosen notch style. landscapeMode is set here for
     * applyTheme to read.
     */
    public class ConfigChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ACTION_CONFIGURATION_CHANGED", "ACTION_CONFIGURATION_CHANGED");
            if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                int orientation = context.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    relayoutStatusBar();
                    landscapeMode = true;
                    leftStatusBar.setVisibility(View.GONE);
                    rightStatusBar.setVisibility(View.GONE);
                    rootView.setBackgroundColor(Color.TRANSPARENT);
                    mIslandTopLayout.setGravity(Gravity.CENTER);
                    // Landscape swaps the island's dimensions: with heightDp 30 at 3.0 the island
                    // is 90 px wide and 654 px tall, and the window becomes 90 px wide and full
                    // height.
                    final int heightDp = statusBarPrefs.getYHeight();
                    LinearLayout.LayoutParams paramsIslandLand =
                            new LinearLayout.LayoutParams(
                                    ((int) (getResources().getDisplayMetrics().scaledDensity * heightDp)),
                                    ((int) (heightDp * getResources().getDisplayMetrics().scaledDensity * 960f / 132f))
                            );
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.width = (int) (heightDp * getResources().getDisplayMetrics().scaledDensity);
                    if(DisplayFlags.isTouchable(MAccessibilityService.this)) {
                        params.flags = defaultFlags;
                    } else {
                        params.flags = defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    }
                    params.x = 0;
                    params.y = 0;
                    // notch style: 0-6 = notch 1-7, 7 = none, 8-13 = dynamic notch 1-6
                    if (getScreenRotation() == 1) {
                        int notchStyle = statusBarPrefs.getNotchStyle();
                        if (notchStyle == 0) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch1_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 1) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch2_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 2) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch3_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 3) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch4_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 4) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch5_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 5) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch6_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 6) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch7_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 7) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.bkg_empty);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 8) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic1_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 9) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic2_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 10) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic3_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 11) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic4_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 12) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic5_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 13) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic6_doc1);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        }
                        Log.i("NavigationLandscapeMode", "getScreenRotationOnPhone() == 1");
                        params.gravity = Gravity.LEFT;
                    } else if (getScreenRotation() == 3) {
                        int notchStyle = statusBarPrefs.getNotchStyle();
                        if (notchStyle == 0) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch1_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 1) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch2_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 2) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch3_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 3) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch4_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 4) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch5_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 5) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch6_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 6) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch7_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 7) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.bkg_empty);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 8) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic1_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 9) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic2_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 10) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic3_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 11) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic4_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 12) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic5_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        } else if (notchStyle == 13) {
                            mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic6_doc2);
                            mIslandParentLayout.setLayoutParams(paramsIslandLand);
                        }
                        Log.i("NavigationLandscapeMode", "getScreenRotationOnPhone() == 3");
                        params.gravity = Gravity.RIGHT;
                    }
                    windowManager.updateViewLayout(rootView, params);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    relayoutStatusBar();
                    landscapeMode = false;
                    leftStatusBar.setVisibility(View.VISIBLE);
                    rightStatusBar.setVisibility(View.VISIBLE);
                    rootView.setBackgroundColor(statusBarPrefs.getDefaultColor());
                    // In portrait both params objects below hold the same width and height, so
                    // every notch style gets the 960:132 island sized from the stored height.
                    final int heightDp = statusBarPrefs.getYHeight();
                    LinearLayout.LayoutParams paramsIsland =
                            new LinearLayout.LayoutParams(
                                    ((int) (getResources().getDisplayMetrics().scaledDensity * heightDp * 960f / 132f)),
                                    ((int) (heightDp * getResources().getDisplayMetrics().scaledDensity))
                            );
                    LinearLayout.LayoutParams paramsIslandLand =
                            new LinearLayout.LayoutParams(
                                    ((int) (getResources().getDisplayMetrics().scaledDensity * heightDp * 960f / 132f)),
                                    ((int) (heightDp * getResources().getDisplayMetrics().scaledDensity))
                            );
                    mIslandTopLayout.setGravity(Gravity.TOP | Gravity.CENTER);
                    Log.i("NavigationPortraitMode", "NavigationPortraitMode");
                    params.height = (int) (heightDp * getResources().getDisplayMetrics().scaledDensity);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    if(DisplayFlags.isTouchable(MAccessibilityService.this)) {
                        params.flags = defaultFlags;
                    } else {
                        params.flags = defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    }
                    params.x = 0;
                    params.y = 0;
                    // params.y was reset above, so the vertical offset from onServiceConnected is
                    // not restored here.
                    params.gravity = Gravity.TOP;
                    int notchStyle = statusBarPrefs.getNotchStyle();
                    if (notchStyle == 0) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch1);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 1) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch2);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 2) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch3);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 3) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch4);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 4) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch5);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 5) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch6);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 6) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch7);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 7) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.bkg_empty);
                        mIslandParentLayout.setLayoutParams(paramsIsland);
                    } else if (notchStyle == 8) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic1);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 9) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic2);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 10) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic3);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 11) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic4);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 12) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic5);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    } else if (notchStyle == 13) {
                        mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic6);
                        mIslandParentLayout.setLayoutParams(paramsIslandLand);
                    }
                    windowManager.updateViewLayout(rootView, params);


                }
            }

        }
    }

    public ConfigChangeReceiver configReceiver;
    /**
     * darkMode is written by onAccessibilityEvent and read by batteryReceiver. landscapeMode is
     * written by ConfigChangeReceiver and read by applyTheme.
     */
    public boolean darkMode = false;
    public boolean landscapeMode = false;

    /**
     * Mobile takes precedence: when both mobile and Wi-Fi are connected or connecting, only the
     * mobile-data icon is shown. The result is also kept in wifiConnected and mobileConnected for
     * airplaneReceiver.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // getNetworkInfo returns null for a network type the device lacks, which then
                // counts as not connected.
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
                NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;

                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    Log.d("TAI", "Mobile");
                    wifiConnected = false;
                    mobileConnected = true;
                    wifiStatus.setVisibility(View.GONE);
                    wifiPadding.setVisibility(View.GONE);
                    dataPadding.setVisibility(View.VISIBLE);
                    songStatusIcon.setVisibility(View.VISIBLE);
                } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                    Log.d("TAI", "Wifi");
                    wifiConnected = true;
                    mobileConnected = false;
                    wifiStatus.setVisibility(View.VISIBLE);
                    wifiPadding.setVisibility(View.VISIBLE);
                    dataPadding.setVisibility(View.GONE);
                    songStatusIcon.setVisibility(View.GONE);
                } else {
                    Log.d("TAI", "OFF");
                    wifiConnected = false;
                    mobileConnected = false;
                    wifiPadding.setVisibility(View.GONE);
                    wifiStatus.setVisibility(View.GONE);
                    dataPadding.setVisibility(View.GONE);
                    songStatusIcon.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                Log.d("error", e.getMessage());
            } catch (RuntimeException ex) {
                Log.d("error", ex.getMessage());
            } catch (Exception e) {
                // Handle any other exceptions
                Log.d("error", e.getMessage());
            }
        }
    };
    /**
     * Airplane mode on hides every radio icon and clears both connection flags. Turning it off
     * shows the signal icon again, but the Wi-Fi and data icons return only if
     * connectivityReceiver has set a flag since then. The hotspot icon waits for the next hotspot
     * broadcast.
     */
    public BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isAirplaneModeOn = intent.getBooleanExtra("state", false);
            if (isAirplaneModeOn) {
                // Airplane mode is turned on
                airplaneStatus.setVisibility(View.VISIBLE);
                wifiPadding.setVisibility(View.GONE);
                wifiStatus.setVisibility(View.GONE);
                wifiConnected = false;
                mobileConnected = false;
                songPadding.setVisibility(View.GONE);
                singalStatus.setVisibility(View.GONE);
                songStatusIcon.setVisibility(View.GONE);
                dataPadding.setVisibility(View.GONE);
                hotspotStatus.setVisibility(View.GONE);
                hotspotPadding.setVisibility(View.GONE);

            } else {
                // Airplane mode is turned off
                airplaneStatus.setVisibility(View.GONE);
                if (wifiConnected) {
                    wifiPadding.setVisibility(View.VISIBLE);
                    wifiStatus.setVisibility(View.VISIBLE);
                }
                if (mobileConnected) {
                    dataPadding.setVisibility(View.VISIBLE);
                    songStatusIcon.setVisibility(View.VISIBLE);
                }
                songPadding.setVisibility(View.VISIBLE);
                singalStatus.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Set by WallpaperTask once wallpaperBitmap is decoded. Only the API 33 and later branch of
     * applyWallpaperBackground reads it.
     */
    public volatile boolean wallpaperApplied = false;

}
