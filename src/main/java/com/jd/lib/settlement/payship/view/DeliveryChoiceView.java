/*
 * Keeps the delivery-method section in step with the server data, the rows on screen and the
 * record sent back. refreshDeliveryInfo rebuilds one DeliveryOptionView per method and makes
 * current the first method that is both selected and available. A tap only asks optionListener for
 * a change; the host then calls setDelivery, setTimeRange, setSelfPick or setVenderStore, and
 * these store the choice in SelectDeliveryData and in the fields here before redrawing through
 * refreshOptions. initViews and setDeliveryInfo must run before refreshDeliveryInfo, because the
 * self-pick and time-range helpers read from SelectDeliveryData, not from that method's argument.
 * putDeliveryResult, getStockStatus and isSelectionValid read the final state when the page is
 * left.
 */
package com.jd.lib.settlement.payship.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.jd.lib.settlement.core.payship.entity.SelectDeliveryData;
import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.activity.SelectPaymentAndDeliveryActivity;
import com.jd.lib.settlement.payship.tracker.ShipmentTracker;
import com.weltetia.common.entity.SelfUserAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付与配送页的配送方式部分：每种配送方式一行单选。选中后按类型补充选择：
 * 自提选自提点（自提地址页，1100）及日期，门店自送（type 8）选门店（门店页，2000），
 * 有时间段的配送方式选送达时间段。所选记入SelectDeliveryData。
 */
public class DeliveryChoiceView {

    /**
     * 返回时告知下单页是否需要刷新
     */
    public static final class ResultInfo {
        /**
         * This class only ever sets the flag to true: in setDelivery, and in setVenderStore when a
         * store is picked for the current store method.
         */
        public boolean needRefresh;
    }

    private final SelectPaymentAndDeliveryActivity activity;
    private final ShipmentTracker tracker;
    /**
     * Holds the delivery info, the address and the record of follow-up choices; selfShipment and
     * hourMaps read from here.
     */
    private final SelectDeliveryData shipmentData = new SelectDeliveryData();
    private final ResultInfo resultInfo = new ResultInfo();
    /**
     * Kept in the same order as the children of container and cleared together with them, so
     * lookups by option match what is on screen.
     */
    private final List<DeliveryOptionView> optionViews = new ArrayList<>();
    private LinearLayout container;
    private View outView;
    private PaymentAndDelivery paymentAndDelivery;
    private SelfUserAddress userAddress;
    private DeliveryOptionView.OnOptionChangedListener optionListener;
    private SelectPaymentAndDeliveryActivity.ShipmentSelectListener selectListener;
    /**
     * Null until a row matches; getSelectedShipmentId reports null as -1.
     */
    private DeliveryInfoNew.ShipmentTypeDesc selected;
    private String pickDateName;
    private String unableMessage;
    private boolean selfPickEnabled = true;
    private SopVenderSelfDeliveryStoreVO venderStore;
    /**
     * Starts as the JD type and is replaced only by non-empty values passed to setVenderStore.
     */
    private String venderSelfSopType = SelectDeliveryData.VENDER_SELF_SOP_JD_TYPE;
    /**
     * Set by setTimeRange; it is shown only on the selected row and decides whether a time range
     * is returned.
     */
    private String timeRangeName;

