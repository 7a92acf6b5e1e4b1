package pager;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The action pager. While the animation is on, a page transformer fades the pages that are off
 * centre: a page one full width away is drawn at 1 - fadeFactor alpha.
 */
public class GesturePager extends ViewPager {
    public boolean fadeEnabled;
    public float fadeFactor;

    public PageTransformer fadeTransformer = new PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(fadeEnabled ? 1f - fadeFactor * Math.min(1f, Math.abs(position)) : 1f);
        }
    };

    public GesturePager(Context context) {
        super(context);
    }

    public void setAnimationEnabled(boolean enabled) {
        setPageTransformer(false, enabled ? fadeTransformer : null);
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setFadeFactor(float factor) {
        fadeFactor = factor;
    }
}
