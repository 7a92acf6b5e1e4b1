/*
 * Keeps the SHOW_IN_FULL_SCREEN flag in step with a switch, reaching the default shared
 * preferences through the host fragment's context.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

/**
 * Stores the full-screen switch state under SHOW_IN_FULL_SCREEN on every toggle.
 */
public final class FullScreenListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public FullScreenListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // The value is the switch's new checked state, so a toggle off stores false rather than
        // removing the key.
        BoolPrefsWriter.save(this.host.context, "SHOW_IN_FULL_SCREEN", bl);
    }
}
