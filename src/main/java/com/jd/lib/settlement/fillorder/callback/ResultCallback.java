/*
 * Callback contract that reports whether something is usable, together with a description string.
 */
package com.jd.lib.settlement.fillorder.callback;

/**
 * 输出结果回调
 **/
public interface ResultCallback {
    void onResult(boolean usable, String desc);
}
