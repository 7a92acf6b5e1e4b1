package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the right padding up by one per click, capped at 100, and saves it as PADDING_RIGHT.
 */
public final class PaddingRightPlusListener extends CounterStepListener {

    public PaddingRightPlusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_padding_right_text, "PADDING_RIGHT", 1);
    }
}
