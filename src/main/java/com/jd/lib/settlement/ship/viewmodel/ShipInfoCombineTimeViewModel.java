/*
 * Drives the combined delivery time row. It builds the day and hour list on the first tap and
 * reuses it, reacts to the combine switch by showing or hiding the row, and posts a combined
 * selection to ShipViewModel. The dialog is created once in init with a CombineTimeListener around
 * this view model. combineSaveInfo is shared between the switch handler and updateSendSaveTime:
 * whichever selection was stored last is the one posted when the switch is turned on.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.payship.dialog.DeliveryTimeDialog;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.entity.PromiseSelection;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

/**
 * The combined delivery time row (type 10): shown while the combine switch is on; a tap opens the
 * time dialog with the 311 days for combined delivery, and a chosen time is saved with isCombine.
 */
public class ShipInfoCombineTimeViewModel extends BaseShipViewModel<ShipInfoCombineTimeModel> {
    /**
     * This is the cached time list. It is rebuilt only while null or empty, so once built it is
     * reused even if the model changes later.
     */
    List<DeliveryGroup> mTimePickerModelList;
    DeliveryTimeDialog mJDDeliveryTimeDialog;
    /**
     * Last saved selection, posted again when the combine switch is turned on.
     */
    private PromiseSelection combineSaveInfo;

    public ShipInfoCombineTimeViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
        // init runs from the base constructor, so the dialog gets whatever activity is registered
        // for the manager key at the moment the view model is created.
        mJDDeliveryTimeDialog = new DeliveryTimeDialog(getThisActivity(), new CombineTimeListener(this), null);
    }

    public String getActionName() {
        return "shipInfoCombineTimeViewModelAction";
    }

    public void sendTimeLayoutClick() {
        ShipInfoCombineTimeModel value = data.getValue();
        if (value == null) {
            return;
        }
        // Tab messages are set on the dialog only together with the first successful build of the
        // list.
        if (mTimePickerModelList == null || mTimePickerModelList.isEmpty()) {
            mTimePickerModelList = ShipTimeHelper.getInstance().getCombineTimeItems(value);
            if (value.data != null) {
                mJDDeliveryTimeDialog.setTabsMsgMap(value.data.tabsMsgMap);
            }
        }
        // If the helper returns an empty list, the dialog stays closed and the next tap tries to
        // build the list again.
        if (mTimePickerModelList != null && mTimePickerModelList.size() > 0) {
            mJDDeliveryTimeDialog.setTitle(ShipTimeHelper.getInstance().getDeliveryTitle(getThisActivity(), 1));
            mJDDeliveryTimeDialog.setTimePickerList(mTimePickerModelList);
            mJDDeliveryTimeDialog.show();
        }
    }

    @Override
    public void onEvent(String action, Object event) {
        super.onEvent(action, event);
        // The switch posts a Bundle holding id and isOpen. Only the row whose id matches reacts,
        // and only turning the switch on posts a selection.
        if ("shipInfoComblineSwitchViewModelAction".equals(action) && event instanceof Bundle && data.getValue() != null) {
            ShipInfoCombineTimeModel value = data.getValue();
            Bundle bundle = (Bundle) event;
            if (bundle.getInt("id") == value.id) {
                value.isVisible = bundle.getBoolean("isOpen");
                if (value.isVisible) {
                    // With no saved choice yet, a default combined selection is built from the
                    // model, so turning the switch on always sends ShipViewModel a time.
                    if (combineSaveInfo == null) {
                        combineSaveInfo = ShipTimeHelper.getInstance().buildCombineSelection(value);
                    }
                    SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", combineSaveInfo);
                }
                // setValue runs for both on and off, so the view picks up the new visibility
                // either way.
                data.setValue(value);
            }
        }
    }

    final void updateSendTime(String timeName) {
        ShipInfoCombineTimeModel value = data.getValue();
        if (value != null) {
            value.time = timeName;
            data.setValue(value);
        }
    }

    final void updateSendSaveTime(DeliveryGroup deliveryGroup, int dayIndex, int hourIndex) {
        ShipInfoCombineTimeModel value = data.getValue();
        if (value != null && deliveryGroup != null) {
            // The true argument marks this as a combined selection. It replaces the default or
            // earlier choice and is what a later switch-on posts again.
            combineSaveInfo = ShipTimeHelper.getInstance().buildPromiseFromItem(value.id, deliveryGroup, dayIndex, hourIndex, true);
            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", combineSaveInfo);
        }
    }
}
