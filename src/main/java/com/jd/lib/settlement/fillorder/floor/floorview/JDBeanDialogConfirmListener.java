/*
 * Confirm-button handler for the quantity dialog built by JDBeanQuantityDownListener. It parses
 * the chosen entry as an integer, posts "modify_3002" on the owning floor with isChecked true and
 * that count, then dismisses the dialog.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.corelib.utils.Log;

final class JDBeanDialogConfirmListener implements View.OnClickListener {
    final JDCheckDialog dialog;
    final JDBeanQuantityDownListener listener;

    JDBeanDialogConfirmListener(JDBeanQuantityDownListener l, JDCheckDialog d) {
        listener = l;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            try {
                Object tmpResult = dialog.getSingleResult();
                Integer choseResult = null;
                if (tmpResult != null) {
                    // Only String results are parsed, and any other type leaves choseResult null
                    // so nothing is posted. A non-numeric string throws NumberFormatException,
                    // which is caught and logged.
                    if (tmpResult instanceof String) {
                        choseResult = Integer.valueOf((String) tmpResult);
                    }
                    if (choseResult != null) {
                        int useCount = choseResult;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isChecked", true);
                        bundle.putDouble("JDBeanCount", useCount);
                        listener.floorView.post("modify_3002", bundle);
                    }
                }
            } catch (Exception e) {
                if (Log.I) {
                    Log.i("JDBeanPartView", "Exception-->" + e.getMessage());
                }
            }
            // Dismissal sits after the try block, so the dialog closes whether or not parsing and
            // posting succeeded.
            dialog.dismiss();
        }
    }
}
