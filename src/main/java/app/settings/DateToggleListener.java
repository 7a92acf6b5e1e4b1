/*
 * Persists a switch's state under the "SHOW_DATE" key each time it changes, writing through
 * BoolPrefsWriter with the owning SettingsFragment's context.
 */
package app.settings;

import android.widget.CompoundButton;

import app.storage.BoolPrefsWriter;

public final class DateToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public DateToggleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BoolPrefsWriter.save(this.host.context, "SHOW_DATE", bl);
    }
}
