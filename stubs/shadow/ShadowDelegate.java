// Stand-in for material's ShadowViewDelegate: how the button's implementation hands its shadow padding back to the button.
package shadow;

public interface ShadowDelegate {
    void setShadowPadding(int left, int top, int right, int bottom);
}
