/*
 * Forwards delivery-time picker callbacks for the time-expo view model. Each selection posts a
 * Boolean selected-time flag under the shipViewModelAction channel, keyed by the view model's
 * manager key. ShipViewModel handles that action by storing the flag per shipment id and reads it
 * in checkValid. A slot pick posts true after saving the send and install time, while group and
 * day picks post whatever ShipTimeHelper reports for that group or day. Tracking follows each
 * post, and group tracking runs only while the expo model is visible.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class TimeExpoListener implements DeliveryTimeView.TimeSelectionListener {
    final ShipInfoTimeExpoViewModel viewModel;

    TimeExpoListener(ShipInfoTimeExpoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSlotSelected(final int parentPosition, final int childPosition, final int slotPosition) {
        DayTimeModel dayTimeItem = ShipTimeHelper.getInstance().getFirstItem(viewModel.data.getValue().mTimePickerModelList,parentPosition,childPosition);
        if(dayTimeItem != null) {
            DeliveryGroup deliveryGroup = viewModel.data.getValue().mTimePickerModelList.get(parentPosition);
            viewModel.updateSendAndInstallSaveTime(deliveryGroup, childPosition, slotPosition);
            // Posting true means that picking a concrete slot always counts as a chosen time for
            // the current shipment in ShipViewModel's selectedTimeMap.
            SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipViewModelAction","shipInfoTimeExpoViewModelSelectedTimeAction",true);
            if(viewModel.data != null&&viewModel.data.getValue() != null) {
                ShipInfoTimeExpoModel expoModel = viewModel.data.getValue();
                String timeName = ShipTimeHelper.getInstance().getItemName(viewModel.data.getValue().mTimePickerModelList, parentPosition, dayTimeItem, slotPosition);
                ShipTimeTracker.getInstance().track(ShipInfoTimeExpoViewModel.class.getName(), deliveryGroup, expoModel.data, expoModel.id,"-100",timeName,"1");
            }
        }
    }

    @Override
    public final void onGroupSelected(int groupPosition,DeliveryGroup deliveryGroup) {
        // A group pick can post false, and checkValid then shows the not-selected-time toast even
        // if a slot was picked before.
        SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipViewModelAction","shipInfoTimeExpoViewModelSelectedTimeAction",ShipTimeHelper.getInstance().checkGroupSelected(deliveryGroup));
        if(viewModel.data != null&&viewModel.data.getValue() != null) {
            ShipInfoTimeExpoModel expoModel = viewModel.data.getValue();
            if(expoModel.isVisible) {
                ShipTimeTracker.getInstance().track(ShipInfoTimeExpoViewModel.class.getName(), deliveryGroup, expoModel.data, expoModel.id,"1");
            }
        }
    }

    @Override
    public final void onDaySelected(int parentPosition,DayTimeModel day) {
        SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipViewModelAction","shipInfoTimeExpoViewModelSelectedTimeAction",ShipTimeHelper.getInstance().checkDaySelected(day));
        // Tracked with "1" in the spot where CombineTimeListener passes "0".
        ShipTimeTracker.getInstance().track(ShipInfoTimeExpoViewModel.class.getName(), viewModel.data.getValue().mTimePickerModelList, parentPosition, day, "1");
    }
}
