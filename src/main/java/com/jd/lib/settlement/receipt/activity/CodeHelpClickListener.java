package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.ReceiptInfoPresenter;

/**
 * The info icon beside a tax id: loads the tax id rules, shown in a list dialog.
 */
final class CodeHelpClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    CodeHelpClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("Neworder_Invoice_TaxpayerIDInfo", "NeworderInvoiceInformation");
        activity.getPresenter().loadInvoiceCodeRule();
    }
}
