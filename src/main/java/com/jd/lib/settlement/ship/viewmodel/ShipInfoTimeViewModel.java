/*
 * Drives one delivery-time row. The model sits in the inherited data holder, a DeliveryTimeDialog
 * shows picker groups built by ShipTimeHelper, and the user's choices become save events posted to
 * "shipViewModelAction". onEvent routes bus action strings to handlers, and each handler checks
 * the event's id and the model's type so that only the matching row reacts. Install-date
 * follow-ups are posted back under this class's own action name and picked up by the instance
 * whose model has that id and install type. init must run before any path that uses the dialog,
 * and mTimePickerModelList is the picker cache these paths share.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.payship.dialog.DeliveryTimeDialog;
import com.jd.lib.settlement.payship.view.DeliveryTimeView.TimePickListener;
import com.jd.lib.settlement.payship.view.DeliveryTimeView.TimeSelectionListener;
import com.jd.lib.settlement.ship.entity.BigInstallTime;
import com.jd.lib.settlement.ship.entity.BigItemPromise2;
import com.jd.lib.settlement.ship.entity.BigItemPromiseResult;
import com.jd.lib.settlement.ship.entity.CodDateInfo;
import com.jd.lib.settlement.ship.entity.MidSmallInstallInfo;
import com.jd.lib.settlement.ship.entity.PickDate;
import com.jd.lib.settlement.ship.entity.PickDateList;
import com.jd.lib.settlement.ship.entity.PromiseSelection;
import com.jd.lib.settlement.ship.entity.SelfDateEvent;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.jd.lib.settlement.ship.request.ShipRequester.TimeRangeParams;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 送货时间相关的业务逻辑处理
 */
public class ShipInfoTimeViewModel extends BaseShipViewModel<ShipInfoTimeModel> {
    /**
     * Picker groups cached for the dialog. handleTimeClick reuses them whenever the list is
     * non-empty and builds from model data only when it is empty. updateSelfDateData and the
     * install handler replace them, and getTimeRangeData merges time ranges into them.
     */
    List<DeliveryGroup> mTimePickerModelList;
    private TimeSelectionListener onCheckCallBack;
    private TimePickListener onPickerCallback;
    /**
     * Created in init with both listeners; every handler that fills or shows the dialog assumes
     * init has already run.
     */
    DeliveryTimeDialog mJDDeliveryTimeDialog;
    /**
     * Last selection built for a type-1 model, either from a dialog choice or from the model on
     * first reveal. updateShipInfoCombineTime re-posts it when the row becomes visible again, so
     * the saved choice is restored.
     */
    private PromiseSelection shipSmallSendTimeSaveInfo;
    /**
     * Filled only by the init-data event; while it is null, click tracking passes "0" in place of
     * its isSelfVender value.
     */
    private PaymentAndDelivery paymentAndDelivery;

    public ShipInfoTimeViewModel(String tag) {
        super(tag);
    }


    @Override
    protected void init() {
        // The listeners are built first because the dialog constructor receives them; reversing
        // the two lines would hand it nulls.
        initCallBack();
        mJDDeliveryTimeDialog = new DeliveryTimeDialog(getThisActivity(), onCheckCallBack, onPickerCallback);
    }

    public void onDestroy() {

    }

    /**
     * Does nothing until a model has been set, so a click before data arrives is ignored.
     */
    public void sendTimeLayoutClick() {
        if(data != null && data.getValue() != null) {
            ShipInfoTimeModel value = data.getValue();
            handleTimeClick(value);
        }
    }

