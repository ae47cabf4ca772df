/*
 * Applies an InvoiceReceiveInfoModel to InvoiceReceiveInfoDialog2. For invoiceTypeId 3 it fills
 * the phone and e-mail fields, passes values to the view model and shows only the mail-related
 * rows. Any other id hides the dialog view, and null values are ignored.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.util.ResourceUtils;

final class ReceiveInfoObserver2 implements Observer<InvoiceReceiveInfoModel> {

    final InvoiceReceiveInfoDialog2 dialog;

    ReceiveInfoObserver2(InvoiceReceiveInfoDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable InvoiceReceiveInfoModel data) {
        if (data != null) {
            // The fields are filled before any visibility changes, and the root view is shown
            // last, so the section appears with its text already in place.
            if (data.invoiceTypeId == 3) {
                dialog.phoneEdit.setText(data.invoiceConsigneePhone);
                dialog.phoneEdit.setHint(ResourceUtils.getStringOrEmpty(dialog.fragment, R.string.settlement_invoice_receive_information_phone_hint));
                // An empty e-mail leaves the field and the has-mailed flag as they were. A present
                // one sets the flag to true, and EmailInputListener sets it back to false if the
                // address later fails its check.
                if (!TextUtils.isEmpty(data.invoiceConsigneeEmail)) {
                    dialog.mailEdit.setText(data.invoiceConsigneeEmail);
                    dialog.viewModel.saveHasMailed(true);
                }
                // The real phone value is saved on its own, apart from the invoiceConsigneePhone
                // text shown in the field.
                dialog.viewModel.savePhoneReal(data.invoiceConsigneePhoneReal);

                dialog.mailLayout.setVisibility(View.VISIBLE);
                dialog.nameLayout.setVisibility(View.GONE);
                dialog.regionLayout.setVisibility(View.GONE);
                dialog.detailAddressLayout.setVisibility(View.GONE);
                dialog.titleHintView.setVisibility(View.GONE);
                dialog.rootView.setVisibility(View.VISIBLE);
            } else {
                dialog.rootView.setVisibility(View.GONE);
            }
        }
    }
}
