package app.storage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes one boolean flag to the default shared preferences.
 */
public class BoolPrefsWriter {

    public static void save(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