    private void handleTimeClick(ShipInfoTimeModel value) {
        // Once a list is cached, the dialog reopens on it and keeps any time ranges merged in by
        // getTimeRangeData, instead of rebuilding from the model. Only the first build also sets
        // the tabs message map.
        if (mTimePickerModelList != null && mTimePickerModelList.size() > 0) {
            mJDDeliveryTimeDialog.setTimePickerList(mTimePickerModelList);
            mJDDeliveryTimeDialog.setTitle(ShipTimeHelper.getInstance().getDeliveryTitle(getThisActivity(), value.type));
            mJDDeliveryTimeDialog.show();
        } else if (value.data != null) {
            ShipmentData venderShipment = value.data;
            List<DeliveryGroup> timeItems = ShipTimeHelper.getInstance().getTimeItems(value);
            // An empty or null result leaves the cache empty and the dialog closed, so the next
            // click tries the build again.
            if(timeItems != null && timeItems.size() > 0) {
                mTimePickerModelList = timeItems;
                mJDDeliveryTimeDialog.setTitle(ShipTimeHelper.getInstance().getDeliveryTitle(getThisActivity(), value.type));
                mJDDeliveryTimeDialog.setTabsMsgMap(venderShipment.tabsMsgMap);
                mJDDeliveryTimeDialog.setTimePickerList(mTimePickerModelList);
                mJDDeliveryTimeDialog.show();
            }
        }

        // Tracking runs on every click, even when neither branch showed the dialog, and it reports
        // the cache as it stands, which may be null.
        if (paymentAndDelivery != null) {
            ShipTimeTracker.getInstance().trackTimeClick(ShipInfoTimeViewModel.class.getName(), mTimePickerModelList, value.data, value.id, paymentAndDelivery.isSelfVender);

        } else {
            ShipTimeTracker.getInstance().trackTimeClick(ShipInfoTimeViewModel.class.getName(), mTimePickerModelList, value.data, value.id, "0");
        }
    }

    /**
     * 初始化自定义view对话框回调
     */
    private void initCallBack() {
        onCheckCallBack = new ShipInfoTimePickerListener(this);
        onPickerCallback = new ShipInfoTimeDialogListener(this);
    }


    /**
     * Name of this view model's own channel. The install branches of updateInstallTime post to the
     * same string, so instances of this class receive those events.
     */
    public String getActionName() {
        return "shipInfoTimeViewModelAction";
    }

    @Override
    public void onEvent(String action, Object event) {
        // The base class handles the event first; unknown actions then fall through the switch
        // with no effect.
        super.onEvent(action, event);
        switch (action) {
            case "shipInfoTimeUpdateTimeRangeErrorViewModelAction":
                getTimeRangeDataError(event);
                break;
            case "shipInfoTimeUpdateTimeRangeEmptyViewModelAction":
                getTimeRangeDataEmpty(event);
                break;
            case "shipInfoTimeUpdateTimeRangeSuccessViewModelAction":
                getTimeRangeData(event);
                break;
            case "shipInfoComblineSwitchViewModelAction":
                updateShipInfoCombineTime(event);
                break;
            case "shipInfoTimeUpdateSelfDatesViewModelAction":
                updateSelfDateData(event);
                break;
            case "shipInfoTimeInitDataViewModelAction":
                // The Bundle must carry the PaymentAndDelivery under "paymentAndDelivery"; any
                // other payload leaves the cached value unchanged.
                if(event != null && event instanceof Bundle) {
                    paymentAndDelivery = ((Bundle) event).getParcelable("paymentAndDelivery");
                }
                break;
            case "shipInfoTimeUpdateSmallInstallViewModelAction":
                // The second argument is the model type that must match for the event to apply: 2
                // for small-install events and 4 for big-install events.
                updateInstallTime(event, 2);
                break;
            case "shipInfoTimeUpdateBigInstallViewModelAction":
                updateInstallTime(event, 4);
                break;
        }
    }

    private void updateShipInfoCombineTime(Object event) {
        if(data != null && data.getValue() != null) {
            ShipInfoTimeModel value = data.getValue();
            if(event != null && event instanceof Bundle) {
                int id = ((Bundle) event).getInt("id");
                // Events carry the row id, so other rows ignore a toggle meant for a different
                // shipment.
                if (id == value.id) {
                    boolean isOpen = ((Bundle) event).getBoolean("isOpen");
                    // Only a type-1 model changes visibility; for other types the model is still
                    // passed to setValue unchanged.
                    if(value.type == 1) {
                        // An open switch hides the row. Closing it shows the row and re-posts the
                        // saved selection, which is built from the model if nothing was cached
                        // yet, so the save side gets the current choice again.
                        if(isOpen) {
                            value.isVisible = false;
                        } else {
                            value.isVisible = true;
                            if (shipSmallSendTimeSaveInfo == null) {
                                shipSmallSendTimeSaveInfo = ShipTimeHelper.getInstance().buildTimeSelection(value);
                            }
                            SyncEventBus.getInstances(getManagerKey())
                                    .post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", shipSmallSendTimeSaveInfo);
                        }
                    }
                    data.setValue(value);
                }

            }
        }
    }


