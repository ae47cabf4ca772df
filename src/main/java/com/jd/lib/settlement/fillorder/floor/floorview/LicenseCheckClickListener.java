/*
 * Handles taps on the license checkbox: it sets clickCheck and logs the current localCheck as "1"
 * or "0", with the event name and parameters picked by isGlobalorInternational.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class LicenseCheckClickListener implements View.OnClickListener
{

    final LicenseFloor licenseFloor;

    LicenseCheckClickListener(LicenseFloor licenseFloor)
    {
        this.licenseFloor = licenseFloor;
    }

    @Override
    public final void onClick(View v)
    {
        licenseFloor.clickCheck = true;
        if(licenseFloor.isGlobalorInternational)
        {
            // The logged value is whatever localCheck holds when onClick runs, so it depends on
            // whether LicenseCheckChangeListener has already run for this tap.
            FillOrderMtaUtil.sendClickEvent("Neworder_CheckGlobalAgreement", licenseFloor.localCheck ? "1" : "0", null, "SettleAccounts_OrderNew");
        } else
        {
            FillOrderMtaUtil.sendClickEvent("Neworder_CheckInternationalAgreement", licenseFloor.localCheck ? "1" : "0", OrderUtils.getInternationalParam(licenseFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
        }
    }
}
