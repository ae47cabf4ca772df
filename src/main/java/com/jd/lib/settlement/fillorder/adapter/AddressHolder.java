package com.jd.lib.settlement.fillorder.adapter;

/**
 * A list that has one address chosen.
 */
public interface AddressHolder {

    /**
     * The chosen address, or null when none is chosen.
     */
    Object getAddress();
}
