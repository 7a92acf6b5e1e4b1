/*
 * On any click, sets status style 3 through the fragment's settingsStore, an index that the
 * status-style radio group in StatusStyleListener never produces.
 */
package app.settings;

import android.view.View;

public final class DefaultStyleClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public DefaultStyleClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.host.settingsStore.setStatusStyle(3);
    }
}