    public DeliveryChoiceView(SelectPaymentAndDeliveryActivity activity, ShipmentTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    public void initViews(View layout, View outView) {
        container = (LinearLayout) layout;
        this.outView = outView;
        outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outside entry opens the self-pick address page whichever method is currently
                // selected.
                activity.getNavigator().openSelfPickAddress(activity, paymentAndDelivery, userAddress);
            }
        });
    }

    public void bindPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
        shipmentData.setPaymentAndDelivery(paymentAndDelivery);
    }

    public void setOnOptionChangedListener(DeliveryOptionView.OnOptionChangedListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setDeliverySelectListener(SelectPaymentAndDeliveryActivity.ShipmentSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setUserAddress(SelfUserAddress userAddress) {
        this.userAddress = userAddress;
        shipmentData.setSelfUserAddress(userAddress);
    }

    public void setPickAddress(boolean isPickAddress) {
        shipmentData.setPickAddress(isPickAddress);
    }

    public SelectDeliveryData getShipmentData() {
        return shipmentData;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public int getSelectedShipmentId() {
        return selected == null ? -1 : selected.id;
    }

    public void setDeliveryInfo(DeliveryInfoNew deliveryInfo) {
        shipmentData.setDeliveryInfoNew(deliveryInfo);
    }

    /**
     * 按配送方式重建各行；服务端选中的可用配送方式为当前选中
     */
    public void refreshDeliveryInfo(DeliveryInfoNew deliveryInfo) {
        container.removeAllViews();
        optionViews.clear();
        // Clearing the selection first keeps an option object from the old list from staying
        // current after the rows are rebuilt.
        selected = null;
        if (deliveryInfo.venderSupportShipmentList != null) {
            for (final DeliveryInfoNew.ShipmentTypeDesc option : deliveryInfo.venderSupportShipmentList) {
                DeliveryOptionView optionView = new DeliveryOptionView(activity, option);
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(option);
                    }
                });
                optionView.setOnDetailClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(option);
                    }
                });
                optionViews.add(optionView);
                container.addView(optionView.getView());
                // The first option that is both marked selected and available wins. If the server
                // marks only an unavailable option as selected, nothing is checked and
                // isSelectionValid stays false.
                if (selected == null && option.selected && option.available) {
                    selected = option;
                }
            }
        }
        // The outside self-pick entry is shown only when the delivery info carries a self-pick
        // shipment.
        outView.setVisibility(deliveryInfo.getSelfShipment() != null ? View.VISIBLE : View.GONE);
        refreshOptions();
    }

    private SelfPickShipment selfShipment() {
        return shipmentData.getDeliveryInfoNew().getSelfShipment();
    }

    private boolean isSelfPick(DeliveryInfoNew.ShipmentTypeDesc option) {
        // Self-pick is recognised by matching its id to the self-pick shipment, not by its type.
        return option != null && selfShipment() != null && option.id == selfShipment().id;
    }

    private boolean isStore(DeliveryInfoNew.ShipmentTypeDesc option) {
        return option != null && option.type == 8;
    }

    private List<DeliveryInfoNew.HourMap> hourMaps() {
        return shipmentData.getDeliveryInfoNew().jzdTimeRangeList;
    }

    void choose(DeliveryInfoNew.ShipmentTypeDesc option) {
        // An unavailable option, or self-pick while it is disabled, only shows a toast. For
        // self-pick the toast is unableMessage, even if the option itself is unavailable, so an
        // empty unableMessage shows nothing.
        if (!option.available || (isSelfPick(option) && !selfPickEnabled)) {
            String toast = isSelfPick(option) ? unableMessage : option.unAvailableToast;
            if (!TextUtils.isEmpty(toast)) {
                SettlementUiUtils.showCenterToast(toast);
            }
            return;
        }
        // Tapping the current option does nothing. Otherwise the change is only requested:
        // selected is not touched here, and the row becomes checked when setDelivery is called.
        // For the store method, the chosen store's id is sent, or "" if no store is chosen yet;
        // venderId is null when no PaymentAndDelivery is bound.
        if (option != selected && optionListener != null) {
            String ownerPinOrStoreId = isStore(option) && venderStore != null ? String.valueOf(venderStore.storeId) : "";
            optionListener.onDeliveryChanged(option.id, ownerPinOrStoreId, paymentAndDelivery == null ? null : paymentAndDelivery.venderId);
        }
    }

    void openDetail(DeliveryInfoNew.ShipmentTypeDesc option) {
        // A tap on the detail text of a row that is not selected acts like a tap on the row
        // itself.
        if (option != selected) {
            choose(option);
            return;
        }
        if (isSelfPick(option)) {
            activity.getNavigator().openSelfPickAddress(activity, paymentAndDelivery, userAddress);
        } else if (isStore(option)) {
            activity.getNavigator().openStorePage(activity, paymentAndDelivery, venderSelfSopType, userAddress, venderStore);
        } else if (hourMaps() != null && !hourMaps().isEmpty()) {
            showTimeRanges(option);
        }
    }

    private void showTimeRanges(final DeliveryInfoNew.ShipmentTypeDesc option) {
        final List<DeliveryInfoNew.HourMap> hourMapList = hourMaps();
        final List<DeliveryInfoNew.TimeRangeType> typeList = shipmentData.getDeliveryInfoNew().supportTimeRangTypeList;
        String[] names = new String[hourMapList.size()];
        // The last hour entry marked selected is checked first; with none marked, checked stays -1
        // and the dialog opens with nothing checked.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = hourMapList.get(i).name;
            if (hourMapList.get(i).selected) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settlement_ship_fragment_time_label)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String timeRangeType = null;
                        if (typeList != null) {
                            for (DeliveryInfoNew.TimeRangeType type : typeList) {
                                // This keeps the last selected type, or the first type when none
                                // is selected. Example: for [A, B(selected), C] the result is B,
                                // and for [A, B, C] it is A.
                                if (timeRangeType == null || type.selected) {
                                    timeRangeType = type.type;
                                }
                            }
                        }
                        if (optionListener != null) {
                            // Nothing is recorded here: the hour value at the tapped index is
                            // handed to the listener, which is expected to call setTimeRange.
                            optionListener.onTimeRangeChanged(hourMapList, typeList, option.type, timeRangeType, hourMapList.get(which).value);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void setDelivery(int id, String ownerPinOrStoreId, String venderId) {
        for (DeliveryOptionView optionView : optionViews) {
            // If no row has this id, selected keeps its previous value.
            if (optionView.option.id == id) {
                selected = optionView.option;
            }
        }
        // Example: with 65 selected and id 99 not in the list, selected.id is 65, not 99, so the
        // call returns without recording anything. The same check covers a null selection.
        if (selected == null || selected.id != id) {
            return;
        }
        // The record, the refresh flag, the tracking and the redraw all happen before the
        // listeners are told, so they see the new selection.
        shipmentData.getRecordDeliveryData().recordJdShipmentId(id);
        resultInfo.needRefresh = true;
        tracker.trackClick("ShipPaytype_ShipType", selected.name);
        refreshOptions();
        if (selectListener != null) {
            selectListener.onDeliveryTypeChanged(selected.type);
            if (isSelfPick(selected)) {
                selectListener.onSelfPickChanged(selfShipment());
            }
        }
    }

    public void setTimeRange(List<DeliveryInfoNew.HourMap> hourMapList, List<DeliveryInfoNew.TimeRangeType> hourList,
                             int timeType, String timeRangeType, String timeRange) {
        // Reset first so that a timeRange matching no entry leaves the name null, and the rows and
        // the result then carry no time range.
        timeRangeName = null;
        for (DeliveryInfoNew.HourMap hourMap : hourMapList) {
            hourMap.selected = TextUtils.equals(hourMap.value, timeRange);
            if (hourMap.selected) {
                timeRangeName = hourMap.name;
            }
        }
        // The time range value and its display name are recorded under the delivery type given by
        // timeType.
        shipmentData.getRecordDeliveryData().recordPromise211(timeType, null, null, timeRange, -1, timeRangeName);
        shipmentData.getRecordDeliveryData().setPromiseTagType(timeRangeType);
        refreshOptions();
    }

    public void setSelfPick(String addrId, int isPickAddress, String selfPickDate, String freeFreightSite) {
        shipmentData.getRecordDeliveryData().recordSelfPickSite(addrId);
        shipmentData.getRecordDeliveryData().recordSelfPickDateId = selfPickDate;
        // Only 1 counts as a pick address; any other value stores false.
        shipmentData.setPickAddress(isPickAddress == 1);
        refreshOptions();
    }

    /**
     * 从自提地址页选回的自提点
     */
    public void updateUserAddress(SelfUserAddress address) {
        // The address is stored first, then its pick id and name are copied into the self-pick
        // shipment, and the site is reported with isPickAddress 1 and the shipment's COD date.
        setUserAddress(address);
        SelfPickShipment selfShipment = selfShipment();
        if (selfShipment == null) {
            return;
        }
        selfShipment.pickId = address.pickId;
        selfShipment.pickName = address.pickName;
        if (optionListener != null) {
            optionListener.onSelfPickSiteChanged(String.valueOf(address.pickId), 1, selfShipment.getCodDate(), "");
        }
        // If self-pick is already current, only the selection listener is told. Otherwise choose
        // asks for a switch to self-pick, which can still end in a toast if self-pick is disabled.
        if (isSelfPick(selected)) {
            if (selectListener != null) {
                selectListener.onSelfPickChanged(selfShipment);
            }
        } else {
            for (DeliveryOptionView optionView : optionViews) {
                if (isSelfPick(optionView.option)) {
                    choose(optionView.option);
                }
            }
        }
    }

    public void setPickDateName(String pickDateName) {
        this.pickDateName = pickDateName;
        refreshOptions();
    }

    public void setSelfPickEnabled(boolean enabled) {
        selfPickEnabled = enabled;
        refreshOptions();
    }

    public void setUnableMessage(String unableMessage) {
        this.unableMessage = unableMessage;
        refreshOptions();
    }

    /**
     * 从门店页选回的门店
     */
    public void setVenderStore(SopVenderSelfDeliveryStoreVO store, String sopOrVender) {
        // A null store clears the chosen store, so the store row falls back to its title text and
        // isSelectionValid fails for the store method.
        venderStore = store;
        if (!TextUtils.isEmpty(sopOrVender)) {
            venderSelfSopType = sopOrVender;
        }
        // The delivery change is re-requested with the new store id only while the store method is
        // current. Otherwise the store is just kept, and choose sends its id when the store row is
        // tapped later.
        if (store != null && isStore(selected)) {
            resultInfo.needRefresh = true;
            if (optionListener != null) {
                optionListener.onDeliveryChanged(selected.id, String.valueOf(store.storeId), paymentAndDelivery == null ? null : paymentAndDelivery.venderId);
            }
        }
        refreshOptions();
    }

    private void refreshOptions() {
        for (DeliveryOptionView optionView : optionViews) {
            DeliveryInfoNew.ShipmentTypeDesc option = optionView.option;
            // Rows are matched to the selection by reference, since selected is always taken from
            // the option objects of this list.
            optionView.setChecked(option == selected);
            if (isSelfPick(option)) {
                optionView.setEnabled(selfPickEnabled);
                // selfShipment() is not null here, because isSelfPick has already checked it.
                String site = selfShipment().getPickName();
                String date = pickDateName == null ? "" : pickDateName;
                // Example: site "A" with no date name gives "A " with a trailing space; an empty
                // site shows the site label and leaves out the date.
                String text = TextUtils.isEmpty(site) ? activity.getString(R.string.settlement_ship_self_pick_site_label) : site + " " + date;
                optionView.setDetail(TextUtils.isEmpty(unableMessage) ? text : text + "\n" + unableMessage);
            } else if (isStore(option)) {
                optionView.setDetail(venderStore != null ? venderStore.name : activity.getString(R.string.settlement_ship_store_map_title));
            } else {
                // Other methods show their promise date, and the time range name is appended only
                // on the selected row.
                String text = option.promiseDate == null ? "" : option.promiseDate;
                if (option == selected && timeRangeName != null) {
                    text = text + " " + timeRangeName;
                }
                optionView.setDetail(text);
            }
        }
    }

    public void putDeliveryResult(Intent result) {
        // With no selection no extras are written at all, so the receiver finds no shipmentId.
        if (selected == null) {
            return;
        }
        result.putExtra("shipmentId", selected.id);
        result.putExtra("shipmentType", selected.type);
        // At most one group of extra data is added: the self-pick site and date, the store and its
        // type, or the time range. A store method without a chosen store can still pass the time
        // range when one is set.
        if (isSelfPick(selected)) {
            result.putExtra("pickSiteId", shipmentData.getRecordDeliveryData().getRecordPickSite());
            result.putExtra("pickDateId", shipmentData.getRecordDeliveryData().recordSelfPickDateId);
        } else if (isStore(selected) && venderStore != null) {
            result.putExtra("venderSelfSopType", venderSelfSopType);
            result.putExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName(), venderStore);
        } else if (timeRangeName != null) {
            result.putExtra("promiseTimeRange", shipmentData.getRecordDeliveryData().getRecordPromiseTimeRange());
        }
    }

    /**
     * 选中门店自送而所选门店无货时为1001
     */
    public int getStockStatus(Intent result) {
        int status = 0;
        if (isStore(selected) && venderStore != null) {
            // Example: a store with stockStatus 1 gives 1, any other value gives 1001, and any
            // method other than the store method, or no chosen store, gives 0.
            status = venderStore.stockStatus == 1 ? 1 : 1001;
        }
        result.putExtra("stockStatus", status);
        return status;
    }

    public boolean isSelectionValid() {
        if (selected == null) {
            return false;
        }
        if (isSelfPick(selected)) {
            // Self-pick is valid only while enabled and once a pick site is set, meaning pickId is
            // not -1.
            return selfPickEnabled && selfShipment().pickId != -1;
        }
        // The store method needs a chosen store; any other selected method is valid as it is.
        return !isStore(selected) || venderStore != null;
    }

    public String getInvalidTips() {
        if (isSelfPick(selected)) {
            // The tip is unableMessage when there is one, otherwise the site label; methods other
            // than self-pick and store get an empty tip.
            return TextUtils.isEmpty(unableMessage) ? activity.getString(R.string.settlement_ship_self_pick_site_label) : unableMessage;
        }
        if (isStore(selected)) {
            return activity.getString(R.string.settlement_ship_store_map_title);
        }
        return "";
    }
}
