/*
 * Debounced click on the coupon entry. Unless the entry message has exceptionType 2, it sends a
 * coupon tracking click built from the current order, adds an info click when the floor flags
 * isCouponsExce, and then posts action_2002.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** 优惠券点击 */
final class CouponClickListener extends DebouncedClickListener {
    final CouponFloor floor;

    CouponClickListener(CouponFloor v) {
        this.floor = v;
    }

    @Override
    public void onThrottledClick(View v) {
        if (this.floor.entryMsgMap == null || this.floor.entryMsgMap.exceptionType != 2) {//正常弹出优惠券页面
            FillOrderMtaUtil.sendClickCommonData("Neworder_Coupons", this.floor.getCouponMatData(this.floor.mNewCurrentOrder), OrderUtils.buildOrderParam(this.floor.mNewCurrentOrder), "SettleAccounts_OrderNew");
            // This click is sent in addition to the first one, not instead of it.
            if (this.floor.isCouponsExce) {
                FillOrderMtaUtil.sendClickWithValue("Neworder_CouponsInfo", "SettleAccounts_OrderNew");
            }
            this.floor.post("action_2002");
        }
    }
}
