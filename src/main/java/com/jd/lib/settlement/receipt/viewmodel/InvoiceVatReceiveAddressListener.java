/*
 * VAT-invoice counterpart of the receiver address callback. When the activity is alive, it stores
 * the address on InvoiceVatReceiveInfoViewModel, saves consignee data for a non-null address, and
 * posts an InvoiceVatReceiveAreaTask through the activity to refresh the area text.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;

final class InvoiceVatReceiveAddressListener implements AddressSelectedListener {
    final InvoiceVatReceiveInfoViewModel viewModel;
    final BaseActivity activity;

    InvoiceVatReceiveAddressListener(InvoiceVatReceiveInfoViewModel viewmodel, BaseActivity activity) {
        this.viewModel = viewmodel;
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(AddressGlobal addressGlobal) {
        // A null or finishing activity means the picked address is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        viewModel.receiveAddressGlobal = addressGlobal;
        if (addressGlobal != null) {
            viewModel.saveConsigneeData(addressGlobal);
        }
        activity.post(new InvoiceVatReceiveAreaTask(this, addressGlobal));
    }
}
