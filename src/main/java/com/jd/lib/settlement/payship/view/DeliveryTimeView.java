/*
 * Builds the delivery-time picker panel and routes selection between its parts. The constructor
 * inflates the root layout and adds a title bar chosen by PickConfig.type and a tab bar chosen by
 * PickConfig.mode. It then wires the left day list and the right pick view to listener classes
 * that read and write this object's package-private fields. Callers pass groups with
 * setDeliveryGroups and call refresh, which finds the selected group, hides the tab bar for a
 * single group and renders the tabs. showGroupTimes fills the day list and pick view for one
 * group, and changes go out through TimeSelectionListener and TimePickListener.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.jd.lib.settlement.payship.selfdelivery.OptionListAdapter;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class DeliveryTimeView {
    private Context context;

    private View rootView;
    private BaseDeliveryTimeTitleView titleView;
    private DeliveryTimeBaseView tabView;

    /**
     * These fields are shared with the package's listener classes, which read them when events
     * arrive.
     */
    List<DeliveryGroup> deliveryGroups;
    ListView leftList;
    DeliveryTimePickView pickView;
    OptionListAdapter leftAdapter;
    DeliveryGroup selectedGroup;

    /**
     * The selected group's index in deliveryGroups; it starts at 0, and refresh sets it to the
     * last group flagged isSelected.
     */
    int selectedGroupIndex = 0;
    private int pendingIndex = -1;
    /**
     * The position checked in the left list by showGroupTimes; it is -1 when the group has an
     * empty day list.
     */
    int selectedFirstIndex = -1;

    public DeliveryTimeView(Context context, PickConfig pickConfig) {
        this.context = context;

        rootView = View.inflate(context, R.layout.fill_order_delivery_time, null);

        new BlankHolder();

        // 头部
        titleView = createTitleView(context, pickConfig.type);
        LinearLayout titleLayout = rootView.findViewById(R.id.ship_time_title_layout);
        titleLayout.addView(titleView.view);

        new BlankSpacer();
        // deliveryGroups is still null at this point, so the tab view gets its items later from
        // setDeliveryGroups.
        tabView = createTabView(context, deliveryGroups, pickConfig);
        LinearLayout tabLayout = rootView.findViewById(R.id.ship_time_tab_layout);
        tabLayout.addView(tabView.contentView);

        // 左侧列表
        leftList = rootView.findViewById(R.id.delivery_time_left_list);

        // 右侧滚动选择
        pickView = rootView.findViewById(R.id.delivery_time_pick_view);

        leftAdapter = new OptionListAdapter(context, 1);
        leftList.setAdapter(leftAdapter);

        // Both listeners hold this object and read its fields when events arrive, not when they
        // are built.
        pickView.setListener(new DeliveryTimePickListener(this));

        leftList.setOnItemClickListener(new LeftListItemClickListener(this));
    }

    /**
     * Type 2 gives the expo title bar; 1 and any other value give the common dialog title.
     */
    private BaseDeliveryTimeTitleView createTitleView(Context context, int type) {
        BaseDeliveryTimeTitleView titleView;
        switch (type) {
            case 2:
                titleView = new DeliveryTimeExpoTitleView(context);
                break;
            case 1:
            default:
                titleView = new CommonDialogTitleView(context);
                break;
        }
        return titleView;
    }

    /**
     * Mode 2 gives the expo tab view, whose tab line visibility follows pickConfig.index; any
     * other mode gives the plain tab view.
     */
    private DeliveryTimeBaseView createTabView(Context context, List<DeliveryGroup> deliveryGroups, PickConfig pickConfig) {
        DeliveryTimeBaseView tabView;
        switch (pickConfig.mode) {
            case 2:
                tabView = new DeliveryTimeExpoTabView(context, deliveryGroups);
                DeliveryTimeExpoTabView expoTabView = (DeliveryTimeExpoTabView) tabView;
                expoTabView.setTabLineVisibility(pickConfig.index);
                break;
            case 1:
            default:
                tabView = new DeliveryTimeTabView(context, deliveryGroups);
                break;
        }
        return tabView;
    }

    public void setTabTips(DeliveryTimeTabTips deliveryTimeTabTips) {
        tabView.setTips(deliveryTimeTabTips);
    }

    public void setPickData(List<DayPeriod> pickTimes, String startLabel, String endLabel) {
        pickView.updateTimes(pickTimes,startLabel,endLabel);
    }

    public void setPickTitles(String leftTips, String rightTips) {
        pickView.showRefreshIfMatch(leftTips,rightTips);
    }

    public void setPickInfo(String style, String subtitle, String recomTime) {
        pickView.showErrorIfMatch(style, subtitle, recomTime);
    }

    public View getView() {
        return rootView;
    }

    // 设置标题栏点击事件
    public void setConfirmListener(View.OnClickListener selectClickListener) {
        titleView.setClickListener(selectClickListener);
    }

    /**
     * The tab view gets the list before the field is stored, and nothing is rendered until refresh
     * runs.
     */
    public void setDeliveryGroups(List<DeliveryGroup> deliveryGroups) {
        tabView.setItems(deliveryGroups);
        this.deliveryGroups = deliveryGroups;

    }

    DeliveryTimeSelectListener viewCallback = new PickSelectListener(this);

    /**
     * Does nothing while deliveryGroups is null, so setDeliveryGroups has to come first.
     */
    public void refresh() {
        // 遍历判断是否需要刷新左侧滚动区列表
        if (deliveryGroups != null) {
            int pos = 0;
            for (DeliveryGroup deliveryTimeGroup : deliveryGroups) {
                if (deliveryTimeGroup != null) {
                    // 检查是否为不可用的配送方式
                    leftList.setVisibility(isUnavailable(deliveryTimeGroup) ? View.GONE : View.VISIBLE);

                    // 寻找初始选中索引
                    if (deliveryTimeGroup.isSelected) {
                        // The last flagged group wins; with none flagged, the previous index (0 at
                        // first) is kept.
                        selectedGroupIndex = pos;
                    }
                }
                pos++;
            }

            // 隐藏Tab条
            if (pos <= 1) {
                tabView.contentView.setVisibility(View.GONE);
            }

            tabView.setSelectListener(viewCallback);
            tabView.render();
        }
    }

    /**
     * Returns true only when the group has a non-null day list in which every day's slot list is
     * null. An empty day list therefore counts as unavailable, while a null group or a null day
     * list does not.
     */
    static boolean isUnavailable(DeliveryGroup deliveryTimeGroup) {
        if (deliveryTimeGroup != null) {
            List<DayTimeModel> firstTimePickerList = deliveryTimeGroup.getFirstTimePickerList();
            if (firstTimePickerList != null) {
                for (DayTimeModel model : firstTimePickerList) {
                    if (model.getSecondTimePickerList() != null) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void setTitle(String title) {
        titleView.setTitle(title);
    }

    // 展示配送组的时间列表；pickOnly 为 true 时隐藏左侧列表，只用滚动选择
    static void showGroupTimes(DeliveryTimeView view, boolean pickOnly, DeliveryGroup group) {
        // A null day list leaves the view unchanged.
        List<DayTimeModel> firstTimePickerList = group.getFirstTimePickerList();
        if (firstTimePickerList != null) {
            if (pickOnly) {
                view.leftList.setVisibility(View.GONE);
                view.pickView.showItemList(firstTimePickerList);
            } else {
                DayTimeModel selectedDay;
                // Takes the first day flagged isSelected, else day 0: with flags [false, true,
                // true] the index becomes 1, and an empty list gives -1 and no day.
                if (firstTimePickerList != null && firstTimePickerList.size() != 0) {
                    // 寻找选中的日期，没有则默认第一个
                    selectedDay = null;
                    int index = 0;
                    for (DayTimeModel day : firstTimePickerList) {
                        if (day.isSelected) {
                            selectedDay = day;
                            view.selectedFirstIndex = index;
                            break;
                        }
                        index++;
                    }
                    if (selectedDay == null) {
                        view.selectedFirstIndex = 0;
                        selectedDay = firstTimePickerList.get(0);
                    }
                } else {
                    view.selectedFirstIndex = -1;
                    selectedDay = null;
                }
                view.leftList.setVisibility(View.VISIBLE);
                view.leftAdapter.setItems(firstTimePickerList);
                // Errors from checking or scrolling the list are caught and printed only when
                // Log.E is set, so the pick view below still gets updated.
                try {
                    if (view.selectedFirstIndex >= 0) {
                        view.leftList.setItemChecked(view.selectedFirstIndex, true);
                        view.leftList.setSelection(view.selectedFirstIndex);
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                // The pick view changes only when the chosen day has at least one slot; it uses
                // the group type and the day's promiseDate.
                if (selectedDay != null) {
                    List<DeliveryTimeSlot> secondTimePickerList = selectedDay.getSecondTimePickerList();
                    if (secondTimePickerList != null && secondTimePickerList.size() > 0) {
                        view.pickView.showSections(group.type, selectedDay.promiseDate, secondTimePickerList);
                    }
                }
            }
        }
    }

    // 时间选中回调
    public interface TimeSelectionListener {
        void onDaySelected(int selectedGroupIndex, DayTimeModel model);
        /**
         * slotIndex is -1 when the event comes from a tab change in DeliveryTimePickListener.
         */
        void onSlotSelected(int selectedGroupIndex, int leftSelectedIndex, int slotIndex);
        void onGroupSelected(int tab, DeliveryGroup group);
    }

    // 选中回调
    public interface TimePickListener {
        // 时间摘要选中
        void onPickSelected(int tab, String title, String summary);
        // 时间过程中状态改变
        void onPickChanged(int selectedGroupIndex, int leftSelectedIndex, int tab, int firstPos, int secondPos, int thirdPos);
    }

    /**
     * Both stay null until set; DeliveryTimePickListener and LeftListItemClickListener check for
     * null before each call.
     */
    TimeSelectionListener selectionListener;
    TimePickListener pickListener;

    public void setSelectionListener(TimeSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setPickListener(TimePickListener listener) {
        this.pickListener = listener;
    }

    /**
     * Settings read by the constructor: type picks the title bar, mode the tab view, and index the
     * expo tab line's visibility.
     */
    public static final class PickConfig {
        public int type = 1;
        public int mode = 1;
        public int index = 0;

        /**
         * mode is forced to 2, so a config built here yields the expo tab view unless mode is
         * changed before DeliveryTimeView is constructed.
         */
        public PickConfig(int type) {
            this.type = type;
            this.mode = 2;
        }
    }
}
