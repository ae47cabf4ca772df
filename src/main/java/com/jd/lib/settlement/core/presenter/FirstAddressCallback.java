/*
 * Takes the first address from an all-addresses result and reports it to the view as the selected
 * address, for the pick-up address choice.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.lib.settlement.core.callback.AllAddressCallback;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;

import java.util.List;

final class FirstAddressCallback implements AllAddressCallback {

    final FillOrderPresenter presenter;

    /**
     * 自提地址选择地址列表
     */
    FirstAddressCallback(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAllAddress(AllAddressByPin addressByPin) {
        List<UserAddress> addressList = addressByPin.getAddressList();
        if (addressList != null && addressList.size() > 0) {
            // A null or empty list, or a null first entry, leaves the view untouched; addressByPin
            // itself is dereferenced without a check.
            UserAddress firstAddress = addressList.get(0);
            if (firstAddress != null) {
                ((FillOrderView) this.presenter.getUI()).onUserAddressSelected(firstAddress);
            }
        }
    }
}
