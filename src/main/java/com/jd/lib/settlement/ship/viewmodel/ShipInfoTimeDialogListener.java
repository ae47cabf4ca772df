/*
 * Handles picks from the delivery-time dialog for ShipInfoTimeViewModel and keeps no state of its
 * own, reading and writing only the wrapped view model. When a selection changes, it resolves the
 * chosen day from the view model's picker list and builds a detail label from every picker index.
 * It then writes both the label and the raw indices back to the view model and, if the view model
 * holds data, reports a click with "0" as the last tracking argument. When a tab, tag and date are
 * selected, it shows already-loaded time periods in the dialog, or else posts a time-range request
 * on the manager-keyed event bus.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.payship.view.DeliveryTimeView;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.jd.lib.settlement.ship.request.ShipRequester.TimeRangeParams;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

final class ShipInfoTimeDialogListener implements DeliveryTimeView.TimePickListener {
    final ShipInfoTimeViewModel viewModel;

    ShipInfoTimeDialogListener(ShipInfoTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onPickChanged(int groupIndex, int row, int col, int fourthIndex, int fifthIndex, int sixthIndex) {
        // A null day means the group and row match no known entry, and the whole change is
        // ignored.
        DayTimeModel firstItem = ShipTimeHelper.getInstance().getFirstItem(viewModel.mTimePickerModelList, groupIndex, row);
        if (firstItem != null) {
            String detailName = ShipTimeHelper.getInstance().getDetailName(viewModel.mTimePickerModelList, groupIndex, firstItem, col, fourthIndex, fifthIndex, sixthIndex);
            // The list lookup itself is not range-checked here, so it relies on groupIndex being
            // valid for mTimePickerModelList.
            DeliveryGroup deliveryGroup = viewModel.mTimePickerModelList.get(groupIndex);
            // Display text and save state are both written before the data check, so the view
            // model reflects the pick even when nothing is tracked.
            viewModel.updateSendAndInstallTime(detailName, deliveryGroup, row);
            viewModel.updateSendAndInstallSaveTime(deliveryGroup, row, col, fourthIndex, fifthIndex, sixthIndex);

            if (viewModel.data != null && viewModel.data.getValue() != null) {
                ShipInfoTimeModel viewData = viewModel.data.getValue();
                // 上报埋点
                String clk = ShipTimeTracker.getInstance().buildTimeClickValue(deliveryGroup, row, col, fourthIndex);
                ShipTimeTracker.getInstance().track(ShipInfoTimeViewModel.class.getName(), deliveryGroup, viewData.data, viewData.id, clk, detailName, "0");
            }

        }
    }

    @Override
    public final void onPickSelected(int tabType, final String promiseTagType, final String promiseDate) {
        // Periods already held in the picker list for this tab, tag and date are looked up first,
        // to avoid a request.
        List<DayPeriod> model = ShipTimeHelper.getInstance().findForthTimePickerList(viewModel.mTimePickerModelList, tabType, promiseTagType, promiseDate);
        if (model != null && model.size() != 0) {
            // A non-empty cached list is handed straight to the dialog and no request is posted.
            viewModel.mJDDeliveryTimeDialog.setTimePeriodData(model, promiseTagType, promiseDate);
        } else {
            // request time range
            if(viewModel.data != null && viewModel.data.getValue() != null) {
                TimeRangeParams params = new TimeRangeParams();
                params.id = viewModel.data.getValue().id;
                params.shipInfoTimeType = viewModel.data.getValue().type;
                params.tabType = tabType;
                params.promiseDate = promiseDate;
                params.promiseTagType = promiseTagType;

                // The request is only posted, so the dialog shows nothing new until a subscriber
                // on this manager key's bus acts on the event.
                SyncEventBus.getInstances(viewModel.getManagerKey()).post("shipActivityAction", "shipActivityUpdateTimeRangeRequestEventAction", params);
            }
        }
    }
}
