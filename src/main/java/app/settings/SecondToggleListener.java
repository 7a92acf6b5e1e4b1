/*
 * Persists a switch's state under the "SHOW_SECOND" key each time it changes, writing through
 * BoolPrefsWriter with the owning SettingsFragment's context.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

public final class SecondToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public SecondToggleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BoolPrefsWriter.save(this.host.context, "SHOW_SECOND", bl);
    }
}
