/*
 * Looks for the entry in a freshly fetched address list that matches a given address and reports
 * it to the view through onAddressChanged. On a match the server's entry is reported. Otherwise,
 * and also on HTTP error, a missing list or an exception, the original address is reported.
 */
package com.jd.lib.settlement.core.presenter;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

final class MatchAddressCallback implements HttpGroup.OnCommonListener {
    final FillOrderPresenter presenter;

    final UserAddress address;

    final boolean isPicked;

    /**
     * 获取匹配、非匹配地址
     * @param userAddress 匹配原地址
     * @param isSelectAddressRefresh isSelectAddressRefresh
     */
    MatchAddressCallback(FillOrderPresenter presenter, UserAddress userAddress, boolean isSelectAddressRefresh) {
        this.presenter = presenter;
        this.address = userAddress;
        this.isPicked = isSelectAddressRefresh;
    }

    public final void onReady(HttpGroup.HttpSettingParams setting) {
    }

    public final void onError(HttpError error) {
        ((FillOrderView) this.presenter.getUI()).onAddressChanged(address);
    }

    public final void onEnd(HttpResponse response) {
        try {
            JDJSONObject object = response.getFastJsonObject();
            JDJSONArray array = object.optJSONArray("addressList");
            boolean supportAllEncode = object.optBoolean("supportAllEncode");
            // When the response has no "addressList" array, or parsing throws, the view gets the
            // given address.
            if (array == null) {
                ((FillOrderView) presenter.getUI()).onAddressChanged(address);
                return;
            }
            List<UserAddress> addressList = JDJSON.parseArray(array.toString(), UserAddress.class);
            SettlementOrderUtils.decryptAddresses(supportAllEncode, addressList);
            // Name and street of the given address are decrypted according to the response flag
            // before comparing, while its mobile number is compared as stored.
            String name = SettlementOrderUtils.decryptIfNeeded(supportAllEncode, address.getName());
            String desc = SettlementOrderUtils.decryptIfNeeded(supportAllEncode, address.getWhere());
            String phone = address.getMobile();
            if (addressList != null) {
                for (UserAddress userAddress : addressList) {
                    String nm = userAddress.getName();
                    String ds = userAddress.getWhere();
                    String ps = userAddress.getMobile();
                    // All six values must be non-empty; an entry with any blank field, or a given
                    // address with one, never matches.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nm) && !TextUtils.isEmpty(ds) && !TextUtils.isEmpty(ps)) {
                        // Only the given address's values are trimmed, and server values are
                        // compared as returned: a given name " abc " matches server "abc", but a
                        // server "abc " does not match "abc".
                        if (name.trim().equals(nm) && phone.trim().equals(ps) && desc.trim().equals(ds)) {
                            ((FillOrderView) presenter.getUI()).onAddressChanged(userAddress);
                            // The first match wins, and later duplicates are ignored.
                            return;
                        }
                    }
                }
            }
            ((FillOrderView) presenter.getUI()).onAddressChanged(address);
        } catch (Exception e) {
            e.printStackTrace();
            ((FillOrderView) presenter.getUI()).onAddressChanged(address);
        }
    }
}
