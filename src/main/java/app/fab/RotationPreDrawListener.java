package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final d_2 fab;

  public RotationPreDrawListener(d_2 fab) {
    this.fab = fab;
  }

  // Updates the button when its rotation changed since the last draw.
  @Override
  public boolean onPreDraw() {
    d_2 fab = this.fab;
    float currentRotation = fab.s.getRotation();
    // Exact float comparison, so any change in rotation, however small, triggers r() once and is
    // then recorded.
    if (fab.m != currentRotation) {
      fab.m = currentRotation;
      fab.r();
    }
    // Always true, so drawing is never cancelled.
    return true;
  }
}
