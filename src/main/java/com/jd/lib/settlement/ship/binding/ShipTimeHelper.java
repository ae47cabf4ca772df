/*
 * Turns per-vendor shipment data into nested picker models for choosing delivery and install
 * times, and turns the positions picked in those models back into selection results. A
 * VenderShipment is found in ShipmentData by id. Its MidSmallPromise, BigItemPromise2 or
 * CodDateInfo parts become a list of DeliveryGroup objects whose levels run DayTimeModel,
 * DeliveryTimeSlot, DeliveryPeriod, DayPeriod and DeliveryMinute. Each level has an isSelected
 * flag and a data link back to its source entity. The group type numbers 1 to 4 set by the
 * builders are what selectItems, getItemName and the build...Selection and build...Install readers
 * branch on. Every method is static and keeps no state between calls, so the only coupling is the
 * picker lists the caller passes back in.
 */
package com.jd.lib.settlement.ship.binding;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.entity.BigInstallTime;
import com.jd.lib.settlement.ship.entity.BigItemPromise;
import com.jd.lib.settlement.ship.entity.BigItemPromise2;
import com.jd.lib.settlement.ship.entity.BigItemPromiseResult;
import com.jd.lib.settlement.ship.entity.CarriagePromise;
import com.jd.lib.settlement.ship.entity.CodDateInfo;
import com.jd.lib.settlement.ship.entity.DayInfo;
import com.jd.lib.settlement.ship.entity.HourInfo;
import com.jd.lib.settlement.ship.entity.InstallDate;
import com.jd.lib.settlement.ship.entity.MidSmallInstallInfo;
import com.jd.lib.settlement.ship.entity.MidSmallPromise;
import com.jd.lib.settlement.ship.entity.MidSmallPromiseDetail;
import com.jd.lib.settlement.ship.entity.PickDate;
import com.jd.lib.settlement.ship.entity.Promise211Item;
import com.jd.lib.settlement.ship.entity.PromiseSelection;
import com.jd.lib.settlement.ship.entity.PromiseTag;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.TimeRangeType;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.DeliveryMinute;
import com.jd.lib.settlement.ship.model.DeliveryPeriod;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发货时间选择数据处理
 */
public final class ShipTimeHelper {
    /**
     * Instances hold no fields, and every helper in the class is static, so the shared instance
     * from getInstance is not needed to call any of them.
     */
    private ShipTimeHelper() {
    }

    /**
     * The holder class is initialized only on the first call, and the JVM runs class
     * initialization once even under concurrent calls, so exactly one instance is created.
     */
    public static ShipTimeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    final static class SingletonHolder {
        public static ShipTimeHelper INSTANCE = new ShipTimeHelper();
    }

