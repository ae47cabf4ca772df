/*
 * Binds a coupon's name into the single text view of a category title row in the coupon list.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.ui.ViewHolder;

/**
 * 不可用优惠券，凑单头部视图
 */

public final class CouponCanAddItemViewHolder extends BaseViewHolder {
    private TextView nameView;

    public CouponCanAddItemViewHolder(View view) {
        super(view);
        // The lookup result may be null, and bindCoupon tolerates that by checking before it uses
        // the view.
        nameView = ViewHolder.get(view, R.id.text_view_settlement_coupon_can_add_item);
    }

    public final void bindCoupon(Coupon coupon) {
        // On a null coupon or view, the recycled row keeps whatever text it showed before.
        if (coupon == null || nameView == null) {
            return;
        }
        nameView.setText(coupon.name);
    }
}
