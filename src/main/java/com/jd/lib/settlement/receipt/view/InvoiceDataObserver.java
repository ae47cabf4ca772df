/*
 * Applies receiver-info model updates to the receive dialog: for invoice type 1 it reveals the
 * address form and pre-fills it from the consignee data, and for any other type it hides the whole
 * dialog content.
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

/**
 * {@link InvoiceReceiveInfoViewModel#data} observer
 */
final class InvoiceDataObserver implements Observer<InvoiceReceiveInfoModel> {
    final InvoiceReceiveView view;

    InvoiceDataObserver(InvoiceReceiveView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable InvoiceReceiveInfoModel model) {
        // Models that arrive while the fragment is absent or not added are dropped without
        // touching any view.
        if (model != null && view.fragment != null && view.fragment.isAdded()) {
            if (model.invoiceTypeId == 1) {
                view.mailLayout.setVisibility(View.GONE);
                view.nameLayout.setVisibility(View.VISIBLE);
                view.regionLayout.setVisibility(View.VISIBLE);
                view.phoneEdit.setHint(ResourceUtils.getStringOrEmpty(view.fragment, R.string.settlement_invoice_must_fill_hint));
                view.detailAddressLayout.setVisibility(View.VISIBLE);
                view.hintTitle.setVisibility(View.VISIBLE);
                view.rootView.setVisibility(View.VISIBLE);
                // Each field is filled only when its consignee value is non-empty, so a blank
                // value leaves whatever text the field already holds.
                InvoiceConsigneeAac map = model.consigneeMap;
                if (map != null) {
                    if (!TextUtils.isEmpty(map.consigneeName)) {
                        // Setting text here fires the InvoiceInputWatcher on the name field, which
                        // also stores the value in the view model with input code 1.
                        view.nameEdit.setText(map.consigneeName);
                    }
                    if (!TextUtils.isEmpty(map.consigneePhone)) {
                        view.phoneEdit.setText(map.consigneePhone);
                        // The real phone value is saved only together with a non-empty display
                        // phone; the two are separate fields of the consignee data.
                        view.viewModel.savePhoneReal(map.consigneePhoneReal);
                    }
                    if (!TextUtils.isEmpty(map.areaSplitText)) {
                        view.regionText.setText(map.areaSplitText);
                        // Same pair of steps as AreaTextObserver, so the label and the view
                        // model's area data stay in step.
                        view.viewModel.saveConsigneeAreaData(map.areaSplitText);
                    }
                    if (!TextUtils.isEmpty(map.consigneeAddress)) {
                        view.detailAddressEdit.setText(map.consigneeAddress);
                    }
                    // The whole consignee object is saved even when every field above was empty.
                    view.viewModel.saveConsigneeData(map);
                }
            } else {
                view.rootView.setVisibility(View.GONE);
            }
        }
    }
}
