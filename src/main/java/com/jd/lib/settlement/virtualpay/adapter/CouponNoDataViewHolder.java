/*
 * Holds one row view and shows or hides its bottom divider according to the bound Coupon's
 * isShowBottomLine flag.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.ui.ViewHolder;

public final class CouponNoDataViewHolder extends BaseViewHolder {
    private View bottomLine;//底部横线

    public CouponNoDataViewHolder(View itemView) {
        super(itemView);
        bottomLine = ViewHolder.get(itemView,R.id.select_coupon_no_data_layout_bottom_line);
    }
    /**
     * A null coupon or a null bottomLine leaves the divider's visibility as it was, so a recycled
     * row keeps whatever state its previous bind set.
     */
    public final void bindCoupon(Coupon coupon){
        if(coupon != null && bottomLine != null){
            if(coupon.isShowBottomLine){
                bottomLine.setVisibility(View.VISIBLE);
            }else{
                bottomLine.setVisibility(View.GONE);
            }
        }
    }
}
