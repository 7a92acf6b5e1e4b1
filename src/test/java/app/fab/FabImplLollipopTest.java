package app.fab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.StateListAnimator;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabImplLollipopTest {
    final FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication());
    final int[] rotations = new int[1];
    final FabImplLollipop fab = new FabImplLollipop(button, new FloatingActionButton.b_2(button)) {
        @Override
        public void r() {
            rotations[0]++;
        }
    };

    @Test
    public void elevationsBuildTheStateListAnimatorInPriorityOrder() {
        fab.j(4f, 6f, 8f);
        StateListAnimator animator = button.getStateListAnimator();
        int[][] order = {d_2.y, d_2.z, d_2.A, d_2.B, d_2.C, d_2.D};
        assertEquals(order.length, animator.getTuples().size());
        for (int i = 0; i < order.length; i++) {
            assertArrayEquals(order[i], animator.getTuples().get(i).getSpecs());
        }
    }

    @Test
    public void paddingFollowsCompatFlagThenTouchTarget() {
        Rect padding = new Rect();
        button.setElevation(4f);
        assertEquals(4f, fab.c(), 0f);

        // Neither flag: no padding, and o() is false.
        fab.d(padding);
        assertEquals(new Rect(0, 0, 0, 0), padding);
        assertFalse(fab.o());

        // Below the minimum touch target: minus half the 56 px size.
        fab.ensureMinTouchTargetSize = true;
        fab.minTouchTargetSize = 100;
        fab.d(padding);
        assertEquals(new Rect(-28, -28, -28, -28), padding);
        assertTrue(fab.o());

        // Compat padding wins: the shadow padding from the elevation, applied to the button by j().
        button.o = true;
        fab.d(padding);
        assertEquals(new Rect(4, 6, 4, 6), padding);
        assertTrue(fab.o());
        fab.j(4f, 6f, 8f);
        assertEquals(6, button.getPaddingTop());
    }

    @Test
    public void rotationChangeCallsRotationUpdateOnceAndNeverCancelsDrawing() {
        RotationPreDrawListener listener = new RotationPreDrawListener(fab);
        button.setRotation(45f);
        assertTrue(listener.onPreDraw());
        assertTrue(listener.onPreDraw());
        assertEquals(1, rotations[0]);
        assertEquals(45f, fab.m, 0f);
    }
}
