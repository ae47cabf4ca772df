/*
 * Builds colors and a state-based button background from a default color, scaling alpha for
 * transparency and scaling the color channels for the pressed shade.
 */
package com.jd.lib.settlement.core.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按配置Key取颜色与按钮背景。模块内没有Key的颜色配置，用传入的缺省颜色
 */
public final class DrawableUtils {

    /**
     * @param alpha 透明度，1为不透明
     */
    public static int getColor(String key, float alpha, int defColor) {
        // Only alpha changes: a defColor with alpha 255 and an alpha factor of 0.5 gives 127.5,
        // which rounds to 128.
        return Color.argb(Math.round(Color.alpha(defColor) * alpha), Color.red(defColor), Color.green(defColor), Color.blue(defColor));
    }

    /**
     * 按钮背景：可用时为配置颜色，按下时加深，不可用时半透明
     */
    public static StateListDrawable createStateListDrawable(String key, int defColor) {
        int color = getColor(key, 1, defColor);
        // Each channel is cut to 4/5 with integer division; for example, red 242 becomes 193.
        int pressed = Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in the order added, so disabled takes priority over pressed, and the
        // empty state set added last matches everything else.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(getColor(key, 0.5f, defColor)));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        drawable.addState(new int[]{}, new ColorDrawable(color));
        return drawable;
    }
}
