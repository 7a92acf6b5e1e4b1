package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringBuilderFactory;

public final class MarketClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public MarketClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        settingsFragment.o0(new Intent("android.intent.action.VIEW", Uri.parse(StringBuilderFactory.create("market://details?id=").append(settingsFragment.context.getPackageName()).toString())));
    }
}
