package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the Y position down by one per click, down to 0, and saves it as Y_POS.
 */
public final class YMinusListener extends CounterStepListener {

    public YMinusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_pos_text, "Y_POS", -1);
    }
}
