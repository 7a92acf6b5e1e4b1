/*
 * Saves a camera count through the host fragment's settingsStore each time the checked button in
 * the radio group changes, writing at once on every change.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

/**
 * Maps the camera-count radio buttons to counts 1–3.
 */
public final class CamCountListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public CamCountListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // n is the id of the newly checked button. Any other id, such as -1 when the group is
        // cleared, falls through every branch and stores nothing.
        if (n == R.id.one_camera) {
            settingsFragment.settingsStore.setCamCount(1);
            return;
        }
        if (n == R.id.two_camera) {
            settingsFragment.settingsStore.setCamCount(2);
            return;
        }
        if (n == R.id.three_camera) {
            settingsFragment.settingsStore.setCamCount(3);
            return;
        }
    }
}
