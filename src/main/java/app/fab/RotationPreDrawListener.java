package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final FloatingActionButtonImpl fab;

  public RotationPreDrawListener(FloatingActionButtonImpl fab) {
    this.fab = fab;
  }

  // Updates the button when its rotation changed since the last draw.
  @Override
  public boolean onPreDraw() {
    float currentRotation = fab.view.getRotation();
    // Exact float comparison, so any change in rotation, however small, triggers
    // updateFromViewRotation() once and is then recorded.
    if (fab.rotation != currentRotation) {
      fab.rotation = currentRotation;
      fab.updateFromViewRotation();
    }
    // Always true, so drawing is never cancelled.
    return true;
  }
}
