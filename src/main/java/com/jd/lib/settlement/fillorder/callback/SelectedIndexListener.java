/*
 * Callback contract that reports the index the user selected.
 */
package com.jd.lib.settlement.fillorder.callback;

/**
 * 获取下标的选择结果监听
 **/
public interface SelectedIndexListener {
    void onIndexSelected(int index);
}
