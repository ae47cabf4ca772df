/*
 * Click listener that passes every click to the activity's handleBack, so the view acts as the
 * page's back action.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

final class FillOrderClickListener implements android.view.View.OnClickListener {
    final NewFillOrderActivity activity;

    FillOrderClickListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleBack();
    }
}
