// Stand-in for material's ShadowViewDelegate: how the button's implementation hands its shadow padding back to the button.
package com.google.android.material.shadow;

public interface ShadowViewDelegate {
    void setShadowPadding(int left, int top, int right, int bottom);

    boolean isCompatPaddingEnabled();
}
