/*
 * Keeps the CONTROL_GESTURE flag in step with a switch, reaching the default shared preferences
 * through the host fragment's context.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

/**
 * Stores the island switch state under CONTROL_GESTURE on every toggle.
 */
public final class ControlGestureListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public ControlGestureListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // The value is the switch's new checked state, so a toggle off stores false rather than
        // removing the key.
        BoolPrefsWriter.save(this.host.context, "CONTROL_GESTURE", bl);
    }
}
