/*
 * Handles the button click of an address update dialog: logs the same event for every code, opens
 * the editor for the clicked address unless the code is 2009, then closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

// View.OnClickListener
final class AddressUpdateClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    /**
     * Code given by the caller; it decides only whether the editor is opened.
     */
    final int code;
    final JDDialog dialog;

    AddressUpdateClickListener(NewFillOrderActivity activity, int code, JDDialog dialog) {
        this.activity = activity;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (code == 2009) {
            activity.onClickEvent("Neworder_AddressUpdateGotoEdit");
        } else {
            //edit
            NewFillOrderActivity.editClickedAddress(activity);
            activity.onClickEvent("Neworder_AddressUpdateGotoEdit");
        }
        dialog.dismiss();
    }

}
