package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the Y position up by one per click, capped at 100, and saves it as Y_POS.
 */
public final class YPlusListener extends CounterStepListener {

    public YPlusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_pos_text, "Y_POS", 1);
    }
}
