/*
 * Receives three-level selection callbacks from the delivery-time view (group, day and slot) for
 * ShipInfoTimeViewModel and reports each one to the tracker. A slot selection also writes the
 * slot's display text and its row and column back into the view model before it is tracked. Group
 * and day selections are only tracked and change no view-model state.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;

final class ShipInfoTimePickerListener implements DeliveryTimeView.TimeSelectionListener {
    final ShipInfoTimeViewModel viewModel;

    ShipInfoTimePickerListener(ShipInfoTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onSlotSelected(int groupIndex, int row, int col) {
        // A null day result means the indices match nothing, so the slot pick is ignored entirely.
        DayTimeModel fInfo = ShipTimeHelper.getInstance().getFirstItem(viewModel.mTimePickerModelList, groupIndex, row);
        if (fInfo != null) {
            String timeText = ShipTimeHelper.getInstance().getItemName(viewModel.mTimePickerModelList, groupIndex, fInfo, col);
            DeliveryGroup deliveryGroup = viewModel.mTimePickerModelList.get(groupIndex);
            viewModel.updateSendAndInstallTime(timeText, deliveryGroup, row);
            // This is the three-index overload; the dialog listener uses the six-index form.
            viewModel.updateSendAndInstallSaveTime(deliveryGroup, row, col);
            if (viewModel.data != null && viewModel.data.getValue() != null) {
                ShipInfoTimeModel viewData = viewModel.data.getValue();
                // Slot clicks are not tracked for data types 2 and 4. Every other type is tracked
                // with the fixed click value "-100".
                if (viewData.type != 2 && viewData.type != 4) {
                    ShipTimeTracker.getInstance().track(ShipInfoTimeViewModel.class.getName(), deliveryGroup, viewData.data, viewData.id, "-100", timeText, "0");
                }
            }

        }
    }

    @Override
    public final void onGroupSelected(int groupIndex, DeliveryGroup group) {
        if (viewModel.data != null && viewModel.data.getValue() != null) {
            ShipInfoTimeModel viewData = viewModel.data.getValue();
            // A group selection is tracked only when a data value exists.
            ShipTimeTracker.getInstance().track(ShipInfoTimeViewModel.class.getName(), group, viewData.data, viewData.id, "0");
        }
    }

    @Override
    public final void onDaySelected(int groupIndex, DayTimeModel currentInfo) {
        // Day selections are tracked without checking the view model's data, and the tracker
        // receives the whole picker list together with the group index.
        ShipTimeTracker.getInstance().track(ShipInfoTimeViewModel.class.getName(), viewModel.mTimePickerModelList, groupIndex, currentInfo, "0");
    }
}
