/*
 * Fills the header of the unusable-coupon section with a horizontal list of the commodities the
 * coupon cannot apply to, an optional tip line and a divider. The divider's visibility and bottom
 * margin follow two flags on the coupon. The inner list adapter is created on the first bind and
 * reused on every later bind, because the holder is recycled.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 不可用优惠券页面头部
 */
public final class CouponUnusableViewHolder extends BaseViewHolder {

    private HorizontalListView skuListView;
    private UnableUseCouponAdapter couponAdapter = null;
    private TextView tipsView;
    private View dividerView;
    private Context context = null;

    public CouponUnusableViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        skuListView = ViewHolder.get(view, R.id.unable_use_coupons_skus);
        // The 10 dp spacing is converted to pixels for the item divider.
        skuListView.setDividerWidth(DPIUtil.dip2px(10));
        tipsView = ViewHolder.get(view, R.id.tv_coupon_use_tips);
        dividerView = ViewHolder.get(view, R.id.unable_use_coupons_skus_divider_line);
    }

    public final void bindCoupon(Coupon coupon) {

        if (coupon == null) {
            return;
        }

        // Later binds swap the commodity list and notify, so the recycled list shows the new
        // coupon's items.
        if (couponAdapter != null) {
            couponAdapter.setCommodities(coupon.mNoCanUseCommodityList);
            couponAdapter.notifyDataSetChanged();
        } else {
            couponAdapter = new UnableUseCouponAdapter(coupon.mNoCanUseCommodityList, context);
            skuListView.setAdapter(couponAdapter);
        }

        // A null or empty message hides the tip view instead of showing a blank line.
        if (!TextUtils.isEmpty(coupon.canNotUseMsg)) {
            tipsView.setText(coupon.canNotUseMsg);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        // isLastItem takes precedence: the last item hides the divider whatever isShowBottomMargin
        // says.
        if (coupon.isLastItem) {    // 最后一项，不显示下方的分割线
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            if (coupon.isShowBottomMargin) { // 显示分割线下方间距
                ViewGroup.LayoutParams params = dividerView.getLayoutParams();
                // The margin is applied only when the divider sits in a RelativeLayout; otherwise
                // its layout is left unchanged.
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
                    rlp.bottomMargin = DPIUtil.dip2px(15);
                    dividerView.setLayoutParams(rlp);
                    dividerView.requestLayout();
                }
            } else {
                ViewGroup.LayoutParams params = dividerView.getLayoutParams();
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
                    // Resetting the margin to 0 matters because a recycled holder may still carry
                    // the 15 dp margin from an earlier bind.
                    rlp.bottomMargin = DPIUtil.dip2px(0);
                    dividerView.setLayoutParams(rlp);
                    dividerView.requestLayout();
                }
            }
        }
    }
}
