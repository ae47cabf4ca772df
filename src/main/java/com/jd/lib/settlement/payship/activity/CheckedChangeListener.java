/*
 * Handles the info window's check box. A check on a box tagged with SelfPickDetails unchecks it
 * again when the activity reports that site disabled. Otherwise it stores the details as the pick
 * result through SelfMapActivity.setPickResult and finishes the map activity.
 */
package com.jd.lib.settlement.payship.activity;

import android.widget.CompoundButton;

import com.weltetia.common.entity.SelfPickDetails;

/**
 * 信息窗的勾选框：选中未被禁用的自提点后带着详情关闭地图页（1100）
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SelfMapActivity.PickInfoWindowAdapter adapter;
    final SelfMapActivity.PickInfoWindowAdapter.WindowState windowState;

    CheckedChangeListener(SelfMapActivity.PickInfoWindowAdapter adapter, SelfMapActivity.PickInfoWindowAdapter.WindowState windowState) {
        this.adapter = adapter;
        this.windowState = windowState;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks and boxes without details are ignored; the setChecked(false) below re-enters
        // this method with false and stops here.
        if (!isChecked || !(buttonView.getTag() instanceof SelfPickDetails)) {
            return;
        }
        // The activity comes from the button's context, so the box must be created with the map
        // activity as its context or the cast fails.
        SelfMapActivity activity = (SelfMapActivity) buttonView.getContext();
        SelfPickDetails details = (SelfPickDetails) buttonView.getTag();
        if (activity.isPickSiteDisabled(details.getPickSiteId())) {
            buttonView.setChecked(false);
        } else {
            SelfMapActivity.setPickResult(activity, details);
            activity.finish();
        }
    }
}
