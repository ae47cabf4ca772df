/*
 * Opens the agreement web page through the license floor, then logs a click. The event name and
 * parameters depend on isGlobalorInternational; only the false branch sends international
 * parameters derived from the order.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class LicenseAgreementClickListener implements View.OnClickListener
{
    final LicenseFloor licenseFloor;

    LicenseAgreementClickListener(LicenseFloor licenseFloor)
    {
        this.licenseFloor = licenseFloor;
    }

    @Override
    public final void onClick(View v)
    {
        licenseFloor.startWeb();
        if(licenseFloor.isGlobalorInternational)
        {
            FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreement", "SettleAccounts_OrderNew");
        } else
        {
            FillOrderMtaUtil.sendClickEvent("Neworder_InternationalAgreement", "", OrderUtils.getInternationalParam(licenseFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
        }
    }
}
