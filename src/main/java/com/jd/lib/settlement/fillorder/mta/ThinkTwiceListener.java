/*
 * Left-button handler of the agreement dialog. It dismisses the dialog and logs a think-twice
 * click for the global or the international variant, and calls no caller listener.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

final class ThinkTwiceListener implements View.OnClickListener {

	final JDDialog dialog;
	final boolean isGlobal;
	final String source;

	ThinkTwiceListener(JDDialog dialog, boolean isGlobal, String source) {
		this.dialog = dialog;
		this.isGlobal = isGlobal;
		this.source = source;
	}

	@Override
	public final void onClick(View v) {
		// Exceptions from dismissing or tracking are caught and printed only when error logging is
		// on.
		try {
			dialog.dismiss();
			if (isGlobal) {
				FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_ThinkTwice", "SettleAccounts_OrderNew");
			} else {
				FillOrderMtaUtil.sendClickCommonData("Neworder_InternationalAgreementPopup_ThinkTwice", "", source, "SettleAccounts_OrderNew");
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

}
