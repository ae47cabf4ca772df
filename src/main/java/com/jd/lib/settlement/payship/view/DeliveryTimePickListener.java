/*
 * Receives events from the right-hand DeliveryTimePickView and turns them into selection state on
 * DeliveryTimeView's groups, then into calls to its listeners. onItemChanged rebuilds the
 * isSelected flags of the whole group tree by hand. It uses the owner's group index, the left
 * list's checked day and the three wheel positions, then reports through onPickChanged.
 * onDayChanged and onTabChanged leave the flag update to ShipTimeHelper.selectItems and report
 * through onSlotSelected. onSummaryChanged only forwards to onPickSelected, and each listener call
 * is skipped when the owner has none set.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.DeliveryMinute;
import com.jd.lib.settlement.ship.model.DeliveryPeriod;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;

import java.util.List;

final class DeliveryTimePickListener implements DeliveryTimePickView.TimePickListener {
    final DeliveryTimeView owner;

    DeliveryTimePickListener(DeliveryTimeView deliveryTimeView) {
        this.owner = deliveryTimeView;
    }

    /**
     * The arguments pass through unchanged to onPickSelected.
     */
    @Override
    public void onSummaryChanged(int selectedGroupIndex, String title, String summary) {
        // 时间摘要选中
        if (owner.pickListener != null)
            owner.pickListener.onPickSelected(selectedGroupIndex, title, summary);
    }

    /**
     * Clears all flags, then marks one path through five levels: group, day, slot, period and
     * minute. The day comes from the left adapter and the slot is always the day's first.
     * firstPos, secondPos and thirdPos pick the period, the day period and the minute.
     */
    @Override
    public void onItemChanged(int firstPos, int secondPos, int thirdPos) {
        ShipTimeHelper.getInstance();
        List<DeliveryGroup> groups = owner.deliveryGroups;
        int selectedGroupIndex = owner.selectedGroupIndex;
        // The left list's checked position serves as the day index within the selected group.
        int selectedTabIndex = owner.leftAdapter.getSelectedPosition();

        // With null or empty groups no flag changes, but the callback at the end still fires.
        if (groups != null && groups.size() > 0) {
            // 将所有的选中状态修改为false
            for (DeliveryGroup item : groups) {
                item.isSelected = false;
                List<DayTimeModel> firstTimePickerList = item.getFirstTimePickerList();
                if (firstTimePickerList != null && groups.size() > 0) {
                    for (DayTimeModel day : firstTimePickerList) {
                        day.isSelected = false;
                        List<DeliveryTimeSlot> secondTimePickerList = day.getSecondTimePickerList();
                        if (secondTimePickerList != null && secondTimePickerList.size() > 0) {
                            for (DeliveryTimeSlot slot : secondTimePickerList) {
                                slot.isSelected = false;
                                List<DeliveryPeriod> thirdTimePickerList = slot.thirdTimePickerList;
                                if (thirdTimePickerList != null && thirdTimePickerList.size() > 0) {
                                    for (DeliveryPeriod period : thirdTimePickerList) {
                                        period.isSelected = false;
                                        List<DayPeriod> forthTimePickerList = period.forthTimePickerList;
                                        if (forthTimePickerList != null && forthTimePickerList.size() > 0) {
                                            // No flag on the DayPeriod itself is touched; only the
                                            // minutes inside it are cleared.
                                            for (DayPeriod dayPeriod : forthTimePickerList) {
                                                List<DeliveryMinute> fifthTimePickerList = dayPeriod.fifthTimePickerList;
                                                if (fifthTimePickerList != null && fifthTimePickerList.size() > 0) {
                                                    for (DeliveryMinute minute : fifthTimePickerList) {
                                                        minute.isSelected = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 根据第一级位置更新选中状态
            // 设置 group 选中状态为true
            if (selectedGroupIndex >= 0 && selectedGroupIndex < groups.size()) {
                // An out-of-range group index leaves every flag cleared.
                DeliveryGroup group = groups.get(selectedGroupIndex);
                group.isSelected = true;
                if (group.getFirstTimePickerList() != null && group.getFirstTimePickerList().size() > 0) {
                    // 设置第一级选中状态
                    if (selectedTabIndex >= 0 && selectedTabIndex < group.getFirstTimePickerList().size()) {
                        // When the adapter position is outside the day list, the else branch below
                        // marks the first day instead.
                        DayTimeModel dayTimeModel = group.getFirstTimePickerList().get(selectedTabIndex);
                        dayTimeModel.isSelected = true;
                        if (dayTimeModel.getSecondTimePickerList() != null && dayTimeModel.getSecondTimePickerList().size() > 0) {
                            if (dayTimeModel.getSecondTimePickerList().size() > 0) {
                                // 设置第二级选中状态
                                DeliveryTimeSlot deliveryTimeSlot = dayTimeModel.getSecondTimePickerList().get(0);
                                // The slot is always the day's first; none of the wheel positions
                                // chooses it.
                                deliveryTimeSlot.isSelected = true;
                                if (deliveryTimeSlot.thirdTimePickerList != null && deliveryTimeSlot.thirdTimePickerList.size() > 0) {
                                    // 设置第三级选中状态
                                    if (firstPos >= 0 && firstPos < deliveryTimeSlot.thirdTimePickerList.size()) {
                                        // firstPos picks the period; if it is out of range, the
                                        // first period is marked and nothing below it.
                                        DeliveryPeriod deliveryPeriod = deliveryTimeSlot.thirdTimePickerList.get(firstPos);
                                        deliveryPeriod.isSelected = true;
                                        if (deliveryPeriod.forthTimePickerList != null && deliveryPeriod.forthTimePickerList.size() > 0) {
                                            // 设置第四级选中状态
                                            if (secondPos >= 0 && secondPos < deliveryPeriod.forthTimePickerList.size()) {
                                                // secondPos picks the day period; when it is out of
                                                // range no minute is marked, and the day period
                                                // never gets a flag in this method.
                                                DayPeriod dayPeriod = deliveryPeriod.forthTimePickerList.get(secondPos);
                                                if (dayPeriod.fifthTimePickerList != null && dayPeriod.fifthTimePickerList.size() > 0) {
                                                    // 设置第五级选中状态
                                                    if (thirdPos >= 0 && thirdPos < dayPeriod.fifthTimePickerList.size()) {
                                                        // thirdPos picks the minute, with the first as
                                                        // fallback: thirdPos 5 with three minutes marks
                                                        // minute 0.
                                                        dayPeriod.fifthTimePickerList.get(thirdPos).isSelected = true;
                                                    } else {
                                                        dayPeriod.fifthTimePickerList.get(0).isSelected = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        deliveryTimeSlot.thirdTimePickerList.get(0).isSelected = true;
                                    }
                                }
                            } else {
                                dayTimeModel.getSecondTimePickerList().get(0).isSelected = true;
                            }
                        }
                    } else {
                        // Fallback when no valid day is checked, for example adapter position -1:
                        // day 0 and its first slot are marked, with no period or minute.
                        DayTimeModel dayTimeSlot = group.getFirstTimePickerList().get(0);
                        dayTimeSlot.isSelected = true;
                        if (dayTimeSlot.getSecondTimePickerList() != null && dayTimeSlot.getSecondTimePickerList().size() > 0) {
                            dayTimeSlot.getSecondTimePickerList().size();
                            dayTimeSlot.getSecondTimePickerList().get(0).isSelected = true;
                        }
                    }
                }
            }
        }

        // 回调Api
        if (owner.pickListener != null) {
            // The group and day indexes are read again from the owner, and the tab argument is
            // always 0 here.
            owner.pickListener.onPickChanged(owner.selectedGroupIndex,owner.leftAdapter.getSelectedPosition(), 0, firstPos,secondPos,thirdPos);
        }
    }

    /**
     * left is the slot index; ShipTimeHelper updates the flags with the owner's current group and
     * day before the selection listener hears of it.
     */
    @Override
    public void onDayChanged(int left) {
        // 更新选中状态
        ShipTimeHelper.getInstance().selectItems(owner.deliveryGroups, owner.selectedGroupIndex, owner.leftAdapter.getSelectedPosition(), left);

        // 组件内回调API
        if (owner.selectionListener != null)
            owner.selectionListener.onSlotSelected(owner.selectedGroupIndex, owner.leftAdapter.getSelectedPosition(), left);
    }

    /**
     * The tab takes the place of the day index, and -1 is passed as the slot to both the flag
     * update and the listener.
     */
    @Override
    public void onTabChanged(int tab) {
        // 更新选中状态
        ShipTimeHelper.getInstance().selectItems(owner.deliveryGroups, owner.selectedGroupIndex, tab, -1);
        // 组件内回调API
        if (owner.selectionListener != null)
            owner.selectionListener.onSlotSelected(owner.selectedGroupIndex, tab, -1);
    }
}
