package com.caltetix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root view of the status_bar layout, the view MAccessibilityService adds to the window.
 */
public class StatusBarParentView extends FrameLayout {

    public StatusBarParentView(Context context) {
        super(context);
    }

    public StatusBarParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
