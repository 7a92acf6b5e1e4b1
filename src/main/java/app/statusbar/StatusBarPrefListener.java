/*
 * Reacts to shared-preference changes by pushing the changed setting straight into the live status
 * bar overlay owned by an MAccessibilityService. Each call compares the key against a series of
 * independent checks; since the keys differ, at most one block runs per call. Blocks that need the
 * new value read it back from the service's preference helper or from the default shared
 * preferences, never from the SharedPreferences argument. They then update views, the shared
 * window params or both, and most finish with relayoutStatusBar on the service. The listener keeps
 * no state of its own beyond the service reference, so every change lands on that service's
 * fields.
 */
package app.statusbar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.color.istatus.R;
import com.caltetix.services.MAccessibilityService;

import app.display.DensityConverter;
import app.display.DisplayFlags;
import app.prefs.AppPreferences;

import java.util.Objects;

/**
 * The sharedPreferences argument is never read, so a matching key triggers its block no matter
 * which preference file fired it.
 */
public final class StatusBarPrefListener
implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The single service whose views, window params and preference helper every block reads and
     * writes; it is set once in the constructor and never replaced.
     */
    public final MAccessibilityService mAccessibilityService;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        // Fails fast with NullPointerException if the service reference is null; a null key also
        // throws at the first equals check below, before any view is touched.
        Objects.requireNonNull(mAccessibilityService);
        if (string.equals("EMOJI_BATTERY_STYLE")) {
            // The default of 2 when unset maps to emoji_3. Stored values 0 to 29 select emoji_1 to
            // emoji_30, for example 4 gives emoji_5. Any other value keeps the current image but
            // still reaches the relayout below.
            int n2 = mAccessibilityService.statusBarPrefs.prefs.getInt("EMOJI_BATTERY_STYLE", 2);
            if (n2 == 0) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_1);
            } else if (n2 == 1) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_2);
            } else if (n2 == 2) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_3);
            } else if (n2 == 3) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_4);
            } else if (n2 == 4) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_5);
            } else if (n2 == 5) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_6);
            } else if (n2 == 6) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_7);
            } else if (n2 == 7) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_8);
            } else if (n2 == 8) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_9);
            } else if (n2 == 9) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_10);
            } else if (n2 == 10) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_11);
            } else if (n2 == 11) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_12);
            } else if (n2 == 12) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_13);
            } else if (n2 == 13) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_14);
            } else if (n2 == 14) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_15);
            } else if (n2 == 15) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_16);
            } else if (n2 == 16) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_17);
            } else if (n2 == 17) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_18);
            } else if (n2 == 18) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_19);
            } else if (n2 == 19) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_20);
            } else if (n2 == 20) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_21);
            } else if (n2 == 21) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_22);
            } else if (n2 == 22) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_23);
            } else if (n2 == 23) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_24);
            } else if (n2 == 24) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_25);
            } else if (n2 == 25) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_26);
            } else if (n2 == 26) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_27);
            } else if (n2 == 27) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_28);
            } else if (n2 == 28) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_29);
            } else if (n2 == 29) {
                mAccessibilityService.batteryEmojiIcon.setImageResource(R.drawable.emoji_30);
            }
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("WALLPAPER_ID")) {
            // The mAccessibilityService.new syntax makes the task an inner instance bound to this
            // service; a fresh task is created and started on every WALLPAPER_ID change.
            mAccessibilityService.new WallpaperTask().execute(new Void[0]);
        }
        if (string.equals("default_color")) {
            DensityConverter densityConverter = mAccessibilityService.displayHelper;
            mAccessibilityService.statusBarPrefs.getDefaultColor();
            // Throws NullPointerException when the service has no displayHelper, before any color
            // is applied.
            Objects.requireNonNull(densityConverter);
            // The default color becomes the background of the whole overlay root view.
            mAccessibilityService.rootView.setBackgroundColor(mAccessibilityService.statusBarPrefs.getDefaultColor());
            // The stored percentage color is overwritten with the default color, so an earlier
            // percentage_color choice is replaced whenever default_color changes. The next call
            // reads that stored value back for the battery percent text.
            mAccessibilityService.statusBarPrefs.setPercentageColor(mAccessibilityService.statusBarPrefs.getDefaultColor());
            mAccessibilityService.batteryPercent.setTextColor(mAccessibilityService.statusBarPrefs.getPercentageColor());
            // Same three-step refresh used by the color blocks below: reapply the window params,
            // request layout of the island container, then run relayoutStatusBar.
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("element_color")) {
            // Ten views are tinted at once with the element color; the battery percent text and
            // charging icon are not among them and keep whatever their own keys set.
            mAccessibilityService.timeClock.setTextColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.batteryStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.txtNetworkName.setTextColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.singalStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.wifiStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.songStatusIcon.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.airplaneStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.hotspotStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.silentAndOther.setColorFilter(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.date.setTextColor(mAccessibilityService.statusBarPrefs.getElementColor());
            // Passes the element color to each per-item color setter, its own included, so the
            // per-item settings are aligned with it. Percentage and charging colors are not passed
            // here.
            mAccessibilityService.statusBarPrefs.setElementColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setThreeGColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setBatteryColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setTimeColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setWifiColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setSongColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setMuteColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setHotspotColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setAirplaneColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.statusBarPrefs.setDateColor(mAccessibilityService.statusBarPrefs.getElementColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("ENABLE_GESTURES")) {
            // The toast wording follows the new state: touchable means gestures are being enabled.
            if (DisplayFlags.isTouchable(mAccessibilityService.appContext)) {
                Toast.makeText(mAccessibilityService.appContext, "Enable status bar gestures action.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mAccessibilityService.appContext, "Disable status bar gestures action.", Toast.LENGTH_SHORT).show();
            }
            // Without gestures the overlay is made not touchable (0x10)
            if (DisplayFlags.isTouchable(mAccessibilityService)) {
                // Flags are rebuilt from defaultFlags each time, so toggling repeatedly never
                // stacks FLAG_NOT_TOUCHABLE, and turning gestures back on drops it.
                mAccessibilityService.params.flags = mAccessibilityService.defaultFlags;
            } else {
                mAccessibilityService.params.flags = mAccessibilityService.defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            }
            // Flag changes only reach the overlay through this window update; no relayout follows.
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
        }
        if (string.equals("SHOW_EMOJI_BATTERY")) {
            if (DisplayFlags.isEmojiBatteryEnabled(mAccessibilityService.appContext)) {
                Toast.makeText(mAccessibilityService.appContext, "Enable Emoji Battery Status.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mAccessibilityService.appContext, "Disable Emoji Battery Status.", Toast.LENGTH_SHORT).show();
            }
            // Exactly one of the emoji and normal battery layouts stays visible. GONE also frees
            // the layout space of the hidden one.
            if (DisplayFlags.isEmojiBatteryEnabled(mAccessibilityService)) {
                mAccessibilityService.layoutBatteryEmoji.setVisibility(View.VISIBLE);
                mAccessibilityService.layoutBatteryNormal.setVisibility(View.GONE);
            } else {
                mAccessibilityService.layoutBatteryEmoji.setVisibility(View.GONE);
                mAccessibilityService.layoutBatteryNormal.setVisibility(View.VISIBLE);
            }
        }
        // Each single-item color key tints just its own view with the stored color and then runs
        // the same three-step refresh as default_color.
        if (string.equals("time_color")) {
            mAccessibilityService.timeClock.setTextColor(mAccessibilityService.statusBarPrefs.getTimeColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("date_color")) {
            mAccessibilityService.date.setTextColor(mAccessibilityService.statusBarPrefs.getDateColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("baterry_color")) {
            mAccessibilityService.batteryStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getBatteryColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("song_color")) {
            // song_color tints singalStatus, while 3g_color below tints songStatusIcon;
            // element_color tints both.
            mAccessibilityService.singalStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getSongColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("3g_color")) {
            mAccessibilityService.songStatusIcon.setColorFilter(mAccessibilityService.statusBarPrefs.getThreeGColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("wifi_color")) {
            mAccessibilityService.wifiStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getWifiColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("mute_color")) {
            mAccessibilityService.silentAndOther.setColorFilter(mAccessibilityService.statusBarPrefs.getMuteColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("hotspot_color")) {
            mAccessibilityService.hotspotStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getHotspotColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("percentage_color")) {
            mAccessibilityService.batteryPercent.setTextColor(mAccessibilityService.statusBarPrefs.getPercentageColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("airplane_color")) {
            mAccessibilityService.airplaneStatus.setColorFilter(mAccessibilityService.statusBarPrefs.getAirplaneColor());
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("charging_color")) {
            // Reads the raw int with opaque white as the fallback instead of using a helper
            // getter, so an unset charging_color renders white.
            mAccessibilityService.batteryChargingIcon.setColorFilter(mAccessibilityService.statusBarPrefs.prefs.getInt("charging_color", Color.parseColor("#ffffff")));
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("SHOW_IN_FULL_SCREEN")) {
            // Only a relayout runs; this block changes no view or window param itself.
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("CONTROL_GESTURE")) {
            // Defaults to true. When false, the overlay root is hidden and its window is reset to
            // full width and the Y_HEIGHT height. For example, Y_HEIGHT 24 at scaled density 2.75
            // gives 66 px.
            if (!PreferenceManager.getDefaultSharedPreferences(mAccessibilityService.appContext).getBoolean("CONTROL_GESTURE", true)) {
                mAccessibilityService.rootView.setVisibility(View.GONE);
                mAccessibilityService.params.height = (int)(mAccessibilityService.statusBarPrefs.getYHeight() * mAccessibilityService.getResources().getDisplayMetrics().scaledDensity);
                // MATCH_PARENT, so the window spans the screen width.
                mAccessibilityService.params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Same touchable rule as ENABLE_GESTURES, rebuilt from defaultFlags so flags do
                // not accumulate.
                if (DisplayFlags.isTouchable(mAccessibilityService)) {
                    mAccessibilityService.params.flags = mAccessibilityService.defaultFlags;
                } else {
                    mAccessibilityService.params.flags = mAccessibilityService.defaultFlags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                }
                mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            } else {
                // This branch does not set rootView back to VISIBLE itself; only relayoutStatusBar
                // runs.
                mAccessibilityService.relayoutStatusBar();
            }
        }
        if (string.equals("SHOW_IN_LOCK")) {
            // Defaults to false, so the animal view is hidden until SHOW_IN_LOCK is stored as
            // true.
            if (!PreferenceManager.getDefaultSharedPreferences(mAccessibilityService.appContext).getBoolean("SHOW_IN_LOCK", false)) {
                mAccessibilityService.animal.setVisibility(View.GONE);
            } else {
                mAccessibilityService.animal.setVisibility(View.VISIBLE);
            }
        }
        if (string.equals("SHOW_PERCENTAGE")) {
            // Defaults to true. The normal and emoji percent texts are shown or hidden together,
            // so switching battery layouts keeps the same choice.
            if (!PreferenceManager.getDefaultSharedPreferences(mAccessibilityService.appContext).getBoolean("SHOW_PERCENTAGE", true)) {
                mAccessibilityService.batteryPercent.setVisibility(View.GONE);
                mAccessibilityService.txtBatteryPercentEmoji.setVisibility(View.GONE);
            } else {
                mAccessibilityService.batteryPercent.setVisibility(View.VISIBLE);
                mAccessibilityService.txtBatteryPercentEmoji.setVisibility(View.VISIBLE);
            }
        }
        if (string.equals("SHOW_DATE")) {
            // Defaults to false. The date and its padding view are toggled together, so no padding
            // remains when the date is hidden.
            if (!PreferenceManager.getDefaultSharedPreferences(mAccessibilityService.appContext).getBoolean("SHOW_DATE", false)) {
                mAccessibilityService.date.setVisibility(View.GONE);
                mAccessibilityService.paddingDate.setVisibility(View.GONE);
            } else {
                mAccessibilityService.date.setVisibility(View.VISIBLE);
                mAccessibilityService.paddingDate.setVisibility(View.VISIBLE);
            }
        }
        if (string.equals("SHOW_SECOND")) {
            // The whole format is rebuilt from both the AM/PM and seconds flags, so toggling
            // either key gives the same result; the block under SHOW_AM is identical. With AM/PM
            // on and seconds off, the 12-hour pattern becomes h:mm a. The 24-hour pattern never
            // gets the a marker.
            if (DisplayFlags.isAmPmEnabled(mAccessibilityService.appContext)) {
                if (!DisplayFlags.isSecondsEnabled(mAccessibilityService.appContext)) {
                    mAccessibilityService.timeClock.setFormat12Hour("h:mm a");
                    mAccessibilityService.timeClock.setFormat24Hour("HH:mm");
                } else {
                    mAccessibilityService.timeClock.setFormat12Hour("h:mm:ss a");
                    mAccessibilityService.timeClock.setFormat24Hour("HH:mm:ss");
                }
            } else if (!DisplayFlags.isSecondsEnabled(mAccessibilityService.appContext)) {
                mAccessibilityService.timeClock.setFormat12Hour("h:mm");
                mAccessibilityService.timeClock.setFormat24Hour("HH:mm");
            } else {
                mAccessibilityService.timeClock.setFormat12Hour("h:mm:ss");
                mAccessibilityService.timeClock.setFormat24Hour("HH:mm:ss");
            }
        }
        if (string.equals("SHOW_AM")) {
            // Mirrors SHOW_SECOND: for example, AM/PM off and seconds on gives h:mm:ss and
            // HH:mm:ss.
            if (DisplayFlags.isAmPmEnabled(mAccessibilityService.appContext)) {
                if (!DisplayFlags.isSecondsEnabled(mAccessibilityService.appContext)) {
                    mAccessibilityService.timeClock.setFormat12Hour("h:mm a");
                    mAccessibilityService.timeClock.setFormat24Hour("HH:mm");
                } else {
                    mAccessibilityService.timeClock.setFormat12Hour("h:mm:ss a");
                    mAccessibilityService.timeClock.setFormat24Hour("HH:mm:ss");
                }
            } else if (!DisplayFlags.isSecondsEnabled(mAccessibilityService.appContext)) {
                mAccessibilityService.timeClock.setFormat12Hour("h:mm");
                mAccessibilityService.timeClock.setFormat24Hour("HH:mm");
            } else {
                mAccessibilityService.timeClock.setFormat12Hour("h:mm:ss");
                mAccessibilityService.timeClock.setFormat24Hour("HH:mm:ss");
            }
        }
        if (string.equals("CAM_COUNT") || string.equals("CAM_POS")) {
            // Either camera key updates the camera layout before relayoutStatusBar, so the
            // relayout runs after the camera change.
            mAccessibilityService.updateCameraLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("NOTCH_STYLE")) {
            // Values 0 to 6 pick notch1 to notch7, 7 sets an empty background, and 8 to 13 pick
            // notch_dynamic1 to notch_dynamic6; for example, 9 gives notch_dynamic2. Other values
            // keep the current background but still relayout.
            int n3 = mAccessibilityService.statusBarPrefs.getNotchStyle();
            if (n3 == 0) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch1);
            } else if (n3 == 1) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch2);
            } else if (n3 == 2) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch3);
            } else if (n3 == 3) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch4);
            } else if (n3 == 4) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch5);
            } else if (n3 == 5) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch6);
            } else if (n3 == 6) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch7);
            } else if (n3 == 7) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.bkg_empty);
            } else if (n3 == 8) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic1);
            } else if (n3 == 9) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic2);
            } else if (n3 == 10) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic3);
            } else if (n3 == 11) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic4);
            } else if (n3 == 12) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic5);
            } else if (n3 == 13) {
                mAccessibilityService.mIslandParentLayout.setBackgroundResource(R.drawable.notch_dynamic6);
            }
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("STATUS_STYLE")) {
            // Styles 0 and 2 both apply the wallpaper background and 1 applies the theme. Any
            // other value changes nothing before the relayout.
            int n4 = mAccessibilityService.statusBarPrefs.getStatusStyle();
            if (n4 != 0) {
                if (n4 != 1) {
                    if (n4 == 2) {
                        mAccessibilityService.applyWallpaperBackground();
                    }
                } else {
                    mAccessibilityService.applyTheme();
                }
            } else {
                mAccessibilityService.applyWallpaperBackground();
            }
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("LTE_STYLE")) {
            // The default of 2 when unset gives the 4G icon. Values 0 to 5 map in order to the 2G,
            // 3G, 4G, 5G, 6G and 10G drawables; other values keep the current icon.
            int n5 = mAccessibilityService.statusBarPrefs.prefs.getInt("LTE_STYLE", 2);
            if (n5 == 0) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_2g);
            } else if (n5 == 1) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_3g);
            } else if (n5 == 2) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_4g);
            } else if (n5 == 3) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_5g);
            } else if (n5 == 4) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_6g);
            } else if (n5 == 5) {
                mAccessibilityService.songStatusIcon.setImageResource(R.drawable.galaxy_data_10g);
            }
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("SIGNAL_STYLE")) {
            // Values 0 to 5 select the signal drawables in the order listed; for example, 4 gives
            // song_ios7. Other values keep the current image.
            int n6 = mAccessibilityService.statusBarPrefs.getSignalStyle();
            if (n6 == 0) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.galaxy_signal_4);
            } else if (n6 == 1) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.song_2sim);
            } else if (n6 == 2) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.song_s2);
            } else if (n6 == 3) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.song_2sim_s2);
            } else if (n6 == 4) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.song_ios7);
            } else if (n6 == 5) {
                mAccessibilityService.singalStatus.setImageResource(R.drawable.song_la);
            }
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("BATTERY_STYLE")) {
            // This block only relays out; it changes no view itself.
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("Y_POS")) {
            // The stored offset is multiplied by scaledDensity, which also includes the user font
            // scale, and truncated by the int cast: Y_POS 10 at 2.5 gives 25 px.
            mAccessibilityService.params.y = (int)(mAccessibilityService.statusBarPrefs.getYPos() * mAccessibilityService.getResources().getDisplayMetrics().scaledDensity);
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("Y_HEIGHT")) {
            // The window height and the island container both derive from this one stored value,
            // which keeps them in step.
            int n7 = mAccessibilityService.statusBarPrefs.getYHeight();
            mAccessibilityService.params.height = (int)(n7 * mAccessibilityService.getResources().getDisplayMetrics().scaledDensity);
            mAccessibilityService.windowManager.updateViewLayout(mAccessibilityService.rootView, mAccessibilityService.params);
            // Island width is height times 960/132, and its height matches the window. For
            // example, Y_HEIGHT 30 at density 2 gives an island 60 px high and 436 px wide
            // (57600/132, truncated). Fresh LinearLayout params replace any weight or margins the
            // island view had before.
            mAccessibilityService.mIslandParentLayout.setLayoutParams(new LinearLayout.LayoutParams((int)(n7 * mAccessibilityService.getResources().getDisplayMetrics().scaledDensity * 960.0f / 132.0f), (int)(n7 * mAccessibilityService.getResources().getDisplayMetrics().scaledDensity)));
            mAccessibilityService.mIslandParentLayout.requestLayout();
            mAccessibilityService.relayoutStatusBar();
        }
        if (string.equals("PADDING_LEFT")) {
            int n8 = mAccessibilityService.statusBarPrefs.getPaddingLeft();
            // Each padding view gets a fresh width in pixels from displayHelper and the full
            // parent height. No window update or relayout follows; setLayoutParams itself requests
            // layout of the view.
            mAccessibilityService.paddingGlobalLeft.setLayoutParams(new LinearLayout.LayoutParams((int)mAccessibilityService.displayHelper.toPixels(n8, mAccessibilityService.appContext), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (string.equals("PADDING_RIGHT")) {
            int n9 = mAccessibilityService.statusBarPrefs.getPaddingRight();
            // Same as PADDING_LEFT, applied to the right padding view.
            mAccessibilityService.paddingGlobalRight.setLayoutParams(new LinearLayout.LayoutParams((int)mAccessibilityService.displayHelper.toPixels(n9, mAccessibilityService.appContext), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (string.equals("SELECTED_PKG")) {
            // Only re-reads the selected package through AppPreferences; no overlay view is
            // touched here.
            AppPreferences.readSelectedPackage(mAccessibilityService.appContext);
        }
        if (string.equals("FILTER_PKG")) {
            // Only re-reads the filter package through AppPreferences; no overlay view is touched
            // here.
            AppPreferences.readFilterPackage(mAccessibilityService.appContext);
        }
        if (string.equals("IPHONE_CALL")) {
            mAccessibilityService.statusBarPrefs.prefs.getBoolean("IPHONE_CALL", false);
        }
    }

    /**
     * Every handler acts on this one service, so each view and window field referenced above must
     * belong to it.
     */
    public StatusBarPrefListener(MAccessibilityService service) {
        this.mAccessibilityService = service;
    }
}
