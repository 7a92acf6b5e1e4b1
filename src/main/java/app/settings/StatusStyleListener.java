/*
 * Turns the checked button of the status-style radio group into index 0, 1 or 2 and passes it to
 * the fragment's settingsStore.setStatusStyle.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

public final class StatusStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public StatusStyleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        if (n == R.id.status_style_0) {
            settingsFragment.settingsStore.setStatusStyle(0);
            return;
        }
        else
        if (n == R.id.status_style_1) {
            settingsFragment.settingsStore.setStatusStyle(1);
            return;
        }
        // Any other id, including -1 after the check is cleared, makes no call. This group never
        // produces 3; DefaultStyleClickListener sets that index.
        if (n == R.id.status_style_2) {
            settingsFragment.settingsStore.setStatusStyle(2);
            return;
        }
    }
}
