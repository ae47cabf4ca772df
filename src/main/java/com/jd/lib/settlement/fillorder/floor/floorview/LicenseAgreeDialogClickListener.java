/*
 * Handles the agree button in the license dialog. It closes the dialog and marks the license as
 * checked, both on the floor and in the floor's JSON state. It then forwards the click to a
 * wrapped listener and logs an agreement event chosen by isGlobalorInternational.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;

final class LicenseAgreeDialogClickListener implements View.OnClickListener
{

    final LicenseFloor licenseFloor;
    final JDDialog dialog;
    final View.OnClickListener listener;

    LicenseAgreeDialogClickListener(LicenseFloor licenseFloor, JDDialog dialog, View.OnClickListener listener)
    {
        this.licenseFloor = licenseFloor;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v)
    {
        // Any exception from dismissing, the JSON put or the wrapped listener is caught and
        // printed, so a failure partway through leaves the later steps undone without crashing the
        // click.
        try
        {
            dialog.dismiss();
            licenseFloor.onCheckLicense(true);
            licenseFloor.getJSONObject().put("getILicenseView().isCheckLicense()", true);
            // With no wrapped listener, nothing is forwarded and no event is logged, although the
            // license is still marked as checked.
            if(listener != null)
            {
                listener.onClick(v);
                if(licenseFloor.isGlobalorInternational)
                {
                    FillOrderMtaUtil.sendClickWithPageId("Neworder_GlobalAgreementPopup_AgreetoSetOrder", "SettleAccounts_OrderNew");
                } else
                {
                    FillOrderMtaUtil.sendClickEvent("Neworder_InternationalAgreementPopup_AgreetoSetOrder", "", OrderUtils.getInternationalParam(licenseFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
