/*
 * "Think twice" button of the presale-agreement dialog: it tracks the decline with the presale key
 * and closes the dialog without submitting.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;

final class PresellThinkTwiceListener implements View.OnClickListener {
    final PresellDialogRunnable owner;
    final JDDialog dialog;

    PresellThinkTwiceListener(PresellDialogRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FillOrderMtaUtil.sendClickCommonData("Neworder_PresellAgreementPopup_ThinkTwice", "", OrderUtils.buildPresellKey(this.owner.activity.currentOrder), "SettleAccounts_OrderNew");
        // Unlike the agree button, presale.Switch is left unchanged here.
        this.dialog.dismiss();
    }
}
