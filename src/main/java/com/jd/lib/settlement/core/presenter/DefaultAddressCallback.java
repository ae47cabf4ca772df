/*
 * Handles the response of an address-list request used to refresh the stored default address. It
 * decrypts the returned addresses according to supportAllEncode and takes the first entry flagged
 * as default. That entry is copied into the AddressGlobal held by AddressUtil, or into a new one
 * if none is stored, and saved back. The view is never notified, and failures are only printed.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

final class DefaultAddressCallback implements HttpGroup.OnCommonListener {
    final FillOrderPresenter presenter;

    DefaultAddressCallback(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onReady(HttpGroup.HttpSettingParams setting) {
    }


    public final void onEnd(HttpResponse resp) {
        try {
            JDJSONObject object = resp.getFastJsonObject();
            JDJSONArray array = object.optJSONArray("addressList");
            // Read from the same response as the list, so decryption matches how this response
            // encoded its addresses.
            boolean supportAllEncode = object.optBoolean("supportAllEncode");
            if (array == null)
                return;
            List<UserAddress> result = JDJSON.parseArray(array.toString(), UserAddress.class);
            if (result != null) {
                result = SettlementOrderUtils.decryptAddresses(supportAllEncode, result);
                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                // Without a stored global address a fresh one is filled, so a default address is
                // still saved when none existed before.
                if (addressGlobal == null) {
                    addressGlobal = new AddressGlobal();
                }
                for (UserAddress address : result) {
                    if (address != null && address.IsDefaultAddr()) {
                        //默认地址数据更新到默认地址sp中
                        addressGlobal.parseUserAddress(address);
                        addressGlobal.setIsUserAddress(true);
                        AddressUtil.updateAddressGlobal(addressGlobal);
                        // Only the first default entry is saved; any later entry flagged as
                        // default is ignored.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onError(HttpError error) {
    }
}
