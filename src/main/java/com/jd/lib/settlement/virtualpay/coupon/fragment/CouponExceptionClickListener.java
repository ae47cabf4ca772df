package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jd.lib.settlement.virtualpay.coupon.model.CouponInfo2;
import com.jd.lib.settlement.virtualpay.coupon.viewmodel.CouponViewModel;

final class CouponExceptionClickListener implements View.OnClickListener {
    final CouponFragment fragment;

    CouponExceptionClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Types 1 and 2 both open the recommended coupons, and other types do nothing. Without
        // CouponInfo2 data the click closes the parent dialog instead.
        Object objV2 = ((CouponViewModel) fragment.getViewModel()).getCouponModel().getValue();
        if (objV2 instanceof CouponInfo2) {
            CouponInfo2 infoV2 = (CouponInfo2) objV2;
            if (1 == infoV2.couponExceptionType) {
                fragment.gotoRecommendCoupon();
            } else if (2 == infoV2.couponExceptionType) {
                fragment.gotoRecommendCoupon();
            }
        } else {
            // Dismisses only when the parent is a DialogFragment.
            if (fragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment)fragment.getParentFragment()).dismiss();
            }
        }
    }
}