    /**
     * Builds the mid-small delivery picker in a fixed group order: the promise311 group (type 1),
     * the midSmallJZD group (type 2), the promise411 group (type 3), and last a promise211 group
     * (type 4). The promise211 group is added only when none of the first three is supported and
     * selected. Group isSelected always copies the source flag, but item isSelected copies it only
     * when checkSelected is true. Passing false therefore yields groups that may be marked while
     * no day, slot or minute is.
     */
    public static List<DeliveryGroup> buildTimePickerList(MidSmallPromise midSmall, boolean checkSelected) {
        // The returned list is never null; a null midSmall gives an empty list.
        List<DeliveryGroup> groups = new ArrayList<>();
        if (midSmall != null) {
            MidSmallPromiseDetail promise311 = midSmall.promise311;
            CarriagePromise promise411 = midSmall.promise411;
            MidSmallPromiseDetail midSmallJZD = midSmall.midSmallJZD;
            List<Promise211Item> promise211 = midSmall.promise211;
            // The helpers append in call order, and callers address groups by their index in this
            // list, so swapping these calls changes which group a stored position points at.
            addPromise311Items(promise311, groups, checkSelected);
            addMidSmallJzdItems(midSmallJZD, groups, checkSelected);
            // A promise411 that is supported but has grayFlag set gets no group at all, and it is
            // also not counted as selected below.
            if (promise411 != null && promise411.support && !promise411.grayFlag) {
                DeliveryGroup group = new DeliveryGroup();
                group.data = promise411;
                group.title = promise411.promiseName;
                group.type = 3;
                group.isBig = false;
                group.isSelected = promise411.selected;
                // promise411 has no days or hours, so its group carries exactly one day-level item
                // showing carriageMoneyTip and no deeper levels.
                List<DayTimeModel> timePickerList = new ArrayList<>();
                DayTimeModel timeModel = new DayTimeModel();
                timeModel.itemName = promise411.carriageMoneyTip;
                timeModel.isSelected = promise411.selected && checkSelected;
                timePickerList.add(timeModel);
                group.setFirstTimePickerList(timePickerList);
                groups.add(group);
            }
            // Same priority test that getTimeItems and buildTimeSelection use: promise311, then
            // midSmallJZD, then a non-gray promise411, each needing both support and selected.
            boolean checked = false;
            if (promise311 != null && promise311.support && promise311.selected) {
                checked = true;
            } else if (midSmallJZD != null && midSmallJZD.support && midSmallJZD.selected) {
                checked = true;
            } else if (promise411 != null && promise411.support && promise411.selected && !promise411.grayFlag) {
                checked = true;
            }
            // Only the first promise211 entry is used. The group is marked selected
            // unconditionally because it is only added when no other mode is chosen.
            if (!checked && promise211 != null && promise211.size() > 0) {
                DeliveryGroup group = new DeliveryGroup();
                group.data = promise211.get(0);
                // The title comes from the application context of the SDK singleton, not from a
                // Context passed in by the caller.
                group.title = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_payship_211_title);
                group.type = 4;
                group.isSelected = true;
                List<DayTimeModel> timePickerList = new ArrayList<>();
                DayTimeModel timeModel = new DayTimeModel();
                timeModel.itemName = promise211.get(0).name;
                timeModel.isSelected = promise211.get(0).selected && checkSelected;
                //是否可被勾选
                if (promise211.get(0).canSelected) {
                    // When canSelected is false the group is still added with an empty first-level
                    // list, so it shows a title but offers nothing to pick.
                    timePickerList.add(timeModel);
                }

                group.setFirstTimePickerList(timePickerList);
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Adds the two-level promise311 group: one day item per DayInfo and, under each day, one slot
     * per selectable HourInfo. Nothing is added when promise311 is null, unsupported, or has no
     * days. A slot is selected only when promise311 and its day are both selected, checkSelected
     * is true, and the hour's batchId equals promise311.batchId. For example, with
     * promise311.batchId 7 and selectable hours with batchIds 5 and 7, only the second slot is
     * selected.
     */
    private static void addPromise311Items(MidSmallPromiseDetail promise311, List<DeliveryGroup> groups, boolean checkSelected) {
        if (promise311 != null && promise311.support) {
            DeliveryGroup group2 = new DeliveryGroup();
            group2.title = promise311.promiseName;
            group2.type = 1;
            group2.data = promise311;
            group2.isBig = false;
            group2.isSelected = promise311.selected;
            if (promise311.days != null && promise311.days.size() > 0) {
                List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                for (DayInfo dayInfo : promise311.days) {
                    DayTimeModel dayItem = new DayTimeModel();
                    dayItem.itemName = dayInfo.dateStr;
                    dayItem.data = dayInfo;
                    if (promise311.selected && checkSelected) {
                        // Day selection follows the day's own flag only while the whole mode is
                        // selected and checkSelected is true; otherwise every day starts
                        // unselected.
                        dayItem.isSelected = dayInfo.selected;
                    } else {
                        dayItem.isSelected = false;
                    }
                    if (dayInfo.hours != null && dayInfo.hours.size() > 0) {
                        List<DeliveryTimeSlot> secondTimePickerList = new ArrayList<>();
                        for (HourInfo hourInfo : dayInfo.hours) {
                            // Hours that cannot be selected are dropped, so a slot index can be
                            // smaller than its hour's index. buildPromiseFromItem counts the same
                            // way when it maps a slot position back to an hour.
                            if (hourInfo.isCanSelected) {
                                DeliveryTimeSlot thirdTimeItem = new DeliveryTimeSlot();
                                thirdTimeItem.itemName = hourInfo.promiseTimeRange;
                                thirdTimeItem.itemSubName = hourInfo.yunfeiMsg;
                                thirdTimeItem.data = hourInfo;
                                if (promise311.selected && dayInfo.selected && checkSelected) {
                                    thirdTimeItem.isSelected = hourInfo.batchId == promise311.batchId;
                                } else {
                                    thirdTimeItem.isSelected = false;
                                }
                                secondTimePickerList.add(thirdTimeItem);
                            }
                        }
                        dayItem.setSecondTimePickerList(secondTimePickerList);
                    }
                    firstTimePickerList.add(dayItem);
                }
                group2.setFirstTimePickerList(firstTimePickerList);
                groups.add(group2);
            }
        }
    }

    /**
     * Adds the five-level midSmallJZD group. Each day gets exactly one DeliveryTimeSlot wrapper,
     * and the wrapper holds one DeliveryPeriod per promise tag. Only the period whose tag equals
     * midSmallJZD.promiseTagType receives DayPeriod time ranges, and each range holds the
     * selectable hours of that range type as DeliveryMinute items. Periods for other tags are left
     * without ranges, for setForthTimePickerList to fill later. Nothing is added when midSmallJZD
     * is null, unsupported, or has no days.
     */
    private static void addMidSmallJzdItems(MidSmallPromiseDetail midSmallJZD, List<DeliveryGroup> groups, boolean checkSelected) {
        if (midSmallJZD != null && midSmallJZD.support) {
            DeliveryGroup group4 = new DeliveryGroup();
            group4.title = midSmallJZD.promiseName;
            group4.type = 2;
            group4.data = midSmallJZD;
            group4.isBig = false;
            group4.isSelected = midSmallJZD.selected;
            if (midSmallJZD.days != null && midSmallJZD.days.size() > 0) {
                List<DayTimeModel> firstTimePickerList2 = new ArrayList<>();
                Iterator it8 = midSmallJZD.days.iterator();
                while (it8.hasNext()) {
                    DayInfo dayInfo4 = (DayInfo) it8.next();
                    DayTimeModel dayItem4 = new DayTimeModel();
                    dayItem4.itemName = dayInfo4.dateStr;
                    dayItem4.data = dayInfo4;
                    if (midSmallJZD.selected && checkSelected) {
                        dayItem4.isSelected = dayInfo4.selected;
                    } else {
                        dayItem4.isSelected = false;
                    }
                    // promiseDate is the key that findForthTimePickerList and
                    // setForthTimePickerList match days on; the type 1 builder does not set it.
                    dayItem4.promiseDate = dayInfo4.date;
                    List<DeliveryTimeSlot> secondTimePickerList4 = new ArrayList<>();
                    // There is a single wrapper slot per day, so the slot position in this group
                    // is always 0. findForthTimePickerList and setForthTimePickerList rely on that
                    // by reading only get(0).
                    DeliveryTimeSlot simpleTimeItem2 = new DeliveryTimeSlot();
                    simpleTimeItem2.isSingleList = false;
                    List<PromiseTag> itemPromiseTagList = new ArrayList<>();
                    // With no tags a default PromiseTag is used, so every day still ends up with
                    // exactly one period under its wrapper slot.
                    if (dayInfo4.supportPromiseTagType == null || dayInfo4.supportPromiseTagType.size() == 0) {
                        itemPromiseTagList.add(new PromiseTag());
                    }else {
                        // The day's own tag list is used as it is; this method only reads it.
                        itemPromiseTagList = dayInfo4.supportPromiseTagType;
                    }

                    // One period is built per tag, in tag order, so thirdPosition in
                    // buildPromiseSelection counts tags the same way.
                    List<DeliveryPeriod> thirdTimePickerList = new ArrayList<>();
                    for (int i = 0; i < itemPromiseTagList.size(); i++) {
                        PromiseTag promiseTag = itemPromiseTagList.get(i);
                        DeliveryPeriod deliveryPeriod = new DeliveryPeriod();
                        deliveryPeriod.hourPeriodType = promiseTag.promiseTagType;
                        deliveryPeriod.hourPeriodName = promiseTag.promiseTagName;
                        deliveryPeriod.data = promiseTag;
                        if (dayInfo4.supportTimeRangTypeList != null && dayInfo4.supportTimeRangTypeList.size() > 0) {
                            // Only the currently chosen tag's period gets time ranges. A day whose
                            // supportTimeRangTypeList is null or empty gets no ranges under any
                            // tag.
                            if (TextUtils.equals(midSmallJZD.promiseTagType, promiseTag.promiseTagType)) {
                                List<DayPeriod> timeRangeList = new ArrayList<>();
                                for (TimeRangeType timeRangeType : dayInfo4.supportTimeRangTypeList) {
                                    DayPeriod dayPeriod = new DayPeriod();
                                    dayPeriod.dayPeriodType = timeRangeType.timeRangType;
                                    dayPeriod.dayPeriodName = timeRangeType.timeRangName;
                                    //时间类型5单列显示
                                    if (timeRangeType.timeRangType == 5) {
                                        // Range type 5 is laid out in one column with viewType 1;
                                        // every other range type uses two columns with viewType 0.
                                        dayPeriod.numColumns = 1;
                                        dayPeriod.viewType = 1;//返回Item的多样化，列举类型，显示时候用
                                    } else {
                                        dayPeriod.numColumns = 2;
                                        dayPeriod.viewType = 0;//返回Item的多样化，列举类型，显示时候用
                                    }
                                    dayPeriod.data = timeRangeType;
                                    // A range is still added when the day has no hours; this loop
                                    // just gives it no minute list.
                                    if (dayInfo4.hours != null && dayInfo4.hours.size() > 0) {
                                        List<DeliveryMinute> fifthTimePickerList = new ArrayList<>();
                                        for (HourInfo hourInfo : dayInfo4.hours) {
                                            // A minute is built only for a selectable hour whose
                                            // timeRangType equals this range's type. Hours of
                                            // other types appear under their own range, and an
                                            // hour matching no listed type appears nowhere.
                                            if (hourInfo.isCanSelected && timeRangeType.timeRangType == hourInfo.timeRangType) {
                                                DeliveryMinute timeItem = new DeliveryMinute();
                                                timeItem.data = hourInfo;
                                                timeItem.itemName = hourInfo.promiseTimeRange;
                                                timeItem.itemSubName = hourInfo.yunfeiMsg;
                                                timeItem.batchId = hourInfo.batchId;
                                                timeItem.itemSubColor = hourInfo.yunfeiMsgColor;
                                                timeItem.promiseSendPay = hourInfo.promiseSendPay;
                                                timeItem.promiseTimeRange = hourInfo.promiseTimeRange;
                                                timeItem.curOrder = hourInfo.cutOrder;
                                                // Only the minute whose batchId matches
                                                // midSmallJZD.batchId is marked selected. The
                                                // wrapper slot is marked selected as soon as any
                                                // minute is built under the selected day, whether or
                                                // not its batch matches.
                                                if (midSmallJZD.selected && dayInfo4.selected && checkSelected) {
                                                    timeItem.isSelected = hourInfo.batchId == midSmallJZD.batchId;
                                                    simpleTimeItem2.isSelected = true;
                                                } else {
                                                    timeItem.isSelected = false;
                                                }
                                                fifthTimePickerList.add(timeItem);
                                            }
                                        }
                                        dayPeriod.fifthTimePickerList = fifthTimePickerList;
                                    }
                                    timeRangeList.add(dayPeriod);
                                }
                                deliveryPeriod.forthTimePickerList = timeRangeList;
                            }
                        }
                        thirdTimePickerList.add(deliveryPeriod);
                    }
                    simpleTimeItem2.thirdTimePickerList = thirdTimePickerList;
                    secondTimePickerList4.add(simpleTimeItem2);
                    dayItem4.setSecondTimePickerList(secondTimePickerList4);
                    firstTimePickerList2.add(dayItem4);
                }
                group4.setFirstTimePickerList(firstTimePickerList2);
                groups.add(group4);
            }
        }
    }

    /**
     * Resets and then reapplies the selection flags for one group, day and slot. The clear phase
     * walks every group down through days, slots, periods and minutes. The select phase then sets
     * only the group, one day and one slot, never a period or minute. Invalid positions fall back
     * instead of failing: an out-of-range selectedGroup selects nothing, an out-of-range
     * selectedTime selects day 0, and an out-of-range selectedDetail selects slot 0. For example,
     * with 3 days, selectedTime 5 and selectedDetail 1, day 0 is selected along with its slot 1
     * when that slot exists.
     */
    public static void selectItems(List<DeliveryGroup> groups, int selectedGroup, int selectedTime, int selectedDetail) {
        if (groups != null && groups.size() > 0) {
            //首先将所有的均置为false
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                DeliveryGroup group = (DeliveryGroup) it.next();
                group.isSelected = false;
                List<DayTimeModel> firstTimePickerList = group.getFirstTimePickerList();
                if (firstTimePickerList != null && groups.size() > 0) {
                    Iterator it2 = firstTimePickerList.iterator();
                    while (it2.hasNext()) {
                        DayTimeModel firstItem = (DayTimeModel) it2.next();
                        firstItem.isSelected = false;
                        List<DeliveryTimeSlot> secondTimePickerList = firstItem.getSecondTimePickerList();
                        if (secondTimePickerList != null && secondTimePickerList.size() > 0) {
                            Iterator it3 = secondTimePickerList.iterator();
                            while (it3.hasNext()) {
                                DeliveryTimeSlot secondItem = (DeliveryTimeSlot) it3.next();
                                secondItem.isSelected = false;
                                List<DeliveryPeriod> thirdTimePickerList = secondItem.thirdTimePickerList;
                                if (thirdTimePickerList != null && thirdTimePickerList.size() > 0) {
                                    Iterator it4 = thirdTimePickerList.iterator();
                                    while (it4.hasNext()) {
                                        DeliveryPeriod thrirdItem = (DeliveryPeriod) it4.next();
                                        thrirdItem.isSelected = false;
                                        List<DayPeriod> forthTimePickerList = thrirdItem.forthTimePickerList;
                                        if (forthTimePickerList != null && forthTimePickerList.size() > 0) {
                                            Iterator it5 = forthTimePickerList.iterator();
                                            while (it5.hasNext()) {
                                                DayPeriod forthItem = (DayPeriod) it5.next();
                                                List<DeliveryMinute> fifthTimePickerList = forthItem.fifthTimePickerList;
                                                if (fifthTimePickerList != null && fifthTimePickerList.size() > 0) {
                                                    Iterator it6 = fifthTimePickerList.iterator();
                                                    while (it6.hasNext()) {
                                                        DeliveryMinute fifthItem = (DeliveryMinute) it6.next();
                                                        fifthItem.isSelected = false;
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
            //开始选中
            if (selectedGroup >= 0 && selectedGroup < groups.size()) {
                // The clear phase has just reset the flags, so from here only the chosen path is
                // set to true.
                DeliveryGroup group2 = (DeliveryGroup) groups.get(selectedGroup);
                group2.isSelected = true;
                if (group2.getFirstTimePickerList() != null && group2.getFirstTimePickerList().size() > 0) {
                    // Both branches pick a day and then a slot in the same way; this branch uses
                    // day 0 because selectedTime lies outside the day list.
                    if (selectedTime < 0 || selectedTime >= group2.getFirstTimePickerList().size()) {
                        DayTimeModel firstItem2 = (DayTimeModel) group2.getFirstTimePickerList().get(0);
                        firstItem2.isSelected = true;
                        if (firstItem2.getSecondTimePickerList() != null && firstItem2.getSecondTimePickerList().size() > 0) {
                            //如果详情选择不合法则默认选中第一个
                            if (selectedDetail < 0 || selectedDetail >= firstItem2.getSecondTimePickerList().size()) {
                                ((DeliveryTimeSlot) firstItem2.getSecondTimePickerList().get(0)).isSelected = true;
                            } else {
                                ((DeliveryTimeSlot) firstItem2.getSecondTimePickerList().get(selectedDetail)).isSelected = true;
                            }
                        }
                        return;
                    } else {
                        DayTimeModel firstItem3 = (DayTimeModel) group2.getFirstTimePickerList().get(selectedTime);
                        firstItem3.isSelected = true;
                        if (firstItem3.getSecondTimePickerList() != null && firstItem3.getSecondTimePickerList().size() > 0) {
                            //如果详情选择不合法则默认选中第一个
                            if (selectedDetail < 0 || selectedDetail >= firstItem3.getSecondTimePickerList().size()) {
                                ((DeliveryTimeSlot) firstItem3.getSecondTimePickerList().get(0)).isSelected = true;
                            } else {
                                ((DeliveryTimeSlot) firstItem3.getSecondTimePickerList().get(selectedDetail)).isSelected = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Concatenates the day name and the slot name with no separator, then adds a space and the
     * slot's sub name when it is present. For example, day "Mon", slot "09:00-11:00" and sub name
     * "fee 5" give "Mon09:00-11:00 fee 5". An empty day name yields an empty string even when the
     * slot has a name, and an empty slot name drops its sub name too.
     */
    private static String joinItemNames(DayTimeModel firstItem, DeliveryTimeSlot secondItem) {
        StringBuffer selectedBuf = new StringBuffer();
        if (firstItem != null) {
            if (!TextUtils.isEmpty(firstItem.itemName)) {
                selectedBuf.append(firstItem.itemName);
                if (secondItem != null) {
                    if (!TextUtils.isEmpty(secondItem.itemName)) {
                        selectedBuf.append(secondItem.itemName);
                        //增加子标题追加
                        if (!TextUtils.isEmpty(secondItem.itemSubName)) {
                            selectedBuf.append(" " + secondItem.itemSubName);
                        }
                    }
                }
            }
        }
        return selectedBuf.toString();
    }

    /**
     * Returns the DayPeriod list under the first group of groupType whose day has the given
     * promiseDate. It looks only at that day's first slot, and at periods whose hourPeriodType
     * equals hourPeriodType. Null or empty range lists are skipped and the search goes on, so null
     * means no non-empty list matched. Of the builders here, only addMidSmallJzdItems sets
     * promiseDate on days.
     */
    public static List<DayPeriod> findForthTimePickerList(List<DeliveryGroup> groups, int groupType, String hourPeriodType, String promiseDate) {
        if (groups != null && groups.size() > 0) {
            for (DeliveryGroup group : groups) {
                if (group.type == groupType) {
                    List<DayTimeModel> firstTimePickerList = group.getFirstTimePickerList();
                    if (firstTimePickerList != null && firstTimePickerList.size() > 0) {
                        for (DayTimeModel dayTimeModel : firstTimePickerList) {
                            if (TextUtils.equals(dayTimeModel.promiseDate, promiseDate)) {
                                List<DeliveryTimeSlot> slotList = dayTimeModel.getSecondTimePickerList();
                                if (slotList != null && slotList.size() > 0) {
                                    // Only slot 0 is read because the JZD builder puts exactly one
                                    // wrapper slot under each day.
                                    List<DeliveryPeriod> thirdTimePickerList = slotList.get(0).thirdTimePickerList;
                                    if (thirdTimePickerList != null && thirdTimePickerList.size() > 0) {
                                        for (DeliveryPeriod deliveryPeriod : thirdTimePickerList) {
                                            if (TextUtils.equals(deliveryPeriod.hourPeriodType, hourPeriodType)) {
                                                if (deliveryPeriod.forthTimePickerList != null && deliveryPeriod.forthTimePickerList.size() > 0) {
                                                    return deliveryPeriod.forthTimePickerList;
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
        return null;
    }

    /**
     * Builds one type 1 group from the install dates of the day at selectedPosition, copying each
     * item's isSelected from InstallDate.selected. The result is an empty list rather than null
     * when the input list is empty, the position is out of range, or that day has no install
     * dates.
     */
    private static List<DeliveryGroup> buildInstallItems(int selectedPosition, List<List<InstallDate>> midSmallInstallDatesList) {
        List<DeliveryGroup> groups = new ArrayList<>();
        if (midSmallInstallDatesList != null && midSmallInstallDatesList.size() > 0) {
            if (selectedPosition >= 0 && selectedPosition < midSmallInstallDatesList.size()) {
                DeliveryGroup group = new DeliveryGroup();
                group.isSelected = true;
                group.type = 1;
                List<InstallDate> dates = midSmallInstallDatesList.get(selectedPosition);
                if (dates != null && dates.size() > 0) {
                    List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                    for (InstallDate date : dates) {
                        DayTimeModel firstTimeItem = new DayTimeModel();
                        firstTimeItem.data = date;
                        firstTimeItem.isSelected = date.selected;
                        firstTimeItem.itemName = date.name;
                        firstTimePickerList.add(firstTimeItem);
                    }
                    group.setFirstTimePickerList(firstTimePickerList);
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    /**
     * Dispatches on timeModel.type: 1 builds the mid-small delivery picker, 2 the mid-small
     * install dates, 3 the big delivery picker, 4 the big install dates, and 5 the pickup dates.
     * It returns null when timeModel is null, no vendor has its id, or the type is unknown. For
     * types 2 to 5 it also returns null when the vendor's matching part is null. Otherwise the
     * builders return a list that may be empty, and type 1 returns one even when midSmallPromise
     * is null.
     */
    public static List<DeliveryGroup> getTimeItems(ShipInfoTimeModel timeModel) {
        if (timeModel != null) {
            VenderShipment curShipment = findShipmentForModel(timeModel);
            if (curShipment != null) {
                switch (timeModel.type) {
                    case 1:
                        return buildTimePickerList(curShipment.midSmallPromise, true);
                    case 2:
                        if (curShipment.midSmallPromise != null) {
                            //依次判断当前选中的配送方式
                            int selectedMode = -1;
                            MidSmallPromise midSmallPromise = curShipment.midSmallPromise;
                            if (midSmallPromise != null) {
                                MidSmallPromiseDetail promise311 = midSmallPromise.promise311;
                                CarriagePromise promise411 = midSmallPromise.promise411;
                                MidSmallPromiseDetail midSmallJZD = midSmallPromise.midSmallJZD;
                                List<Promise211Item> promise211 = midSmallPromise.promise211;
                                // These mode numbers match the group types of buildTimePickerList.
                                // If promise411 is supported but unselected or gray, the chain
                                // stops in that branch with mode -1. The promise211 test is
                                // therefore reached only when promise411 is null or unsupported.
                                // Only modes 1 and 2 have install lists, so modes 3, 4 and -1 end
                                // in an empty list.
                                if (promise311 != null && promise311.support && promise311.selected) {
                                    selectedMode = 1;
                                } else if (midSmallJZD != null && midSmallJZD.support && midSmallJZD.selected) {
                                    selectedMode = 2;
                                } else if (promise411 != null && promise411.support) {
                                    if (promise411.selected && !promise411.grayFlag) {
                                        selectedMode = 3;
                                    }
                                } else if (promise211 != null && promise211.size() > 0) {
                                    selectedMode = 4;
                                }
                            }
                            // Only modes 1 and 2 set these lists; for any other mode both stay
                            // null and the empty group list below is returned.
                            List<DayInfo> searchDays = null;
                            List<List<InstallDate>> searchInstallDates = null;
                            if (selectedMode == 1) {
                                if (curShipment.midSmallPromise.promise311 != null) {
                                    searchDays = curShipment.midSmallPromise.promise311.days;
                                }
                                searchInstallDates = curShipment.midSmallPromise.midSmallInstallDatesList;
                            } else if (selectedMode == 2) {
                                if (curShipment.midSmallPromise.midSmallJZD != null) {
                                    searchDays = curShipment.midSmallPromise.midSmallJZD.days;
                                }
                                searchInstallDates = curShipment.midSmallPromise.midSmallJzdInstallDatesList;
                            }
                            List<DayInfo> days = searchDays;
                            List<List<InstallDate>> installDatesList = searchInstallDates;
                            // When several days are flagged selected the last one wins, and 0 is
                            // used when none is. For example, flags false, true, true give
                            // position 2. The code pairs day i with install list i, so that index
                            // also picks the dates shown.
                            int selectedDayPosition = 0;
                            if (days != null && days.size() > 0) {
                                for (int i = 0; i < days.size(); i++) {
                                    DayInfo dayInfo = days.get(i);
                                    if (dayInfo.selected) {
                                        selectedDayPosition = i;
                                    }
                                }
                            }
                            List<DeliveryGroup> groups = new ArrayList<>();
                            // Builds the same single type 1 group as buildInstallItems, with isBig
                            // set explicitly to false.
                            if (installDatesList != null && installDatesList.size() > 0) {
                                if (selectedDayPosition >= 0 && selectedDayPosition < installDatesList.size()) {
                                    DeliveryGroup group = new DeliveryGroup();
                                    group.isSelected = true;
                                    group.type = 1;
                                    group.isBig = false;
                                    List<InstallDate> dates = installDatesList.get(selectedDayPosition);
                                    if (dates != null && dates.size() > 0) {
                                        List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                                        for (InstallDate date : dates) {
                                            DayTimeModel firstTimeItem = new DayTimeModel();
                                            firstTimeItem.data = date;
                                            firstTimeItem.isSelected = date.selected;
                                            firstTimeItem.itemName = date.name;
                                            firstTimePickerList.add(firstTimeItem);
                                        }
                                        group.setFirstTimePickerList(firstTimePickerList);
                                        groups.add(group);
                                    }
                                }
                            }
                            // An empty list is returned for mode -1, or when the chosen day has no
                            // install list or no dates.
                            return groups;
                        }
                        break;
                    case 3:
                        if (curShipment.bigItemPromise != null) {
                            return buildBigItemTimeItems(curShipment.bigItemPromise, true);
                        }
                        break;
                    case 4:
                        if (curShipment.bigItemPromise != null) {
                            //依次判断当前选中的配送方式
                            int selectedMode = -1;
                            BigItemPromise2 bigItemPromise = curShipment.bigItemPromise;
                            if (bigItemPromise != null) {
                                BigItemPromise bigItemBZD = bigItemPromise.bigItemBZD;
                                BigItemPromise _bigItemJZD = bigItemPromise.bigItemJZD;
                                CarriagePromise _bigItemJSD = bigItemPromise.bigItemJSD;
                                // Picks the first of BZD, JZD and JSD that is both supported and
                                // selected, skipping a gray JSD. Mode -1 leaves both lists null,
                                // which buildBigInstallItems turns into an empty list.
                                if (bigItemBZD != null && bigItemBZD.support && bigItemBZD.selected) {
                                    selectedMode = 1;
                                } else if (_bigItemJZD != null && _bigItemJZD.support && _bigItemJZD.selected) {
                                    selectedMode = 2;
                                } else if (_bigItemJSD != null && _bigItemJSD.support && _bigItemJSD.selected) {
                                    if (!_bigItemJSD.grayFlag) {
                                        selectedMode = 3;
                                    }
                                }
                            }
                            List<DayInfo> days = null;
                            List<List<InstallDate>> installDatesList = null;
                            if (selectedMode == 1) {
                                if (curShipment.bigItemPromise.bigItemBZD != null) {
                                    days = curShipment.bigItemPromise.bigItemBZD.days;
                                }
                                installDatesList = curShipment.bigItemPromise.bigItemInstallDatesList;
                            } else if (selectedMode == 2) {
                                if (curShipment.bigItemPromise.bigItemJZD != null) {
                                    days = curShipment.bigItemPromise.bigItemJZD.days;
                                }
                                installDatesList = curShipment.bigItemPromise.bigItemJzdInstallDatesList;
                            } else if (selectedMode == 3) {
                                installDatesList = curShipment.bigItemPromise.bigItemJsdInstallDatesList;
                            }
                            return buildBigInstallItems(days, installDatesList);
                        }
                        break;
                    case 5:
                        if (curShipment.pickShipmentVo != null) {
                            CodDateInfo pickShipmentVo = curShipment.pickShipmentVo;
                            // codDate is passed as the id whose pick date is marked selected.
                            return buildSimpleItems(pickShipmentVo.codDate, pickShipmentVo.pickDates);
                        }
                        break;
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * Handles only type 10, building the type 1 promise311 group from promise311ForCombine with
     * checkSelected true. Every other type, a null timeModel, or an unknown vendor id gives null,
     * while a null midSmallPromise gives an empty list.
     */
    public static List<DeliveryGroup> getCombineTimeItems(ShipInfoCombineTimeModel timeModel) {
        if (timeModel != null) {
            VenderShipment curShipment = findShipmentForCombineModel(timeModel);
            if (curShipment != null) {
                switch (timeModel.type) {
                    case 10:
                        MidSmallPromise midSmallPromise = curShipment.midSmallPromise;
                        List<DeliveryGroup> groups = new ArrayList<>();
                        if (midSmallPromise != null) {
                            addPromise311Items(midSmallPromise.promise311ForCombine, groups, true);
                        }
                        return groups;
                }
            }
        }

        return null;
    }

    /**
     * Linear search for the first non-null vendor whose id equals timeModel.id. Returns null when
     * the data or its list is null or empty, or when no id matches. timeModel itself is
     * dereferenced, so callers must pass it non-null.
     */
    private static VenderShipment findShipmentForModel(ShipInfoTimeModel timeModel) {
        ShipmentData data = timeModel.data;
        VenderShipment curShipment = null;
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == timeModel.id) {
                        curShipment = supportShipment;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return curShipment;
    }

    /**
     * Same first-match search as findShipmentForModel, using the combine model's data and id.
     */
    private static VenderShipment findShipmentForCombineModel(ShipInfoCombineTimeModel timeModel) {
        ShipmentData data = timeModel.data;
        VenderShipment curShipment = null;
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == timeModel.id) {
                        curShipment = supportShipment;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return curShipment;
    }

    /**
     * Same first-match search, keyed by an explicit venderId; isBigAndMid reads its result.
     */
    public static VenderShipment findVenderShipmentById(ShipmentData data,int venderId) {
        VenderShipment curShipment = null;
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == venderId) {
                        curShipment = supportShipment;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return curShipment;
    }

    /**
     * Builds the big-item delivery picker in the order BZD group (type 1), JZD group (type 2), JSD
     * group (type 3), all with isBig true. Unlike the mid-small builder, BZD and JZD groups are
     * added without checking their support flag. There is also no fallback group when nothing is
     * selected. A null bigItemPromise gives an empty list.
     */
    public static List<DeliveryGroup> buildBigItemTimeItems(BigItemPromise2 bigItemPromise, boolean checkSelected) {
        List<DeliveryGroup> groups = new ArrayList<>();
        if (bigItemPromise != null) {
            BigItemPromise bigItemBZD = bigItemPromise.bigItemBZD;
            BigItemPromise bigItemJZD = bigItemPromise.bigItemJZD;
            CarriagePromise bigItemJSD = bigItemPromise.bigItemJSD;
            addBigBzdItems(bigItemBZD, groups, checkSelected);
            addBigJzdItems(bigItemJZD, groups, checkSelected);
            // JSD needs support and no grayFlag. Its group carries one day-level item with
            // carriageMoneyTip and nothing below it.
            if (bigItemJSD != null && bigItemJSD.support && !bigItemJSD.grayFlag) {
                DeliveryGroup groupJSD = new DeliveryGroup();
                groupJSD.data = bigItemJSD;
                groupJSD.title = bigItemJSD.promiseName;
                groupJSD.type = 3;
                groupJSD.isBig = true;
                groupJSD.isSelected = bigItemJSD.selected;
                List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                DayTimeModel dayItem = new DayTimeModel();
                dayItem.itemName = bigItemJSD.carriageMoneyTip;
                // Here & on two booleans gives the same value as && would, since both operands are
                // plain fields.
                dayItem.isSelected = bigItemJSD.selected & checkSelected;
                firstTimePickerList.add(dayItem);
                groupJSD.setFirstTimePickerList(firstTimePickerList);
                groups.add(groupJSD);
            }
        }
        return groups;
    }

    /**
     * Two-level BZD group built like addPromise311Items, with one slot per selectable hour. A slot
     * is selected when the mode and day are selected, checkSelected is true, and the hour's
     * batchId equals bigItemBZD.batchId.
     */
    private static void addBigBzdItems(BigItemPromise bigItemBZD, List<DeliveryGroup> groups, boolean checkSelected) {
        if (bigItemBZD != null) {
            DeliveryGroup group = new DeliveryGroup();
            group.data = bigItemBZD;
            group.title = bigItemBZD.promiseName;
            group.type = 1;
            group.isBig = true;
            group.isSelected = bigItemBZD.selected;
            // As with promise311, a BZD with no days adds no group; the JZD group then sits at
            // index 0.
            if (bigItemBZD.days != null && bigItemBZD.days.size() > 0) {
                List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                for (DayInfo dayInfo : bigItemBZD.days) {
                    DayTimeModel dayTimeModel = new DayTimeModel();
                    dayTimeModel.data = dayInfo;
                    dayTimeModel.itemName = dayInfo.dateStr;
                    if (bigItemBZD.selected && checkSelected) {
                        dayTimeModel.isSelected = dayInfo.selected;
                    } else {
                        dayTimeModel.isSelected = false;
                    }
                    if (dayInfo.hours != null && dayInfo.hours.size() > 0) {
                        List<DeliveryTimeSlot> slotList = new ArrayList<>();
                        for (HourInfo hourInfo : dayInfo.hours) {
                            if (hourInfo.isCanSelected) {
                                DeliveryTimeSlot deliveryTimeSlot = new DeliveryTimeSlot();
                                deliveryTimeSlot.data = hourInfo;
                                deliveryTimeSlot.itemName = hourInfo.promiseTimeRange;
                                deliveryTimeSlot.itemSubName = hourInfo.yunfeiMsg;
                                if (bigItemBZD.selected && dayInfo.selected && checkSelected) {
                                    deliveryTimeSlot.isSelected = hourInfo.batchId == bigItemBZD.batchId;
                                } else {
                                    deliveryTimeSlot.isSelected = false;
                                }
                                slotList.add(deliveryTimeSlot);
                            }
                        }
                        dayTimeModel.setSecondTimePickerList(slotList);
                    }
                    firstTimePickerList.add(dayTimeModel);
                }
                group.setFirstTimePickerList(firstTimePickerList);
                groups.add(group);
            }
        }
    }

    /**
     * Five-level JZD group, simpler than the mid-small one. Each day with hours gets one wrapper
     * slot holding a single untagged period. That period gets every range in
     * supportTimeRangTypeList, not only those of one tag. Minutes carry no curOrder, ranges get no
     * column count or view type, and a day without hours gets no slots at all. Nothing is added
     * when bigItemJZD has no days.
     */
    private static void addBigJzdItems(BigItemPromise bigItemJZD, List<DeliveryGroup> groups, boolean checkSelected) {
        if (bigItemJZD != null) {
            DeliveryGroup group2 = new DeliveryGroup();
            group2.data = bigItemJZD;
            group2.title = bigItemJZD.promiseName;
            group2.type = 2;
            group2.isBig = true;
            group2.isSelected = bigItemJZD.selected;
            if (bigItemJZD.days != null && bigItemJZD.days.size() > 0) {
                List<DayTimeModel> firstTimePickerList = new ArrayList<>();
                Iterator it2 = bigItemJZD.days.iterator();
                while (it2.hasNext()) {
                    DayInfo dayInfo2 = (DayInfo) it2.next();
                    DayTimeModel dayTimeModel = new DayTimeModel();
                    dayTimeModel.data = dayInfo2;
                    dayTimeModel.itemName = dayInfo2.dateStr;
                    if (bigItemJZD.selected && checkSelected) {
                        dayTimeModel.isSelected = dayInfo2.selected;
                    } else {
                        dayTimeModel.isSelected = false;
                    }
                    if (dayInfo2.hours != null && dayInfo2.hours.size() > 0) {
                        List<DeliveryTimeSlot> secondTimePickerList = new ArrayList<>();
                        DeliveryTimeSlot timeTimeSlot = new DeliveryTimeSlot();
                        timeTimeSlot.isSingleList = false;
                        List<DeliveryPeriod> thirdTimePickerList = new ArrayList<>();
                        DeliveryPeriod period = new DeliveryPeriod();
                        // With no range types the lone period is still added, with no ranges under
                        // it.
                        if (dayInfo2.supportTimeRangTypeList != null && dayInfo2.supportTimeRangTypeList.size() > 0) {
                            List<DayPeriod> timeRangeList = new ArrayList<>();
                            for (TimeRangeType timeRangeType : dayInfo2.supportTimeRangTypeList) {
                                DayPeriod dayPeriod = new DayPeriod();
                                dayPeriod.data = timeRangeType;
                                dayPeriod.dayPeriodName = timeRangeType.timeRangName;
                                dayPeriod.dayPeriodType = timeRangeType.timeRangType;
                                List<DeliveryMinute> fifthTimePickerList = new ArrayList<>();
                                for (HourInfo hourInfo : dayInfo2.hours) {
                                    if (hourInfo.isCanSelected && timeRangeType.timeRangType == hourInfo.timeRangType) {
                                        DeliveryMinute timeItem = new DeliveryMinute();
                                        timeItem.data = hourInfo;
                                        timeItem.itemName = hourInfo.promiseTimeRange;
                                        timeItem.itemSubName = hourInfo.yunfeiMsg;
                                        timeItem.promiseTimeRange = hourInfo.promiseTimeRange;
                                        timeItem.batchId = hourInfo.batchId;
                                        timeItem.promiseSendPay = hourInfo.promiseSendPay;
                                        timeItem.itemSubColor = hourInfo.yunfeiMsgColor;
                                        // As in the mid-small builder, the wrapper slot turns
                                        // selected on the first minute built under the selected
                                        // day, while only the minute with the matching batchId is
                                        // itself selected.
                                        if (bigItemJZD.selected && dayInfo2.selected && checkSelected) {
                                            timeItem.isSelected = hourInfo.batchId == bigItemJZD.batchId;
                                            timeTimeSlot.isSelected = true;
                                        } else {
                                            timeItem.isSelected = false;
                                        }
                                        fifthTimePickerList.add(timeItem);
                                    }
                                }
                                dayPeriod.fifthTimePickerList = fifthTimePickerList;
                                timeRangeList.add(dayPeriod);
                            }
                            period.forthTimePickerList = timeRangeList;
                        }

                        thirdTimePickerList.add(period);
                        timeTimeSlot.thirdTimePickerList = thirdTimePickerList;
                        secondTimePickerList.add(timeTimeSlot);
                        dayTimeModel.setSecondTimePickerList(secondTimePickerList);
                    }
                    firstTimePickerList.add(dayTimeModel);
                }
                group2.setFirstTimePickerList(firstTimePickerList);
                groups.add(group2);
            }
        }
    }

    /**
     * Builds one type 1 big-item group from the install dates paired with the selected day. The
     * index used is that of the last selected day, or 0 when none is selected or days is null. For
     * example, days flagged false, true, false with three install lists give the second list.
     * Returns an empty list when installDates is null or empty, the index is past its end, or the
     * chosen dates are empty.
     */
    private static List<DeliveryGroup> buildBigInstallItems(List<DayInfo> days, List<List<InstallDate>> installDates) {
        List<DeliveryGroup> groups = new ArrayList<>();
        int selectedDayPosition = 0;
        if (installDates != null && installDates.size() > 0) {
            if (days != null && days.size() > 0) {
                for (int i = 0; i < days.size(); i++) {
                    DayInfo dayInfo3 = days.get(i);
                    if (dayInfo3.selected) {
                        selectedDayPosition = i;
                    }
                }
            }
            if (selectedDayPosition >= 0 && selectedDayPosition < installDates.size()) {
                DeliveryGroup deliveryGroup3 = new DeliveryGroup();
                deliveryGroup3.isSelected = true;
                deliveryGroup3.type = 1;
                deliveryGroup3.isBig = true;
                List<InstallDate> dates = installDates.get(selectedDayPosition);
                if (dates != null && dates.size() > 0) {
                    List<DayTimeModel> firstTimePickerList6 = new ArrayList<>();
                    for (InstallDate date : dates) {
                        DayTimeModel firstTimeItem6 = new DayTimeModel();
                        firstTimeItem6.data = date;
                        firstTimeItem6.isSelected = date.selected;
                        firstTimeItem6.itemName = date.name;
                        firstTimePickerList6.add(firstTimeItem6);
                    }
                    deliveryGroup3.setFirstTimePickerList(firstTimePickerList6);
                    groups.add(deliveryGroup3);
                }
            }
        }
        return groups;
    }

    /**
     * Builds one type 1 group with one item per pick date, marking an item selected when its id
     * equals curId. Returns an empty list for null or empty pickDates.
     */
    public static List<DeliveryGroup> buildSimpleItems(String curId, List<PickDate> pickDates) {
        List<DeliveryGroup> groups = new ArrayList<>();
        if (pickDates != null && pickDates.size() > 0) {
            DeliveryGroup group = new DeliveryGroup();
            group.isSelected = true;
            group.type = 1;
            group.isBig = false;
            List<DayTimeModel> firstTimePickerList = new ArrayList<>();
            for (PickDate date : pickDates) {
                DayTimeModel firstTimeItem = new DayTimeModel();
                firstTimeItem.data = date;
                if (curId.equals(date.id)) {
                    firstTimeItem.isSelected = true;
                } else {
                    firstTimeItem.isSelected = false;
                }
                firstTimeItem.itemName = date.name;
                firstTimePickerList.add(firstTimeItem);
            }
            group.setFirstTimePickerList(firstTimePickerList);
            groups.add(group);
        }
        return groups;
    }

    /**
     * Indexes 2 and 4 get the install title, the same numbers getTimeItems uses for its
     * install-date lists; any other index gets the delivery time title.
     */
    public static String getDeliveryTitle(Context context, int index) {
        String deliveryTitle;
        if (index == 4 || index == 2) {
            deliveryTitle = context.getResources().getString(R.string.settlement_payship_big_good_install_title);
        } else {
            deliveryTitle = context.getResources().getString(R.string.settlement_payship_delivery_time);
        }
        return deliveryTitle;
    }

    /**
     * Returns true when a vendor with this id and a non-null bigItemPromise has any non-empty
     * install list among the BZD, JZD and JSD ones. A matching vendor whose lists are all empty
     * does not end the search, so a later vendor with the same id can still give true. Returns
     * false when none does.
     */
    public static boolean hasBigInstallDates(ShipmentData data, int id) {
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == id && supportShipment.bigItemPromise != null) {
                        if (supportShipment.bigItemPromise.bigItemInstallDatesList != null && supportShipment.bigItemPromise.bigItemInstallDatesList.size() > 0) {
                            return true;
                        }
                        if (supportShipment.bigItemPromise.bigItemJzdInstallDatesList != null && supportShipment.bigItemPromise.bigItemJzdInstallDatesList.size() > 0) {
                            return true;
                        }
                        if (supportShipment.bigItemPromise.bigItemJsdInstallDatesList != null && supportShipment.bigItemPromise.bigItemJsdInstallDatesList.size() > 0) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns the install group for the first vendor with this id whose midSmallPromise exists and
     * whose mode part exists: mode 1 needs promise311 and mode 2 needs midSmallJZD. If a matching
     * vendor fails these checks, later vendors are still searched. Returns null when none
     * qualifies or mode is neither 1 nor 2. buildInstallItems returns an empty list, not null, for
     * a bad day position.
     */
    public static List<DeliveryGroup> getMidSmallInstallItems(ShipmentData data, int id, int mode, int selectDayPosition) {
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == id && supportShipment.midSmallPromise != null) {
                        if (mode == 1 && supportShipment.midSmallPromise.promise311 != null) {
                            return buildInstallItems(selectDayPosition, supportShipment.midSmallPromise.midSmallInstallDatesList);
                        }
                        if (mode == 2 && supportShipment.midSmallPromise.midSmallJZD != null) {
                            return buildInstallItems(selectDayPosition, supportShipment.midSmallPromise.midSmallJzdInstallDatesList);
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getMidSmallInstallItems for big items. Mode 3 reads the JSD install list
     * without checking that a JSD part exists.
     */
    public static List<DeliveryGroup> getBigInstallItems(ShipmentData data, int id, int mode, int selectDayPosition) {
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == id && supportShipment.bigItemPromise != null) {
                        if (mode == 1 && supportShipment.bigItemPromise.bigItemBZD != null) {
                            return buildInstallItems(selectDayPosition, supportShipment.bigItemPromise.bigItemInstallDatesList);
                        }
                        if (mode == 2 && supportShipment.bigItemPromise.bigItemJZD != null) {
                            return buildInstallItems(selectDayPosition, supportShipment.bigItemPromise.bigItemJzdInstallDatesList);
                        }
                        if (mode == 3) {
                            return buildInstallItems(selectDayPosition, supportShipment.bigItemPromise.bigItemJsdInstallDatesList);
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the name and value of the selected install date at the given day position, from the
     * first vendor with this id and a midSmallPromise. Mode 1 reads the promise311 list and mode 2
     * the JZD list, without checking that those parts exist. Returns null for other modes, for no
     * matching vendor, or when nothing is selected.
     */
    public static Map<String, String> getMidSmallInstallMap(ShipmentData data, int id, int mode, int selectDayPosition) {
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == id && supportShipment.midSmallPromise != null) {
                        if (mode == 1) {
                            return buildSelectedMap(selectDayPosition, supportShipment.midSmallPromise.midSmallInstallDatesList);
                        }
                        if (mode == 2) {
                            return buildSelectedMap(selectDayPosition, supportShipment.midSmallPromise.midSmallJzdInstallDatesList);
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Big-item version of getMidSmallInstallMap, where modes 1, 2 and 3 read the BZD, JZD and JSD
     * install lists.
     */
    public static Map<String, String> getBigInstallMap(ShipmentData data, int id, int mode, int selectDayPosition) {
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == id && supportShipment.bigItemPromise != null) {
                        if (mode == 1) {
                            return buildSelectedMap(selectDayPosition, supportShipment.bigItemPromise.bigItemInstallDatesList);
                        }
                        if (mode == 2) {
                            return buildSelectedMap(selectDayPosition, supportShipment.bigItemPromise.bigItemJzdInstallDatesList);
                        }
                        if (mode == 3) {
                            return buildSelectedMap(selectDayPosition, supportShipment.bigItemPromise.bigItemJsdInstallDatesList);
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns a map with keys "name" and "value" taken from the first selected InstallDate of the
     * day at selectDayPosition. Returns null when the lists are null or empty, the position is -1
     * or past the end, or no date is selected. For example, with two days and position 1, the
     * second day's dates are scanned and the first one with selected true fills the map.
     */
    private static Map<String, String> buildSelectedMap(int selectDayPosition, List<List<InstallDate>> installDatesList) {
        if (installDatesList != null && !installDatesList.isEmpty() && selectDayPosition != -1 && installDatesList.size() > selectDayPosition) {
            List<InstallDate> tempInstallDates = installDatesList.get(selectDayPosition);
            if (tempInstallDates != null && !tempInstallDates.isEmpty()) {
                for (InstallDate item : tempInstallDates) {
                    if (item.selected) {
                        // 10 is only the initial capacity; the map holds two entries.
                        Map<String, String> installMap = new HashMap<>(10);
                        installMap.put("name", item.name);
                        installMap.put("value", item.value);
                        return installMap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the day item at firstPos in the group at groupPos, or null when either index is out
     * of range. groups and that group's day list are read without null checks, so both must exist.
     */
    public static DayTimeModel getFirstItem(List<DeliveryGroup> groups, int groupPos, int firstPos) {
        if (groupPos >= 0 && groupPos < groups.size()) {
            if (firstPos < 0 || firstPos >= groups.get(groupPos).getFirstTimePickerList().size()) {
                return null;
            } else {
                return (DayTimeModel) groups.get(groupPos).getFirstTimePickerList().get(firstPos);
            }
        }
        return null;
    }

    /**
     * Returns the slot at secondPosition under firstItem, or null when the slot list is null or
     * empty or the index is out of range. firstItem must be non-null.
     */
    private static DeliveryTimeSlot getSecondItem(DayTimeModel firstItem, int secondPosition) {
        if (firstItem.getSecondTimePickerList() != null) {
            boolean find = true;
            if (firstItem.getSecondTimePickerList().size() <= 0) {
                find = false;
            } else if (secondPosition < 0 || secondPosition >= firstItem.getSecondTimePickerList().size()) {
                find = false;
            }
            if (find) {
                return (DeliveryTimeSlot) firstItem.getSecondTimePickerList().get(secondPosition);
            }
        }
        return null;
    }

    /**
     * @returns 空表示无法找到对应的用户选择类型的选中项，否则返回item名称
     */
    public static String getItemName(List<DeliveryGroup> groups, int groupPos, DayTimeModel firstItem, int secondPosition) {
        // Types 1 and 2 join the day and slot names through joinItemNames. Types 3 and 4 have only
        // a day-level item, so its name is the whole text. groupPos must index groups because the
        // group is read directly.
        DeliveryTimeSlot secondItem = getSecondItem(firstItem, secondPosition);
        DeliveryGroup group = groups.get(groupPos);
        if (group.type == 1) {
            return joinItemNames(firstItem, secondItem);
        } else if (group.type == 2) {
            return joinItemNames(firstItem, secondItem);
        } else if (group.type == 3) {
            return firstItem.itemName;
        } else {
            if (group.type == 4) {
                return firstItem.itemName;
            }
            //无法选中
            return "";
        }
    }

    /**
     * 找到对应详情
     *
     * @returns 空表示无法找到对应的用户选择类型的选中项，否则返回item名称
     */
    public static String getDetailName(List<DeliveryGroup> groups, int groupPos, DayTimeModel firstItem, int secondPosition, int hourPeriodPosition, int dayPeriodPosition, int timePeriodPosition) {
        // Only type 2 groups are walked through all five levels here. The text is the day name
        // followed directly by the minute name and, after a space, the minute's sub name; for
        // example "Tue" and "14:00-16:00" give "Tue14:00-16:00". Any out-of-range position stops
        // the walk and leaves just the day name.
        DeliveryTimeSlot secondItem = getSecondItem(firstItem, secondPosition);
        DeliveryGroup group = groups.get(groupPos);
        if (group.type == 2) {
            StringBuffer buff = new StringBuffer();
            if (firstItem != null) {
                buff.append(firstItem.itemName);
                if (secondItem != null) {
                    if (secondItem.thirdTimePickerList != null) {
                        if (hourPeriodPosition >= 0 && hourPeriodPosition < secondItem.thirdTimePickerList.size()) {
                            DeliveryPeriod thirdItem = (DeliveryPeriod) secondItem.thirdTimePickerList.get(hourPeriodPosition);
                            if (thirdItem.forthTimePickerList != null && thirdItem.forthTimePickerList.size() > 0) {
                                if (dayPeriodPosition >= 0 && dayPeriodPosition < thirdItem.forthTimePickerList.size()) {
                                    DayPeriod forthItem = (DayPeriod) thirdItem.forthTimePickerList.get(dayPeriodPosition);
                                    if (forthItem.fifthTimePickerList != null && forthItem.fifthTimePickerList.size() > 0) {
                                        if (timePeriodPosition >= 0 && timePeriodPosition < forthItem.fifthTimePickerList.size()) {
                                            DeliveryMinute fifthItem = (DeliveryMinute) forthItem.fifthTimePickerList.get(timePeriodPosition);
                                            buff.append(fifthItem.itemName);
                                            if (!TextUtils.isEmpty(fifthItem.itemSubName)) {
                                                buff.append(" " + fifthItem.itemSubName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return buff.toString();
        } else {
            //无法选中
            return "";
        }
    }

    /**
     * Builds one DayPeriod per range type, each holding as DeliveryMinute items the hours whose
     * timeRangType matches, in the order of hours. Unlike the group builders it keeps hours that
     * cannot be selected, sets dayPeriodType on each minute, and does not set isSelected, column
     * count, view type or curOrder. Returns null when either list is null, and an empty list for
     * an empty rangeTypes.
     */
    public static List<DayPeriod> buildTimeRangeItems(List<HourInfo> hours, List<TimeRangeType> rangeTypes) {
        if (rangeTypes == null || hours == null) {
            return null;
        }
        List<DayPeriod> timeRangeList = new ArrayList<>();
        for (TimeRangeType timeRangeType : rangeTypes) {
            DayPeriod dayPeriod = new DayPeriod();
            dayPeriod.data = timeRangeType;
            dayPeriod.dayPeriodName = timeRangeType.timeRangName;
            dayPeriod.dayPeriodType = timeRangeType.timeRangType;
            List<DeliveryMinute> fifthTimePickerList = new ArrayList<>();
            for (HourInfo hour : hours) {
                if (hour.timeRangType == timeRangeType.timeRangType) {
                    DeliveryMinute timeItem = new DeliveryMinute();
                    timeItem.data = hour;
                    timeItem.itemName = hour.promiseTimeRange;
                    timeItem.itemSubName = hour.yunfeiMsg;
                    timeItem.dayPeriodType = hour.timeRangType;
                    timeItem.itemSubColor = hour.yunfeiMsgColor;
                    timeItem.promiseTimeRange = hour.promiseTimeRange;
                    timeItem.promiseSendPay = hour.promiseSendPay;
                    timeItem.batchId = hour.batchId;
                    fifthTimePickerList.add(timeItem);
                }
            }
            dayPeriod.fifthTimePickerList = fifthTimePickerList;
            timeRangeList.add(dayPeriod);
        }
        return timeRangeList;
    }

    /**
     * Installs timeRangeList as the range list of every matching period. It looks under the first
     * slot of every day with promiseDate, in every group of the given type, at periods whose
     * hourPeriodType equals hourType. Unlike findForthTimePickerList it does not stop at the first
     * match, so several periods can end up sharing the same list object.
     */
    public static void setForthTimePickerList(List<DeliveryGroup> groups, List<DayPeriod> timeRangeList, int type, String hourType, String promiseDate) {
        if (groups != null && groups.size() > 0) {
            for (DeliveryGroup group : groups) {
                if (group.type == type) {
                    List<DayTimeModel> timePickerList = group.getFirstTimePickerList();
                    if (timePickerList != null && timePickerList.size() > 0) {
                        for (DayTimeModel dayTime : timePickerList) {
                            if (TextUtils.equals(dayTime.promiseDate, promiseDate)) {
                                List<DeliveryTimeSlot> slotList = dayTime.getSecondTimePickerList();
                                if (slotList != null && slotList.size() > 0) {
                                    List<DeliveryPeriod> periodList = slotList.get(0).thirdTimePickerList;
                                    if (periodList != null && periodList.size() > 0) {
                                        for (DeliveryPeriod period : periodList) {
                                            if (TextUtils.equals(period.hourPeriodType, hourType)) {
                                                period.forthTimePickerList = timeRangeList;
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

    /**
     * Builds a big-item result from a day position and an hour position of bigItemPromise.
     * hourPosition indexes dayInfo.hours directly, counting hours that cannot be selected. A
     * missing hour still yields a result, with empty send pay and time range and batch -1, while a
     * null promise or bad day position yields null. Speed hour, cod date and speed mark are always
     * empty.
     */
    private static BigItemPromiseResult buildBigPromiseInfo(int id, BigItemPromise bigItemPromise, int dayPosition, int hourPosition, int bigItemOffset) {
        if (bigItemPromise == null) {
            return null;
        }
        DayInfo dayInfo = getItemAt(bigItemPromise.days, dayPosition);
        if (dayInfo == null) {
            return null;
        }
        String promiseDate = dayInfo.date;
        String promiseSendPay = "";
        String promiseTimeRange = "";
        int batchId = -1;
        HourInfo hourInfo = getItemAt(dayInfo.hours, hourPosition);
        if (hourInfo != null) {
            promiseSendPay = hourInfo.promiseSendPay;
            promiseTimeRange = hourInfo.promiseTimeRange;
            batchId = hourInfo.batchId;
        }
        BigItemPromiseResult bigItemPromiseResult = new BigItemPromiseResult();
        bigItemPromiseResult.id = id;
        bigItemPromiseResult.bigItemPromiseType = bigItemPromise.bigItemPromiseType;
        bigItemPromiseResult.bigItemPromiseDate = promiseDate;
        bigItemPromiseResult.bigItemPromiseTimeRange = promiseTimeRange;
        bigItemPromiseResult.bigItemPromiseSendPay = promiseSendPay;
        bigItemPromiseResult.bigItemBatchId = batchId;
        bigItemPromiseResult.bigItemOffset = bigItemOffset;
        bigItemPromiseResult.bigItemPromiseSpeedHour = "";
        bigItemPromiseResult.bigItemPromiseCodDate = "";
        bigItemPromiseResult.bigItemPromiseSpeedMark = "";
        return bigItemPromiseResult;
    }

    /**
     * Returns the install date value of the item at firstPosition as a MidSmallInstallInfo.
     * Returns null when the group or its list is null or empty, or when the item's data is not an
     * InstallDate. firstPosition is not range-checked, so it must index the list.
     */
    private static MidSmallInstallInfo buildMidSmallInstallInfo(int id, DeliveryGroup group, int firstPosition) {
        MidSmallInstallInfo midSmallInstallInfo = null;
        if (group != null && group.getFirstTimePickerList() != null) {
            if (group.getFirstTimePickerList().size() != 0) {
                DayTimeModel firstItem = (DayTimeModel) group.getFirstTimePickerList().get(firstPosition);
                if (firstItem != null && firstItem.data != null) {
                    if (firstItem.data instanceof InstallDate) {
                        InstallDate installDate = (InstallDate) firstItem.data;
                        midSmallInstallInfo = new MidSmallInstallInfo();
                        midSmallInstallInfo.id = id;
                        midSmallInstallInfo.midSmallInstallDate = installDate.value;
                    }
                }
            }
        }
        return midSmallInstallInfo;
    }

    /**
     * Big-item counterpart of buildMidSmallInstallInfo, filling bigItemInstallDate instead.
     */
    private static BigInstallTime buildBigInstallInfo(int id, DeliveryGroup group, int firstPosition) {
        BigInstallTime bigInstallTime = null;
        if (group != null && group.getFirstTimePickerList() != null) {
            if (group.getFirstTimePickerList().size() != 0) {
                DayTimeModel timeItem = (DayTimeModel) group.getFirstTimePickerList().get(firstPosition);
                if (timeItem != null) {
                    if (timeItem.data != null) {
                        if (timeItem.data instanceof InstallDate) {
                            InstallDate installDate = (InstallDate) timeItem.data;
                            bigInstallTime = new BigInstallTime();
                            bigInstallTime.id = id;
                            bigInstallTime.bigItemInstallDate = installDate.value;
                        }
                    }
                }
            }
        }
        return bigInstallTime;
    }

    /**
     * Follows firstPosition through fifthPosition down the day, slot, period, range and minute
     * levels; the first null list or out-of-range index gives null.
     */
    private static DeliveryMinute getFifthItem(DeliveryGroup group, int firstPosition, int secondPosition, int thirdPosition, int forthPosition, int fifthPosition) {
        if (group == null || group.getFirstTimePickerList() == null || firstPosition < 0 || firstPosition >= group.getFirstTimePickerList().size()) {
            return null;
        } else {
            DayTimeModel firstItem = (DayTimeModel) group.getFirstTimePickerList().get(firstPosition);
            if (firstItem.getSecondTimePickerList() == null || secondPosition < 0 || secondPosition >= firstItem.getSecondTimePickerList().size()) {
                return null;
            } else {
                DeliveryTimeSlot secondItem = (DeliveryTimeSlot) firstItem.getSecondTimePickerList().get(secondPosition);
                if (secondItem.thirdTimePickerList == null || thirdPosition < 0 || thirdPosition >= secondItem.thirdTimePickerList.size()) {
                    return null;
                } else {
                    DeliveryPeriod thirdItem = (DeliveryPeriod) secondItem.thirdTimePickerList.get(thirdPosition);
                    if (thirdItem.forthTimePickerList == null || forthPosition < 0 || forthPosition >= thirdItem.forthTimePickerList.size()) {
                        return null;
                    } else {
                        DayPeriod forthItem = (DayPeriod) thirdItem.forthTimePickerList.get(forthPosition);
                        if (forthItem.fifthTimePickerList == null || fifthPosition < 0 || fifthPosition >= forthItem.fifthTimePickerList.size()) {
                            return null;
                        }
                        return (DeliveryMinute) forthItem.fifthTimePickerList.get(fifthPosition);
                    }
                }
            }
        }
    }

    /**
     * 根据各级选中位置构建大件时效信息
     */
    public static BigItemPromiseResult buildBigItemResult(int id, DeliveryGroup group, int firstPosition, int secondPosition, int thirdPosition, int forthPosition, int fifthPosition, int bigItemOffset) {
        // Builds a big-item result from a five-level position, for groups whose data is a
        // BigItemPromise. firstPosition is used both on bigItemPromise.days and on the group's day
        // list, which line up because the builders add one day item per DayInfo in order. When the
        // minute path is incomplete the result still carries the day, with empty send pay and time
        // range and batch -1. bigItemOffset is passed through, and the speed fields are always
        // empty.
        if (group != null && group.data != null) {
            if (!(group.data instanceof BigItemPromise)) {
                return null;
            }
            BigItemPromise bigItemPromise = (BigItemPromise) group.data;
            if (bigItemPromise.days == null || bigItemPromise.days.size() == 0) {
                return null;
            }
            DayInfo dayInfo = getItemAt(bigItemPromise.days, firstPosition);
            if (dayInfo == null) {
                return null;
            } else {
                String promiseDate = dayInfo.date;
                String promiseSendPay = "";
                String promiseTimeRange = "";
                int batchId = -1;
                // getFifthItem walks the group's picker tree rather than bigItemPromise, so the
                // minute comes from what the builder kept: only the selectable hours of each
                // range.
                DeliveryMinute fifthItem = getFifthItem(group, firstPosition, secondPosition, thirdPosition, forthPosition, fifthPosition);
                if (fifthItem != null) {
                    promiseSendPay = fifthItem.promiseSendPay;
                    promiseTimeRange = fifthItem.promiseTimeRange;
                    batchId = fifthItem.batchId;
                }
                BigItemPromiseResult bigItemPromiseResult = new BigItemPromiseResult();
                bigItemPromiseResult.id = id;
                bigItemPromiseResult.bigItemPromiseType = bigItemPromise.bigItemPromiseType;
                bigItemPromiseResult.bigItemPromiseDate = promiseDate;
                bigItemPromiseResult.bigItemPromiseTimeRange = promiseTimeRange;
                bigItemPromiseResult.bigItemPromiseSendPay = promiseSendPay;
                bigItemPromiseResult.bigItemBatchId = batchId;
                bigItemPromiseResult.bigItemOffset = bigItemOffset;
                bigItemPromiseResult.bigItemPromiseSpeedHour = "";
                bigItemPromiseResult.bigItemPromiseCodDate = "";
                bigItemPromiseResult.bigItemPromiseSpeedMark = "";
                return bigItemPromiseResult;
            }
        }
        return null;
    }

    /**
     * 根据各级选中位置构建中小件时效信息
     */
    public static PromiseSelection buildPromiseSelection(int id, DeliveryGroup group, int firstPosition, int secondPosition, int thirdPosition, int forthPosition, int fifthPosition) {
        // Builds a mid-small result from a five-level position in a MidSmallPromiseDetail group.
        // promiseTagType comes from the period at thirdPosition, and send pay, time range, batch
        // and cutOrder come from the minute; missing levels leave "" or -1. An out-of-range
        // secondPosition returns null, while bad deeper positions only leave those defaults. The
        // result is never marked combine, and codeTimeId is -1.
        if (group != null && group.data != null) {
            if (!(group.data instanceof MidSmallPromiseDetail)) {
                return null;
            }
            MidSmallPromiseDetail midSmallJZD = (MidSmallPromiseDetail) group.data;
            if (midSmallJZD.days == null || midSmallJZD.days.size() == 0) {
                return null;
            }
            DayInfo dayInfo = getItemAt(midSmallJZD.days, firstPosition);
            if (dayInfo == null) {
                return null;
            } else {
                String promiseDate = dayInfo.date;

                // getItemAt has already checked firstPosition against days, and the builders add
                // one day item per day in order, so the same index is valid in the picker list.
                DayTimeModel firstItem = (DayTimeModel) group.getFirstTimePickerList().get(firstPosition);
                DeliveryTimeSlot secondItem = null;
                String promiseTagType = "";
                // A day with no slots goes straight to the minute lookup, which then returns null.
                // Only a non-empty slot list with a bad index makes the method return null.
                if (firstItem.getSecondTimePickerList() != null && firstItem.getSecondTimePickerList().size() > 0) {
                    if (secondPosition < 0 || secondPosition >= firstItem.getSecondTimePickerList().size()) {
                        return null;
                    }
                    secondItem = (DeliveryTimeSlot) firstItem.getSecondTimePickerList().get(secondPosition);
                }
                if (secondItem != null) {
                    if (secondItem.thirdTimePickerList != null) {
                        if (thirdPosition >= 0 && thirdPosition < secondItem.thirdTimePickerList.size()) {
                            DeliveryPeriod thirdItem = (DeliveryPeriod) secondItem.thirdTimePickerList.get(thirdPosition);
                            promiseTagType = thirdItem.hourPeriodType;
                        }
                    }
                }
                String promiseSendPay = "";
                String promiseTimeRange = "";
                int batchId = -1;
                // curOrder is the minute field that addMidSmallJzdItems copies from the hour's
                // cutOrder.
                int curOrder = -1;
                DeliveryMinute fifthItem = getFifthItem(group, firstPosition, secondPosition, thirdPosition, forthPosition, fifthPosition);
                if (fifthItem != null) {
                    promiseSendPay = fifthItem.promiseSendPay;
                    promiseTimeRange = fifthItem.promiseTimeRange;
                    batchId = fifthItem.batchId;
                    curOrder = fifthItem.curOrder;
                }
                PromiseSelection promiseSelection = new PromiseSelection();
                promiseSelection.id = id;
                promiseSelection.promiseType = midSmallJZD.promiseType;
                promiseSelection.promiseSendPay = promiseSendPay;
                promiseSelection.promiseDate = promiseDate;
                promiseSelection.promiseTimeRange = promiseTimeRange;
                promiseSelection.midSmallBatchId = batchId;
                // codeTimeId stays -1 here; only the type 4 path of buildPromiseFromItem fills it.
                promiseSelection.codeTimeId = -1;
                promiseSelection.cutOrder = curOrder;
                promiseSelection.promiseTagType = promiseTagType;
                promiseSelection.isCombine = false;
                return promiseSelection;
            }
        }
        return null;
    }

    /**
     * Builds a selection from a day position and a slot position for each group type. Type 1 maps
     * the slot to a selectable hour, and type 2 indexes hours directly and adds cutOrder. Type 3
     * copies the carriage type and send pay, and type 4 puts the promise211 id into codeTimeId
     * with promiseType -1. isCombine is used only for type 1. Returns null when the type is not 1
     * to 4, data has another class, firstPosition is -1, or the day position is invalid. group
     * must be non-null.
     */
    public static PromiseSelection buildPromiseFromItem(int id, DeliveryGroup group, int firstPosition, int secondPosition, boolean isCombine) {
        PromiseSelection promiseSelection = null;
        if (group.type == 1) {
            if (group.data != null && group.data instanceof MidSmallPromiseDetail) {
                MidSmallPromiseDetail promise311 = (MidSmallPromiseDetail) group.data;
                if (promise311 != null && promise311.days != null && firstPosition != -1) {
                    DayInfo dayInfo = getItemAt(promise311.days, firstPosition);
                    if (dayInfo == null) {
                        return null;
                    }
                    String promiseDate = dayInfo.date;
                    String promiseSendPay = "";
                    String promiseTimeRange = "";
                    int batchId = -1;
                    // secondPosition is a slot position, so only selectable hours are counted,
                    // as in the builder.
                    HourInfo hourInfo = null;
                    // Example: with hours whose isCanSelected flags are false, true, true,
                    // secondPosition 1 skips the first hour, counts the second as slot 0, and
                    // picks the third.
                    int slotIndex = 0;
                    if (dayInfo.hours != null && secondPosition >= 0) {
                        for (HourInfo hour : dayInfo.hours) {
                            if (hour.isCanSelected) {
                                if (slotIndex == secondPosition) {
                                    hourInfo = hour;
                                    break;
                                }
                                slotIndex++;
                            }
                        }
                    }
                    // With no matching hour the selection still carries the day, with empty send
                    // pay and time range and batch -1.
                    if (hourInfo != null) {
                        promiseSendPay = hourInfo.promiseSendPay;
                        promiseTimeRange = hourInfo.promiseTimeRange;
                        batchId = hourInfo.batchId;
                    }
                    promiseSelection = new PromiseSelection();
                    promiseSelection.id = id;
                    promiseSelection.promiseType = promise311.promiseType;
                    promiseSelection.promiseSendPay = promiseSendPay;
                    promiseSelection.promiseDate = promiseDate;
                    promiseSelection.promiseTimeRange = promiseTimeRange;
                    promiseSelection.midSmallBatchId = batchId;
                    promiseSelection.codeTimeId = -1;
                    promiseSelection.cutOrder = -1;
                    promiseSelection.promiseTagType = "";
                    promiseSelection.isCombine = isCombine;
                    return promiseSelection;
                }
            }
        } else if (group.type == 2) {
            if (group.data != null && group.data instanceof MidSmallPromiseDetail) {
                MidSmallPromiseDetail midSmallJZD = (MidSmallPromiseDetail) group.data;
                if (midSmallJZD != null && midSmallJZD.days != null && firstPosition != -1) {
                    DayInfo dayInfo = getItemAt(midSmallJZD.days, firstPosition);
                    if (dayInfo == null) {
                        return null;
                    }
                    String promiseDate = dayInfo.date;
                    String promiseSendPay = "";
                    String promiseTimeRange = "";
                    int batchId = -1;
                    // secondPosition indexes dayInfo.hours directly.
                    // cutOrder is taken from the hour, and stays -1 when no hour is found.
                    HourInfo hourInfo = getItemAt(dayInfo.hours, secondPosition);
                    int cutOrder = -1;
                    if (hourInfo != null) {
                        promiseSendPay = hourInfo.promiseSendPay;
                        promiseTimeRange = hourInfo.promiseTimeRange;
                        batchId = hourInfo.batchId;
                        cutOrder = hourInfo.cutOrder;
                    }
                    promiseSelection = new PromiseSelection();
                    promiseSelection.id = id;
                    promiseSelection.promiseType = midSmallJZD.promiseType;
                    promiseSelection.promiseSendPay = promiseSendPay;
                    promiseSelection.promiseDate = promiseDate;
                    promiseSelection.promiseTimeRange = promiseTimeRange;
                    promiseSelection.midSmallBatchId = batchId;
                    promiseSelection.codeTimeId = -1;
                    promiseSelection.cutOrder = cutOrder;
                    promiseSelection.promiseTagType = "";
                    promiseSelection.isCombine = false;
                    return promiseSelection;
                }
            }
        } else if (group.type == 3) {
            if (group.data != null && group.data instanceof CarriagePromise) {
                // Carriage selections have no date, range or batch, so those fields are fixed to
                // "" and -1.
                CarriagePromise carriagePromise = (CarriagePromise) group.data;
                if (carriagePromise != null) {
                    promiseSelection = new PromiseSelection();
                    promiseSelection.id = id;
                    promiseSelection.promiseType = carriagePromise.promiseType;
                    promiseSelection.promiseSendPay = carriagePromise.promiseSendPay;
                    promiseSelection.promiseDate = "";
                    promiseSelection.promiseTimeRange = "";
                    promiseSelection.midSmallBatchId = -1;
                    promiseSelection.codeTimeId = -1;
                    promiseSelection.cutOrder = -1;
                    promiseSelection.promiseTagType = "";
                    promiseSelection.isCombine = false;
                    return promiseSelection;
                }
            }
        } else if (group.type == 4) {
            if (group.data != null && group.data instanceof Promise211Item) {
                // Only the promise211 id is carried, as codeTimeId; every other field is blank or
                // -1.
                Promise211Item promise211 = (Promise211Item) group.data;
                if (promise211 != null) {
                    promiseSelection = new PromiseSelection();
                    promiseSelection.id = id;
                    promiseSelection.promiseType = -1;
                    promiseSelection.promiseSendPay = "";
                    promiseSelection.promiseDate = "";
                    promiseSelection.promiseTimeRange = "";
                    promiseSelection.midSmallBatchId = -1;
                    promiseSelection.codeTimeId = promise211.id;
                    promiseSelection.cutOrder = -1;
                    promiseSelection.promiseTagType = "";
                    promiseSelection.isCombine = false;
                    return promiseSelection;
                }
            }
        }
        return promiseSelection;
    }

    /**
     * Always returns a PromiseSelection. Only when the vendor's promise311ForCombine is both
     * supported and selected are its type, send pay, date, range and batch copied in, along with
     * the model id and isCombine true. Otherwise the object keeps its defaults, including id.
     * combineTimeModel must be non-null because the search reads it.
     */
    public static PromiseSelection buildCombineSelection(ShipInfoCombineTimeModel combineTimeModel) {
        VenderShipment vender = findShipmentForCombineModel(combineTimeModel);
        PromiseSelection promiseSelection = new PromiseSelection();
        if (vender != null && vender.midSmallPromise != null && vender.midSmallPromise.promise311ForCombine != null && vender.midSmallPromise.promise311ForCombine.support && vender.midSmallPromise.promise311ForCombine.selected) {
            promiseSelection.promiseType = vender.midSmallPromise.promise311ForCombine.promiseType;
            promiseSelection.promiseSendPay = vender.midSmallPromise.promise311ForCombine.promiseSendPay;
            promiseSelection.promiseDate = vender.midSmallPromise.promise311ForCombine.promiseDate;
            promiseSelection.promiseTimeRange = vender.midSmallPromise.promise311ForCombine.promiseTimeRange;
            promiseSelection.midSmallBatchId = vender.midSmallPromise.promise311ForCombine.batchId;
            promiseSelection.id = combineTimeModel.id;
            promiseSelection.isCombine = true;
        }
        return promiseSelection;
    }

    /**
     * Always returns a PromiseSelection, filled from the first mode that is chosen. The order is
     * promise311, then midSmallJZD (which also gives cutOrder and promiseTagType), then a non-gray
     * promise411 (type and send pay only), then the first promise211 entry as codeTimeId. Unlike
     * the mode chain in getTimeItems, a supported but unselected promise411 does not block the
     * promise211 branch. timeModel must be non-null.
     */
    public static PromiseSelection buildTimeSelection(ShipInfoTimeModel timeModel) {
        PromiseSelection promiseSelection = new PromiseSelection();
        VenderShipment vender = findShipmentForModel(timeModel);
        if (vender != null && vender.midSmallPromise != null) {
            if (vender.midSmallPromise.promise311 != null && vender.midSmallPromise.promise311.support && vender.midSmallPromise.promise311.selected) {
                promiseSelection.promiseType = vender.midSmallPromise.promise311.promiseType;
                promiseSelection.promiseSendPay = vender.midSmallPromise.promise311.promiseSendPay;
                promiseSelection.promiseDate = vender.midSmallPromise.promise311.promiseDate;
                promiseSelection.promiseTimeRange = vender.midSmallPromise.promise311.promiseTimeRange;
                promiseSelection.midSmallBatchId = vender.midSmallPromise.promise311.batchId;
                promiseSelection.id = timeModel.id;
                promiseSelection.isCombine = false;
            } else if (vender.midSmallPromise.midSmallJZD != null && vender.midSmallPromise.midSmallJZD.support && vender.midSmallPromise.midSmallJZD.selected) {
                promiseSelection.promiseType = vender.midSmallPromise.midSmallJZD.promiseType;
                promiseSelection.promiseSendPay = vender.midSmallPromise.midSmallJZD.promiseSendPay;
                promiseSelection.promiseDate = vender.midSmallPromise.midSmallJZD.promiseDate;
                promiseSelection.promiseTimeRange = vender.midSmallPromise.midSmallJZD.promiseTimeRange;
                promiseSelection.midSmallBatchId = vender.midSmallPromise.midSmallJZD.batchId;
                promiseSelection.cutOrder = vender.midSmallPromise.midSmallJZD.cutOrder;
                promiseSelection.promiseTagType = vender.midSmallPromise.midSmallJZD.promiseTagType;
                promiseSelection.id = timeModel.id;
                promiseSelection.isCombine = false;
            } else if (vender.midSmallPromise.promise411 != null && vender.midSmallPromise.promise411.support && vender.midSmallPromise.promise411.selected && !vender.midSmallPromise.promise411.grayFlag) {
                promiseSelection.promiseType = vender.midSmallPromise.promise411.promiseType;
                promiseSelection.promiseSendPay = vender.midSmallPromise.promise411.promiseSendPay;
                promiseSelection.isCombine = false;
                promiseSelection.id = timeModel.id;
            } else if (vender.midSmallPromise.promise211 != null && vender.midSmallPromise.promise211.size() > 0) {
                promiseSelection.codeTimeId = vender.midSmallPromise.promise211.get(0).id;
                promiseSelection.isCombine = false;
                promiseSelection.id = timeModel.id;
            }
        }
        return promiseSelection;
    }

    /**
     * Builds a big-item result. Types 1 and 2 go through buildBigPromiseInfo, with firstPosition
     * as the day and secondPosition as the hour index. Type 3 copies the carriage fields and sets
     * the offset to -1 in place of bigItemOffset. Returns null for other types or when data has
     * another class; group must be non-null.
     */
    public static BigItemPromiseResult buildBigItemSelection(int id, DeliveryGroup group, int bigItemOffset, int firstPosition, int secondPosition) {
        BigItemPromiseResult bigItemPromiseResult = null;
        if (group.type == 1) {
            if (group.data != null && group.data instanceof BigItemPromise) {
                bigItemPromiseResult = buildBigPromiseInfo(id, (BigItemPromise) group.data, firstPosition, secondPosition, bigItemOffset);
            }
        } else if (group.type == 2) {
            if (group.data != null && group.data instanceof BigItemPromise) {
                bigItemPromiseResult = buildBigPromiseInfo(id, (BigItemPromise) group.data, firstPosition, secondPosition, bigItemOffset);
            }
        } else if (group.type == 3) {
            if (group.data != null && group.data instanceof CarriagePromise) {
                CarriagePromise carriagePromise = (CarriagePromise) group.data;
                if (carriagePromise == null) {
                    return null;
                }
                bigItemPromiseResult = new BigItemPromiseResult();
                bigItemPromiseResult.id = id;
                bigItemPromiseResult.bigItemPromiseDate = "";
                bigItemPromiseResult.bigItemPromiseTimeRange = "";
                bigItemPromiseResult.bigItemBatchId = -1;
                bigItemPromiseResult.bigItemOffset = -1;
                bigItemPromiseResult.bigItemPromiseSendPay = carriagePromise.promiseSendPay;
                bigItemPromiseResult.bigItemPromiseType = carriagePromise.promiseType;
                bigItemPromiseResult.bigItemPromiseSpeedHour = carriagePromise.bigItemPromiseSpeedHour;
                bigItemPromiseResult.bigItemPromiseCodDate = carriagePromise.bigItemPromiseCodDate;
                bigItemPromiseResult.bigItemPromiseSpeedMark = carriagePromise.bigItemPromiseSpeedMark;
            }


        }
        return bigItemPromiseResult;
    }

    /**
     * Types 1 and 2 both read an InstallDate item, and the install groups built by getTimeItems
     * and buildInstallItems are always type 1. Other types give null.
     */
    public static MidSmallInstallInfo buildMidSmallInstall(int id, DeliveryGroup group, int firstPosition) {
        MidSmallInstallInfo midSmallInstallInfo = null;
        if (group.type == 1) {
            midSmallInstallInfo = buildMidSmallInstallInfo(id, group, firstPosition);
        } else if (group.type == 2) {
            midSmallInstallInfo = buildMidSmallInstallInfo(id, group, firstPosition);
        }
        return midSmallInstallInfo;
    }

    /**
     * Same as buildMidSmallInstall but for big items, accepting types 1 to 3.
     */
    public static BigInstallTime buildBigInstall(int id, DeliveryGroup group, int firstPosition) {
        BigInstallTime bigInstallTime = null;
        if (group.type == 1) {
            bigInstallTime = buildBigInstallInfo(id, group, firstPosition);
        } else if (group.type == 2) {
            bigInstallTime = buildBigInstallInfo(id, group, firstPosition);
        } else if (group.type == 3) {
            bigInstallTime = buildBigInstallInfo(id, group, firstPosition);
        }
        return bigInstallTime;
    }

    /**
     * 获取对应配送的pickShipmentVo
     */
    public static CodDateInfo getPickShipment(ShipInfoTimeModel timeModel) {
        // Returns the pickShipmentVo of the vendor matching timeModel, or null when timeModel is
        // null or no vendor matches.
        CodDateInfo pickShipmentVo = null;
        if (timeModel != null) {
            VenderShipment vender = findShipmentForModel(timeModel);
            if (vender != null) {
                pickShipmentVo = vender.pickShipmentVo;
            }
        }
        return pickShipmentVo;
    }

    /**
     * Same first-match search as findShipmentForModel, inlined for ShipInfoPickModel. Returns null
     * for a null model or when no vendor matches.
     */
    public static CodDateInfo getPickShipmentByModel(ShipInfoPickModel timeModel) {
        if (timeModel == null) {
            return null;
        }
        ShipmentData data = timeModel.data;
        VenderShipment curShipment = null;
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() != 0) {
            Iterator it = data.venderSupportShipmentList.iterator();
            while (true) {
                if (it.hasNext()) {
                    VenderShipment supportShipment = (VenderShipment) it.next();
                    if (supportShipment != null && supportShipment.id == timeModel.id) {
                        curShipment = supportShipment;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return curShipment == null ? null : curShipment.pickShipmentVo;
    }

    /**
     * Returns the name of the first selected install date for the selected day, or "" when none is
     * found. Here the first selected day wins, while getTimeItems and buildBigInstallItems take
     * the last. For example, days flagged false, true, true give position 1 here and 2 there.
     */
    public static String getSelectedInstallName(List<DayInfo> days, List<List<InstallDate>> installDateLists) {
        int selectedDayPosition = 0;
        if (days != null && days.size() > 0) {
            if (installDateLists != null && installDateLists.size() > 0) {
                if (days != null && days.size() > 0) {
                    for (int i = 0; i < days.size(); i++) {
                        DayInfo dayInfo = days.get(i);
                        if (dayInfo.selected) {
                            selectedDayPosition = i;
                            break;
                        }
                    }
                }
                List<InstallDate> dates = installDateLists.get(selectedDayPosition);
                if (dates != null && dates.size() > 0) {
                    for (InstallDate installDate : dates) {
                        if (installDate.selected) {
                            return installDate.name;
                        }
                    }
                }
            }
        } else if (installDateLists != null && installDateLists.size() > 0) {
            // Without days, the first install list stands in for the selected day.
            List<InstallDate> dates = installDateLists.get(0);
            if (dates != null && dates.size() > 0) {
                for (InstallDate installDate : dates) {
                    if (installDate.selected) {
                        return installDate.name;
                    }
                }
            }
        }
        return "";
    }

    public static <T> T getItemAt(List<T> mItemList, int position) {
        // Bounds-checked get: any index outside the list, or a null or empty list, gives null, so
        // callers treat a bad position like a missing item.
        if (mItemList == null || mItemList.size() == 0 || position < 0 || position >= mItemList.size()) {
            return null;
        }
        return mItemList.get(position);
    }

    /**
     * True when a day of the group is selected and has a chosen time (see checkDaySelected).
     */
    public static boolean checkGroupSelected(DeliveryGroup group) {
        if (group != null && group.getFirstTimePickerList() != null) {
            for (DayTimeModel day : group.getFirstTimePickerList()) {
                // A day counts only when its own flag is set and checkDaySelected also finds a
                // chosen time under it; the first such day ends the scan.
                if (day.isSelected && checkDaySelected(day)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the day has a chosen time: the day itself when it has no slots, a selected slot
     * without periods, or else a selected minute under one of its slots.
     */
    public static boolean checkDaySelected(DayTimeModel day) {
        if (day == null) {
            return false;
        }
        List<DeliveryTimeSlot> slots = day.getSecondTimePickerList();
        // A day with no slots, such as the single item of a carriage or promise211 group, counts
        // on its own flag.
        if (slots == null || slots.isEmpty()) {
            return day.isSelected;
        }
        for (DeliveryTimeSlot slot : slots) {
            // A slot with periods counts only through a selected minute and its own isSelected is
            // ignored, so the wrapper slot that the JZD builders mark selected is not enough on
            // its own.
            if (slot.thirdTimePickerList == null || slot.thirdTimePickerList.isEmpty()) {
                if (slot.isSelected) {
                    return true;
                }
            } else {
                for (DeliveryPeriod period : slot.thirdTimePickerList) {
                    if (period.forthTimePickerList != null) {
                        for (DayPeriod dayPeriod : period.forthTimePickerList) {
                            if (dayPeriod.fifthTimePickerList != null) {
                                for (DeliveryMinute minute : dayPeriod.fifthTimePickerList) {
                                    if (minute.isSelected) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return 是否大件混配
     */
    public static boolean isBigAndMid(ShipmentData data, int id) {
        // Returns false when no vendor has this id; otherwise returns the vendor's isBigAndMid
        // flag.
        VenderShipment venderShipment = findVenderShipmentById(data, id);
        if(venderShipment != null){
            return venderShipment.isBigAndMid;
        }
        return false;
    }
}
