/*
 * Saves a camera position through the host fragment's settingsStore each time the checked button
 * in the radio group changes, writing at once on every change.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

/**
 * Maps the camera-position radio buttons to 1 left, 2 centre, 3 right.
 */
public final class CamPosListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public CamPosListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // n is the id of the newly checked button. Any other id, such as -1 when the group is
        // cleared, falls through every branch and stores nothing.
        if (n == R.id.left_camera) {
            settingsFragment.settingsStore.setCamPos(1);
            return;
        }
        if (n == R.id.center_camera) {
            settingsFragment.settingsStore.setCamPos(2);
            return;
        }
        if (n == R.id.right_camera) {
            settingsFragment.settingsStore.setCamPos(3);
            return;
        }
    }
}
