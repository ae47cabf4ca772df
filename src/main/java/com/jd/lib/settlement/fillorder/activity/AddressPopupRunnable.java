/*
 * Shows a prompt asking the user to complete their address, but only when the message is non-empty
 * and the activity is not finishing. The dialog's left button is wired to
 * AddressEditClickListener. Showing the dialog is logged as an exposure event, and the dialog is
 * then passed to trackDialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

// Runnable
final class AddressPopupRunnable implements Runnable {

    final NewFillOrderActivity activity;
    final String message;

    AddressPopupRunnable(NewFillOrderActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Checking isFinishing keeps a window from being shown on a closing screen; a null or
        // empty message shows nothing.
        if (!TextUtils.isEmpty(message) && !activity.isFinishing()) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(activity, message,
                    activity.getString(R.string.settlement_fill_order_address_perfect_btn_text));
            dialog.setOnLeftButtonClickListener(new AddressEditClickListener(this, dialog));
            dialog.setMessagePosition(3);
            dialog.show();
            MtaTracker.getInstance().sendExposureSimple(NewFillOrderActivity.class.getSimpleName(), "Neworder_AddressUpdate_Popup", "SettleAccounts_OrderNew");
            NewFillOrderActivity.trackDialog(activity, dialog);
        }
    }

}
