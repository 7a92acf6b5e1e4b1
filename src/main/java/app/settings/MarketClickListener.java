package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MarketClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public MarketClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        // startActivity throws ActivityNotFoundException when no installed activity handles the
        // market: scheme.
        settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(settingsFragment.context.getPackageName()).toString())));
    }
}
