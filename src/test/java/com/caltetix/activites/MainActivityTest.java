/*
 * Exercises the gesture action picker opened with an ACTION_STYLE extra. KEYS and LABELS are
 * indexed by style minus one and give the preference key that style edits and the gesture label
 * the screen shows. The helpers build the activity with that extra, find views by type and
 * optional text with a depth-first walk from layoutRoot, and press Apply by clicking the parent of
 * its label. The tests then compare the pager position, the title, the stored int and the toast
 * against stored values or per-gesture defaults.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.color.istatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pager.GesturePager;

/** The gesture action picker: ACTION_STYLE 1..5 pick the gesture whose HOME_BAR_* action is edited. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by style - 1: style 1 edits HOME_BAR_SINGLE_TAP and style 5 edits
     * HOME_BAR_RIGHT_TO_LEFT.
     */
    static final String[] KEYS = {"HOME_BAR_SINGLE_TAP", "HOME_BAR_SWIPE_LEFT_TO_RIGHT",
            "HOME_BAR_SWIPE_BOTTOM_TO_TOP", "HOME_BAR_LONG_PRESS", "HOME_BAR_RIGHT_TO_LEFT"};
    static final String[] LABELS = {"Single-Tap", "Swipe Left to Right", "Swipe Bottom to Top",
            "Long Press", "Swipe Right to Left"};

    static SharedPreferences prefs() {
        // This is the store the activity reads and writes, fetched from the application so it can
        // be seeded before any activity exists.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static MainActivity open(int style) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ACTION_STYLE", style);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The first view of the given type (a TextView with that text, when given) in a depth-first walk. */
    static <T extends View> T find(View v, Class<T> type, String text) {
        // The text is compared only when it is given, and then the match is cast to TextView, so a
        // non-null text must come with a TextView type; contentEquals also accepts styled text.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View root(MainActivity a) {
        return a.findViewById(R.id.layoutRoot);
    }

    static void apply(MainActivity a) {
        ((View) find(root(a), TextView.class, "Apply").getParent()).performClick();
        // The click lands on the Apply label's parent, and the idle runs the work it posted before
        // the caller checks preferences or toasts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagingAndApplyStoreTheActionForTheGesture() {
        // Stored action 5 for the style-2 gesture, so the pager should open on page 5.
        prefs().edit().putInt("HOME_BAR_SWIPE_LEFT_TO_RIGHT", 5).commit();
        MainActivity a = open(2);
        // The screen is expected to run without an action bar.
        assertNull(a.getSupportActionBar());
        GesturePager pager = find(root(a), GesturePager.class, null);
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Recents Screen", a.titleText.getText().toString());
        assertTrue(find(root(a), TextView.class, "Swipe Left to Right") != null);

        // Paging alone stores the new action: page 6 is written and titled Lock Screen before
        // Apply is pressed.
        pager.setCurrentItem(6, true);
        assertEquals("Lock Screen", a.titleText.getText().toString());
        assertEquals(6, prefs().getInt("HOME_BAR_SWIPE_LEFT_TO_RIGHT", -1));

        // Removing the key shows that Apply writes the current page itself rather than relying on
        // the earlier write.
        prefs().edit().remove("HOME_BAR_SWIPE_LEFT_TO_RIGHT").commit();
        apply(a);
        assertEquals(6, prefs().getInt("HOME_BAR_SWIPE_LEFT_TO_RIGHT", -1));
        // The toast is the action title in upper case, a newline, and "Applied for" with the
        // gesture label.
        assertEquals("LOCK SCREEN\nApplied for Swipe Left to Right", ShadowToast.getTextOfLatestToast());

        find(root(a), TextView.class, "Back").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachGestureStartsAtItsStoredActionAndAppliesToItsOwnKey() {
        for (int style = 1; style <= 5; style++) {
            // Each style gets a distinct stored action, style + 5 (6 to 10), under its own key
            // only.
            prefs().edit().clear().putInt(KEYS[style - 1], style + 5).commit();
            MainActivity a = open(style);
            assertEquals(style + 5, find(root(a), GesturePager.class, null).getCurrentItem());
            assertTrue(LABELS[style - 1], find(root(a), TextView.class, LABELS[style - 1]) != null);
            // The store is emptied before Apply, so the size-1 check proves that Apply writes only
            // this gesture's key.
            prefs().edit().clear().commit();
            apply(a);
            assertEquals(1, prefs().getAll().size());
            assertEquals(style + 5, prefs().getInt(KEYS[style - 1], -1));
        }
    }

    @Test
    public void unsetGesturesStartAtTheirDefaultActions() {
        // Unset gestures start at pages 10, 3, 5, 4 and 3 for styles 1 to 5; currentPage is read
        // directly from the activity.
        int[] defaults = {10, 3, 5, 4, 3};
        for (int style = 1; style <= 5; style++) {
            assertEquals(defaults[style - 1], open(style).currentPage);
        }
    }

    @Test
    public void unknownGestureShowsNothingAsSingleTapAndStoresNothing() {
        // 9 is outside 1 to 5: the pager starts at page 0 (Nothing), the label falls back to
        // Single-Tap and Apply stores nothing.
        MainActivity a = open(9);
        assertEquals(0, find(root(a), GesturePager.class, null).getCurrentItem());
        assertEquals("Nothing", a.titleText.getText().toString());
        apply(a);
        assertTrue(prefs().getAll().isEmpty());
        assertEquals("NOTHING\nApplied for Single-Tap", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arrowsStopAtTheFirstAndLastAction() {
        // 11 is the last page, so the forward arrow should stay put.
        prefs().edit().putInt("HOME_BAR_LONG_PRESS", 11).commit();
        MainActivity a = open(4);
        GesturePager pager = find(root(a), GesturePager.class, null);
        ViewGroup layer = (ViewGroup) pager.getParent();
        // The forward arrow is the first ab_next view, the back arrow the second.
        View forward = null, back = null;
        for (int i = 0; i < layer.getChildCount(); i++) {
            View c = layer.getChildAt(i);
            // Both arrows are found by their background's resource id, ab_next; the null check
            // avoids calling shadowOf on a missing background.
            if (c.getBackground() != null && shadowOf(c.getBackground()).getCreatedFromResId() == R.drawable.ab_next) {
                if (forward == null) forward = c; else back = c;
            }
        }
        forward.performClick();
        assertEquals(11, pager.getCurrentItem());
        back.performClick();
        assertEquals(10, pager.getCurrentItem());
        // Jumping to page 0 without animation sets up the lower bound; back then stays at 0 and
        // does not finish the screen.
        pager.setCurrentItem(0, false);
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(a.isFinishing());
    }

    @Test
    public void eachPageShowsItsActionIconAndOffCentrePagesFade() {
        MainActivity a = open(1);
        GesturePager pager = find(root(a), GesturePager.class, null);
        // Twelve actions give pages 0 to 11.
        assertEquals(12, pager.getAdapter().getCount());
        // Idling lets the pager create and lay out its child pages before the loop inspects them.
        ShadowLooper.idleMainLooper();
        int shown = 0;
        // Only the attached pages are checked: the centred single-tap default page 10 shows the
        // flashlight at full alpha, and its neighbours show all apps or camera at 0.7.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ImageView icon = find(page, ImageView.class, null);
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            if (res == R.drawable.ab_flashlight) {
                assertEquals(1f, page.getAlpha(), 0.01f);
                shown++;
            } else {
                assertTrue(res == R.drawable.ab_all_apps || res == R.drawable.ab_camera);
                assertEquals(0.7f, page.getAlpha(), 0.01f);
            }
        }
        // Exactly one page is the fully opaque centre.
        assertEquals(1, shown);
    }
}
