/*
 * Handles the back tap on the freight-insurance page by logging a click event and finishing the
 * activity.
 */
package com.jd.lib.settlement.changeservice.activity;

import android.view.View;

/**
 * 返回不带结果，埋点记录进入时的选择
 */
final class ChangeServiceBackListener implements View.OnClickListener {

    final ChangeServiceActivity activity;

    ChangeServiceBackListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes true to getFreightRiskParams, where the confirm button passes false, and logs
        // before finish.
        activity.onClickEventWithPageId("ChangeService_Back", activity.getFreightRiskParams(true), "ChangeService");
        activity.finish();
    }
}
