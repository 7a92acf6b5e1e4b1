/*
 * Turns the checked button of the battery-style radio group into an index from 0 to 5 and passes
 * it to the fragment's settingsStore.setBatteryStyle.
 */
package app.settings;

import android.widget.RadioGroup;

import com.color.istatus.R;

public final class BatteryStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment host;

    public BatteryStyleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        SettingsFragment settingsFragment = this.host;
        // Each button id has its own index, so battery_style_3 gives setBatteryStyle(3); the first
        // match returns and no later test runs.
        if (n == R.id.battery_style_0) {
            settingsFragment.settingsStore.setBatteryStyle(0);
            return;
        }
        if (n == R.id.battery_style_1) {
            settingsFragment.settingsStore.setBatteryStyle(1);
            return;
        }
        if (n == R.id.battery_style_2) {
            settingsFragment.settingsStore.setBatteryStyle(2);
            return;
        }
        if (n == R.id.battery_style_3) {
            settingsFragment.settingsStore.setBatteryStyle(3);
            return;
        }
        if (n == R.id.battery_style_4) {
            settingsFragment.settingsStore.setBatteryStyle(4);
            return;
        }
        // An id that matches none of the six buttons falls through with no call, leaving the
        // stored style as it was. RadioGroup reports -1 when its check is cleared, and that is one
        // such id.
        if (n == R.id.battery_style_5) {
            settingsFragment.settingsStore.setBatteryStyle(5);
            return;
        }
    }
}
