// Stand-in for material's FloatingActionButtonImpl (obfuscated d): the base FabImplLollipop extends, with the state
// sets, interpolator and padding rules it uses.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import shadow.ShadowDelegate;

public abstract class d_2 {
    public static final TimeInterpolator x = new FastOutLinearInInterpolator();
    public static final int[] y = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] z = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_enabled};
    public static final int[] D = new int[0];

    public final FloatingActionButton s;
    public final ShadowDelegate t;
    // Rotation seen at the last pre-draw.
    public float m;
    public boolean ensureMinTouchTargetSize;
    public int minTouchTargetSize;

    public d_2(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        s = view;
        t = shadowViewDelegate;
    }

    public abstract void g();

    public abstract void r();

    public abstract void h();

    public abstract float c();

    public abstract void i(int[] state);

    public abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract boolean o();

    public abstract void n(ColorStateList color);

    // Shadow padding: the elevation on the sides, half as much again above and below.
    public void d(Rect rect) {
        int padding = (int) Math.ceil(c());
        rect.set(padding, (int) Math.ceil(c() * 1.5f), padding, (int) Math.ceil(c() * 1.5f));
    }

    // Whether the button already meets the minimum touch target, so its bounds need no expanding.
    public boolean q() {
        return !ensureMinTouchTargetSize || s.getSizeDimension() >= minTouchTargetSize;
    }

    // Recomputes the padding and hands it to the shadow delegate.
    public final void s() {
        Rect rect = new Rect();
        d(rect);
        t.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
