/*
 * Handles taps on the left day list. A tapped DayTimeModel is reported through onDaySelected with
 * the owner's group index, and then its second-level slots are shown in the pick view.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;

import java.util.List;

final class LeftListItemClickListener implements AdapterView.OnItemClickListener {
    final DeliveryTimeView owner;

    LeftListItemClickListener(DeliveryTimeView deliveryTimeView) {
        this.owner = deliveryTimeView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 左侧列表点击：回调选中日期，并展示其第二级时间
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof DayTimeModel) {
            if (owner.selectionListener != null) {
                owner.selectionListener.onDaySelected(owner.selectedGroupIndex, (DayTimeModel) item);
            }
            List<DeliveryTimeSlot> secondTimePickerList = ((DayTimeModel) item).getSecondTimePickerList();
            // The slots need the selected group's type, so nothing is shown when no group is set
            // or the day has no slots; the callback above still fires.
            if (owner.selectedGroup != null) {
                if (secondTimePickerList != null && secondTimePickerList.size() > 0) {
                    owner.pickView.showSections(owner.selectedGroup.type, ((DayTimeModel) item).promiseDate, secondTimePickerList);
                }
            }
        }
    }
}
