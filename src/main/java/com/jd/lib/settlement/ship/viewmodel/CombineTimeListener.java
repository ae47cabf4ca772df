/*
 * Turns delivery-time picker callbacks into updates on a ShipInfoCombineTimeViewModel and tracking
 * calls. A slot pick finds the day item in the view model's mTimePickerModelList by group and
 * child position. It asks ShipTimeHelper for the slot's display name, then pushes that name and
 * the positions into the view model before tracking. Group and day picks only track. Tracking that
 * needs the combined-time model runs only when the view model's data holds a value.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;

final class CombineTimeListener implements DeliveryTimeView.TimeSelectionListener {
    final ShipInfoCombineTimeViewModel viewModel;

    CombineTimeListener(ShipInfoCombineTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSlotSelected(final int parentPosition, final int childPosition, final int slotPosition) {
        // The first item is looked up before anything else. If it is null, the whole slot
        // selection is ignored, and no name, saved time or tracking is updated.
        DayTimeModel dayTimeItem = ShipTimeHelper.getInstance().getFirstItem(viewModel.mTimePickerModelList, parentPosition, childPosition);
        if (dayTimeItem != null) {
            String timeName = ShipTimeHelper.getInstance().getItemName(viewModel.mTimePickerModelList, parentPosition, dayTimeItem, slotPosition);
            DeliveryGroup deliveryGroup = viewModel.mTimePickerModelList.get(parentPosition);
            // Both updates use the same positions: the display name goes through updateSendTime,
            // and the positional selection goes through updateSendSaveTime.
            viewModel.updateSendTime(timeName);
            viewModel.updateSendSaveTime(deliveryGroup, childPosition, slotPosition);
            if(viewModel.data != null&&viewModel.data.getValue() != null) {
                ShipInfoCombineTimeModel shipInfoCombineTimeModel = viewModel.data.getValue();
                // The trailing "0" sits in the same argument spot where TimeExpoListener passes
                // "1".
                ShipTimeTracker.getInstance().track(ShipInfoCombineTimeViewModel.class.getName(), deliveryGroup, shipInfoCombineTimeModel.data, shipInfoCombineTimeModel.id, "-100", timeName, "0");
            }
        }
    }

    @Override
    public final void onGroupSelected(int groupPosition, DeliveryGroup deliveryGroup) {
        if(viewModel.data != null&&viewModel.data.getValue() != null) {
            ShipInfoCombineTimeModel shipInfoCombineTimeModel = viewModel.data.getValue();
            ShipTimeTracker.getInstance().track(ShipInfoCombineTimeViewModel.class.getName(), deliveryGroup, shipInfoCombineTimeModel.data, shipInfoCombineTimeModel.id, "0");
        }
    }

    @Override
    public final void onDaySelected(int parentPosition, DayTimeModel day) {
        // Unlike the slot and group handlers, this tracking call reads mTimePickerModelList
        // directly, with no check on the view model's data.
        ShipTimeTracker.getInstance().track(ShipInfoCombineTimeViewModel.class.getName(), viewModel.mTimePickerModelList, parentPosition, day, "0");
    }
}
