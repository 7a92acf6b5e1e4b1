/*
 * Opens HelpActivity and checks that its content view is a single TextView showing the help_text
 * string resource.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.color.istatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsHelpText() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Casting the content view itself fails if the layout wraps the text in another view.
        TextView text = (TextView) shadowOf(activity).getContentView();
        assertEquals(activity.getString(R.string.help_text), text.getText().toString());
    }
}
