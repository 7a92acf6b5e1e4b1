/*
 * Tests FabImplLollipop against a real FloatingActionButton under Robolectric. It covers the state
 * list animator built from the three elevations, the padding rule chosen by the compat and
 * touch-target flags, and the pre-draw listener that reacts to a rotation change. The fab's
 * updateFromViewRotation is overridden to count calls in rotations instead of doing its usual
 * work.
 */
package app.fab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.StateListAnimator;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabImplLollipopTest {
    final FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication());
    /**
     * A one-element array, so the anonymous subclass can bump a counter that the tests read back.
     */
    final int[] rotations = new int[1];
    final FabImplLollipop fab = new FabImplLollipop(button, new FloatingActionButton.ShadowDelegateImpl(button)) {
        @Override
        public void updateFromViewRotation() {
            rotations[0]++;
        }
    };

    @Test
    public void elevationsBuildTheStateListAnimatorInPriorityOrder() {
        fab.onElevationsChanged(4f, 6f, 8f);
        StateListAnimator animator = button.getStateListAnimator();
        // Expected tuple order: pressed first, then hovered and focused, focused, hovered,
        // enabled, and the empty set last as the catch-all, since a StateListAnimator uses the
        // first tuple whose specs match.
        int[][] order = {FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET,
                FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET,
                FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, FloatingActionButtonImpl.ENABLED_STATE_SET,
                FloatingActionButtonImpl.EMPTY_STATE_SET};
        assertEquals(order.length, animator.getTuples().size());
        for (int i = 0; i < order.length; i++) {
            assertArrayEquals(order[i], animator.getTuples().get(i).getSpecs());
        }
    }

    @Test
    public void paddingFollowsCompatFlagThenTouchTarget() {
        Rect padding = new Rect();
        button.setElevation(4f);
        assertEquals(4f, fab.getElevation(), 0f);

        // Neither flag: no padding, and shouldAddPadding() is false.
        fab.getPadding(padding);
        assertEquals(new Rect(0, 0, 0, 0), padding);
        assertFalse(fab.shouldAddPadding());

        // Below the minimum touch target: minus half the 56 px size.
        fab.ensureMinTouchTargetSize = true;
        fab.minTouchTargetSize = 100;
        fab.getPadding(padding);
        assertEquals(new Rect(-28, -28, -28, -28), padding);
        assertTrue(fab.shouldAddPadding());

        // Compat padding wins: the shadow padding from the elevation, applied to the button by onElevationsChanged().
        button.compatPadding = true;
        fab.getPadding(padding);
        // An elevation of 4 yields 4 on the left and right and 6 on the top and bottom.
        assertEquals(new Rect(4, 6, 4, 6), padding);
        assertTrue(fab.shouldAddPadding());
        fab.onElevationsChanged(4f, 6f, 8f);
        assertEquals(6, button.getPaddingTop());
    }

    @Test
    public void rotationChangeCallsRotationUpdateOnceAndNeverCancelsDrawing() {
        RotationPreDrawListener listener = new RotationPreDrawListener(fab);
        button.setRotation(45f);
        // The first pre-draw sees 45 differ from the stored rotation and updates. The second sees
        // no change, so the count stays 1. Both return true, so drawing goes on.
        assertTrue(listener.onPreDraw());
        assertTrue(listener.onPreDraw());
        assertEquals(1, rotations[0]);
        assertEquals(45f, fab.rotation, 0f);
    }
}
