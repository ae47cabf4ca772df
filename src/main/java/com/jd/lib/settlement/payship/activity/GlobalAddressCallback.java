/*
 * Handles the region chosen in the address picker. It stores the choice on the activity, copies
 * the region's ids and names into a new UserAddress that keeps the activity's current where value,
 * and asks the presenter for stores in that region. The activity's own userAddress is left
 * unchanged; only the request uses the new one.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.payship.presenter.SelfDeliveryStorePresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;

import org.json.JSONObject;

final class GlobalAddressCallback implements AddressSelectedListener {

    final SelfDeliveryStoreActivity activity;

    GlobalAddressCallback(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(AddressGlobal addressGlobal) {
        // A null selection is ignored and no request is sent.
        if (addressGlobal != null) {
            // 切换地址
            activity.globalAddress = addressGlobal;

            UserAddress userAddressNew = new UserAddress();
            // 刷新选择的address
            userAddressNew.idProvince = addressGlobal.getIdProvince();
            userAddressNew.ProvinceName = addressGlobal.getProvinceName();
            userAddressNew.idCity = addressGlobal.getIdCity();
            userAddressNew.CityName = addressGlobal.getCityName();
            userAddressNew.idArea = addressGlobal.getIdArea();
            // The area name goes into CountryName, the field onCreate reads back as the third part
            // of its where string.
            userAddressNew.CountryName = addressGlobal.getAreaName();
            userAddressNew.idTown = addressGlobal.getIdTown();
            userAddressNew.TownName = addressGlobal.getTownName();
            userAddressNew.where = activity.getUserAddress().getWhere();

            // 省_市_区_街道（使用下划线分隔）
            StringBuilder where = new StringBuilder();
            where.append(addressGlobal.getProvinceName());
            where.append("_");
            where.append(addressGlobal.getCityName());
            where.append("_");
            where.append(addressGlobal.getAreaName());
            where.append("_");
            where.append(addressGlobal.getTownName());

            // With the names P, C, A and T the request carries P_C_A_T, the same shape onCreate
            // builds, together with the activity's vendor id and transferJson.
            JSONObject jsonObject = SelfDeliveryStorePresenter.buildRequestParams(userAddressNew, activity.venderId, activity.transferJson, where.toString());
            activity.getPresenter().requestStores(jsonObject);
        }
    }
}
