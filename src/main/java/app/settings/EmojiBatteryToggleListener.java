/*
 * Saves the "SHOW_EMOJI_BATTERY" switch state through BoolPrefsWriter and then shows or hides the
 * fragment's emojiCard to match it.
 */
package app.settings;

import android.widget.CompoundButton;
import android.widget.FrameLayout;

import app.storage.BoolPrefsWriter;

public final class EmojiBatteryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public EmojiBatteryToggleListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BoolPrefsWriter.save(this.host.context, "SHOW_EMOJI_BATTERY", bl);
        FrameLayout frameLayout = bl ? this.host.emojiCard : this.host.emojiCard;
        // The value is VISIBLE (0) when the switch is on and GONE (8) when it is off, so the
        // hidden card takes no layout space.
        int n3 = bl ? 0 : 8;
        frameLayout.setVisibility(n3);
    }
}
