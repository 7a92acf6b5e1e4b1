package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the right padding down by one per click, down to 0, and saves it as PADDING_RIGHT.
 */
public final class PaddingRightMinusListener extends CounterStepListener {

    public PaddingRightMinusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_padding_right_text, "PADDING_RIGHT", -1);
    }
}
