/*
 * Handles picker callbacks for the expo variant, ShipInfoTimeExpoViewModel, where the picker list
 * lives inside the view model's data value. When a selection changes, it stores only the
 * index-based save state and broadcasts a selected-time sync event carrying true. It then tracks
 * the click, using the item name for the chosen column and "1" as the last tracking argument. When
 * a tab, tag and date are selected, it shows cached periods in the inline deliveryTimeView, or
 * else posts the same time-range request that the dialog listener uses.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.request.ShipRequester.TimeRangeParams;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

final class ShipInfoTimeExpoPickerListener implements DeliveryTimeView.TimePickListener {
    final ShipInfoTimeExpoViewModel viewModel;

    ShipInfoTimeExpoPickerListener(ShipInfoTimeExpoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPickChanged(int groupIndex, int row, int col, int fourthIndex, int fifthIndex, int sixthIndex) {
        // data and its value are dereferenced here without a null check, so this callback assumes
        // the view model's data is already set; if it is not, this line throws.
        DayTimeModel firstItem = ShipTimeHelper.getInstance().getFirstItem(viewModel.data.getValue().mTimePickerModelList, groupIndex, row);
        if (firstItem != null) {
            DeliveryGroup deliveryGroup = viewModel.data.getValue().mTimePickerModelList.get(groupIndex);
            // Unlike the dialog listener, no display text is written, only the save state. After
            // that, a sync event with true is posted under shipViewModelAction on the
            // manager-keyed bus.
            viewModel.updateSendAndInstallSaveTime(deliveryGroup, row, col, fourthIndex, fifthIndex, sixthIndex);

            // 同步时间信息
            SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipViewModelAction", "shipInfoTimeExpoViewModelSelectedTimeAction", true);

            if (viewModel.data != null && viewModel.data.getValue() != null) {
                ShipInfoTimeExpoModel viewData = viewModel.data.getValue();

                // 上报埋点
                String clk = ShipTimeTracker.getInstance().buildTimeClickValue(deliveryGroup, row, col, fourthIndex);
                // The tracked label depends only on the day and the column, not on the deeper
                // indices the dialog listener folds in.
                String content = ShipTimeHelper.getInstance().getItemName(viewModel.data.getValue().mTimePickerModelList, groupIndex, firstItem, col);

                // The last argument is "1" here, where both ShipInfoTimeViewModel listeners pass
                // "0".
                ShipTimeTracker.getInstance().track(ShipInfoTimeExpoViewModel.class.getName(), deliveryGroup, viewData.data, viewData.id, clk, content, "1");
            }

        }
    }

    @Override
    public final void onPickSelected(int tabType, final String promiseTagType, final String promiseDate) {
        // As in onPickChanged, the data value is read without a guard.
        List<DayPeriod> model = ShipTimeHelper.getInstance().findForthTimePickerList(viewModel.data.getValue().mTimePickerModelList, tabType, promiseTagType, promiseDate);
        // The branches are the reverse of the dialog listener's: a null or empty cache triggers
        // the request.
        if (model == null || model.size() == 0) {
            // request time range
            TimeRangeParams params = new TimeRangeParams();
            ShipInfoTimeExpoModel viewData = viewModel.data.getValue();
            params.id = viewData.id;
            params.shipInfoTimeType = viewData.type;
            params.tabType = tabType;
            params.promiseDate = promiseDate;
            params.promiseTagType = promiseTagType;

            SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipActivityAction", "shipActivityUpdateTimeRangeRequestEventAction", params);
        } else {
            // Cached periods go to the inline view's setPickData rather than to a dialog.
            viewModel.deliveryTimeView.setPickData(model, promiseTagType, promiseDate);
        }
    }
}
