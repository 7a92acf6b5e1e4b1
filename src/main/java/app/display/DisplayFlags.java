/*
 * Reads display switches from the default shared preferences, and checks the system's list of
 * enabled accessibility services for this app's service. Each boolean reader returns false when
 * its key is absent. The methods are independent static calls with no shared state. setEnabled
 * writes its own preference flag and leaves the secure setting that isEnabled reads unchanged.
 */
package app.display;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.caltetix.services.MAccessibilityService;

/**
 * Flags read from the default shared preferences, and whether this app's accessibility service is on.
 */
public class DisplayFlags {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static boolean isEmojiBatteryEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_EMOJI_BATTERY", false);
    }

    public static boolean isTouchable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ENABLE_GESTURES", false);
    }

    public static boolean isSecondsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_SECOND", false);
    }

    public static boolean isAmPmEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_AM", false);
    }

    public static boolean isEnabled(Context context) {
        // The secure setting holds flattened component names joined by colons, such as
        // "a/.X:b/.Y". Splitting on ':' yields each name, and each is compared with this service's
        // name ignoring case. A null setting counts as off.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = new ComponentName(context, MAccessibilityService.class).flattenToString();
        if (enabled == null) {
            return false;
        }
        for (String name : enabled.split(":")) {
            if (name.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ACCESSIBILITY_ENABLED", enabled).apply();
    }
}
