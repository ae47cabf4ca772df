package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.InvoiceInfoPresenter;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;

/**
 * The usage note in the title bar of the invoice edit screen: loads the invoice use rules, shown
 * in a list dialog.
 */
final class NoticeClickListener implements View.OnClickListener {
    final InvoiceInfoEditActivity activity;

    NoticeClickListener(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvoiceMtaUtils.sendClickEvent("OrderInvoice_Instruction", "NeworderInvoiceInformation");
        activity.getPresenter().loadInvoiceUseRule();
    }
}