    private void updateSelfDateData(Object event) {
        if(data != null && data.getValue() != null) {
            ShipInfoTimeModel value = data.getValue();
            // Only a type-5 model consumes date lists, and getPickShipment must find its date
            // entry or nothing changes.
            if(value.type == 5 && event != null && event instanceof PickDateList) {
                PickDateList pickDateList = (PickDateList) event;
                CodDateInfo pickShipment = ShipTimeHelper.getInstance().getPickShipment(value);
                if (pickShipment != null) {
                    pickShipment.pickDates = pickDateList.pickDates;
                    // When dates exist, the first one becomes the default. For example, pickDates
                    // [{id "d1", name "Mon"}, {id "d2", name "Tue"}] sets codDate to "d1" and time
                    // to "Mon", rebuilds the picker with "d1" selected, and posts a SelfDateEvent
                    // with pickDateId "d1".
                    if (pickDateList.pickDates != null && pickDateList.pickDates.size() > 0) {
                        pickShipment.codDate = pickDateList.pickDates.get(0).id;
                        value.time = pickDateList.pickDates.get(0).name;
                        List<DeliveryGroup> timeItems = ShipTimeHelper.getInstance().buildSimpleItems(pickDateList.pickDates.get(0).id, pickDateList.pickDates);
                        // An empty build keeps the previous cache instead of wiping it.
                        if (timeItems.size() > 0) {
                            mTimePickerModelList = timeItems;
                        }
                        value.isClickable = true;
                        data.setValue(value);
                        SelfDateEvent saveEvent = new SelfDateEvent();
                        saveEvent.pickDateId = pickDateList.pickDates.get(0).id;
                        saveEvent.id = value.id;
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", saveEvent);//存当前tab页选择项
                    } else {
                        // No dates at this site: its message replaces the last site's date,
                        // whose id is no longer saved.
                        value.time = pickDateList.unableMessage;
                        value.isClickable = false;
                        data.setValue(value);
                        SelfDateEvent saveEvent = new SelfDateEvent();
                        saveEvent.id = value.id;
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", saveEvent);
                    }
                }
            }
        }
    }

    /**
     * Applies a successful time-range reply. The Bundle holds the hour list, the range-type list
     * and the request's TimeRangeParams. The reply is dropped unless the params' id and
     * shipInfoTimeType match this model, since several rows share the bus.
     */
    public void getTimeRangeData(Object object) {
        if(data == null || data.getValue() == null) return;
        ShipInfoTimeModel timeModel = data.getValue();
        if(object != null && object instanceof Bundle) {
            Bundle event = (Bundle) object;
            List hourMapList = (List) event.getSerializable("hourMapList");
            List timeRangeTypeList = (List) event.getSerializable("timeRangeTypeList");
            Serializable timeRangeRequestParams = event.getSerializable("timeRangeRequestParams");
            if (timeRangeRequestParams instanceof TimeRangeParams) {
                TimeRangeParams timeRangeParams = (TimeRangeParams) timeRangeRequestParams;
                if (timeRangeParams == null || timeModel.id != timeRangeParams.id || timeModel.type != timeRangeParams.shipInfoTimeType)
                    return;
                // The built periods go both to the open dialog and into the cached picker groups
                // at the params' tab, tag type and date, so a later reopen through handleTimeClick
                // still shows them.
                List<DayPeriod> forthTimePickerList = ShipTimeHelper.getInstance().buildTimeRangeItems(hourMapList, timeRangeTypeList);
                if (forthTimePickerList != null) {
                    mJDDeliveryTimeDialog.setTimeRangeList(forthTimePickerList, timeRangeParams.promiseTagType, timeRangeParams.promiseDate);
                    ShipTimeHelper.getInstance().setForthTimePickerList(mTimePickerModelList, forthTimePickerList, timeRangeParams.tabType, timeRangeParams.promiseTagType, timeRangeParams.promiseDate);
                }
            }
        }
    }

    /**
     * Unlike the success and empty events, the error event carries the TimeRangeParams itself
     * rather than a Bundle; any other payload is ignored.
     */
    public void getTimeRangeDataError(Object object) {
        if(data == null || data.getValue() == null) return;
        ShipInfoTimeModel timeModel = data.getValue();
        if(object  != null && object instanceof TimeRangeParams) {
            TimeRangeParams timeRangeParams = (TimeRangeParams) object;
            if (timeRangeParams == null || timeModel.id != timeRangeParams.id || timeModel.type != timeRangeParams.shipInfoTimeType)
                return;
            mJDDeliveryTimeDialog.showTimeRangeError(timeRangeParams.promiseTagType, timeRangeParams.promiseDate);
        }
    }

