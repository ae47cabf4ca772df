/*
 * Debounced click handler for InvoiceFloor. It posts "action_19" unless the floor's entry message
 * marks exception type 2.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

final class InvoiceClickListener extends DebouncedClickListener {
    final InvoiceFloor floorView;

    InvoiceClickListener(InvoiceFloor presentation) {
        this.floorView = presentation;
    }

    @Override
    public void onThrottledClick(View v) {
        // exceptionType 为 2 时不响应点击
        if (floorView.entryMsgMap == null || floorView.entryMsgMap.exceptionType != 2) {
            floorView.post("action_19");
        }
    }
}
