/*
 * Anchors the overlay window at the top end edge by editing the service's shared params and
 * reapplying them to the root view.
 */
package app.statusbar;

import android.view.Gravity;

import com.caltetix.services.MAccessibilityService;

public class GravityTopEnd implements Runnable {
    public final MAccessibilityService service;

    public GravityTopEnd(MAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // END follows layout direction: right in left-to-right layouts.
            service.params.gravity = Gravity.END | Gravity.TOP;
            service.windowManager.updateViewLayout(service.rootView, service.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
