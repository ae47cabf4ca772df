/*
 * Closes the submit-order result activity by finishing the activity it was built with when the
 * title's back control is clicked.
 */
package com.jd.lib.settlement.pay.activity;

import android.view.View;

/**
 * 标题栏返回
 */
final class BackClickListener implements View.OnClickListener {

    final SubmitOrderResultActivity activity;

    BackClickListener(SubmitOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
