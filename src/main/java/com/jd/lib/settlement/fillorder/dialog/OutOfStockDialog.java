/*
 * Builds the list dialog shown when an order fails its stock check, grouping the affected products
 * by stock map. createDialog turns each CommonStockSkuMap into rows. Matching products get view
 * type 8, and a type 0 map also gets a trailing message row of view type 9. createAdapter wraps
 * the rows in a StockItemAdapter. When there are no rows, no dialog is created and null is
 * returned. The left button records the stock keys, then dismisses the dialog and finishes the
 * activity. The right button does nothing.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.CommonStockSkuMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单校验失败弹窗
 */
public final class OutOfStockDialog extends BaseOrderDialog {
	// 库存条目数据
	private List<CommonStockSkuMap> stockSkuMaps;

	/**
	 * 构造函数
	 * @param activity
	 * @param currentOrder
	 * @param dialogEntity
	 * @param stockSkuMaps
	 */
	public OutOfStockDialog(BaseActivity activity,
							NewCurrentOrder currentOrder,
							DialogEntity dialogEntity,
							List<CommonStockSkuMap> stockSkuMaps) {
		super(activity, currentOrder, dialogEntity);
		this.stockSkuMaps = stockSkuMaps;
	}

	/**
	 * 右侧按钮点击
	 */
	@Override
	public final void onRightButtonClick() {
	}

	/**
	 * 左侧按钮点击
	 */
	@Override
	public final void onLeftButtonClick() {
		// The tracked key is built from the whole stock map list given to the constructor.
		FillOrderMtaUtil.sendClickCommonData("Neworder_OutofShareStockBacktoCart", OrderUtils.buildStockSkuKey(stockSkuMaps), "", "SettleAccounts_OrderNew");

		// 关闭弹窗并返回购物车
		dismissDialog();
		finishActivity();
	}

	/**
	 * 构建弹窗
	 * @return
	 */
	@Override
	public final Dialog createDialog() {
		ArrayList<OrderCommodity> commonStockList = new ArrayList<>();
		ArrayList<OrderCommodity> productList = currentOrder.getOrderCommodityArrayList();

		// A null or empty map list yields no rows, so the method ends up returning null.
		if (stockSkuMaps != null && !stockSkuMaps.isEmpty()) {
			for (CommonStockSkuMap commonStockSkuMap : stockSkuMaps) {
				if (commonStockSkuMap != null) {
					// Null maps, and maps of any type other than 0 or 1, add nothing.
					if (commonStockSkuMap.type == 0) {
						ArrayList<String> skuList = commonStockSkuMap.skuList;

						// A type 0 map without SKUs is skipped entirely, including its message
						// row.
						if (skuList == null || skuList.isEmpty()) {
							continue;
						}

						for (String skuId : skuList) {
							if (skuId != null) {
								// SKUs with no match among the order's products are dropped.
								// Matches are tagged with view type 8 before being added.
								OrderCommodity productByID = com.jd.lib.settlement.fillorder.mta.OrderUtils.findCommodityById(skuId, productList);

								if (productByID != null) {
									productByID.viewType = 8;
									commonStockList.add(productByID);
								}
							}
						}

						// 底部提示条目
						String bottomMessage = commonStockSkuMap.bottomMessage;
						// The message row is added even when none of the map's SKUs matched, so a
						// map whose products are all missing still shows its message.
						OrderCommodity messageItem = new OrderCommodity();
						messageItem.bottomMessage = bottomMessage;
						messageItem.viewType = 9;
						commonStockList.add(messageItem);
					} else if (1 == commonStockSkuMap.type) {
						ArrayList<String> skuList = commonStockSkuMap.skuList;

						if (skuList == null || skuList.isEmpty()) {
							continue;
						}

						for (String skuId : skuList) {
							if (skuId != null) {
								OrderCommodity commodity = com.jd.lib.settlement.fillorder.mta.OrderUtils.findCommodityById(skuId, productList);

								if (commodity != null) {
									commodity.viewType = 8;
									commonStockList.add(commodity);
								}
							}
						}
					}
				}
			}
		}

		MySimpleAdapter adapter = createAdapter(commonStockList);
		JDListDialog dialog2;

		// An empty row list gives a null adapter. In that case no dialog is built and the dialog
		// field is left unchanged.
		if (adapter == null) {
			dialog2 = null;
		} else {
			dialog2 = JDDialogFactory.getInstance().createJdDialogWithStyle8(
					activity,
					dialogEntity.titleText,
					adapter,
					dialogEntity.leftText
			);

			bindDialog(dialog2);

			dialog = dialog2;
		}

		return dialog2;
	}

	/**
	 * 创建适配器
	 * @param orderCommodities
	 * @return
	 */
	@Override
	protected final MySimpleAdapter createAdapter(ArrayList<OrderCommodity> orderCommodities) {
		MySimpleAdapter adapter = null;

		if (orderCommodities == null
				|| orderCommodities.size() == 0
		) {
			return adapter;
		}

		adapter = new StockItemAdapter(
				this,
				activity,
				orderCommodities,
				R.layout.fill_order_common_stock_layout,
				new String[]{"imageUrl", "name", "jdPrice", "bottomMessage"},
				new int[]{R.id.fill_order_common_stock_item_img, R.id.fill_order_common_stock_item_name, R.id.fill_order_common_stock_item_product_price, R.id.fill_order_common_stock_item_bottomMsg}
		);

		return adapter;
	}
}
