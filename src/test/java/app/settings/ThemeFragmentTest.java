/*
 * Attaches a ThemeFragment to a bare FragmentActivity and checks that the fragment's root view is
 * a TextView reading "Theme".
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {

    @Test
    public void addedToAnActivityShowsTheThemeLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeFragment fragment = new ThemeFragment();
        // commitNow runs the add at once, so getView is non-null on the next line; a plain commit
        // would leave the transaction pending.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Theme", ((TextView) fragment.getView()).getText().toString());
    }
}
