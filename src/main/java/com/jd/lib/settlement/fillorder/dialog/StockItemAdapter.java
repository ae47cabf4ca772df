/*
 * List adapter for the out-of-stock dialog rows. super.getView builds or rebinds each row. The row
 * is then adjusted from its OrderCommodity: the mark views are set, along with the visibility of
 * the image, name, price and bottom message. Row views are cached in a holder stored in the view's
 * tag.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class StockItemAdapter extends MySimpleAdapter {
	final OutOfStockDialog owner;

	StockItemAdapter(OutOfStockDialog outOfStockDialog,
					 IMyActivity myActivity,
					 List data,
					 int layoutInt,
					 String[] strings,
					 int[] views) {
		super(myActivity, data, layoutInt, strings, views);
		this.owner = outOfStockDialog;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is created on every call. It is replaced by the stored holder when a
		// recycled row carries one.
		StockItemAdapter.ViewHolder2 viewHolder2 = new StockItemAdapter.ViewHolder2();

		if (convertView == null) {
			convertView = super.getView(position, convertView, parent);
			viewHolder2.tagView = (TextView) convertView.findViewById(R.id.fill_order_common_stock_item_tag);
			viewHolder2.noStockIcon = (ImageView) convertView.findViewById(R.id.fill_order_common_stock_item_no_stock);
			viewHolder2.imageView = (ImageView) convertView.findViewById(R.id.fill_order_common_stock_item_img);
			viewHolder2.nameView = (TextView) convertView.findViewById(R.id.fill_order_common_stock_item_name);
			viewHolder2.priceView = (TextView) convertView.findViewById(R.id.fill_order_common_stock_item_product_price);
			viewHolder2.bottomMsgView = (TextView) convertView.findViewById(R.id.fill_order_common_stock_item_bottomMsg);
			convertView.setTag(viewHolder2);
		} else {
			// Recycled rows reuse the holder from their tag instead of looking the views up again.
			convertView = super.getView(position, convertView, parent);
			Object obj = convertView.getTag();
			if (obj != null && obj instanceof ViewHolder2) {
				viewHolder2 = (StockItemAdapter.ViewHolder2) obj;
			}
		}

		Object item = getItem(position);

		if (item != null && item instanceof OrderCommodity) {
			OrderCommodity orderCommodity = (OrderCommodity) item;

			OrderCommodity itemData = orderCommodity;

			// With a mark, the helper decides the tag and the no-stock icon. Without one, both are
			// hidden.
			if (itemData.mark != null) {
				MarkViewHelper.getInstance().showPlainMark(
						itemData.mark,
						viewHolder2.tagView,
						viewHolder2.noStockIcon,
						viewHolder2.imageView
				);
			} else {
				viewHolder2.tagView.setVisibility(View.GONE);
				viewHolder2.noStockIcon.setVisibility(View.GONE);
			}

			// A missing image URL also hides the no-stock icon, overriding whatever the mark
			// helper set.
			if (!TextUtils.isEmpty(itemData.imageUrl)) {
				viewHolder2.imageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder2.noStockIcon.setVisibility(View.GONE);
				viewHolder2.imageView.setVisibility(View.GONE);
			}

			// Only the visibility of the name is set here. Its text is not set in this method.
			if (!TextUtils.isEmpty(itemData.name)) {
				viewHolder2.nameView.setVisibility(View.VISIBLE);
			} else {
				viewHolder2.nameView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(itemData.bottomMessage)) {
				viewHolder2.bottomMsgView.setText(itemData.bottomMessage);
				viewHolder2.bottomMsgView.setVisibility(View.VISIBLE);
			} else {
				viewHolder2.bottomMsgView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(itemData.jdPrice)) {
				viewHolder2.priceView.setVisibility(View.VISIBLE);
				// The price text joins jdPrice and num with no separator, so "9.90" and 2 give
				// "9.902".
				viewHolder2.priceView.setText(itemData.jdPrice + itemData.num);
			} else {
				viewHolder2.priceView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * View references cached for each row through the row's tag.
	 */
	final class ViewHolder2 {
		TextView tagView;
		ImageView noStockIcon;
		ImageView imageView;
		TextView priceView;
		TextView bottomMsgView;
		TextView nameView;
	}
}
