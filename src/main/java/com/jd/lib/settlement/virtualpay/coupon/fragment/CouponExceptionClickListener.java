/*
 * Click handler for the coupon error view. It reads the current coupon data from the view model
 * and either finishes the fragment or dismisses the dialog fragment that hosts it.
 */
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
        // Type 1 closes the page and reloads the order, type 2 only closes it, and other types do
        // nothing. Without CouponInfo2 data the click closes the parent dialog.
        Object objV2 = ((CouponViewModel) fragment.getViewModel()).getCouponModel().getValue();
        // Also false when the model value is null, so missing data takes the dismiss path.
        if (objV2 instanceof CouponInfo2) {
            CouponInfo2 infoV2 = (CouponInfo2) objV2;
            if (1 == infoV2.couponExceptionType) {
                fragment.finishWithResult(false);
            } else if (2 == infoV2.couponExceptionType) {
                // Dismisses only when the parent is a DialogFragment; with any other parent the
                // click does nothing.
                if (fragment.getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) fragment.getParentFragment()).dismiss();
                }
            }
        } else {
            if (fragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment)fragment.getParentFragment()).dismiss();
            }
        }
    }
}
