package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.InvoicePresenter;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;

/**
 * The usage note of the invoice dialog: loads the invoice use rules, shown in a list dialog.
 */
final class UseRuleClickListener implements View.OnClickListener {
    final InvoiceInfoEditFragment fragment;

    UseRuleClickListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InvoiceMtaUtils.sendClickEvent("OrderInvoice_Instruction", "NeworderInvoiceInformation");
        fragment.getPresenter().loadInvoiceUseRule();
    }
}
