/*
 * Message-view click handler of the agreement dialog. It opens buyLicense.clickUrl in a web page
 * when the URL is non-empty, then logs a click for the global or the international variant. The
 * event is logged even when there is no URL, and the dialog stays open.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.entity.current.BuyLicense;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

final class ProtocolClickListener implements View.OnClickListener {

	final BuyLicense buyLicense;
	final Activity activity;
	final boolean isGlobal;
	final String source;

	ProtocolClickListener(BuyLicense buyLicense, Activity activity, boolean isGlobal, String source) {
		this.buyLicense = buyLicense;
		this.activity = activity;
		this.isGlobal = isGlobal;
		this.source = source;
	}

	@Override
	public final void onClick(View v) {
		if (!TextUtils.isEmpty(buyLicense.clickUrl)) {
			DeepLinkMHelper.startWebActivity(activity, buyLicense.clickUrl);
		}
		if (isGlobal) {
			FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_Agreement", "SettleAccounts_OrderNew");
		} else {
			// Only the international variant carries source, the extendPageId given to
			// showLicenseDialog, in its tracking data.
			FillOrderMtaUtil.sendClickCommonData("Neworder_InternationalAgreementPopup_Agreement", "", source, "SettleAccounts_OrderNew");
		}
	}

}
