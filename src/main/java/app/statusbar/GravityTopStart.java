/*
 * Anchors the overlay window at the top start edge, writing gravity into the service's shared
 * params before reapplying them through the window manager.
 */
package app.statusbar;

import android.view.Gravity;

import com.caltetix.services.MAccessibilityService;

public class GravityTopStart implements Runnable {
    public final MAccessibilityService service;

    public GravityTopStart(MAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.params.gravity = Gravity.START | Gravity.TOP;
            service.windowManager.updateViewLayout(service.rootView, service.params);
        } catch (Exception e) {
            // Failures, including null fields, are only printed.
            e.printStackTrace();
        }
    }
}
