package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.receipt.listener.AddressChangeListener;

/**
 * Hands the region text of an address to the form that shows it.
 */
final class AddressUpdateRunnable implements Runnable {
    final InvoiceInfoBaseFragment fragment;
    final AddressChangeListener listener;
    final String address;

    AddressUpdateRunnable(InvoiceInfoBaseFragment fragment, AddressChangeListener listener, String address) {
        this.fragment = fragment;
        this.listener = listener;
        this.address = address;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAddressChanged(address);
        }
    }
}
