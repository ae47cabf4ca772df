/*
 * Callback contract that hands the listener the address the user picked, as an AddressGlobal.
 */
package com.jd.lib.settlement.fillorder.callback;

import com.weltetia.common.entity.AddressGlobal;

/**
 * 地址选中结果监听
 **/
public interface AddressSelectedListener {
    void onAddressSelected(AddressGlobal address);
}
