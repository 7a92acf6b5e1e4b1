package app.overlay;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.caltetix.activites.HomeActivity;

/**
 * Where drawing over other apps is not allowed, opens the system overlay-permission screen;
 * SettingsFragment.onActivityResult takes its result as request 9.
 */
public class OverlayPermissionRequest implements Runnable {
    public final HomeActivity activity;

    public OverlayPermissionRequest(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.settingsFragment.startActivityForResult(intent, 9);
        }
    }
}
