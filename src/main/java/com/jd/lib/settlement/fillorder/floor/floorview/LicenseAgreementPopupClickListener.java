/*
 * Same flow as LicenseAgreementClickListener, but for the agreement link inside the popup. It
 * opens the web page with startWeb and logs the popup-specific event, choosing the name and
 * parameters by isGlobalorInternational.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class LicenseAgreementPopupClickListener implements View.OnClickListener
{
    final LicenseFloor licenseFloor;

    LicenseAgreementPopupClickListener(LicenseFloor licenseFloor)
    {
        this.licenseFloor = licenseFloor;
    }

    @Override
    public final void onClick(View v)
    {
        licenseFloor.startWeb();
        if(licenseFloor.isGlobalorInternational)
        {
            FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_Agreement", "SettleAccounts_OrderNew");
        } else
        {
            FillOrderMtaUtil.sendClickEvent("Neworder_InternationalAgreementPopup_Agreement", "", OrderUtils.getInternationalParam(licenseFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
        }
    }
}
