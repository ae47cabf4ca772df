package com.jd.lib.settlement.core.callback;

import com.weltetia.common.entity.settlement.AllAddressByPin;

/**
 *
 * 获取所有地址回调.
 *
 */
public interface AllAddressCallback {

    /**
     * 获取所有地址
     * @param allAddressList allAddressList
     */
    void onAllAddress(AllAddressByPin allAddressList);
}
