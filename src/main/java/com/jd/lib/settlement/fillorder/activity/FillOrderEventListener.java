/*
 * Maps integer event codes from the fill-order flow to UI reactions on the owning activity, such
 * as address and stock dialogs, toasts, tips and messages. Each handled code does one thing and
 * returns. Any code without a case, such as 2012, is silently ignored. While the activity's
 * dialogShowing flag is set, every code is dropped, so events that arrive during that time are
 * neither queued nor replayed.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.fillorder.callback.SelectedIndexListener;
import com.weltetia.common.BaseActivity;

/**
 * 订单填写事件监听器
 */
final class FillOrderEventListener implements SelectedIndexListener {

	final NewFillOrderActivity activity;

	FillOrderEventListener(NewFillOrderActivity self) {
		this.activity = self;
	}

	@Override
	public final void onIndexSelected(int paramInt) {
		if (activity.dialogShowing) {
			return;
		}
		switch (paramInt) {
			case 2000:
				NewFillOrderActivity.showAddressJudgeDialog(activity, activity.addressList);
				return;
			case 2001:
				activity.showDialog(1003);
				// The source type is turned into a string by concatenation, so a value of 3 is
				// sent as "3".
				activity.onClickEventWithPageId(
						"Neworder_OutofStock_Popup",
						activity.currentOrder.mSourceTypeTemp + "", "",
						"SettleAccounts_OrderNew"
				);
				return;
			case 2002:
				activity.post(new JdBeanErrorRunnable(activity));
				return;
			case 2003:
				// Codes 2003, 2004 and 3001 share the same tip view and differ only in which
				// message of the current order fills it.
				activity.addressChangeText.setText(activity.currentOrder.getChangeAreaMessage());
				NewFillOrderActivity.showAddressTip(activity);
				return;
			case 2004:
				activity.addressChangeText.setText(activity.currentOrder.getAddressChangeMessage());
				NewFillOrderActivity.showAddressTip(activity);

				activity.onClickEventWithPageId(
						"NeworderAddrNew_DeliverType",
						"SettleAccounts_OrderNew"
				);
				return;
			case 2005:
				NewFillOrderActivity.showAreaItemChangeDialog(activity);
				return;
			case 2006:
				BaseActivity localBaseActivity = activity;

				// The null and finishing checks keep a toast from being shown on an activity that
				// is closing.
				if (localBaseActivity == null) {
					return;
				}

				if (localBaseActivity.isFinishing()) {
					return;
				}

				SettlementUiUtils.showToastWithType(
						localBaseActivity,
						(byte) 1,
						localBaseActivity.getString(R.string.fill_order_big_item_failed)
				);
				return;
			case 2007:
				NewFillOrderActivity.postMessage(activity, activity.currentOrder.getAreaWrongMsg());
				return;
			case 2008:
				NewFillOrderActivity.postMessage(activity, activity.currentOrder.getSubmitOrderInfo().getAreaWrongMsg());
				return;
			case 2009:
				// The event code itself is passed along, so the dialog receives 2009.
				NewFillOrderActivity.showAddressUpdateDialog(activity,
						activity.getString(R.string.settlement_fill_order_address_name_check_error_hint),
						activity.getString(R.string.settlement_public_confirm), paramInt);
				return;
			case 2010:
				activity.showDialog(1004);
				return;
			case 2011:
				NewFillOrderActivity.showNewAddressSettingDialog(activity);
				return;
			case 2013:
				NewFillOrderActivity.showSamItemChangeDialog(activity);
				return;
			case 3001:
				activity.addressChangeText.setText(activity.currentOrder.getDeliveryChangeMsg());
				NewFillOrderActivity.showAddressTip(activity);
				return;
		}
	}
}
