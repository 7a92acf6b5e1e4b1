/*
 * Launches the device's app market from the host fragment when clicked.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

/**
 * Opens the app store.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public MoreClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // makeMainSelectorActivity builds a MAIN intent whose selector carries the APP_MARKET
        // category, so the system resolves which market app opens.
        this.host.startActivity(Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_MARKET"));
    }
}
