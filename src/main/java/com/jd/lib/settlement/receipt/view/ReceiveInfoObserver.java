/*
 * Fills or hides the consignee form in InvoiceReceiveInfoDialog whenever the view model publishes
 * an InvoiceReceiveInfoModel. For invoice type 2 it shows the name, region, phone and address
 * rows, copies the non-empty consignee values into the fields and the view model, then saves the
 * whole consignee. Any other type hides the dialog's root view, and a null model changes nothing.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.util.ResourceUtils;

final class ReceiveInfoObserver implements Observer<InvoiceReceiveInfoModel> {
    final InvoiceReceiveInfoDialog host;

    ReceiveInfoObserver(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog) {
        this.host = invoiceReceiveInfoDialog;
    }

    public final void onChanged(@Nullable InvoiceReceiveInfoModel invoiceReceiveInfoModel) {
        if (invoiceReceiveInfoModel != null) {
            // Consignee form is only shown for invoice type 2
            if (invoiceReceiveInfoModel.invoiceTypeId == 2) {
                // The mail row stays hidden, and the phone field is marked as required through its
                // hint.
                host.mailRow.setVisibility(View.GONE);
                host.nameRow.setVisibility(View.VISIBLE);
                host.regionLayout.setVisibility(View.VISIBLE);
                host.phoneInput.setHint(ResourceUtils.getStringOrEmpty(host.fragment, R.string.settlement_invoice_must_fill_hint));
                host.addressRow.setVisibility(View.VISIBLE);
                host.hintView.setVisibility(View.VISIBLE);
                host.rootView.setVisibility(View.VISIBLE);
                InvoiceConsigneeAac invoiceConsigneeAac = invoiceReceiveInfoModel.consigneeMap;
                if (invoiceConsigneeAac != null) {
                    // Only non-empty values are written, so a blank value in the model keeps what
                    // the field already shows. setText on the name and address fields also
                    // triggers their ConsigneeFieldWatcher saves.
                    if (!TextUtils.isEmpty(invoiceConsigneeAac.consigneeName)) {
                        host.nameInput.setText(invoiceConsigneeAac.consigneeName);
                    }
                    if (!TextUtils.isEmpty(invoiceConsigneeAac.consigneePhone)) {
                        host.phoneInput.setText(invoiceConsigneeAac.consigneePhone);
                        // The field shows consigneePhone, while the view model receives
                        // consigneePhoneReal as a separate value.
                        host.viewModel.savePhoneReal(invoiceConsigneeAac.consigneePhoneReal);
                    }
                    if (!TextUtils.isEmpty(invoiceConsigneeAac.areaSplitText)) {
                        host.regionText.setText(invoiceConsigneeAac.areaSplitText);
                        host.viewModel.saveConsigneeAreaData(invoiceConsigneeAac.areaSplitText);
                    }
                    if (!TextUtils.isEmpty(invoiceConsigneeAac.consigneeAddress)) {
                        host.addressInput.setText(invoiceConsigneeAac.consigneeAddress);
                    }
                    // Runs after the per-field copies. A null consigneeMap leaves the fields as
                    // they are.
                    host.viewModel.saveConsigneeData(invoiceConsigneeAac);
                    return;
                }
                return;
            }
            host.rootView.setVisibility(View.GONE);
        }
    }
}
