/*
 * Puts one string into one view inside a pick-site info window when the task runs.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 给信息窗里的文字控件设置内容
 */
final class SetTextTask implements Runnable {

    final SelfMapActivity.PickInfoWindowAdapter.InfoWindowView owner;
    final View view;
    final String value;

    SetTextTask(SelfMapActivity.PickInfoWindowAdapter.InfoWindowView owner, View view, String value) {
        this.owner = owner;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        // Views that are not TextViews are left unchanged, so the task does nothing for them.
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }
}
