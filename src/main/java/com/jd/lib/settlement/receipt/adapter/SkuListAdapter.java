/*
 * Child adapter that shows one product image for each SkuInfoVO in the list. A null list counts as
 * empty. getItem always returns null and getItemId always returns 0.
 */
package com.jd.lib.settlement.receipt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.adapter.BaseChildAdapter;
import com.jd.lib.settlement.core.entity.invoice.SkuInfoVO;
import com.weltetia.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * <p>发票内容下的商品图片列表</p>
 */
public final class SkuListAdapter extends BaseChildAdapter {
    public SkuListAdapter(List<SkuInfoVO> list, Context context) { super(list, context); }
    @Override public final int getCount() { return list == null ? 0 : list.size(); }
    @Override public final Object getItem(int i) { return null; }
    @Override public final long getItemId(int i) { return 0; }

    @Override public final View getView(int i, View view, ViewGroup viewGroup) {
	if (view == null) {
	    // Inflates the item layout only when there is no view to reuse.
	    view = View.inflate(context, R.layout.payment_item_product, null);
	}
	Object obj = list.get(i);
	SkuInfoVO skuInfoVO = null;
	// Entries that are not SkuInfoVO get no image call, but the view is still returned.
	if (obj instanceof SkuInfoVO) {
	    skuInfoVO = (SkuInfoVO) obj;
	}

	SimpleDraweeView productIconView = ViewHolder.get(view, R.id.payment_item_producticon);
	TextView tagView = ViewHolder.get(view, R.id.payment_item_tag);
	// The tag view is hidden for every row.
	tagView.setVisibility(View.GONE);

	if (skuInfoVO != null) {
	    JDImageUtils.displayImage(skuInfoVO.imgUrl, productIconView);
	}
	return view;
    }
}
