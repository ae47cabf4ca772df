/*
 * Finishes the submit-order result activity on click, so the user lands on the screen beneath it
 * in the back stack.
 */
package com.jd.lib.settlement.pay.activity;

import android.view.View;

/**
 * 回到发起提交的采购单页
 */
final class PurchaseOrderClickListener implements View.OnClickListener {

    final SubmitOrderResultActivity activity;

    PurchaseOrderClickListener(SubmitOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
