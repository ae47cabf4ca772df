package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class OrderRefreshRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;
    final boolean needRefresh;

    OrderRefreshRunnable(NewFillOrderActivity activity, NewCurrentOrder order, boolean z) {
        this.activity = activity;
        this.order = order;
        this.needRefresh = z;
    }

    @Override
    public final void run() {
        // Runs posted, so it may arrive after the activity starts finishing; everything is skipped
        // then.
        if (!this.activity.isFinishing()) {
            // On first load only, calls access$15000 and stores the order's freight flag in
            // pendingMessage.
            if (this.activity.firstLoad) {
                NewFillOrderActivity.access$15000(this.activity);
                this.activity.pendingMessage = FillOrderMtaUtil.getFreightFlag(this.order);
            }

            // Page exposure and A/B tracking depend on the activity's needsRefresh field, not on
            // this runnable's needRefresh.
            if (!this.activity.needsRefresh) {
                NewFillOrderActivity.access$15300(this.activity);
                int errorCode = OrderUtils.getErrorCode(this.activity.currentOrder);
                // An error code of zero sends no Neworder_ErrorAuto exposure.
                if (errorCode != 0) {
                    MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_ErrorAuto", String.valueOf(errorCode));
                }
                this.activity.onClickEventWithPageId("Neworder_JoinOrderABTest", OrderUtils.buildSplitFlags(this.activity.currentOrder), "", "SettleAccounts_OrderNew");
                this.activity.onClickEventWithPageId("Neworder_BestCouponABTest", OrderUtils.getBestCouponsAbFlag(this.activity.currentOrder), "", "SettleAccounts_OrderNew");
                this.activity.sendPageExposure(this.activity.getPageParam(), "SettleAccounts_OrderNew");
            }
            String buildEntryLabels = OrderUtils.buildEntryLabels(this.activity.currentOrder);
            // The shipping-tag exposure is sent whenever labels exist, whatever the refresh state.
            if (!TextUtils.isEmpty(buildEntryLabels)) {
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_ShipwayTagAuto", buildEntryLabels);
            }
            // Three outcomes. If access$10900 is true, the state moves to 2011. A non-empty last
            // order info renders the order. Otherwise access$15900 runs, as it does with no
            // refresh.
            if (this.needRefresh) {
                if (NewFillOrderActivity.access$10900(this.order)) {
                    this.activity.stateHandler.onStateChanged(2011);
                    this.activity.showFloorStatus(8);
                    NewFillOrderActivity.access$15500(this.activity);
                    NewFillOrderActivity.access$15600(this.activity);
                } else if (!this.order.isEmptyLastOderInfo) {
                    NewFillOrderActivity.access$16600(this.activity, this.order, this.needRefresh);
                    NewFillOrderActivity.access$6600(this.activity, this.activity.blankPageView);
                    NewFillOrderActivity.access$15800(this.activity);
                    this.activity.showFloorStatus(0);
                } else {
                    NewFillOrderActivity.access$15900(this.activity);
                }
            } else {
                NewFillOrderActivity.access$15900(this.activity);
            }
        }
    }
}