    /**
     * The Bundle carries "errorMsg" beside the request params, and the message reaches the dialog
     * only after the same id and type match.
     */
    public void getTimeRangeDataEmpty(Object object) {
        if(data == null || data.getValue() == null) return;
        ShipInfoTimeModel timeModel = data.getValue();
        if(object  != null && object instanceof Bundle) {
            Bundle event = (Bundle) object;
            String errorMsg = event.getString("errorMsg");
            Serializable timeRangeRequestParams  = event.getSerializable("timeRangeRequestParams");
            if (timeRangeRequestParams instanceof TimeRangeParams) {
                TimeRangeParams timeRangeParams = (TimeRangeParams) timeRangeRequestParams;
                if (timeRangeParams == null || timeModel.id != timeRangeParams.id || timeModel.type != timeRangeParams.shipInfoTimeType)
                    return;
                mJDDeliveryTimeDialog.showTimeRangeEmpty(timeRangeParams.promiseTagType, timeRangeParams.promiseDate, errorMsg);
            }
        }
    }

    /**
     * Turns a dialog choice into a save payload chosen by model type and posts it to
     * "shipViewModelAction". A vender shipment with this model's id must exist in the model data
     * for every type, even the types that never read it.
     */
    final void updateSendAndInstallSaveTime(DeliveryGroup deliveryGroup, int tabIndex, int timeIndex) {
        if (deliveryGroup == null || data == null || data.getValue() == null) return;
        ShipInfoTimeModel value = data.getValue();
        VenderShipment venderShipment = ShipTimeHelper.getInstance().findVenderShipmentById(value.data, value.id);
        if (venderShipment == null) return;
        switch (value.type) {
            case 1:
                // Cached so that updateShipInfoCombineTime can re-post it when the row is shown
                // again.
                shipSmallSendTimeSaveInfo = ShipTimeHelper.getInstance().buildPromiseFromItem(value.id, deliveryGroup, tabIndex, timeIndex, false);
                SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", shipSmallSendTimeSaveInfo);//存当前tab页选择项
                break;
            case 2:
                MidSmallInstallInfo midSmallInstallInfo = ShipTimeHelper.getInstance().buildMidSmallInstall(value.id, deliveryGroup, tabIndex);
                SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", midSmallInstallInfo);
                break;
            // Types 3 and 4 need the shipment's big-item promise, and without it no save event is
            // posted. Type 3 also passes the promise's bigItemOffset to the builder.
            case 3:
                BigItemPromise2 bigItemPromise = venderShipment.bigItemPromise;
                if (bigItemPromise != null) {
                    BigItemPromiseResult promiseResult = ShipTimeHelper.getInstance().buildBigItemSelection(value.id, deliveryGroup, bigItemPromise.bigItemOffset, tabIndex, timeIndex);
                    SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", promiseResult);//存当前tab页选择项
                }
                break;
            case 4:
                if (venderShipment.bigItemPromise != null) {
                    BigInstallTime bigInstallTime = ShipTimeHelper.getInstance().buildBigInstall(value.id, deliveryGroup, tabIndex);
                    SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", bigInstallTime);
                }
                break;
            // tabIndex picks the day in the first picker list. The posted payload is a
            // SelfDateEvent only when that entry wraps a PickDate; an empty list, a missing entry
            // or other data leads to a null payload being posted.
            case 5: {
                int id = value.id;
                SelfDateEvent saveEvent;
                if (deliveryGroup != null) {
                    if (deliveryGroup.getFirstTimePickerList() == null || deliveryGroup.getFirstTimePickerList().size() == 0) {
                        saveEvent = null;
                    } else {
                        DayTimeModel dayTimeModel = (DayTimeModel) deliveryGroup.getFirstTimePickerList().get(tabIndex);
                        if (dayTimeModel == null || dayTimeModel.data == null) {
                            saveEvent = null;
                        } else if (dayTimeModel.data instanceof PickDate) {
                            PickDate date = (PickDate) dayTimeModel.data;
                            saveEvent = new SelfDateEvent();
                            saveEvent.id = id;
                            saveEvent.pickDateId = date.id;
                        } else {
                            saveEvent = null;
                        }
                    }
                } else {
                    saveEvent = null;
                }
                SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", saveEvent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Overload for pickers that also return date, week and year-month indexes. Only types 3 and 1
     * react, and unlike the three-argument form it looks up the vender shipment only for type 3.
     */
    final void updateSendAndInstallSaveTime(DeliveryGroup deliveryGroup, int tabIndex, int timeIndex, int dateIndex, int weekIndex, int yearMonthIndex) {
        if (deliveryGroup == null || data == null || data.getValue() == null) return;
        ShipInfoTimeModel value = data.getValue();
        switch (value.type) {
            case 3:
                VenderShipment venderShipment = ShipTimeHelper.getInstance().findVenderShipmentById(value.data, value.id);
                if (venderShipment != null) {
                    BigItemPromise2 bigItemPromise = venderShipment.bigItemPromise;
                    if (bigItemPromise != null) {
                        BigItemPromiseResult promiseResult = ShipTimeHelper.getInstance().buildBigItemResult(value.id, deliveryGroup, tabIndex, timeIndex, dateIndex, weekIndex, yearMonthIndex, bigItemPromise.bigItemOffset);
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", promiseResult);//存当前设置项
                    }
                }
                break;
            case 1:
                // Replaces the same cache that the three-argument form fills, so the combine
                // toggle re-posts whichever choice came last.
                shipSmallSendTimeSaveInfo = ShipTimeHelper.getInstance().buildPromiseSelection(value.id, deliveryGroup, tabIndex, timeIndex, dateIndex, weekIndex, yearMonthIndex);
                SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", shipSmallSendTimeSaveInfo);//存当前tab页选择项
                break;
            default:
                break;
        }
    }

    /**
     * Shows timeTips as the row's time right away, then lets updateInstallTime decide whether a
     * dependent install row needs new dates.
     */
    final void updateSendAndInstallTime(String timeTips, DeliveryGroup deliveryGroup, int id) {
        if (data == null || data.getValue() == null) return;
        ShipInfoTimeModel value = data.getValue();
        value.time = timeTips;
        data.setValue(value);
        updateInstallTime(value, deliveryGroup, id, timeTips);
    }

    /**
     * For types 1 and 3, computes the install-date list that follows from the chosen time and
     * posts it as a Bundle for the matching install row. For type 4 it only sends a click detail
     * with the chosen text. Types 1 and 3 both read deliveryGroup.type for the lookup.
     */
    private void updateInstallTime(ShipInfoTimeModel value, DeliveryGroup deliveryGroup, int id, String timeTips) {
        switch (value.type) {
            case 1: {
                ShipmentData shipmentData = value.data;
                int shipmentId = value.id;
                // 当前配送是否有中小件安装日期
                boolean hasInstallDates = false;
                // Looks for the shipment entry with this row's id whose mid-small promise has
                // either install-date list non-empty, and the first such entry ends the scan.
                // Entries with other ids, null entries and entries with no promise are skipped.
                if (shipmentData != null && shipmentData.venderSupportShipmentList != null
                        && shipmentData.venderSupportShipmentList.size() != 0) {
                    Iterator<VenderShipment> iterator = shipmentData.venderSupportShipmentList.iterator();
                    while (iterator.hasNext()) {
                        VenderShipment venderShipment = iterator.next();
                        if (venderShipment != null && venderShipment.id == shipmentId && venderShipment.midSmallPromise != null) {
                            if (venderShipment.midSmallPromise.midSmallInstallDatesList != null
                                    && venderShipment.midSmallPromise.midSmallInstallDatesList.size() > 0) {
                                hasInstallDates = true;
                                break;
                            }
                            if (venderShipment.midSmallPromise.midSmallJzdInstallDatesList != null
                                    && venderShipment.midSmallPromise.midSmallJzdInstallDatesList.size() > 0) {
                                hasInstallDates = true;
                                break;
                            }
                        }
                    }
                }
                if (hasInstallDates) {
                    // The helper takes the chosen group's type and the picked id, so the list and
                    // the selected name and value reflect the delivery choice just made.
                    List<DeliveryGroup> installList = ShipTimeHelper.getInstance().getMidSmallInstallItems(value.data, value.id, deliveryGroup.type, id);
                    Map<String, String> installInfo = ShipTimeHelper.getInstance().getMidSmallInstallMap(value.data, value.id, deliveryGroup.type, id);
                    String installTime = "";
                    String installValue = "";
                    // With no map, time and value stay empty strings, and the receiver saves those
                    // as the install date.
                    if (installInfo != null) {
                        installTime = installInfo.get("name");
                        installValue = installInfo.get("value");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", value.id);
                    bundle.putString("installTime", installTime);
                    bundle.putString("installValue", installValue);
                    // A list that isn't Serializable is left out of the Bundle; the receiver then
                    // reads null and hides the install row.
                    if (installList instanceof Serializable) {
                        bundle.putSerializable("installList", (Serializable) installList);
                    }
                    // Sent under this class's own action so that the instance with the same id and
                    // type 2 picks it up in the event-driven updateInstallTime.
                    SyncEventBus.getInstances(getManagerKey()).post("shipInfoTimeViewModelAction", "shipInfoTimeUpdateSmallInstallViewModelAction", bundle);
                }
                break;
            }
            case 3: {
                // Same pattern for big items, gated on hasBigInstallDates and received by the
                // type-4 instance.
                if (ShipTimeHelper.getInstance().hasBigInstallDates(value.data, value.id)) {
                    List<DeliveryGroup> installList = ShipTimeHelper.getInstance().getBigInstallItems(value.data, value.id, deliveryGroup.type, id);
                    Map<String, String> installInfo = ShipTimeHelper.getInstance().getBigInstallMap(value.data, value.id, deliveryGroup.type, id);
                    String installTime = "";
                    String installValue = "";
                    if (installInfo != null) {
                        installTime = installInfo.get("name");
                        installValue = installInfo.get("value");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", value.id);
                    bundle.putString("installTime", installTime);
                    bundle.putString("installValue", installValue);
                    if (installList instanceof Serializable) {
                        bundle.putSerializable("installList", (Serializable) installList);
                    }
                    SyncEventBus.getInstances(getManagerKey()).post("shipInfoTimeViewModelAction", "shipInfoTimeUpdateBigInstallViewModelAction", bundle);
                }
                break;
            }
            case 4:
                MtaTracker.getInstance().sendClickDetail(ShipInfoTimeViewModel.class.getName(),
                        "NeworderShipType_InstallDate", timeTips, "Neworder_ShipType");
                break;
            default:
                break;
        }
    }


    /**
     * Receives the Bundle built by the other updateInstallTime for the row whose id and type
     * match. The chosen install value is saved first, even when the list is empty. A non-empty
     * list then becomes the picker cache with its name as the shown time, while an empty or
     * missing list hides the row. For example, id 7 with two groups and installValue "v" on the
     * type-2 row with id 7 posts MidSmallInstallInfo(7, "v") and shows the row.
     */
    private void updateInstallTime(Object object, int installType) {
        if(data != null && data.getValue() != null) {
            ShipInfoTimeModel value = data.getValue();
            if (object != null && object instanceof Bundle) {
                Bundle event = (Bundle) object;
                int id = event.getInt("id");
                if (value.id == id && value.type == installType) {
                    // Unchecked cast; the sender adds the list only when it is Serializable, so
                    // this may be null.
                    List<DeliveryGroup> installList = (List<DeliveryGroup>) event.getSerializable("installList");
                    String installTime = event.getString("installTime");
                    String installValue = event.getString("installValue");
                    if (installType == 2) {
                        MidSmallInstallInfo midSmallInstallInfo = new MidSmallInstallInfo();
                        midSmallInstallInfo.id = value.id;
                        midSmallInstallInfo.midSmallInstallDate = installValue;
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", midSmallInstallInfo);//存当前选择项
                    } else if (installType == 4) {
                        BigInstallTime bigInstallTime = new BigInstallTime();
                        bigInstallTime.id = value.id;
                        bigInstallTime.bigItemInstallDate = installValue;
                        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", bigInstallTime);//存当前选择项
                    }
                    if (installList != null && installList.size() > 0) {
                        mTimePickerModelList = installList;
                        value.time = installTime;
                        value.isVisible = true;
                        data.setValue(value);
                    } else {
                        value.isVisible = false;
                        data.setValue(value);
                    }
                }
            }
        }
    }
}
