/*
 * Converts color strings to Android color ints and falls back to a default the caller supplies.
 * parseColor and getColorOrDefault only delegate to parseColorOrDefault.
 */
package com.jd.lib.settlement.core.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

/**
 * <p>颜色工具</p>
 */
public final class ColorUtil {

    /**
     * 转换颜色字符串为颜色，转换过程中出现错误时返回缺省颜色
     *
     * @param colorStr 颜色字符串
     * @param defColor 缺省颜色
     * @return 颜色
     */
    public static int parseColorOrDefault(String colorStr, int defColor) {
        // The default stays the result when the string is null or empty, and when Color.parseColor
        // rejects it; for example "#12" gives defColor. The failure is logged only when debug
        // logging is on.
        int color = defColor;
        try {
            if (!TextUtils.isEmpty(colorStr)) {
                color = Color.parseColor(colorStr);
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("com.weltetia.app.mall.settlement.common.utils.ColorUtil", "unkown color");
            }
        }
        return color;
    }

    /**
     * 同parseColorOrDefault
     */
    public static int parseColor(String colorStr, int defColor) {
        return parseColorOrDefault(colorStr, defColor);
    }

    public static int getColorOrDefault(String colorStr, int defColor) {
        return parseColorOrDefault(colorStr, defColor);
    }
}
