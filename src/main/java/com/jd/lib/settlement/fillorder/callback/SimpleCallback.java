/*
 * Callback contract with a single action notification that takes no arguments.
 */
package com.jd.lib.settlement.fillorder.callback;

/**
 * @Description 执行操作回调
 **/
public interface SimpleCallback {
    void onAction();
}
