package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Focus on the company name of the normal invoice: the frequently used titles open below it.
 */
final class CompanyNameFocusListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    CompanyNameFocusListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.hasUsualInvoiceList) {
            ReceiptInfoEditNewActivity.showCompanyNameList(activity);
            ReceiptInfoEditNewActivity.requestScrollToView(activity, activity.titleLayout);
        } else if (!hasFocus) {
            activity.companyNameListView.setVisibility(View.GONE);
        }
    }
}
