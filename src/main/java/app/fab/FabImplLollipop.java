package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

import shadow.ShadowDelegate;

public class FabImplLollipop extends d_2 {

  public FabImplLollipop(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public void g() {}

  @Override
  public void r() {}

  @Override
  public void h() {
    s();
  }

  @Override
  public float c() {
    return s.getElevation();
  }

  @Override
  public void i(int[] state) {}

  @Override
  public void j(
      float elevation,
      float hoveredFocusedTranslationZ,
      float pressedTranslationZ) {
    StateListAnimator stateListAnimator = new StateListAnimator();

    // A StateListAnimator runs the first state set that matches, so this order is the priority: y
    // before z, A, B, C, then D.
    stateListAnimator.addState(
        d_2.y,
        createElevationAnimator(elevation, pressedTranslationZ));
    stateListAnimator.addState(
        d_2.z,
        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
    stateListAnimator.addState(
        d_2.A,
        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
    stateListAnimator.addState(
        d_2.B, createElevationAnimator(elevation, hoveredFocusedTranslationZ));

    // Sets the elevation at once, then animates translationZ back to 0.
    AnimatorSet set = new AnimatorSet();
    ArrayList<Animator> animators = new ArrayList<>();
    animators.add(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0));
    // On API 24 and lower an extra 100 ms step animates translationZ to its current value first,
    // so this state takes 200 ms there instead of 100.
    if (Build.VERSION.SDK_INT <= 24) {
      animators.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, s.getTranslationZ()).setDuration(100));
    }
    animators.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, 0f).setDuration(100));
    set.playSequentially(animators.toArray(new Animator[0]));
    set.setInterpolator(d_2.x);
    stateListAnimator.addState(d_2.C, set);

    // Last state: elevation and translationZ both go to 0.
    stateListAnimator.addState(d_2.D, createElevationAnimator(0, 0));

    s.setStateListAnimator(stateListAnimator);
    if (o()) {
      s();
    }
  }

  @Override
  public boolean o() {
    // True when the outer instance's o flag is set or q() is false.
    return ((FloatingActionButton.b_2) t).this$0.o
        || !q();
  }


  @Override
  public void d(Rect padding) {
    // Same three branches as o(): the flag takes precedence over q().
    if (((FloatingActionButton.b_2) t).this$0.o) {
      super.d(padding);
    } else if (!q()) {
      // Negative half of the size on every side, e.g. a size of 56 gives -28.
      int radius = (0 - s.getSizeDimension()) / 2;
      padding.set(radius, radius, radius, radius);
    } else {
      padding.set(0, 0, 0, 0);
    }
  }

  @Override
  public void n(ColorStateList color) {}

  /**
   * Elevation jumps at once (duration 0) while translationZ animates over 100 ms alongside it.
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(d_2.x);
    return set;
  }
}
