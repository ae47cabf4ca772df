/*
 * Left-button handler of the dream-buy dialog from LicenseDialogHelper. It logs the No click and
 * then dismisses the dialog, and forwards nothing to the caller.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DreamBuyNoListener implements View.OnClickListener {

	final JDDialog dialog;

	DreamBuyNoListener(JDDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		FillOrderMtaUtil.sendClickWithPageId("Neworder_DreamBuyPopup_No", "SettleAccounts_OrderNew");
		dialog.dismiss();
	}

}
