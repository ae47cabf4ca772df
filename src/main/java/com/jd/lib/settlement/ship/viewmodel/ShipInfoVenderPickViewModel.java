/*
 * Opens the vendor self-pickup store picker and applies the chosen store to the row and to the
 * shared shipment data. An init event must arrive first with the user address and payment data,
 * because selectVenderClick does nothing without paymentAndDelivery. The picked store comes back
 * as an update event. updateStore writes it into the VenderShipment, fills the row's display
 * strings from app resources and posts two events to ShipViewModel.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.activity.SelfDeliveryStoreActivity;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.entity.SelfDeliveryStoreInfo;
import com.jd.lib.settlement.ship.entity.VenderPickEvent;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.ShipInfoVenderPickModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * The vendor store row (type 7) of a vendor self-pickup shipment. A tap opens the store page
 * (request 110, which the fill-order page hands back to the ship page as 2000); the chosen store
 * is shown, saved and counts as the store check of ShipViewModel.
 */
public class ShipInfoVenderPickViewModel extends BaseShipViewModel<ShipInfoVenderPickModel> {
    /**
     * Both fields are set only by the init-data event. selfUserAddress may stay null, and it is
     * then put into the intent as a null extra.
     */
    private SelfUserAddress selfUserAddress;
    private PaymentAndDelivery paymentAndDelivery;

    public ShipInfoVenderPickViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipInfoVenderPickViewModelAction";
    }

    public void selectVenderClick() {
        ShipInfoVenderPickModel model = data.getValue();
        BaseActivity activity = getThisActivity();
        // paymentAndDelivery is required because it supplies the transfer JSON and the vendor id
        // for the picker.
        if (model == null || paymentAndDelivery == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelfDeliveryStoreActivity.class);
        intent.putExtra("transferJson", paymentAndDelivery.transferJson);
        intent.putExtra("UserAddressInfo", (Parcelable) selfUserAddress);
        // The vendor id is sent only when it is all digits. For example, "1234" is sent as 1234,
        // while "12a" or an empty string is left out.
        if (!TextUtils.isEmpty(paymentAndDelivery.venderId) && TextUtils.isDigitsOnly(paymentAndDelivery.venderId)) {
            intent.putExtra("venderId", Integer.parseInt(paymentAndDelivery.venderId));
        }
        VenderShipment venderShipment = ShipTimeHelper.getInstance().findVenderShipmentById(model.data, model.id);
        // When the shipment already has a store, its id and a copy converted to the picker's store
        // type are passed along. The copy is made by a JSON round trip.
        if (venderShipment != null && venderShipment.venderPickShipment != null && venderShipment.venderPickShipment.venderPickShipmentVo != null) {
            SelfDeliveryStoreInfo store = venderShipment.venderPickShipment.venderPickShipmentVo;
            intent.putExtra("selectedStoreId", store.storeId);
            intent.putExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName(),
                    JDJSON.parseObject(JDJSON.toJSONString(store), SopVenderSelfDeliveryStoreVO.class));
        }
        activity.startActivityForResult(intent, 110);
    }

    @Override
    public void onEvent(String action, Object event) {
        super.onEvent(action, event);
        // action must not be null, since a switch on a String dereferences it.
        switch (action) {
            case "shipInfoVenderPickInitDataViewModelAction":
                if (event instanceof Bundle) {
                    // Either value comes back null when the bundle lacks its key.
                    selfUserAddress = ((Bundle) event).getParcelable("selfUserAddress");
                    paymentAndDelivery = ((Bundle) event).getParcelable("paymentAndDelivery");
                }
                break;
            case "shipInfoVenderPickUpdateVenderViewModelAction":
                if (event instanceof SelfDeliveryStoreInfo) {
                    updateStore((SelfDeliveryStoreInfo) event);
                }
                break;
            default:
                break;
        }
    }

    private void updateStore(SelfDeliveryStoreInfo store) {
        ShipInfoVenderPickModel model = data.getValue();
        if (model == null) {
            return;
        }
        VenderShipment venderShipment = ShipTimeHelper.getInstance().findVenderShipmentById(model.data, model.id);
        // The shared shipment record is changed in place, so the next tap passes this store as
        // selectedStoreId.
        if (venderShipment != null && venderShipment.venderPickShipment != null) {
            venderShipment.venderPickShipment.isSelectedStore = true;
            venderShipment.venderPickShipment.venderPickShipmentVo = store;
        }
        Context context = JdSdk.getInstance().getApplicationContext();
        model.selected = true;
        model.name = store.name;
        // The tag is shown only when recentlyMark is 1. Address, hours and distance each become
        // null when empty; otherwise each is formatted into its resource string.
        model.tag = store.recentlyMark == 1 ? context.getString(R.string.settlement_ship_vender_self_pick_mark) : "";
        model.address = TextUtils.isEmpty(store.storeAddress) ? null : context.getString(R.string.settlement_store_address, store.storeAddress);
        model.date = TextUtils.isEmpty(store.businessHours) ? null : context.getString(R.string.settlement_store_business_time, store.businessHours);
        model.distance = TextUtils.isEmpty(store.distance) ? null : context.getString(R.string.settlement_store_address_distance, store.distance);
        data.setValue(model);

        VenderPickEvent pickEvent = new VenderPickEvent();
        pickEvent.id = model.id;
        pickEvent.shipmentVenderPickInfoData = store;
        // Both posts go to ShipViewModel. The first hands over the store with the shipment id, and
        // the second reports the store check as passed.
        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", pickEvent);
        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelVenderPickCheckChangedEventAction", true);
    }
}
