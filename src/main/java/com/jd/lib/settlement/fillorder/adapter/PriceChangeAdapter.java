/*
 * Fills a price-change row from a PriceChangeOrderCommondity. The image is always requested from
 * its URL. The name, current price and price disparity are each shown only when non-empty. Each
 * price value is paired with its label view, so a value and its label are shown or hidden
 * together.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.PriceChangeOrderCommondity;
import com.jd.lib.settlement.fillorder.dialog.CommonViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class PriceChangeAdapter extends CommonAdapter {

	public PriceChangeAdapter(Context context, List data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void convert(CommonViewHolder helper, Object o) {
		// The list must hold only PriceChangeOrderCommondity items; any other object fails this
		// cast.
		PriceChangeOrderCommondity s = (PriceChangeOrderCommondity) o;
		SimpleDraweeView commodity_img = (SimpleDraweeView) helper.getView(R.id.product_img);
		TextView product_name = (TextView) helper.getView(R.id.product_name);
		TextView product_now_price = (TextView) helper.getView(R.id.product_now_price);
		TextView product_now_price_name = (TextView) helper.getView(R.id.product_now_price_name);
		TextView product_change_price = (TextView) helper.getView(R.id.product_change_price);
		TextView product_change_price_name = (TextView) helper.getView(R.id.product_change_price_name);
		JDImageUtils.displayImage(s.getImageUrl(),commodity_img);

		// Every branch sets visibility explicitly, so a row keeps no state from whatever these
		// views showed before.
		if(!TextUtils.isEmpty(s.getName())){
			product_name.setText(s.getName());
			product_name.setVisibility(View.VISIBLE);
		}else{
			product_name.setVisibility(View.GONE);
		}

		// Example: an empty getJdPrice() hides both product_now_price and product_now_price_name,
		// while a non-empty disparity still shows its own value and label.
		if(!TextUtils.isEmpty(s.getJdPrice())){
			product_now_price.setText(s.getJdPrice());
			product_now_price.setVisibility(View.VISIBLE);
			product_now_price_name.setVisibility(View.VISIBLE);
		}else{
			product_now_price.setVisibility(View.GONE);
			product_now_price_name.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(s.getPriceDisparities())){
			product_change_price.setText(s.getPriceDisparities());
			product_change_price.setVisibility(View.VISIBLE);
			product_change_price_name.setVisibility(View.VISIBLE);
		}else{
			product_change_price.setVisibility(View.GONE);
			product_change_price_name.setVisibility(View.GONE);
		}
	}

}
