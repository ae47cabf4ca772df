/*
 * Holds an inflated list layout for coupon products and refills it on demand. Each refresh returns
 * the same view, and the caller decides how to show it. The adapter is reused when it is already a
 * CouponProductAdapter; otherwise a new one is installed.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.fillorder.adapter.CouponProductAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 领券商品弹窗
 */
public final class CouponProductDialog {
	private BaseActivity activity;

	/**
	 * 布局
	 */
	private View view;

	/**
	 * 列表
	 */
	private ListView listView;

	/**
	 * 提示信息
	 */
	private TextView tipsView;

	/**
	 * 构造函数
	 *
	 * @param top
	 */
	public CouponProductDialog(final BaseActivity top) {
		this.activity = top;

		view = ImageUtil.inflate(activity, R.layout.coupons_product_list_dialog, null);
		listView = (ListView) view.findViewById(R.id.coupons_product_dialog_listView);
		tipsView = (TextView) view.findViewById(R.id.tv_tips);
	}

	/**
	 * 刷新产品
	 */
	public final View refreshProducts(ArrayList<OrderCommodity> products, String text) {
		// products must not be null. An empty list leaves the list and the tip unchanged but still
		// returns the view.
		if (!products.isEmpty()) {
			ListAdapter listAdapter = listView.getAdapter();

			if (listAdapter != null && listAdapter instanceof CouponProductAdapter) {
				try {
					CouponProductAdapter adapter = (CouponProductAdapter) listAdapter;
					adapter.setProducts(products);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					CouponProductAdapter ned = new CouponProductAdapter(activity, products);
					listView.setAdapter(ned);
				}
			} else {
				CouponProductAdapter ned = new CouponProductAdapter(activity, products);
				listView.setAdapter(ned);
			}

			// The tip row is hidden when the text is null or empty.
			if (!TextUtils.isEmpty(text)) {
				tipsView.setText(text);
				tipsView.setVisibility(View.VISIBLE);
			} else {
				tipsView.setVisibility(View.GONE);
			}
		}

		return view;
	}

}
