package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Focus on the tax id of the electronic invoice closes the frequently used titles.
 */
final class ElectroCodeFocusListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    ElectroCodeFocusListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.electroCompanyListView.setVisibility(View.GONE);
        }
    }
}
