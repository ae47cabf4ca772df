/*
 * Tracks closing of the purchase-limit dialog when it is cancelled. It uses a key built from the
 * limit map that SubmitOrderRunnable passed in.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.PurchaseLimitMap;

final class LimitPurchaseCancelListener implements DialogInterface.OnCancelListener {
    final SubmitOrderRunnable owner;
    final PurchaseLimitMap limitMap;

    LimitPurchaseCancelListener(SubmitOrderRunnable owner, PurchaseLimitMap map) {
        this.owner = owner;
        this.limitMap = map;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The limit key is built at cancel time from the stored map, not at construction.
        this.owner.activity.onClickEventWithPageId("Neworder_LimitPurchase_Close", OrderUtils.buildLimitKey(this.limitMap), "", "SettleAccounts_OrderNew");
    }
}
