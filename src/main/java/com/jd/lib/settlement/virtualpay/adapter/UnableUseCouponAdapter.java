/*
 * List adapter that shows each order item a coupon cannot apply to as a product image with an
 * optional tag. getView inflates or reuses a row, loads the image and chooses the tag. The item's
 * mark is used first; otherwise an unusable-coupon type code picks one of three labels, and any
 * other code hides the tag.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 优惠券 不能使用商品 适配器
 */
public final class UnableUseCouponAdapter extends BaseAdapter {
    /**
     * May be null; getCount and getItem treat null as an empty list.
     */
    private List<OrderCommodity> commodities;
    private Context context;

    public UnableUseCouponAdapter(List<OrderCommodity> commodities, Context context) {
        this.commodities = commodities;
        this.context = context;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged.
     */
    public void setCommodities(List<OrderCommodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called for it.
        return (commodities == null) ? 0 : commodities.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range or null-list lookups return null instead of throwing.
        if(commodities == null || position < 0 || position >= commodities.size()) return null;
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View tmpView, ViewGroup parent) {
        // A reused row is rebound in place; a new one is inflated without a parent.
        View convertView = tmpView;
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.unable_use_coupon_product_list_item, null);
        }

        ImageView productImage = ViewHolder.get(convertView, R.id.unable_use_coupons_product_pic);
        TextView productTag = ViewHolder.get(convertView, R.id.unable_use_coupons_product_tag);

        // Reads the list directly, so it relies on getCount having bounded position. A null entry
        // leaves a reused row with its old image and tag.
        OrderCommodity orderCommodity = commodities.get(position);
        if (orderCommodity != null) {

            JDImageUtils.displayImage(orderCommodity.getImageUrl(), productImage);
            
            // With a mark present the type code is ignored, and the mark helper fills the tag and
            // image.
            if(orderCommodity.mark!=null){
                MarkViewHelper.getInstance();
                MarkViewHelper.showMark(orderCommodity.mark, productTag, null,productImage);
            }else if ("1".equals(orderCommodity.getUnUseCouponsType())) {
                productTag.setText(context.getResources().getText(R.string.settlement_coupons_un_use_dq));
                productTag.setVisibility(View.VISIBLE);
            } else if ("2".equals(orderCommodity.getUnUseCouponsType())) {
                productTag.setText(context.getResources().getText(R.string.settlement_coupons_un_use_jq));
                productTag.setVisibility(View.VISIBLE);
            } else if ("3".equals(orderCommodity.getUnUseCouponsType())) {
                productTag.setText(context.getResources().getText(R.string.settlement_coupons_un_use_jdq));
                productTag.setVisibility(View.VISIBLE);
            } else {
                productTag.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
