package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Focus on the company name of the electronic invoice: the frequently used titles open below it.
 */
final class ElectroNameFocusListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    ElectroNameFocusListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.hasUsualInvoiceList) {
            ReceiptInfoEditNewActivity.showElectroCompanyList(activity);
            ReceiptInfoEditNewActivity.requestScrollToView(activity, activity.electroTypeLayout);
        } else if (!hasFocus) {
            activity.electroCompanyListView.setVisibility(View.GONE);
        }
    }
}
