/*
 * Runnable posted by InvoiceVatReceiveAddressListener that writes the area text for the chosen
 * address and copies phone and consignee name into receiveAddressCopy. A null address sets the
 * text to "" and leaves the copy untouched.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.weltetia.common.entity.AddressGlobal;

final class InvoiceVatReceiveAreaTask implements Runnable {
    final InvoiceVatReceiveAddressListener addressListener;
    final AddressGlobal global;

    InvoiceVatReceiveAreaTask(InvoiceVatReceiveAddressListener addressListener, AddressGlobal global) {
        this.addressListener = addressListener;
        this.global = global;
    }

    @Override
    public final void run() {
        // If the view model has no areaTextData, the task does nothing at all.
        if (addressListener.viewModel.areaTextData != null) {
            if (global != null) {
                String addressText = addressListener.viewModel.getAreaAddText(global);
                addressListener.viewModel.receiveAddressCopy.mobile = global.phone;
                addressListener.viewModel.receiveAddressCopy.receiver = global.consigneeName;
                addressListener.viewModel.areaTextData.setValue(addressText);
            } else {
                addressListener.viewModel.areaTextData.setValue("");
            }
        }
    }
}
