/*
 * Runs after an order loads to refresh the floors from it and report exposure events; nothing
 * happens if the activity is finishing. The per-field exposure block runs only when shouldRefresh
 * is false. The parameter summary runs only when the order is not presale, shouldRefresh is false
 * and dataLoaded is true. The code reads both the order passed in and activity.currentOrder, and
 * it ends by updating the floor order and calling showLoading on the floor view.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

// Runnable
final class OrderLoadedReporter implements Runnable {

    final NewFillOrderActivity activity;
    final NewCurrentOrder order;

    OrderLoadedReporter(NewFillOrderActivity activity, NewCurrentOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            NewFillOrderActivity.refreshFloors(activity, order);
            // A getJdbeanerror value of 1 triggers the bean error check; any other value skips it.
            if (activity.currentOrder.getJdbeanerror() == 1) {
                activity.checkBeanError();
            }
            if (!activity.shouldRefresh) {
                // These values are copied into static fields of OrderUtils, where other code can
                // read them.
                OrderUtils.aiPoint = order.aiPoint;
                OrderUtils.predictDeliveryType = order.predictDeliveryType;
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_DefaultShiptypeAuto",
                        OrderUtils.getDefaultShipTypeParam(activity.currentOrder));
                // The ship type is reported as the literal text NULL when there is no current
                // order or its orderSupportShipType is null or empty.
                String value = "NULL";
                if (activity.currentOrder != null
                        && !TextUtils.isEmpty(activity.currentOrder.orderSupportShipType)) {
                    value = activity.currentOrder.orderSupportShipType;
                    value = TextUtils.isEmpty(value) ? "NULL" : value;
                }
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_DeliverTypeAuto",
                        value);
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_ReturnablePackageAuto",
                        FillOrderMtaUtil.getPackagingChargeParam(activity.currentOrder));
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_OneDeliveryAuto",
                        OrderUtils.getOneDeliveryParam(activity.currentOrder));
                // Coupon exposure needs two things: the loaded order must not forbid coupons, and
                // currentOrder must have coupon info.
                if (!order.getForbidCoupon()) {
                    if (activity.currentOrder.getCouponInfos() != null) {
                        MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_CouponsExpo",
                                FillOrderMtaUtil.getCouponSummaryText(activity.currentOrder));
                    }
                }
                String freightAb = SettlementOrderUtils.getFreightFreeAbParam(activity.currentOrder);
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_FreightFreeABTestAuto", freightAb);

                // The remark count is sent as a decimal string, so 3 becomes "3"; a count of zero
                // or less sends nothing.
                if (order.venderRemarkCount > 0) {
                    MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", "", "Neworder_Comments_FrameExist", order.venderRemarkCount + "");
                }
                String str = FillOrderMtaUtil.getServicePointData(activity.currentOrder);
                // Empty service point data is not reported.
                if (!TextUtils.isEmpty(str)) {
                    MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_ServiceAuto", str);
                }
            }

            if (!activity.currentOrder.getIsPresale() && !activity.shouldRefresh && activity.dataLoaded) {
                String key = FillOrderMtaUtil.getOrderStatJson(activity.currentOrder, activity.hasPendingChange);
                // The event source joins sourcePage and the buy-now source with an underscore, so
                // for example cart and 1 give cart_1.
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getName(), "SettleAccounts_OrderNew", activity.sourcePage + "_" + FillOrderMtaUtil.getBuyNowSource(activity.currentOrder), "Neworder_Param_Auto", key);
                String temp = SettlementOrderUtils.getFreightSubsidyInfo(activity.currentOrder) + "";
            }

            // 更新自取信息
            activity.updateFloorOrder(activity.currentOrder);
            // These last two steps run on every pass for a live activity, whether or not any event
            // was reported.
            activity.getFloorView().showLoading();
        }
    }

}
