/*
 * Handles the think-twice button of the license dialog. It dismisses the dialog and logs a popup
 * event chosen by isGlobalorInternational. Unlike the agree listener, it leaves the license check
 * state and the JSON untouched.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;

final class LicenseThinkTwiceClickListener implements View.OnClickListener
{
    final LicenseFloor licenseFloor;
    final JDDialog dialog;

    LicenseThinkTwiceClickListener(LicenseFloor licenseFloor, JDDialog dialog)
    {
        this.licenseFloor = licenseFloor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // Exceptions from dismiss or from logging are caught and printed here, so a failure never
        // escapes the click handler.
        try
        {
            dialog.dismiss();
            if(licenseFloor.isGlobalorInternational)
            {
                FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_ThinkTwice", "SettleAccounts_OrderNew");
            } else
            {
                FillOrderMtaUtil.sendClickEvent("Neworder_InternationalAgreementPopup_ThinkTwice", "", OrderUtils.getInternationalParam(licenseFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
