/*
 * Title-click handler of the dream-buy dialog. It opens buyLicense.clickUrl in a web activity when
 * that URL is non-empty and does nothing otherwise. Unlike ProtocolClickListener, it logs no
 * event.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.entity.current.BuyLicense;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

final class LicenseUrlClickListener implements View.OnClickListener {

	final BuyLicense buyLicense;
	final Activity activity;

	LicenseUrlClickListener(BuyLicense buyLicense, Activity activity) {
		this.buyLicense = buyLicense;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!TextUtils.isEmpty(buyLicense.clickUrl)) {
			DeepLinkMHelper.startWebActivity(activity, buyLicense.clickUrl);
		}
	}

}
