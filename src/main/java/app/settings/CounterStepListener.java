package app.settings;

import android.view.View;
import android.widget.TextView;

import app.storage.GestureSaver;

/**
 * Steps a counter label by one per click, like PaddingLeftClickListener: up while below 100, down
 * while above 0, saving the new value under its key.
 */
public class CounterStepListener implements View.OnClickListener {
    public final SettingsFragment host;
    public final View view;
    public final int textId;
    public final String key;
    public final int step;

    public CounterStepListener(SettingsFragment settingsFragment, View view, int textId, String key, int step) {
        this.host = settingsFragment;
        this.view = view;
        this.textId = textId;
        this.key = key;
        this.step = step;
    }

    @Override
    public final void onClick(View clicked) {
        TextView text = view.findViewById(textId);
        int value = Integer.parseInt(text.getText().toString());
        if (step > 0 ? value < 100 : value > 0) {
            value += step;
            text.setText("" + value);
            GestureSaver.putInt(host.settingsStore.prefs, key, value);
        }
    }
}
