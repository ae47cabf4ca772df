/*
 * Forwards an all-addresses result unchanged to the presenter's view through onPinAddressLoaded,
 * for the address-edit selection list.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.lib.settlement.core.callback.AllAddressCallback;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.entity.settlement.AllAddressByPin;

final class AllAddressForwarder implements AllAddressCallback {
    final FillOrderPresenter presenter;

    /**
     * 地址编辑选择地址列表
     */
    AllAddressForwarder(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAllAddress(AllAddressByPin addresss) {
        ((FillOrderView) this.presenter.getUI()).onPinAddressLoaded(addresss);
    }
}
