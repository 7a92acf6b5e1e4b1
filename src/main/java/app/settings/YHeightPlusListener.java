package app.settings;

import android.view.View;

import com.color.istatus.R;

/**
 * Steps the island height up by one per click, capped at 100, and saves it as Y_HEIGHT.
 */
public final class YHeightPlusListener extends CounterStepListener {

    public YHeightPlusListener(SettingsFragment settingsFragment, View view) {
        super(settingsFragment, view, R.id.y_height_text, "Y_HEIGHT", 1);
    }
}
