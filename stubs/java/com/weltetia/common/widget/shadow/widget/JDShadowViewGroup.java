/** Stand-in for the host app's shadowed container: a FrameLayout on a white rounded background with elevation. */
package com.weltetia.common.widget.shadow.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JDShadowViewGroup extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public JDShadowViewGroup(Context context) {
        this(context, null);
    }

    public JDShadowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.WHITE);
        setBackground(background);
        setElevation(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Eight values: x and y radius of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setCornerRadii(float[] radii) {
        background.setCornerRadii(radii);
        invalidate();
    }
}
