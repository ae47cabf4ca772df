/*
 * Holds one page parameter in a static field shared across the process.
 */
package com.jd.lib.settlement.core.util;

/**
 * 页面埋点参数
 */
public final class PageParamHolder {

    public static String pageParam;
}
