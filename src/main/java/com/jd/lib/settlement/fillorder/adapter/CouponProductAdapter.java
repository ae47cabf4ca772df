/*
 * Lists the products a coupon can't be used with. Each row comes from
 * unable_use_coupon_product_list_item, reusing a recycled row when one is given. The row is filled
 * with the product's image through JDImageUtils and its name in the tag view. The count follows
 * the current list, with null treated as empty.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 不可用券的商品: one row per item, its picture and its tag text.
 */
public final class CouponProductAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<OrderCommodity> products;

    public CouponProductAdapter(Context context, ArrayList<OrderCommodity> products) {
        this.context = context;
        this.products = products;
    }

    public void setProducts(ArrayList<OrderCommodity> products) {
        // Only swaps the list, so the caller must call notifyDataSetChanged for the rows to
        // redraw. A null list gives zero rows.
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : ImageUtil.inflate(context, R.layout.unable_use_coupon_product_list_item, null);
        OrderCommodity product = products.get(position);
        // Both views are looked up by id on every bind rather than cached. Both are overwritten
        // each time, so a recycled row shows only the current product.
        JDImageUtils.displayImage(product.getImageUrl(), (ImageView) row.findViewById(R.id.unable_use_coupons_product_pic));
        ((TextView) row.findViewById(R.id.unable_use_coupons_product_tag)).setText(product.name);
        return row;
    }
}
