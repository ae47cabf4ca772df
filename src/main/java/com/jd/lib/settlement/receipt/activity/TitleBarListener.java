package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.core.mvp.presenter.ReceiptInfoPresenter;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;

/**
 * Retry on the blank page of the invoice editor: the invoice options are loaded again.
 */
final class TitleBarListener implements ReceiptInfoHelper.LoadCallback {
    final ReceiptInfoEditNewActivity activity;

    TitleBarListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReload() {
        activity.getPresenter().loadInvoiceInfo(activity.cartProductInfo, activity.invoiceInfoParams, activity.currentOrder);
    }
}
