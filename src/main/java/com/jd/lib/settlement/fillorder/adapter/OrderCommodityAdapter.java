/*
 * Binds order items through the base simple adapter. Then, for rows whose item is an
 * OrderCommodity with a non-null mark, it passes the row's left text view and two image views to
 * MarkViewHelper.showMark. Rows with other items or no mark keep whatever the base binding
 * produced.
 */
package com.jd.lib.settlement.fillorder.adapter;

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
import java.util.Map;

final class OrderCommodityAdapter extends MySimpleAdapter{

	OrderCommodityAdapter(IMyActivity context,List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context,data, resource, from, to);
	}

	@Override
	public View getView(int position, View reuseView, ViewGroup parent) {
		
		// The base adapter produces the row first; the mark handling below only adjusts views
		// inside that row.
		View convertView = super.getView(position, reuseView, parent);

		if(getItem(position) instanceof OrderCommodity){
		OrderCommodity orderCommodity = (OrderCommodity)getItem(position);
		if(orderCommodity != null && orderCommodity.mark != null){
			TextView mNoStockText = (TextView) convertView.findViewById(R.id.fill_order_product_left_tv);
			ImageView leftText = (ImageView) convertView.findViewById(R.id.fill_order_no_stock_item_img);
			ImageView noStock = (ImageView) convertView.findViewById(R.id.fill_order_product_item_no_stock);
			MarkViewHelper.getInstance().showMark(orderCommodity.mark,mNoStockText,noStock,leftText);
		}
		}
		return convertView;
	}
}
