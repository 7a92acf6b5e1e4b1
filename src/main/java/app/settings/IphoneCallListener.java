/*
 * Writes the switch state under "IPHONE_CALL" with an asynchronous apply. It goes straight to
 * settingsStore.prefs instead of through BoolPrefsWriter as the other toggle listeners do.
 */
package app.settings;

import android.widget.CompoundButton;

public final class IphoneCallListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public IphoneCallListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.host.settingsStore.prefs.edit().putBoolean("IPHONE_CALL", bl).apply();
    }
}
