/*
 * Click handler for the dialog's close button, which posts a dialog dismissal when the picker
 * currently has a dialog.
 */
package com.jd.lib.settlement.receipt;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    ShowAddressDialogRunnable task;

    CloseDialogClickListener(ShowAddressDialogRunnable task) { this.task = task; }

    @Override public final void onClick(View view) {
	if (task.picker.dialog != null) {
	    task.picker.activity.post(new DismissDialogRunnable(task.picker));
	}
    }
}
