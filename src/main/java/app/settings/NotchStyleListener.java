/*
 * Turns the checked button of the notch-style radio group into an index from 0 to 5 and passes it
 * to the fragment's settingsStore.setNotchStyle.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

public final class NotchStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public NotchStyleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // Each notch_style_N id maps to index N, so notch_style_4 calls setNotchStyle(4) and
        // returns without testing the rest.
        if (n == R.id.notch_style_0) {
            settingsFragment.settingsStore.setNotchStyle(0);
            return;
        }
        if (n == R.id.notch_style_1) {
            settingsFragment.settingsStore.setNotchStyle(1);
            return;
        }
        if (n == R.id.notch_style_2) {
            settingsFragment.settingsStore.setNotchStyle(2);
            return;
        }
        if (n == R.id.notch_style_3) {
            settingsFragment.settingsStore.setNotchStyle(3);
            return;
        }
        if (n == R.id.notch_style_4) {
            settingsFragment.settingsStore.setNotchStyle(4);
            return;
        }
        // An unmatched id, including -1 after the group's check is cleared, falls through with no
        // call and leaves the saved notch style unchanged.
        if (n == R.id.notch_style_5) {
            settingsFragment.settingsStore.setNotchStyle(5);
            return;
        }
    }
}
