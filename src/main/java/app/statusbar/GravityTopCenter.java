/*
 * Sets gravity on the service's shared window params, then passes those params to the window
 * manager so the overlay moves.
 */
package app.statusbar;

import android.view.Gravity;

import com.caltetix.services.MAccessibilityService;

/**
 * Moves the status bar overlay to the top center of the screen.
 */
public class GravityTopCenter implements Runnable {
    public final MAccessibilityService service;

    public GravityTopCenter(MAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            service.windowManager.updateViewLayout(service.rootView, service.params);
        } catch (Exception e) {
            // Gravity stays changed in params even if the update throws.
            e.printStackTrace();
        }
    }
}
