/*
 * Confirm button of the freight-insurance page: logs the click, then hands the per-vendor choices
 * back to the caller and closes.
 */
package com.jd.lib.settlement.changeservice.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 确认：把各商家的运费险选择以结果码11带回（freightRiskList），结算页据此更新运费险
 */
final class ChangeServiceConfirmListener implements View.OnClickListener {

    final ChangeServiceActivity activity;

    ChangeServiceConfirmListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("ChangeService_Confirm", activity.getFreightRiskParams(false), "ChangeService");
        Intent intent = new Intent();
        // The cast throws if the list's runtime class is not Serializable; a null list simply goes
        // in as a null extra.
        intent.putExtra("freightRiskList", (Serializable) activity.freightRiskList);
        activity.setResult(11, intent);
        activity.finish();
    }
}
