package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.core.mvp.presenter.InvoiceInfoPresenter;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;

/**
 * Retry on the blank page of the invoice edit screen: the invoice options are loaded again.
 */
final class InvoiceLoadCallback implements ReceiptInfoHelper.LoadCallback {
    final InvoiceInfoEditActivity activity;

    InvoiceLoadCallback(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.getPresenter().queryInvoiceInfo(activity.selectedProductInfo, activity.invoiceInfoParams, activity.currentOrder);
    }
}
