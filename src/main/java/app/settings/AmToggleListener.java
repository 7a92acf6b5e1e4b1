/*
 * Persists a switch's state under the "SHOW_AM" key each time it changes, writing through
 * BoolPrefsWriter with the context held by the owning SettingsFragment.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

public final class AmToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public AmToggleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BoolPrefsWriter.save(this.host.context, "SHOW_AM", bl);
    }
}
