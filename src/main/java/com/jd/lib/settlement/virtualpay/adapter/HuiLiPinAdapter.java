package com.jd.lib.settlement.virtualpay.adapter;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older coupon page's list: the coupon list's rows (CouponListAdapter) over that page's own
 * coupons (CouponInfo), which it shares with the page.
 */
public class HuiLiPinAdapter extends CouponListAdapter {

    @SuppressWarnings("unchecked")
    public HuiLiPinAdapter(BaseActivity activity, List<? extends Coupon> coupons, boolean usable,
                           ArrayList<OrderCommodity> commodities) {
        super(activity, (List<Coupon>) coupons, usable, commodities);
    }

    @SuppressWarnings("unchecked")
    public void setNewData(ArrayList<? extends Coupon> coupons) {
        super.setNewData((List<Coupon>) coupons);
    }

    /**
     * The coupon rows show a coupon's items while they fit the SKU limit (setTabType); they take
     * no maximum width.
     */
    public void setItemMaxWidth(int maxWidth) {
    }
}
