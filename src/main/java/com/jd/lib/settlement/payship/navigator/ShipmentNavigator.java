/*
 * Starts the two screens that the payment and delivery page opens for a result. The self-pick
 * address page is opened through a deep link with request code 1100. The vendor store page is
 * opened with an explicit intent with request code 2000. Both receive the order's transferJson and
 * the user's address.
 */
package com.jd.lib.settlement.payship.navigator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.activity.SelfDeliveryStoreActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.UserAddress;

/**
 * 支付与配送页的跳转：自提地址页（1100），商家门店页（2000）
 */
public class ShipmentNavigator extends BaseNavigator {

    public void openSelfPickAddress(BaseActivity activity, PaymentAndDelivery paymentAndDelivery, UserAddress address) {
        Bundle bundle = new Bundle();
        bundle.putString("transferJson", paymentAndDelivery.transferJson);
        bundle.putString("addTransferJson", paymentAndDelivery.addTransferJson);
        bundle.putInt("IdPaymentType", paymentAndDelivery.paymentTypeId);
        bundle.putParcelable("UserAddressInfo", address);
        // The caller's onActivityResult must match request code 1100 to receive the chosen pick
        // site.
        DeepLinkAddressHelper.startSelfPickAddressActivityForResult(activity, bundle, 1100);
    }

    public void openStorePage(BaseActivity activity, PaymentAndDelivery paymentAndDelivery, String venderSelfSopType,
                              UserAddress address, SopVenderSelfDeliveryStoreVO selectedStore) {
        Intent intent = new Intent(activity, SelfDeliveryStoreActivity.class);
        intent.putExtra("venderSelfSopType", venderSelfSopType);
        intent.putExtra("transferJson", paymentAndDelivery.transferJson);
        intent.putExtra("UserAddressInfo", (Parcelable) address);
        // venderId is parsed only when it is non-empty and all digits. For example, "123" gives
        // 123, and "" or "12a" gives -1.
        intent.putExtra("venderId", !TextUtils.isEmpty(paymentAndDelivery.venderId) && TextUtils.isDigitsOnly(paymentAndDelivery.venderId)
                ? Integer.parseInt(paymentAndDelivery.venderId) : -1);
        // The store extras are added only when a store was already chosen, so the store page can
        // preselect it.
        if (selectedStore != null) {
            intent.putExtra("selectedStoreId", selectedStore.storeId);
            intent.putExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName(), selectedStore);
        }
        // The result comes back under request code 2000.
        activity.startActivityForResultNoException(intent, 2000);
    }
}
