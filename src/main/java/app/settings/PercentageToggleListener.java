/*
 * Persists a switch's state under the "SHOW_PERCENTAGE" key on every change, passing the owning
 * SettingsFragment's context and the new value to BoolPrefsWriter.save.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

public final class PercentageToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public PercentageToggleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BoolPrefsWriter.save(this.host.context, "SHOW_PERCENTAGE", bl);
    }
}
