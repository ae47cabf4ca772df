/*
 * Runnable posted by InvoiceReceiveAddressListener that shows the chosen address as area text and
 * copies its phone and consignee name into receiveAddressCopy; a null address clears the text to
 * "".
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.weltetia.common.entity.AddressGlobal;

final class InvoiceReceiveAreaTask implements Runnable {
    final InvoiceReceiveAddressListener listener;
    final AddressGlobal global;

    InvoiceReceiveAreaTask(InvoiceReceiveAddressListener listener, AddressGlobal global) {
        this.listener = listener;
        this.global = global;
    }

    @Override
    public final void run() {
        // Without areaTextData nothing is written, not even receiveAddressCopy.
        if (listener.viewModel.areaTextData != null) {
            if (global != null) {
                String addressText = listener.viewModel.getAreaAddText(global);
                listener.viewModel.receiveAddressCopy.mobile = global.phone;
                listener.viewModel.receiveAddressCopy.receiver = global.consigneeName;
                listener.viewModel.areaTextData.setValue(addressText);
            } else {
                listener.viewModel.areaTextData.setValue("");
            }
        }
    }
}
