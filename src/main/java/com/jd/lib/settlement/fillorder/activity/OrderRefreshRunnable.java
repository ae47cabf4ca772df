/*
 * Applies a loaded order to the activity unless the activity is finishing. On first load it
 * records the freight flag. The first time shouldRefresh is unset, it sends error, A/B-test and
 * page-view tracking. It then picks between the address-missing state, the rendered order and the
 * blank page.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class OrderRefreshRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;
    /**
     * Whether this load should try to render the order; false always leads to the blank page.
     */
    final boolean needRefresh;

    OrderRefreshRunnable(NewFillOrderActivity activity, NewCurrentOrder order, boolean z) {
        this.activity = activity;
        this.order = order;
        this.needRefresh = z;
    }

    @Override
    public final void run() {
        // Nothing runs once the activity is finishing, so no views are touched on a closing
        // screen.
        if (!this.activity.isFinishing()) {
            // On first load only, clears firstLoad and stores the order's freight flag in
            // pendingMessage.
            if (this.activity.firstLoad) {
                this.activity.firstLoad = false;
                this.activity.pendingMessage = FillOrderMtaUtil.getFreightFlag(this.order);
            }

            // shouldRefresh is set on entry, so this tracking block runs once until something
            // clears the flag again.
            if (!this.activity.shouldRefresh) {
                this.activity.shouldRefresh = true;
                // The error code and tracking flags read activity.currentOrder, not the order
                // passed to this runnable.
                int errorCode = OrderUtils.getErrorCode(this.activity.currentOrder);
                // An exposure is sent only for a non-zero error code.
                if (errorCode != 0) {
                    MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_ErrorAuto", String.valueOf(errorCode));
                }
                this.activity.onClickEventWithPageId("Neworder_JoinOrderABTest", OrderUtils.buildSplitFlags(this.activity.currentOrder), "", "SettleAccounts_OrderNew");
                this.activity.onClickEventWithPageId("Neworder_BestCouponABTest", OrderUtils.getBestCouponsAbFlag(this.activity.currentOrder), "", "SettleAccounts_OrderNew");
                this.activity.sendPagePv(this.activity.getPageParam(), "SettleAccounts_OrderNew");
            }
            // The shipping-way tag exposure is sent on every run that has non-empty entry labels,
            // not only the first.
            String buildEntryLabels = OrderUtils.buildEntryLabels(this.activity.currentOrder);
            if (!TextUtils.isEmpty(buildEntryLabels)) {
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_ShipwayTagAuto", buildEntryLabels);
            }
            // Three outcomes. If the address is missing, the state moves to 2011. A non-empty last
            // order info renders the order. Otherwise the blank page shows, as it does with no
            // refresh.
            if (this.needRefresh) {
                // Missing address: selects state 2011 and hides both the floor root and the blank
                // page, so neither the order nor the empty view shows.
                if (NewFillOrderActivity.isAddressMissing(this.order)) {
                    this.activity.stateHandler.onIndexSelected(2011);
                    this.activity.showFloorStatus(8);
                    NewFillOrderActivity.hideView(this.activity, this.activity.floorRootLayout);
                    NewFillOrderActivity.hideView(this.activity, this.activity.blankPageView);
                } else if (!this.order.isEmptyLastOderInfo) {
                    // needRefresh is always true here, since this branch sits inside the
                    // needRefresh check.
                    NewFillOrderActivity.showOrder(this.activity, this.order, this.needRefresh);
                    NewFillOrderActivity.hideView(this.activity, this.activity.blankPageView);
                    NewFillOrderActivity.showFloorRoot(this.activity);
                    this.activity.showFloorStatus(0);
                } else {
                    NewFillOrderActivity.showBlankPage(this.activity);
                }
            } else {
                NewFillOrderActivity.showBlankPage(this.activity);
            }
        }
    }
}
