/*
 * Forwards each presenter result to the same-named method of the edit fragment. The results are
 * all invoice data, tax id rules, a rule check, or a no-data signal.
 */
package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoCallback;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * Hands the presenter's answers to the invoice dialog while it is attached.
 */
final class InvoiceDataCallback implements InvoiceInfoCallback {
    final InvoiceInfoEditFragment fragment;

    InvoiceDataCallback(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void queryInvoiceAllData(InvoiceInfoNew invoiceInfo) {
        // Each forward is guarded by isAdded, so a result that arrives after the fragment has left
        // its activity is dropped.
        if (fragment.isAdded()) {
            fragment.queryInvoiceAllData(invoiceInfo);
        }
    }

    @Override
    public void queryInvoiceRuleData(List<ListDialogEntity> ruleList) {
        if (fragment.isAdded()) {
            fragment.queryInvoiceRuleData(ruleList);
        }
    }

    @Override
    public void queryInvoiceRuleCheck(boolean canSave, String message) {
        if (fragment.isAdded()) {
            fragment.queryInvoiceRuleCheck(canSave, message);
        }
    }

    @Override
    public void sendNullObjectData() {
        if (fragment.isAdded()) {
            // A no-data signal is dropped the same way when the fragment is not added; nothing
            // here retries it.
            fragment.sendNullObjectData();
        }
    }
}
