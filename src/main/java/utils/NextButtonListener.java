/*
 * Forwards a click on the view it is set on to the held PermissionsActivity's openHomeScreen,
 * passing the clicked view along.
 */
package utils;

import android.view.View;

import com.caltetix.activites.PermissionsActivity;

public final class NextButtonListener implements View.OnClickListener {
    public final PermissionsActivity activity;

    public NextButtonListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openHomeScreen(view);
    }
}
