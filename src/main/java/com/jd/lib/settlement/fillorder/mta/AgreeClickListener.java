/*
 * Right-button handler of the agreement dialog built by LicenseDialogHelper.showLicenseDialog. It
 * dismisses the dialog, forwards the click to the caller's listener and logs a click whose event
 * id and data depend on whether the popup is the global or the international variant.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

final class AgreeClickListener implements View.OnClickListener {

	final JDDialog dialog;
	final View.OnClickListener listener;
	final boolean isGlobal;
	final String source;

	AgreeClickListener(JDDialog dialog, View.OnClickListener listener, boolean isGlobal, String source) {
		this.dialog = dialog;
		this.listener = listener;
		this.isGlobal = isGlobal;
		this.source = source;
	}

	@Override
	public final void onClick(View v) {
		// Any exception, from dismissing or from the forwarded listener, is caught here and
		// printed only when error logging is on.
		try {
			dialog.dismiss();
			// Tracking is sent only when a listener exists, so a null listener just closes the
			// dialog.
			if (listener != null) {
				listener.onClick(v);
				if (isGlobal) {
					FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_AgreetoSetOrder", "SettleAccounts_OrderNew");
				} else {
					FillOrderMtaUtil.sendClickCommonData("Neworder_InternationalAgreementPopup_AgreetoSetOrder", "", source, "SettleAccounts_OrderNew");
				}
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

}
