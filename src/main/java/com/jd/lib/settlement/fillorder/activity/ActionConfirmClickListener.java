/*
 * Closes a dialog when one of its buttons is clicked, then reports a fixed index to an optional
 * IntValueListener so the caller learns which choice was confirmed.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.fillorder.callback.IntValueListener;
import com.weltetia.common.ui.JDDialog;

final class ActionConfirmClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;
    final IntValueListener callback;
    /**
     * Value passed to the callback, set when the listener is built, so each button gets its own
     * instance.
     */
    final int index;

    ActionConfirmClickListener(NewFillOrderActivity activity, JDDialog dialog,
                               IntValueListener callback, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onValueChanged(index);
        }
    }

}
