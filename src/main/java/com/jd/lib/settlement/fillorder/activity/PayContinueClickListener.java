/*
 * Left-button handler of the payment-failed dialog that asks the presenter to start payment again
 * with the activity's current order, submit info, cart products, iousBuy and baiTiaoNum, then
 * closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/*支付失败弹窗*/
final class PayContinueClickListener implements View.OnClickListener {

    final PayFailedDialogTask task;
    final JDDialog dialog;

    PayContinueClickListener(PayFailedDialogTask task, JDDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        task.activity.getPresenter().startPayment(task.activity,
                task.activity.currentOrder, task.activity.getSubmitInfo(), task.activity.cartProductInfo,
                task.activity.iousBuy, task.activity.baiTiaoNum);
        dialog.dismiss();
    }

}
