/*
 * Fills the company qualification fields of an InvoiceAptitudeDialog from each
 * InvoiceAptitudeModel the view model publishes. It writes straight into the dialog's text views
 * and root view, so it depends on InvoiceAptitudeDialog.initViews binding those views before it
 * registers this observer.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.receipt.model.InvoiceAptitudeModel;

final class AptitudeObserver implements Observer<InvoiceAptitudeModel> {

    final InvoiceAptitudeDialog dialog;

    AptitudeObserver(InvoiceAptitudeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable InvoiceAptitudeModel data) {
        if (data != null) {
            // Only invoiceTypeId 2 shows the dialog. Any other id hides it and leaves the old text
            // and the saved data as they were, and a null value changes nothing.
            if (data.invoiceTypeId == 2) {
                dialog.rootView.setVisibility(View.VISIBLE);

                dialog.companyNameView.setText(data.companyName);
                dialog.taxpayerNumView.setText(data.code);
                dialog.regAddressView.setText(data.regAddr);
                dialog.regPhoneView.setText(data.regPhone);
                dialog.bankView.setText(data.regBank);
                dialog.bankAccountView.setText(data.regBankAccount);
                // The displayed model is also passed back to the view model, so what it stores
                // matches what is shown.
                dialog.viewModel.saveInvoiceAptitudeData(data);
            } else {
                dialog.rootView.setVisibility(View.GONE);
            }
        }
    }
}
