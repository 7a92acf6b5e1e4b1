// Stand-in for material's FloatingActionButton: an ImageButton of the normal 56 dp size with the compat-padding flag
// and its shadow delegate.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

import com.google.android.material.shadow.ShadowViewDelegate;

public class FloatingActionButton extends ImageButton {
    // Compat padding: the shadow is drawn inside the button's padding.
    public boolean compatPadding;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public int getSizeDimension() {
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    public static class ShadowDelegateImpl implements ShadowViewDelegate {
        public final FloatingActionButton button;

        public ShadowDelegateImpl(FloatingActionButton button) {
            this.button = button;
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            button.setPadding(left, top, right, bottom);
        }

        @Override
        public boolean isCompatPaddingEnabled() {
            return button.compatPadding;
        }
    }
}
