/*
 * Turns the checked button of the LTE-style radio group into an index from 0 to 5 and passes it to
 * the fragment's settingsStore.setLteStyle.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

public final class LteStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public LteStyleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // Button ids map in order, so lte_style_2 calls setLteStyle(2); each match returns at
        // once.
        if (n == R.id.lte_style_0) {
            settingsFragment.settingsStore.setLteStyle(0);
            return;
        }
        if (n == R.id.lte_style_1) {
            settingsFragment.settingsStore.setLteStyle(1);
            return;
        }
        if (n == R.id.lte_style_2) {
            settingsFragment.settingsStore.setLteStyle(2);
            return;
        }
        if (n == R.id.lte_style_3) {
            settingsFragment.settingsStore.setLteStyle(3);
            return;
        }
        if (n == R.id.lte_style_4) {
            settingsFragment.settingsStore.setLteStyle(4);
            return;
        }
        // An unmatched id, such as the -1 RadioGroup reports when its check is cleared, makes no
        // call and keeps the saved LTE style.
        if (n == R.id.lte_style_5) {
            settingsFragment.settingsStore.setLteStyle(5);
            return;
        }
    }
}
