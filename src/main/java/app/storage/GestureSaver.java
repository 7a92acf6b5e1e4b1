package app.storage;

import android.content.SharedPreferences;

/**
 * Writes one int value to the given preferences.
 */
public class GestureSaver {

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
