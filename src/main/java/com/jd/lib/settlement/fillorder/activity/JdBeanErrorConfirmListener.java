/*
 * Confirm button of the bean-error dialog: it finishes the fill-order activity and then dismisses
 * the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class JdBeanErrorConfirmListener implements View.OnClickListener {
    final JdBeanErrorRunnable owner;
    final JDDialog dialog;

    JdBeanErrorConfirmListener(JdBeanErrorRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.activity.finish();
        this.dialog.dismiss();
    }
}
