/*
 * Reports the server's answer to a default-address switch: it reads the updateAddress object and
 * passes its Flag and Message, with the chosen address, to the view's onAddressSaved.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class UpdateAddressCallback implements HttpGroup.OnCommonListener {
    final FillOrderPresenter presenter;

    final UserAddress address;

    /**
     * 切换默认地址
     * @param userAddress 新地址
     */
    UpdateAddressCallback(FillOrderPresenter presenter, UserAddress userAddress) {
        this.presenter = presenter;
        this.address = userAddress;
    }

    public final void onEnd(HttpResponse resp) {
        try {
            JDJSONObject object = resp.getFastJsonObject().optJSONObject("updateAddress");
            // Without an updateAddress object, on HTTP error, or when parsing throws, the view is
            // not told anything.
            if (object == null)
                return;
            boolean isSuccess = object.optBoolean("Flag");
            String title = object.optString("Message");
            ((FillOrderView) this.presenter.getUI()).onAddressSaved(address, isSuccess, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onReady(HttpGroup.HttpSettingParams setting) {
    }

    public final void onError(HttpError error) {
    }
}
