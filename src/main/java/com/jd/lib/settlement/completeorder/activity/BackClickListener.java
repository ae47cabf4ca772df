/*
 * Handles a tap on the title bar's back image in MixPayMentActivity: it records the back click
 * event, then finishes the activity, the same event the hardware back key records.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final MixPayMentActivity activity;

    BackClickListener(MixPayMentActivity activity) {
        this.activity = activity;
    }
    /**
     * 返回
     */
    @Override
    public final void onClick(View view) {
        activity.onClickEventWithPageId("Neworder_Mixpay_Back", "Neworder_Mixpay");
        activity.finish();
    }
}
