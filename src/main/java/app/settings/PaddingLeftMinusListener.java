package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the left padding down by one per click, down to 0, and saves it as PADDING_LEFT.
 */
public final class PaddingLeftMinusListener extends CounterStepListener {

    public PaddingLeftMinusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_padding_left_text, "PADDING_LEFT", -1);
    }
}
