/*
 * Drives the app's launch under Robolectric: it builds the splash activity, takes the intent that
 * activity started, builds the target activity from that intent and prints its visible view tree.
 * It then creates and connects the accessibility service, broadcasts a battery level of 80 out of
 * 100, makes the status-bar overlay visible, runs the main looper for one second and prints the
 * overlay.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltetix.SplashLaunchActivity;
import com.caltetix.services.MAccessibilityService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: launches SplashLaunchActivity, follows it to the screen it opens,
 * connects MAccessibilityService and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Robolectric's clock starts in 1970: set it to now, as a device's is.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity splash = Robolectric.buildActivity(SplashLaunchActivity.class).setup().get();
        // If the splash starts nothing this is null, and activityClass then throws a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");

        MAccessibilityService service = Robolectric.buildService(MAccessibilityService.class).create().get();
        service.onServiceConnected();
        service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Robolectric's window manager keeps the overlay without showing it: show it as the device would.
        service.statusBarView.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Called by name so the overlay and its children get the aggregated visible state that a
        // shown window would give them.
        ReflectionHelpers.callInstanceMethod(service.statusBarView, "dispatchVisibilityAggregated",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Advances the paused main looper's clock by one second and runs any tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== status bar");
        print(service.statusBarView, "");
        // Checked last so both dumps print even when the target is wrong.
        assertEquals("com.caltetix.activites.PermissionsActivity", next.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so the test fails with its cause.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with no id and no text prints nothing, but its children are still walked one
        // indent deeper. For example, a TextView inside an unnamed root prints with two leading
        // spaces.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
