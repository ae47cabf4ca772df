/*
 * Agree button of the presale-agreement dialog. It sets the floor data's "presale.Switch" to true
 * and tracks the agreement. It posts the switch-floor check event, submits the order and closes
 * the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;

final class PresellAgreeListener implements View.OnClickListener {
    final PresellDialogRunnable owner;
    final JDDialog dialog;

    PresellAgreeListener(PresellDialogRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The switch is stored before the event and submission, so both see the agreement as
        // given.
        this.owner.activity.getFloorData().put("presale.Switch", Boolean.valueOf(true));
        FillOrderMtaUtil.sendClickCommonData("Neworder_PresellAgreementPopup_AgreetoSetOrder", "", OrderUtils.buildPresellKey(this.owner.activity.currentOrder), "SettleAccounts_OrderNew");
        this.owner.activity.postEvent("PresaleEarnestSwitchFloor", "PresaleEarnestSwitchFloor.check");
        // Submission starts while the dialog is still open; dismiss follows its return.
        this.owner.activity.submitOrder();
        this.dialog.dismiss();
    }
}
