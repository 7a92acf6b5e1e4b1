// Stand-in for material's FloatingActionButtonImpl: the base FabImplLollipop extends, with the state sets,
// interpolator and padding rules it uses.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.shadow.ShadowViewDelegate;

public abstract class FloatingActionButtonImpl {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final FloatingActionButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    // Rotation seen at the last pre-draw.
    public float rotation;
    public boolean ensureMinTouchTargetSize;
    public int minTouchTargetSize;

    public FloatingActionButtonImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public abstract void jumpDrawableToCurrentState();

    public abstract void updateFromViewRotation();

    public abstract void onCompatShadowChanged();

    public abstract float getElevation();

    public abstract void onDrawableStateChanged(int[] state);

    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract boolean shouldAddPadding();

    public abstract void setRippleColor(ColorStateList color);

    // Shadow padding: the elevation on the sides, half as much again above and below.
    public void getPadding(Rect rect) {
        int padding = (int) Math.ceil(getElevation());
        rect.set(padding, (int) Math.ceil(getElevation() * 1.5f), padding, (int) Math.ceil(getElevation() * 1.5f));
    }

    // True when the button already meets the minimum touch target, so its bounds need no expanding.
    public boolean shouldExpandBoundsForA11y() {
        return !ensureMinTouchTargetSize || view.getSizeDimension() >= minTouchTargetSize;
    }

    // Recomputes the padding and hands it to the shadow delegate.
    public final void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
