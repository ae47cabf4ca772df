/*
 * Runnable posted by SettlementUiUtils.setViewEnabled that sets the view's enabled and clickable
 * states to the same value, keeping the two in step.
 */
package com.jd.lib.settlement.base.helper;

import android.view.View;

/**
 * 设置enable属性
 * @see SettlementUiUtils#setViewEnabled(com.weltetia.common.BaseActivity, View, boolean)
 */
final class ViewEnabler implements Runnable {
    final View view;
    final boolean enabled;

    ViewEnabler(View view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }
}
