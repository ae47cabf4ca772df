/*
 * Rebuilds the invoice-way radio buttons each time the view model's data changes, and hides the
 * whole dialog root when there is nothing to choose. It reads and writes the fields of the
 * InvoiceWayView it holds (rootView, invoiceTypeGroup, fragment, viewModel), so it must be
 * registered only after that view has looked up those widgets. Every button it creates reports
 * check changes back to the owner, which is their OnCheckedChangeListener.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.core.entity.invoice.InvoicePutTypeMapAac;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.weltetia.common.ui.JDDrawableRadioButton;

import java.util.List;

final class InvoiceWayObserver implements Observer<InvoiceWayModel> {
    final InvoiceWayView owner;

    InvoiceWayObserver(InvoiceWayView owner){
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable InvoiceWayModel model) {
        // A null model, or one flagged isNotNeedInvoice, hides the section and skips the rebuild
        // entirely.
        if (model == null || model.isNotNeedInvoice) {
            owner.rootView.setVisibility(View.GONE);
            return;
        }
        owner.rootView.setVisibility(View.VISIBLE);
        // 创建开票方式
        List<InvoicePutTypeMapAac> invoicePutTypeList = model.invoicePutTypeList;
        if (invoicePutTypeList != null && !invoicePutTypeList.isEmpty()) {
            owner.rootView.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated emissions from stacking duplicate buttons in the
            // group.
            owner.invoiceTypeGroup.removeAllViews();
            final int size = invoicePutTypeList.size();
            InvoicePutTypeMapAac invoicePutTypeMapAac;
            for (int i = 0; i < size; i++){
                invoicePutTypeMapAac = invoicePutTypeList.get(i);
                // Null entries are skipped, and so is every entry while the fragment is detached,
                // so the group can hold fewer buttons than the list has entries.
                if(invoicePutTypeMapAac != null && owner.fragment != null && owner.fragment.isAdded()){
                    JDDrawableRadioButton button = owner.viewModel.initRadioButton(owner.fragment.getActivity(), invoicePutTypeMapAac, i == 0);
                    owner.invoiceTypeGroup.addView(button);
                    // The listener is attached before the checked state is set, so setting it
                    // below can reach the owner's onCheckedChanged.
                    button.setOnCheckedChangeListener(owner);
                    if (invoicePutTypeMapAac.isSelect) {
                        button.setChecked(true);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        } else {
            // A null or empty list of ways hides the section as well.
            owner.rootView.setVisibility(View.GONE);
        }
    }
}
