package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Focus on the tax id of the normal invoice closes the frequently used titles.
 */
final class CompanyCodeFocusListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    CompanyCodeFocusListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.companyNameListView.setVisibility(View.GONE);
        }
    }
}
