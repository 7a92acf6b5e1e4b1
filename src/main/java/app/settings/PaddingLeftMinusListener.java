package app.settings;

import android.view.View;
import android.widget.TextView;

import com.color.istatus.R;

import app.storage.GestureSaver;

/**
 * Steps the left padding down by one per click, down to 0, and saves it as PADDING_LEFT.
 */
public final class PaddingLeftMinusListener implements View.OnClickListener {
    public final SettingsFragment host;
    public final View view;

    public PaddingLeftMinusListener(SettingsFragment settingsFragment, View view) {
        this.host = settingsFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        View view2 = this.view;
        String string = ((TextView) view2.findViewById(R.id.y_padding_left_text)).getText().toString();
        if (Integer.parseInt(string) > 0) {
            int n = Integer.parseInt(string) - 1;
            ((TextView) view2.findViewById(R.id.y_padding_left_text)).setText("" + n);
            GestureSaver.putInt(settingsFragment.settingsStore.prefs, "PADDING_LEFT", n);
        }
    }
}
