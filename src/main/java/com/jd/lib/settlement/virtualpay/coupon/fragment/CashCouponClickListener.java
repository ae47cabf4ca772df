/*
 * Click handler that hides the fragment's status view and asks the view model to load the cash
 * coupons again.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.view.View;

import com.jd.lib.settlement.virtualpay.coupon.viewmodel.CouponViewModel;

final class CashCouponClickListener implements View.OnClickListener {
    final CouponFragment fragment;

    CashCouponClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the status view before the request, so the fragment's status view is not left on
        // screen while loading.
        fragment.statusView.setVisibility(View.GONE);
        ((CouponViewModel) fragment.getViewModel()).getCashNewCoupons();
    }
}
