/*
 * Holds the state of the shipment-type screen and checks it before the user leaves. State arrives
 * through onEvent: a ship-data success event sets the ShipModel in data and rebuilds
 * shipmentSaveInfoMap, and a shipment-id event sets the current type, id and name. Time, pickup,
 * consolidator and checkbox events then update either the save-map entry for the event's own id or
 * flags on the ShipModel. checkValid and storeAgreeProtocol read those flags for the current
 * mShipmentType and mShipmentId. getSaveInfoJson turns the current entry into request JSON.
 * paymentAndDelivery and selfUserAddress must be set before getShipData sends anything.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.ship.entity.ShipmentSaveInfo;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.entity.PickSiteSaveInfo;
import com.jd.lib.settlement.ship.entity.MidSmallInstallInfo;
import com.jd.lib.settlement.ship.entity.PromiseSelection;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.BigItemPromiseResult;
import com.jd.lib.settlement.ship.entity.BigInstallTime;
import com.jd.lib.settlement.ship.entity.SelfDateEvent;
import com.jd.lib.settlement.ship.entity.VenderPickEvent;
import com.jd.lib.settlement.ship.entity.ConsolidatorEvent;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipmentHelper;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.jd.lib.settlement.ship.model.ShipModel;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShipViewModel extends BaseShipViewModel<ShipModel> {
    /**
     * Picks the branch in checkValid and storeAgreeProtocol. It keeps the int default of 0 until
     * updateShipmentId reads a Bundle, so no type branch matches before then.
     */
    private int mShipmentType;
    /**
     * Keys both shipModel.selectedTimeMap and shipmentSaveInfoMap for the currently shown
     * shipment; it is also 0 until a shipment-id event arrives.
     */
    private int mShipmentId;

    private ShipRequester mShipController;

    /**
     * 合并开关是否开启
     */
    private boolean isOpenCombineSwitch = false;

    private String shipmentName;


    /**
     * 非 liveData 原始数据信息
     */
    private PaymentAndDelivery paymentAndDelivery;
    private SelfUserAddress selfUserAddress;
    /**
     * 配送方式的保存时间信息
     */
    private Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap;
    public ShipViewModel(String managerKey) {
        super(managerKey);
    }

    public boolean isOpenCombineSwitch() {
        return isOpenCombineSwitch;
    }

    public void setOpenCombineSwitch(boolean openCombineSwitch) {
        isOpenCombineSwitch = openCombineSwitch;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public PaymentAndDelivery getPaymentAndDelivery() {
        return paymentAndDelivery;
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
    }

    public SelfUserAddress getSelfUserAddress() {
        return selfUserAddress;
    }

    public void setSelfUserAddress(SelfUserAddress selfUserAddress) {
        this.selfUserAddress = selfUserAddress;
    }

    public VenderShipment getCurrentShipmentVenderData() {
        VenderShipment currentShipment = null;
        // Returns null while no ShipModel is loaded; otherwise the lookup by the current
        // mShipmentId is left to ShipTimeHelper.
        if (data != null && data.getValue() != null) {
            ShipModel shipModel = data.getValue();
            currentShipment = ShipTimeHelper.getInstance().findVenderShipmentById(shipModel.data, mShipmentId);
        }
        return currentShipment;
    }

    @Override
    protected void init() {
        // The requester is bound to this view model's manager key, and every request method below
        // goes through it.
        mShipController = new ShipRequester(getManagerKey());
    }

    public void onDestroy() {

    }

    public void setHttpProgressBarListener(ShipRequester.ProgressHost host) {
        // Must run after init, which creates mShipController.
        mShipController.setProgressHost(host);
    }

    /**
     * 获取配送信息
     */
    public void getShipData() {
        // Both the payment data and the address must be set; otherwise no request is sent, and
        // nothing reports that it was skipped.
        if (null != paymentAndDelivery && null != selfUserAddress) {
            mShipController.requestShipTypes(paymentAndDelivery.paymentTypeId, paymentAndDelivery, selfUserAddress.where);
        }
    }

    /**
     * 获取时间数据
     */
    public void getTimeRangeData(ShipRequester.TimeRangeParams timeRangeParams) {
        // Unlike getShipData, this passes paymentAndDelivery on without checking it for null.
        mShipController.requestTimeRange(paymentAndDelivery, timeRangeParams);
    }

    /**
     * 检测该配送方式下，各个模块信息的合法性
     *
     * @return boolean
     */
    public boolean checkValid() {
        // With no ShipModel loaded there is nothing to check, so the page counts as valid instead
        // of blocking the user.
        if (data == null || data.getValue() == null) {
            return true;
        }

        // Each failed check sets valid to false without returning early, so the time check below
        // still runs. A type-specific toast and the missing-time toast can both appear in one
        // call.
        boolean valid = true;
        ShipModel shipModel = data.getValue();
        // 车辆配送
        if (mShipmentType == 5) {
            if (!shipModel.isCarProtocolChecked) {
                // The toast is skipped when the helper returns no message, but the check still
                // fails.
                String protocolTips = ShipmentHelper.getInstance().getProtocolToastMsg(mShipmentId, shipModel.data);
                if (!TextUtils.isEmpty(protocolTips)) {
                    SettlementUiUtils.showCenterToast(protocolTips);
                }
                valid = false;
            }
        // 商家自提
        } else if (mShipmentType == 8) {
            if (!shipModel.isVenderPickChecked) {
                // Unlike the protocol branches, this toast text comes from resources, so it always
                // shows when the box is unchecked.
                SettlementUiUtils.showCenterToast(getThisActivity().getResources().getString(R.string.settlement_ship_no_store_tips));
                valid = false;
            }
        // 合单承运商
        } else if (mShipmentType == 10) {
            if (!shipModel.isConsolidatorProtocolChecked) {
                String protocolTips = ShipmentHelper.getInstance().getProtocolToastMsg(mShipmentId, shipModel.data);
                if (!TextUtils.isEmpty(protocolTips)) {
                    SettlementUiUtils.showCenterToast(protocolTips);
                }
                valid = false;
            } else if (!shipModel.isConsolidatorChecked) {
                // Reached only after the protocol box is checked, so this branch shows at most one
                // of the two toasts.
                String consolidatorTips = ShipmentHelper.getInstance().getConsolidatorNoChoseMsg(mShipmentId, shipModel.data);
                if (!TextUtils.isEmpty(consolidatorTips)) {
                    SettlementUiUtils.showCenterToast(consolidatorTips);
                }
                valid = false;
            }
        }
        //检测时间
        Boolean selectedTime = shipModel.selectedTimeMap.get(mShipmentId);
        // selectedTimeMap is filled by shipInfoTimeExpoViewModelSelectedTimeAction events, and a
        // missing entry and a false value get the same toast and exposure event. Example: a slot
        // picked while mShipmentId is 3 stores true under key 3. After switching to shipment 4,
        // the lookup for 4 is null and validation fails until a time is picked there too.
        if(selectedTime == null) {
            SettlementUiUtils.showCenterToast(getThisActivity().getResources().getString(R.string.settlement_ship_not_selected_time_tips));
            MtaTracker.getInstance().sendExposureSimple(ShipTypeFragment.class.getName(),
                    "NeworderShipType_ChooseTimeToastExpo",
                    "Neworder_ShipType");
            valid = false;
        }else if(!selectedTime) {
            SettlementUiUtils.showCenterToast(getThisActivity().getResources().getString(R.string.settlement_ship_not_selected_time_tips));
            MtaTracker.getInstance().sendExposureSimple(ShipTypeFragment.class.getName(),
                    "NeworderShipType_ChooseTimeToastExpo",
                    "Neworder_ShipType");
            valid = false;
        }
        return valid;
    }

    /**
     * 记录协议是否同意
     */
    public void storeAgreeProtocol() {
        // Only the type-5 shipment records agreement; other types and an unchecked box leave
        // preferences untouched.
        if (data != null && data.getValue() != null) {
            ShipModel shipModel = data.getValue();
            if (mShipmentType == 5) {
                if (shipModel.isCarProtocolChecked) {
                    SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences();
                    Set<String> hasLoginAccountSet = preferences.getStringSet("settlement_has_agree_car_shipment_agreement_account", new HashSet<>());
                    // The stored set is copied before adding, since the instance returned by
                    // getStringSet must not be modified, and putting a new set is what makes the
                    // change persist.
                    Set<String> tempSet = new HashSet<>(hasLoginAccountSet);
                    String userPin = LoginUserBase.getUserPin();
                    // An empty user pin is never stored, and a pin already in the set skips the
                    // write entirely.
                    if (!TextUtils.isEmpty(userPin)) {
                        if (!tempSet.contains(userPin)) {
                            tempSet.add(userPin);
                            preferences.edit().putStringSet("settlement_has_agree_car_shipment_agreement_account", tempSet).apply();
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns null when the payment data or the save map is missing. It returns an empty string
     * when the current shipment has no entry or its shipmentId is 0 or less. Otherwise it returns
     * the JSON built from the vendor id and that entry. So "not loaded" and "nothing to save" give
     * different results.
     */
    public String getSaveInfoJson() {
        String saveInfoJson = null;
        if (paymentAndDelivery != null && shipmentSaveInfoMap != null) {
            ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(mShipmentId);
            if (saveInfo == null) {
                saveInfoJson = "";
            } else if (saveInfo.shipmentId <= 0) {
                saveInfoJson = "";
            } else {
                saveInfoJson = ShipViewHelper.buildShipmentParamJson(paymentAndDelivery.venderId, saveInfo);
            }
        }
        return saveInfoJson;
    }

    public String getActionName() {
        // The fixed channel name for this view model; TimeExpoListener posts its selected-time
        // flag with the same literal shipViewModelAction.
        return "shipViewModelAction";
    }

    @Override
    public void onEvent(String action, Object event) {
        // The base class sees every event first, then the switch matches on the action string;
        // unknown actions reach default and do nothing.
        super.onEvent(action, event);
        switch (action) {
            case "shipViewModelShipTimeChangedEventAction":
                // The field is passed in as it stands; before the ship-data success event it is
                // null, and updateSaveInfo then drops the event.
                updateSaveInfo(event, shipmentSaveInfoMap);
                break;
            case "shipInfoComblineSwitchViewModelAction":
                if (event != null && event instanceof Bundle) {
                    Bundle shipInfoCombineSwitchBundle = (Bundle) event;
                    // A Bundle without the isOpen key turns the switch off, since getBoolean
                    // returns false for a missing key.
                    isOpenCombineSwitch = shipInfoCombineSwitchBundle.getBoolean("isOpen");
                }
                break;
            case "shipViewModelRequestShipDataSuccessEventAction":
                if (event != null && event instanceof Bundle) {
                    Bundle bundle = (Bundle) event;
                    ShipmentData shipmentData = (ShipmentData) bundle.getSerializable("shipmentData");
                    ShipModel shipModel = (ShipModel) bundle.getSerializable("shipModel");
                    // The ShipModel is published first, and the save map is then rebuilt from
                    // shipmentData. The new map replaces the old one, so save info from earlier
                    // selections does not survive a reload.
                    data.setValue(shipModel);
                    shipmentSaveInfoMap = ShipmentHelper.getInstance().buildShipmentMap(shipmentData);
                    ShipTimeTracker.getInstance().track(ShipTypeFragment.class.getName(), paymentAndDelivery, shipmentData);
                }
                break;
            case "shipViewModelRequestShipDataErrorEventAction":
                // Tracking is sent with null shipment data, and then the activity is told to show
                // its error view.
                ShipTimeTracker.getInstance().track(ShipTypeFragment.class.getName(), paymentAndDelivery, null);
                SyncEventBus.getInstances(getManagerKey()).post("shipActivityAction", "shipActivityShowErrorViewEventAction");
                break;
            case "shipViewModelShipmentIdChangedEventAction":
                updateShipmentId(event);
                break;
            case "shipViewModelCarProtocolCheckChangedEventAction":
                // Checkbox events apply only when the event is a Boolean and a ShipModel is
                // loaded; events that arrive earlier are dropped, not queued.
                if(event != null && event instanceof Boolean && data != null && data.getValue() != null) {
                    ShipModel shipModel = data.getValue();
                    shipModel.isCarProtocolChecked = (boolean) event;
                }
                break;
            case "shipViewModelVenderPickCheckChangedEventAction":
                if(event != null && event instanceof Boolean && data != null && data.getValue() != null) {
                    ShipModel shipModel = data.getValue();
                    shipModel.isVenderPickChecked = (boolean) event;
                }
                break;
            case "shipViewModelConsolidatorProtocolCheckChangedEventAction":
                if (event != null && event instanceof Boolean && data != null && data.getValue() != null) {
                    ShipModel shipModel = data.getValue();
                    shipModel.isConsolidatorProtocolChecked = (boolean) event;
                }
                break;
            case "shipInfoTimeExpoViewModelSelectedTimeAction":
                if(event != null && event instanceof Boolean && data != null && data.getValue() != null) {
                    ShipModel shipModel = data.getValue();
                    // The flag is stored under the current mShipmentId, so the shipment-id event
                    // must come first. Example: before any shipment event, mShipmentId is 0 and
                    // the flag lands under key 0.
                    shipModel.selectedTimeMap.put(mShipmentId, (boolean) event);
                }
                break;
            default:
                break;
        }
    }

    private void updateShipmentId(Object event) {
        if(event != null && event instanceof Bundle) {
            Bundle bundle = (Bundle) event;
            // A Bundle lacking a key sets that value to 0 or null, following Bundle defaults; any
            // other event type leaves the current shipment unchanged.
            mShipmentType = bundle.getInt("shipmentType");
            mShipmentId = bundle.getInt("shipmentId");
            shipmentName = bundle.getString("shipmentName");
        }
    }

    /**
     * 监听数据传递过来的事件信息，并保存更新到相应的配送方式中
     *
     * @param event            数据传递的事件
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateSaveInfo(Object event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        // Each event updates only the entry whose key equals the event's own id, which need not be
        // the current mShipmentId; an id with no entry is ignored.
        if (event != null && shipmentSaveInfoMap != null) {
            if (event instanceof PromiseSelection) {
                //中小件配送时间
                updateShipSmallSendTimeSaveInfo((PromiseSelection) event, shipmentSaveInfoMap);
            } else if (event instanceof MidSmallInstallInfo) {
                //中小件安装时间
                updateShipSmallInstallTimeSaveInfo((MidSmallInstallInfo) event, shipmentSaveInfoMap);
            } else if (event instanceof BigItemPromiseResult) {
                //大件配送时间
                updateShipBigSendTimeSaveInfo((BigItemPromiseResult) event, shipmentSaveInfoMap);
            } else if (event instanceof BigInstallTime) {
                //大件安装时间信息
                updateShipBigInstallTimeSaveInfo((BigInstallTime) event, shipmentSaveInfoMap);
            } else if (event instanceof SelfDateEvent) {
                //自提时间
                updateShipSelfDateIdSaveInfo((SelfDateEvent) event, shipmentSaveInfoMap);
            } else if (event instanceof PickSiteSaveInfo) {
                //自提门店信息
                updateShipSelfSiteSaveInfo((PickSiteSaveInfo) event, shipmentSaveInfoMap);
            } else if (event instanceof VenderPickEvent) {
                //商家自提时间及门店信息
                updateShipInfoVenderPickSaveInfo((VenderPickEvent) event, shipmentSaveInfoMap);
            } else if (event instanceof ConsolidatorEvent) {
                // 合单承运商
                updateShipInfoConsolidatorSaveInfo((ConsolidatorEvent) event, shipmentSaveInfoMap);
                // Only the consolidator update notifies the activity, and it posts even when no
                // entry matched the event's id.
                SyncEventBus.getInstances(getManagerKey()).post("shipActivityAction", "shipActivityUpdateConsolidatorEventAction");
            }
        }
    }

    /**
     * 更新配送时间
     *
     * @param event            小件配送时间信息
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipSmallSendTimeSaveInfo(PromiseSelection event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            // Entries without midSmallSaveInfo drop the selection silently.
            if (saveInfo.midSmallSaveInfo != null) {
                // Every field is overwritten together, including null or zero values from the
                // event, so the entry mirrors the latest selection instead of merging with earlier
                // ones.
                saveInfo.midSmallSaveInfo.cutOrder = event.cutOrder;
                saveInfo.midSmallSaveInfo.promiseTagType = event.promiseTagType;
                saveInfo.midSmallSaveInfo.promiseSendPay = event.promiseSendPay;
                saveInfo.midSmallSaveInfo.midSmallBatchId = event.midSmallBatchId;
                saveInfo.midSmallSaveInfo.codeTimeId = event.codeTimeId;
                saveInfo.midSmallSaveInfo.promiseDate = event.promiseDate;
                saveInfo.midSmallSaveInfo.promiseTimeRange = event.promiseTimeRange;
                saveInfo.midSmallSaveInfo.promiseType = event.promiseType;
                saveInfo.midSmallSaveInfo.isCombine = event.isCombine;
            }
        }
    }

    /**
     * 更新安装时间
     *
     * @param event            小件安装时间信息
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipSmallInstallTimeSaveInfo(MidSmallInstallInfo event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            if (saveInfo.midSmallSaveInfo != null) {

                // Only the install date changes; the send-time fields written by
                // updateShipSmallSendTimeSaveInfo keep their values.
                saveInfo.midSmallSaveInfo.midSmallInstallDate = event.midSmallInstallDate;
            }
        }
    }

    /**
     * 更新大件配送时间
     *
     * @param event            大件配送时间信息
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipBigSendTimeSaveInfo(BigItemPromiseResult event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            // The same pattern applies on bigSaveInfo: entries lacking it ignore the event, and
            // when it is present every send-time field is replaced at once.
            if (saveInfo.bigSaveInfo != null) {
                saveInfo.bigSaveInfo.bigItemPromiseSpeedMark = event.bigItemPromiseSpeedMark;
                saveInfo.bigSaveInfo.bigItemPromiseCodDate = event.bigItemPromiseCodDate;
                saveInfo.bigSaveInfo.bigItemPromiseSpeedHour = event.bigItemPromiseSpeedHour;
                saveInfo.bigSaveInfo.bigItemOffset = event.bigItemOffset;
                saveInfo.bigSaveInfo.bigItemBatchId = event.bigItemBatchId;
                saveInfo.bigSaveInfo.bigItemPromiseDate = event.bigItemPromiseDate;
                saveInfo.bigSaveInfo.bigItemPromiseSendPay = event.bigItemPromiseSendPay;
                saveInfo.bigSaveInfo.bigItemPromiseTimeRange = event.bigItemPromiseTimeRange;
                saveInfo.bigSaveInfo.bigItemPromiseType = event.bigItemPromiseType;
            }
        }
    }

    /**
     * 更新大件安装时间
     *
     * @param event            大件安装时间信息
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipBigInstallTimeSaveInfo(BigInstallTime event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            if (saveInfo.bigSaveInfo != null) {
                // Only the install date is touched, so the big-item send-time fields stay as they
                // were.
                saveInfo.bigSaveInfo.bigItemInstallDate = event.bigItemInstallDate;
            }
        }
    }

    /**
     * 更新自提日期
     *
     * @param event            自提日期数据
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipSelfDateIdSaveInfo(SelfDateEvent event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            // pickDateId lives on the entry itself, not on a nested object, so the entry check is
            // the only guard needed.
            saveInfo.pickDateId = event.pickDateId;
        }
    }

    /**
     * 更新门店自提的自提site信息
     *
     * @param event            自提点site数据
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipSelfSiteSaveInfo(PickSiteSaveInfo event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            // Like the pickup date, the site id is set on the entry directly and replaces any
            // earlier value.
            saveInfo.pickSiteId = event.pickSiteId;
        }
    }

    /**
     * 更新商家自提时间及门店信息
     *
     * @param event         商家自提时间及门店信息数据
     * @param shipmentSaveInfoMap 配送方式保存时间的Map(key为配送方式shipmentId，value为所需保存的数据信息)
     */
    private void updateShipInfoVenderPickSaveInfo(VenderPickEvent event, Map<Integer, ShipmentSaveInfo> shipmentSaveInfoMap) {
        ShipmentSaveInfo saveInfo = shipmentSaveInfoMap.get(event.id);
        if (saveInfo != null) {
            // The event's store data is assigned as is, replacing whatever the entry held before.
            saveInfo.sopVenderSelfDeliveryStoreVO = event.shipmentVenderPickInfoData;
        }
    }

    /**
     * 更新合单承运商
     *
     * @param consolidatorEvent consolidatorEvent
     * @param shipSaveInfoMap   shipSaveInfoMap
     */
    private void updateShipInfoConsolidatorSaveInfo(ConsolidatorEvent consolidatorEvent, Map<Integer, ShipmentSaveInfo> shipSaveInfoMap) {
        if (shipSaveInfoMap == null || consolidatorEvent == null) {
            return;
        }
        ShipmentSaveInfo saveInfo = shipSaveInfoMap.get(consolidatorEvent.id);
        if (saveInfo != null) {
            // The entry's consolidator data is replaced by the event's sku data; an event id with
            // no entry changes nothing.
            saveInfo.consolidatorShipmentVO = consolidatorEvent.shipmentConsolidatorSkuData;
        }
    }

}
