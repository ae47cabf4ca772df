/*
 * Handles an address picked for the invoice receiver. When the activity is still alive, it stores
 * the address on the view model and saves consignee data for a non-null address. It then posts an
 * InvoiceReceiveAreaTask through the activity to update the area text.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;

final class InvoiceReceiveAddressListener implements AddressSelectedListener {
    final InvoiceReceiveInfoViewModel viewModel;
    final BaseActivity activity;

    InvoiceReceiveAddressListener(InvoiceReceiveInfoViewModel viewmodel, BaseActivity activity) {
        this.viewModel = viewmodel;
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(AddressGlobal addressGlobal) {
        // A missing or finishing activity drops the selection entirely, so the view model stays
        // unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        viewModel.receiveAddressGlobal = addressGlobal;
        if (addressGlobal != null) {
            viewModel.saveConsigneeData(addressGlobal);
        }
        activity.post(new InvoiceReceiveAreaTask(this, addressGlobal));
    }
}
