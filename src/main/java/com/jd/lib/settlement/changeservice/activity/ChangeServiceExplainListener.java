/*
 * On tap, asks the presenter to show the freight-insurance explanation dialog; nothing is logged
 * and the page stays open.
 */
package com.jd.lib.settlement.changeservice.activity;

import android.view.View;

/**
 * 运费险说明
 */
final class ChangeServiceExplainListener implements View.OnClickListener {

    final ChangeServiceActivity activity;

    ChangeServiceExplainListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().showListDialog(activity);
    }
}
