package com.weltetia.common.utils;

import java.text.DecimalFormat;

/** Stand-in for the host library's number formatting: two decimals, or a given pattern. */
public class DecimalFormatUtils {

    public static String format(double value) {
        return format(value, "0.00");
    }

    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
