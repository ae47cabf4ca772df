/** Stand-in for the host app's rounded background: a filled GradientDrawable with the given corner radius. */
package com.weltetia.common.ui;

import android.graphics.drawable.GradientDrawable;

public class RoundConerDrawable extends GradientDrawable {
    /** type is the host's corner set; this stand-in rounds all four corners. */
    public RoundConerDrawable(int color, float radius, int type) {
        setColor(color);
        setCornerRadius(radius);
    }
}
