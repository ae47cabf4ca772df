/*
 * Callback contract that reports a new integer value to its listener.
 */
package com.jd.lib.settlement.fillorder.callback;

/**
 * 整数监听接口
 **/
public interface IntValueListener {
    void onValueChanged(int newValue);
}
