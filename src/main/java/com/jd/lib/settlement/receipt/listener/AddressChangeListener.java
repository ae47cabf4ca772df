package com.jd.lib.settlement.receipt.listener;

/**
 * Told the region text of an address picked for the invoice recipient.
 */
public interface AddressChangeListener {
    void onAddressChanged(String address);
}
