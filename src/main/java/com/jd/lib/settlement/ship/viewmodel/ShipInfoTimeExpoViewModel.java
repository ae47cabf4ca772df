/*
 * Drives a delivery time picker view and saves the time the user picks as a shipping change. init
 * creates a DeliveryTimeView with listeners that call back into this view model, so it must run
 * before any response event reaches the handlers. Three bus events report the result of a time
 * range request: success fills the view and the model's time picker list, error sets titles only,
 * and empty shows an error message. Each event carries TimeRangeParams and is applied only when
 * its id and shipInfoTimeType match the current model. The two updateSendAndInstallSaveTime
 * overloads turn a chosen DeliveryGroup into a PromiseSelection for type 12 or a
 * BigItemPromiseResult for type 13. They post the result to the ship view model.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.entity.BigItemPromise2;
import com.jd.lib.settlement.ship.entity.BigItemPromiseResult;
import com.jd.lib.settlement.ship.entity.PromiseSelection;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.request.ShipRequester.TimeRangeParams;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.List;

public class ShipInfoTimeExpoViewModel extends BaseShipViewModel<ShipInfoTimeExpoModel> {

    /**
     * Created in init and used by all three response handlers; it is null before init runs.
     */
    DeliveryTimeView deliveryTimeView;
    /**
     * Both listeners are built with this view model, so actions in the view can call back into it.
     */
    private DeliveryTimeView.TimeSelectionListener onCheckCallBack;
    private DeliveryTimeView.TimePickListener onPickerCallback;

    public DeliveryTimeView getDeliveryTimeView() {
        return deliveryTimeView;
    }

    public ShipInfoTimeExpoViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
        // The listeners are built first so that non-null objects are passed to the view just
        // below.
        initCallBack();

        DeliveryTimeView.PickConfig pickConfig = new DeliveryTimeView.PickConfig(2);
        pickConfig.index = 8;
        deliveryTimeView = new DeliveryTimeView(getThisActivity(), pickConfig);
        deliveryTimeView.setSelectionListener(onCheckCallBack);
        deliveryTimeView.setPickListener(onPickerCallback);
    }

    public void onDestroy() {

    }

    private void initCallBack() {
        onCheckCallBack = new TimeExpoListener(this);
        onPickerCallback = new ShipInfoTimeExpoPickerListener(this);
    }

    public String getActionName() {
        return "shipInfoTimeExpoViewModelAction";
    }

    @Override
    public void onEvent(String action, Object object) {
        super.onEvent(action, object);
        // Cases match the action string posted on the bus; other actions get only the base
        // handling.
        switch (action) {
            //送货时间选择项请求成功
            case "shipInfoTimeUpdateTimeRangeSuccessViewModelAction":
                getTimeRangeData(object);
                break;
            //请求送货时间选择项失败
            case "shipInfoTimeUpdateTimeRangeErrorViewModelAction":
                getTimeRangeDataError(object);
                break;
            //可供选择的送货时间列表为空
            case "shipInfoTimeUpdateTimeRangeEmptyViewModelAction":
                getTimeRangeDataEmpty(object);
                break;
            default:
                break;
        }

    }

    /**
     * 获取送货时间选择列表数据
     */
    public void getTimeRangeData(Object object) {
        if (data != null && data.getValue() != null) {
            ShipInfoTimeExpoModel shipInfoTimeExpoModel = data.getValue();

            if (object != null && object instanceof Bundle) {
                Bundle bundle = (Bundle) object;
                // The success Bundle holds hourMapList and timeRangeTypeList as raw lists plus the
                // request's TimeRangeParams, all read by key.
                List shipTimeRangeList = (List) bundle.getSerializable("hourMapList");
                List custTypeList = (List) bundle.getSerializable("timeRangeTypeList");
                Serializable requestParams = bundle.getSerializable("timeRangeRequestParams");

                // A missing or wrongly typed params entry fails instanceof and the response is
                // dropped. Matching both id and shipInfoTimeType keeps a response meant for
                // another model from being applied here.
                if (requestParams instanceof TimeRangeParams) {
                    TimeRangeParams timeRangeRequestParams = (TimeRangeParams) requestParams;
                    if (timeRangeRequestParams != null && shipInfoTimeExpoModel.id == timeRangeRequestParams.id && shipInfoTimeExpoModel.type == timeRangeRequestParams.shipInfoTimeType) {
                        //构建传入给DeliveryTimeView的格式
                        ShipTimeHelper.getInstance();
                        // Converts the two raw lists into DayPeriod items; a null result leaves
                        // both the view and the model unchanged.
                        List<DayPeriod> dayPeriodArray = ShipTimeHelper.buildTimeRangeItems(shipTimeRangeList, custTypeList);
                        if (dayPeriodArray != null) {
                            deliveryTimeView.setPickData(dayPeriodArray, timeRangeRequestParams.promiseTagType, timeRangeRequestParams.promiseDate);

                            //同步更新模型中的时间选择列表
                            ShipTimeHelper.getInstance();
                            // Writes the same DayPeriod list, with tab type, tag type and date,
                            // into the model's mTimePickerModelList. This keeps the model in step
                            // with what the view now shows.
                            ShipTimeHelper.setForthTimePickerList(data.getValue().mTimePickerModelList, dayPeriodArray, timeRangeRequestParams.tabType, timeRangeRequestParams.promiseTagType, timeRangeRequestParams.promiseDate);
                        }
                    }
                }

            }
        }
    }

    /**
     * 请求失败处理
     */
    public void getTimeRangeDataError(Object object) {
        if (data != null && data.getValue() != null) {
            ShipInfoTimeExpoModel shipInfoTimeExpoModel = data.getValue();

            // Unlike the other two events, the error event carries TimeRangeParams directly rather
            // than inside a Bundle.
            if (object != null && object instanceof TimeRangeParams) {
                TimeRangeParams timeRangeRequestParams = (TimeRangeParams) object;

                if (timeRangeRequestParams != null && shipInfoTimeExpoModel.id == timeRangeRequestParams.id && shipInfoTimeExpoModel.type == timeRangeRequestParams.shipInfoTimeType) {
                    // Only the tag type and date titles are set; on failure no pick data reaches
                    // the view.
                    deliveryTimeView.setPickTitles(timeRangeRequestParams.promiseTagType, timeRangeRequestParams.promiseDate);
                }
            }
        }
    }

    /**
     * 请求结果为空处理
     */
    public void getTimeRangeDataEmpty(Object object) {
        if (data != null && data.getValue() != null) {
            ShipInfoTimeExpoModel shipInfoTimeExpoModel = data.getValue();

            if (object != null && object instanceof Bundle) {
                Bundle bundle = (Bundle) object;
                // errorMsg is null when the key is absent and is passed to the view unchanged.
                String errorMsg = bundle.getString("errorMsg");
                Serializable requestParams = bundle.getSerializable("timeRangeRequestParams");

                if (requestParams instanceof TimeRangeParams) {
                    TimeRangeParams timeRangeRequestParams = (TimeRangeParams) requestParams;
                    if (timeRangeRequestParams != null && shipInfoTimeExpoModel.id == timeRangeRequestParams.id && shipInfoTimeExpoModel.type == timeRangeRequestParams.shipInfoTimeType) {
                        deliveryTimeView.setPickInfo(timeRangeRequestParams.promiseTagType, timeRangeRequestParams.promiseDate, errorMsg);
                    }
                }
            }
        }
    }

    /**
     * 保存安装、配送时间
     */
    final void updateSendAndInstallSaveTime(DeliveryGroup data, int timeDesType, int pos1) {
        if (data != null && this.data != null && this.data.getValue() != null) {
            ShipInfoTimeExpoModel shipInfoTimeExpoModel = this.data.getValue();
            //根据id过滤出配送组
            ShipTimeHelper.getInstance();
            VenderShipment responseVenderShipmentById = ShipTimeHelper.findVenderShipmentById(shipInfoTimeExpoModel.data, shipInfoTimeExpoModel.id);
            if (responseVenderShipmentById != null) {
                switch (shipInfoTimeExpoModel.type) {
                    case 12:
                        ShipTimeHelper.getInstance();
                        // Type 12 builds a PromiseSelection from the model id, the chosen group,
                        // the time kind and the position, with the last flag false.
                        PromiseSelection promiseSelection = ShipTimeHelper.buildPromiseFromItem(shipInfoTimeExpoModel.id, data, timeDesType, pos1, false);
                        //保存数据
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", promiseSelection);
                        break;
                    case 13:
                        //构建保存的数据,带入安装类型
                        BigItemPromise2 bigItemPromise = responseVenderShipmentById.bigItemPromise;
                        if (bigItemPromise != null){
                            ShipTimeHelper.getInstance();
                            BigItemPromiseResult bigItemPromiseResult = ShipTimeHelper.buildBigItemSelection(shipInfoTimeExpoModel.id, data, bigItemPromise.bigItemOffset, timeDesType, pos1);
                            //保存数据
                            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", bigItemPromiseResult);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 保存安装、配送时间
     */
    final void updateSendAndInstallSaveTime(DeliveryGroup data, int timeDesType, int pos1, int startHour, int startMinute, int endMinut) {
        if (data != null && this.data != null && this.data.getValue() != null) {
            switch (this.data.getValue().type) {
                case 12:
                    //构建保存的数据,带入安装类型
                    ShipTimeHelper.getInstance();
                    PromiseSelection promiseSelection = ShipTimeHelper.buildPromiseSelection(this.data.getValue().id, data, timeDesType, pos1, startHour, startMinute, endMinut);
                    //保存数据
                    SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", promiseSelection);
                    break;
                case 13:
                    //构建保存的数据
                    ShipTimeHelper.getInstance();
                    VenderShipment responseVenderShipmentById = ShipTimeHelper.findVenderShipmentById(this.data.getValue().data, this.data.getValue().id);
                    if (responseVenderShipmentById != null) {
                        BigItemPromise2 bigItemPromise = responseVenderShipmentById.bigItemPromise;
                        if (bigItemPromise != null) {
                            ShipTimeHelper.getInstance();
                            // The big item result combines the time values with the shipment's
                            // bigItemOffset, passed last.
                            BigItemPromiseResult bigItemPromiseResult = ShipTimeHelper.buildBigItemResult(this.data.getValue().id, data, timeDesType, pos1, startHour, startMinute, endMinut, bigItemPromise.bigItemOffset);
                            //保存数据
                            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", bigItemPromiseResult);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

}
