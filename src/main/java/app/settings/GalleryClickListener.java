/*
 * Starts the system image picker over the external image collection when its view is clicked.
 */
package app.settings;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an image from the gallery; SettingsFragment.onActivityResult reads it under request 1133.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public GalleryClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Starting from the fragment rather than its activity routes the picked image back to the
        // fragment's own onActivityResult, matched by the code given here.
        this.host.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1133);
    }
}
