/*
 * Shows the tax id rules in a list dialog that has a title and one acknowledge button; a touch
 * outside the dialog closes it.
 */
package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * Shows the tax id rules in a list dialog; an empty list shows none.
 */
final class CompanyListRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final List<ListDialogEntity> list;

    CompanyListRunnable(ReceiptInfoEditNewActivity activity, List<ListDialogEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty list, or an activity that is finishing, shows nothing, so no dialog is
        // attached to an activity on its way out.
        if (list == null || list.isEmpty() || activity.isFinishing()) {
            return;
        }
        JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(activity,
                activity.getString(R.string.invoice_code_rule), list, activity.getString(R.string.settlement_public_i_know));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
