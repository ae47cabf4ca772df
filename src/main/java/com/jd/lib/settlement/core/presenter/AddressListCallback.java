/*
 * Handles the response of an address-list request made for the fill-order presenter. It parses the
 * body into an AllAddressByPin, decrypts its regular and pick-up lists according to
 * supportAllEncode and stores the result on the order. It then reads the raw addressList array
 * again to see whether the previously chosen global address is still present. In every case the
 * presenter's view receives one onAddressPinLoaded call with the parsed object, the array's entry
 * count and the retry flag.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class AddressListCallback implements HttpGroup.OnCommonListener {
    final FillOrderPresenter presenter;

    final NewCurrentOrder order;

    final AddressGlobal global;

    /**
     * When true, the refreshed list is not searched for the previous global address.
     */
    final boolean selectAddress;

    /**
     * Not used for parsing; it is passed unchanged to the view as the last argument of
     * onAddressPinLoaded.
     */
    final boolean isRetry;

    /**
     * 地址列表
     * @param order order
     * @param addressGlobal addressGlobal
     * @param isSelectAddressRefresh isSelectAddressRefresh
     * @param isUserClickRefresh isUserClickRefresh
     */
    AddressListCallback(FillOrderPresenter presenter, NewCurrentOrder order, AddressGlobal addressGlobal, boolean isSelectAddressRefresh, boolean isUserClickRefresh) {
        this.presenter = presenter;
        this.order = order;
        this.global = addressGlobal;
        this.selectAddress = isSelectAddressRefresh;
        this.isRetry = isUserClickRefresh;
    }

    public final void onReady(HttpGroup.HttpSettingParams setting) {
    }

    public final void onEnd(HttpResponse resp) {
        // Declared outside the try so the finally block can report whatever was reached before a
        // return or exception; they stay null and 0 if parsing never got that far.
        AllAddressByPin allAddressByPin = null;
        int size = 0;
        try {
            JDJSONObject object = resp.getFastJsonObject();
            allAddressByPin = JDJSON.parseObject(resp.getString(), AllAddressByPin.class);
            if (allAddressByPin != null) {
                List<UserAddress> addressList = allAddressByPin.getAddressList();//销售范围内的地址列表
                List<SelfUserAddress> pickAddressList = allAddressByPin.pickAddressList;//所有收货点
                // Decryption follows the server's supportAllEncode flag, and the decrypted lists
                // replace the parsed ones on the same object before it is stored on the order.
                addressList = SettlementOrderUtils.decryptAddresses(allAddressByPin.supportAllEncode, addressList);
                pickAddressList = SettlementOrderUtils.decryptSelfAddresses(allAddressByPin.supportAllEncode, pickAddressList);
                if (pickAddressList != null  && pickAddressList.size() > 0) {
                    // Each pick-up entry is also passed, through a raw cast to UserAddress, to
                    // decryptAddressFields after the list-level decryption.
                    for (UserAddress userAddress : (List<UserAddress>) (List) pickAddressList) {
                        SettlementOrderUtils.decryptAddressFields(allAddressByPin.supportAllEncode,userAddress);
                    }
                }
                allAddressByPin.setAddressList((ArrayList<UserAddress>) addressList);
                allAddressByPin.pickAddressList = pickAddressList;
                order.setAllAddressByPin(allAddressByPin);
                order.supportAllEncode = allAddressByPin.supportAllEncode;
            }
            // The same body is read a second time as AddressGlobal entries; without an addressList
            // array the method returns here and only the finally block runs.
            JDJSONArray array = object.optJSONArray("addressList");
            if (array == null)
                return;
            List<AddressGlobal> addressList = JDJSON.parseArray(array.toString(), AddressGlobal.class);
            if (addressList != null) {
                // size counts every array entry, nulls included: three entries with one null
                // report 3.
                size = addressList.size();
                // Searches only when a global address was given, it is flagged as the user's
                // address, and this is not a select-address refresh. Example: global id 42 and
                // entries with ids 7 and 42 mark the second entry, store it on the order and
                // return.
                if (this.global != null && this.global.getIsUserAddress() && !this.selectAddress) {
                    for (int index = 0; index < addressList.size(); index++) {
                        AddressGlobal addr = addressList.get(index);
                        if (addr == null) {
                            continue;
                        }
                        long addrId = addr.getId();
                        if (this.global.getId() == addrId) {
                            //刷新界面后，默认地址依然存在，修改该地址为默认地址
                            addr.setIsUserAddress(true);
                            order.setIsAddressGlobal(true);
                            order.setAddressGlobal(addr);
                            return;
                        }
                    }
                }
            }
        } finally {
            ((FillOrderView) this.presenter.getUI()).onAddressPinLoaded(allAddressByPin, size, this.isRetry);
        }
    }

    public final void onError(HttpError error) {
        ((FillOrderView) this.presenter.getUI()).onAddressPinLoaded(null, 0, this.isRetry);
    }
}
