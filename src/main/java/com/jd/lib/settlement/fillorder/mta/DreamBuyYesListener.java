/*
 * Right-button handler of the dream-buy dialog. It logs the Yes click, dismisses the dialog, then
 * passes the click to the caller's listener if one was given. With a null listener the button only
 * closes the dialog.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DreamBuyYesListener implements View.OnClickListener {

	final JDDialog dialog;
	final View.OnClickListener listener;

	DreamBuyYesListener(JDDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		FillOrderMtaUtil.sendClickWithPageId("Neworder_DreamBuyPopup_Yes", "SettleAccounts_OrderNew");
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

}
