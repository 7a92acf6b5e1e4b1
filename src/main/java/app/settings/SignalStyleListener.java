/*
 * Turns the checked button of the signal-style radio group into an index from 0 to 5 and passes it
 * to the fragment's settingsStore.setSignalStyle.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

public final class SignalStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public SignalStyleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // Each signal_style_N id maps to index N, so signal_style_1 calls setSignalStyle(1); the
        // first match returns and the remaining tests are skipped.
        if (n == R.id.signal_style_0) {
            settingsFragment.settingsStore.setSignalStyle(0);
            return;
        }
        if (n == R.id.signal_style_1) {
            settingsFragment.settingsStore.setSignalStyle(1);
            return;
        }
        if (n == R.id.signal_style_2) {
            settingsFragment.settingsStore.setSignalStyle(2);
            return;
        }
        if (n == R.id.signal_style_3) {
            settingsFragment.settingsStore.setSignalStyle(3);
            return;
        }
        if (n == R.id.signal_style_4) {
            settingsFragment.settingsStore.setSignalStyle(4);
            return;
        }
        // An id matching none of the six buttons, such as the -1 reported when the check is
        // cleared, makes no call and keeps the saved signal style.
        if (n == R.id.signal_style_5) {
            settingsFragment.settingsStore.setSignalStyle(5);
            return;
        }
    }
}
