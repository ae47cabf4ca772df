/*
 * Opens a self-pickup site picker and applies the site the user chose back into the shipping
 * model. An init event stores a self-pickup address and payment and delivery data, and a later
 * click uses them to open the picker, so the init event has to come first. An update event brings
 * back a chosen SelfUserAddress. The handler then shows the site name in the model and posts a
 * PickSiteSaveInfo on the bus. It also copies pickId and pickName into the model's pick shipment
 * entry and requests delivery dates for the new site.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.entity.CodDateInfo;
import com.jd.lib.settlement.ship.entity.PickSiteSaveInfo;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.sdk.aac.util.SyncEventBus;

public class ShipInfoPickViewModel extends BaseShipViewModel<ShipInfoPickModel> {
    /**
     * Self-pickup address from the init event. It is sent to the picker as UserAddressInfo and is
     * marked selected with the current pickId and pickName when a pick shipment exists. It stays
     * null until that event arrives.
     */
    private SelfUserAddress selfUserAddress;
    /**
     * Payment and delivery data from the init event. The picker opens only when this is set. The
     * later date request passes it on even if it is still null.
     */
    private PaymentAndDelivery paymentAndDelivery;

    public ShipInfoPickViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public void onDestroy() {

    }

    /**
     * Acts only when data holds a model of type 6; any other type, or no model at all, does
     * nothing.
     */
    public void selctPickSiteClick(){
        if (data != null && data.getValue() != null){
            ShipInfoPickModel shipInfoPickModel = data.getValue();

            switch (shipInfoPickModel.type){
                case 6:
                    startSelfAddressListActivity(shipInfoPickModel);
                    break;
                default:
                    break;
            }
        }
    }

    private void startSelfAddressListActivity(ShipInfoPickModel shipInfoPickModel){
        if (paymentAndDelivery != null){
            ShipTimeHelper.getInstance();

            // The locals refer to the same objects as the fields, so setting isSelected, pickId
            // and pickName below also changes the stored selfUserAddress.
            SelfUserAddress tempSelfUserAddress = selfUserAddress;
            PaymentAndDelivery tempPaymentAndDelivery = paymentAndDelivery;
            CodDateInfo pickShipment = ShipTimeHelper.getPickShipmentByModel(shipInfoPickModel);

            if (tempSelfUserAddress != null && pickShipment != null){
                tempSelfUserAddress.isSelected = true;
                tempSelfUserAddress.pickId = pickShipment.pickId;
                tempSelfUserAddress.pickName = pickShipment.pickName;
            }

            //通过参数告知是否是新楼层接口返回的数据
            Bundle selfAddressBundle = new Bundle();
            selfAddressBundle.putString("transferJson", tempPaymentAndDelivery.transferJson);
            selfAddressBundle.putString("addTransferJson", tempPaymentAndDelivery.addTransferJson);
            selfAddressBundle.putString("fromTag", "Settlement");
            selfAddressBundle.putInt("IdPaymentType", tempPaymentAndDelivery.paymentTypeId);
            selfAddressBundle.putBoolean("isNewFloorCase", true);
            selfAddressBundle.putParcelable("UserAddressInfo", tempSelfUserAddress);
            DeepLinkAddressHelper.startSelfPickAddressActivityForResult(getThisActivity(), selfAddressBundle, 109);
        }
    }

    public String getActionName() {
        return "shipInfoPickViewModelAction";
    }


    @Override
    public void onEvent(String action, Object object) {
        super.onEvent(action, object);
        switch (action) {
            //更新自提点信息事件
            case "shipInfoPickUpdateSelfSiteViewModelAction":
                updateSelfSiteData(object);
                break;
            case "shipInfoPickInitDataViewModelAction":
                //接收自提点参数
                if (object != null && object instanceof Bundle) {
                    Bundle bundle = (Bundle)object;
                    // Both values are kept for later clicks. A non-Bundle object leaves the
                    // earlier values in place, and a missing key sets its field to null.
                    selfUserAddress = bundle.getParcelable("selfUserAddress");
                    paymentAndDelivery = bundle.getParcelable("paymentAndDelivery");
                }
                break;
            default:
                break;
        }

    }

    /**
     * 更新自提点数据
     */
    private void updateSelfSiteData(Object object){
        if (data != null && data.getValue() != null){
            ShipInfoPickModel shipInfoPickModel = data.getValue();

            if (object != null && object instanceof SelfUserAddress) {
                SelfUserAddress selfUserAddress = (SelfUserAddress)object;
                if (shipInfoPickModel.type == 6) {
                    // For type 6 the model's time field shows the chosen site name. Calling
                    // setValue republishes the model so observers redraw it.
                    shipInfoPickModel.time = selfUserAddress.pickName;
                    data.setValue(shipInfoPickModel);
                    // Posts the model id and the new pickId on the ship view model's bus as a ship
                    // time changed event.
                    updateSelfSiteSaveInfo(shipInfoPickModel.id, selfUserAddress.pickId);
                    //同步选中的自提点信息
                    ShipTimeHelper.getInstance();
                    CodDateInfo pickShipment = ShipTimeHelper.getPickShipmentByModel(shipInfoPickModel);

                    // getPickSiteDate looks the entry up again with the same model and reads its
                    // pickId, so this copy runs before that call.
                    if (pickShipment != null) {
                        pickShipment.pickId = selfUserAddress.pickId;
                        pickShipment.pickName = selfUserAddress.pickName;
                    }

                    //请求自提点配送时间
                    getPickSiteDate(shipInfoPickModel, paymentAndDelivery);
                }
            }
        }
    }

    /**
     * 保存自提点信息
     */
    private void updateSelfSiteSaveInfo(int id, int pickSiteId){
        PickSiteSaveInfo shipInfoPickSiteSaveModel = new PickSiteSaveInfo();
        shipInfoPickSiteSaveModel.id = id;
        shipInfoPickSiteSaveModel.pickSiteId = pickSiteId;
        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", shipInfoPickSiteSaveModel);
    }

    /**
     * 自提点的配送时间
     */
    private void getPickSiteDate(ShipInfoPickModel data, PaymentAndDelivery paymentAndDelivery) {
        //从数据中获取pickid
        ShipTimeHelper.getInstance();
        CodDateInfo pickShipment = ShipTimeHelper.getPickShipmentByModel(data);

        // With no pick shipment for the model, no date request is made. Otherwise pickId and
        // promise211 go to ShipRequester together with paymentAndDelivery.
        if (pickShipment != null) {
            ShipRequester appStoreRequester = new ShipRequester(getManagerKey());

            appStoreRequester.requestPickSiteDate(pickShipment.pickId, pickShipment.promise211, paymentAndDelivery);
        }
    }

}
