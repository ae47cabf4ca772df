/*
 * Button handler for a list dialog that closes it and starts a cart sync with a null listener, the
 * same steps as ListDialogCancelListener.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDListDialog;

// View.OnClickListener
final class ListDialogClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDListDialog dialog;

    ListDialogClickListener(NewFillOrderActivity activity, JDListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        NewFillOrderActivity.syncCartWith(activity, null);
    }

}
