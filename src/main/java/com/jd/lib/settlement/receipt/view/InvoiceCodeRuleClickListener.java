/*
 * Tap handler for the taxpayer code help icon: it hides the keyboard, sends a tracking event and
 * posts a code-rule request on the event bus for this page.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;

import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class InvoiceCodeRuleClickListener implements View.OnClickListener {
    final InvoiceTitleView host;

    InvoiceCodeRuleClickListener(InvoiceTitleView invoiceTitleView) {
        this.host = invoiceTitleView;
    }

    @Override
    public final void onClick(View view) {
        host.hideKeyboard(host.remindCodeIcon);
        InvoiceMtaUtils.sendClickEvent("Neworder_Invoice_TaxpayerIDInfo", "NeworderInvoiceInformation");
        // The bus instance is looked up by the dialog's page tag.
        SyncEventBus.getInstances(host.getPageTag()).post("invoiceFragmentAction", "invoiceFragmentCodeRuleRequestAction");
    }
}
