/*
 * Gives defaultValue in place of a null or zero-length value, while whitespace-only strings pass
 * through.
 */
package com.jd.lib.settlement.core.utils;

import android.text.TextUtils;

public final class StringHelper {

    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
