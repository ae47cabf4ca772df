/*
 * Click handler for the recommend button: it records a click event, then asks the view model to
 * apply the best coupons.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.view.View;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.virtualpay.coupon.viewmodel.CouponViewModel;

final class RecommendCouponClickListener implements View.OnClickListener {
    final CouponFragment fragment;

    RecommendCouponClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MtaTracker.getInstance();
        // The event is sent before the view model call, so the click is logged even if that call
        // fails.
        MtaTracker.sendClick(CouponFragment.class.getSimpleName(), "Coupons_UseRecommendCoupon", "NeworderCouponsInformation");
        ((CouponViewModel) fragment.getViewModel()).useBestVertualCoupons();
    }
}
