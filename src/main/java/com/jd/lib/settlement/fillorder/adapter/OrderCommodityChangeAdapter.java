/*
 * Row adapter for order items that sets the left text of every OrderCommodity row. When the item
 * has a mark, the text goes through MarkViewHelper.showPlainMark. Otherwise the text gets a fixed
 * background color and a fixed string from the activity's resources. The activity passed to the
 * constructor supplies those resources, and rows with other item types keep the base binding.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;
import java.util.Map;

final class OrderCommodityChangeAdapter extends MySimpleAdapter{

	/**
	 * Source of the color and string resources used when an item has no mark.
	 */
	final BaseActivity activity;

	OrderCommodityChangeAdapter(IMyActivity context,List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,BaseActivity activity) {
		super(context,data, resource, from, to);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View reuseView, ViewGroup parent) {
		
		View convertView = super.getView(position, reuseView, parent);
		if (Log.D) {
			Log.d(FillOrderAdapterFactory.TAG, "position -->> " + position);
		}
		TextView mNoStockText = (TextView) convertView.findViewById(R.id.fill_order_product_left_tv);
		// Any exception while binding is caught and printed, so the row built by the base adapter
		// is still returned.
		try {
			if(getItem(position) instanceof OrderCommodity){
			OrderCommodity orderCommodity = (OrderCommodity)getItem(position);
			if (orderCommodity != null && orderCommodity.mark != null) {
				ImageView noStock = (ImageView) convertView.findViewById(R.id.fill_order_no_stock_item_no_stock);
				ImageView mNoStock = (ImageView) convertView.findViewById(R.id.fill_order_no_stock_item_img);
				MarkViewHelper.getInstance().showPlainMark(orderCommodity.mark, mNoStockText,noStock,mNoStock);
			} else {
				// No mark, so the left text gets the fixed color and change text instead of the
				// helper's output.
				mNoStockText.setBackgroundColor(activity.getResources().getColor(com.weltetia.common.R.color.c_F15353));
				mNoStockText.setText(activity.getResources().getString(R.string.fill_order_big_item_change_text));
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
