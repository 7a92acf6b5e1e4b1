package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the island height down by one per click, down to 0, and saves it as Y_HEIGHT.
 */
public final class YHeightMinusListener extends CounterStepListener {

    public YHeightMinusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_height_text, "Y_HEIGHT", -1);
    }
}
