/*
 * On each click, raises the left-padding number shown in a text view by one, up to 100. It saves
 * the new value under "PADDING_LEFT" in settingsStore.prefs through GestureSaver.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import com.color.istatus.R;

import app.storage.GestureSaver;

public final class PaddingLeftClickListener implements View.OnClickListener {
    public final SettingsFragment host;
    /**
     * This is the layout that holds y_padding_left_text, given at construction; it is not the
     * clicked view that onClick receives.
     */
    public final View view;

    public PaddingLeftClickListener(SettingsFragment settingsFragment, View view) {
        this.host = settingsFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        View view2 = this.view;
        String string = ((TextView) view2.findViewById(R.id.y_padding_left_text)).getText().toString();
        // The cap is checked before adding one, so 99 becomes 100 and a click at 100 does nothing.
        // Text that is not an integer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(string) < 100) {
            int n = Integer.parseInt(string) + 1;
            ((TextView) view2.findViewById(R.id.y_padding_left_text)).setText("" + n);
            GestureSaver.putInt(settingsFragment.settingsStore.prefs, "PADDING_LEFT", n);
        }
    }
}
