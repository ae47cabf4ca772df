/*
 * Shows the coupon list's footer message, using the footer item's name when present and otherwise
 * a "no more data" string resource.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.jdsdk.JdSdk;

/**
 * 优惠券列表尾部视图
 */

public final class CouponFooterViewHolder extends BaseViewHolder {

    private TextView messageView;

    public CouponFooterViewHolder(View view) {
        super(view);
        messageView = ViewHolder.get(view, R.id.textview_has_more_message);
    }

    public final void bindCoupon(Coupon coupon) {


        // A null coupon leaves the previous text in place on a recycled footer.
        if (coupon == null || messageView == null) {
            return;
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // resource string.
        if (!TextUtils.isEmpty(coupon.name)) {
            messageView.setText(coupon.name);
        } else {
            // The string is resolved through the application context from JdSdk, not through the
            // view's own context.
            messageView.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_list_no_more_data));
        }
    }
}
