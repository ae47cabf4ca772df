package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;

/**
 * The info icon beside the tax id: loads the tax id rules, shown in a list dialog.
 */
final class RemindIconClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    RemindIconClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InvoiceMtaUtils.sendClickEvent("Neworder_Invoice_TaxpayerIDInfo", "NeworderInvoiceInformation");
        fragment.getPresenter().loadInvoiceCodeRule(fragment);
    }
}
