/*
 * Builds a plain-text send intent and starts it from the host fragment when clicked.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

/**
 * Shares the app's store link as plain text.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public ShareClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The text is a store-details address with this app's package name appended, read from the
        // fragment's context. The intent is started without a chooser, so the system resolves or
        // asks for the receiving app.
        intent.putExtra("android.intent.extra.TEXT", new StringBuilder("https://play.google.com/store/apps/details?id=").append(settingsFragment.context.getPackageName()).toString());
        settingsFragment.startActivity(intent);
    }
}
