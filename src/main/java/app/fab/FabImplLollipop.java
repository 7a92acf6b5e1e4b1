/*
 * Drives a floating action button's shadow through the platform's own elevation and translationZ
 * properties. onElevationsChanged builds a StateListAnimator from createElevationAnimator for each
 * interaction state and installs it on the view. Padding comes from compat padding and
 * shouldExpandBoundsForA11y() through shouldAddPadding() and getPadding(). The drawable-state,
 * rotation and ripple hooks are empty, so those inherited callbacks do nothing here.
 */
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
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class FabImplLollipop extends FloatingActionButtonImpl {

  public FabImplLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public void jumpDrawableToCurrentState() {}

  /**
   * Empty, so the rotation changes that RotationPreDrawListener reports reach no code in this
   * class.
   */
  @Override
  public void updateFromViewRotation() {}

  @Override
  public void onCompatShadowChanged() {
    // Compat padding feeds both shouldAddPadding() and getPadding(), so a change to it must
    // refresh the padding.
    updatePadding();
  }

  @Override
  public float getElevation() {
    // Reads the view's live platform elevation rather than a stored value, so it reflects whatever
    // the state animators last set.
    return view.getElevation();
  }

  @Override
  public void onDrawableStateChanged(int[] state) {}

  @Override
  public void onElevationsChanged(
      float elevation,
      float hoveredFocusedTranslationZ,
      float pressedTranslationZ) {
    // A fresh animator is built on each call, and installing it below replaces whatever the view
    // had before.
    StateListAnimator stateListAnimator = new StateListAnimator();

    // A StateListAnimator runs the first state set that matches, so this order is the priority:
    // pressed, hovered and focused, focused, hovered, enabled, then the empty set.
    stateListAnimator.addState(
        PRESSED_ENABLED_STATE_SET,
        createElevationAnimator(elevation, pressedTranslationZ));
    stateListAnimator.addState(
        HOVERED_FOCUSED_ENABLED_STATE_SET,
        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
    stateListAnimator.addState(
        FOCUSED_ENABLED_STATE_SET,
        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
    stateListAnimator.addState(
        HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));

    // Sets the elevation at once, then animates translationZ back to 0.
    AnimatorSet set = new AnimatorSet();
    ArrayList<Animator> animators = new ArrayList<>();
    animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
    // Up to API 24 an extra 100 ms step first animates translationZ to its current value, so the
    // drop to 0 starts only after that pause; newer versions go straight to 0.
    if (Build.VERSION.SDK_INT <= 24) {
      animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100));
    }
    animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));
    set.playSequentially(animators.toArray(new Animator[0]));
    set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    stateListAnimator.addState(ENABLED_STATE_SET, set);

    // Matches any state the earlier sets miss, and animates both elevation and translationZ to 0,
    // leaving no lift.
    stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0, 0));

    view.setStateListAnimator(stateListAnimator);
    // Padding is recomputed only when shouldAddPadding() allows it; otherwise the view keeps its
    // current padding.
    if (shouldAddPadding()) {
      updatePadding();
    }
  }

  @Override
  public boolean shouldAddPadding() {
    // True when compat padding is on or shouldExpandBoundsForA11y() is false.
    return shadowViewDelegate.isCompatPaddingEnabled()
        || !shouldExpandBoundsForA11y();
  }


  @Override
  public void getPadding(Rect padding) {
    // Same three branches as shouldAddPadding(): compat padding takes precedence.
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      super.getPadding(padding);
    } else if (!shouldExpandBoundsForA11y()) {
      int radius = (0 - view.getSizeDimension()) / 2;
      padding.set(radius, radius, radius, radius);
    } else {
      // Neither compat padding nor the non-expanded case applies, so the button gets no padding at
      // all.
      padding.set(0, 0, 0, 0);
    }
  }

  @Override
  public void setRippleColor(ColorStateList color) {}

  /**
   * Elevation jumps at once (duration 0) while translationZ animates alongside it over 100 ms,
   * both under the shared interpolator; with elevation 6 and translationZ 6 the view ends at a
   * platform Z of 6 + 6 = 12.
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    return set;
  }
}
