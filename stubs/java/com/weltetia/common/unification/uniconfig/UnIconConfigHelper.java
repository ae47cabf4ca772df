/**
 * Stand-in for the host app's unified icon config. The server-side icon set is not rebuilt: a
 * text icon gets the plain tag look (small red text in a red frame) and no image icon is
 * configured, so getDrawable answers null.
 */
package com.weltetia.common.unification.uniconfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public final class UnIconConfigHelper {
    private UnIconConfigHelper() {
    }

    public static void setTextViewProperties(String code, TextView textView) {
        int red = Color.rgb(0xF2, 0x30, 0x30);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(1, red);
        frame.setCornerRadius(4);
        textView.setBackground(frame);
        textView.setTextColor(red);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setPadding(4, 0, 4, 0);
    }

    public static Drawable getDrawable(String code) {
        return null;
    }
}
