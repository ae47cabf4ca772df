/*
 * Shows a delivery-time picker inside a FrameLayout, switching between a plain list, a tab strip
 * over an expandable grid, a loading panel and a refresh/error panel. showSections is the entry
 * point: it records the type and date, then either fills the list from the first slot or builds
 * tabs from that slot's periods and loads the chosen tab's day periods into the grid through
 * showDayTimes. Later results arrive through updateTimes, showRefreshIfMatch and showErrorIfMatch,
 * which act only when their dateKey and date equal currentDateKey and selectedDate. For each load,
 * shouldUseSingleColumn measures the longest item text against the screen width to pick the grid
 * adapter.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.expandablegridview.ExpandableGridView;
import com.jd.lib.settlement.core.ui.expandablegridview.adapter.BaseExpandableGridAdapter;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.payship.selfdelivery.OptionListAdapter;
import com.jd.lib.settlement.ship.model.DayPeriod;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryMinute;
import com.jd.lib.settlement.ship.model.DeliveryPeriod;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;
import com.weltetia.common.widget.PagerSlidingTabStripNoViewPage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimePickView extends FrameLayout {

    private Context context;

    private PagerSlidingTabStripNoViewPage tabStrip;
    /**
     * Container of the tab strip; shown in tab mode and hidden whenever listView takes over the
     * content area.
     */
    private LinearLayout tabLayout;
    /**
     * loadingLayout, gridView and refreshLayout act as three mutually exclusive panels:
     * showLoading, showGrid, showRefreshLayout and showErrorIfMatch each make one visible and set
     * the other two to GONE.
     */
    LinearLayout loadingLayout;
    LinearLayout refreshLayout;
    /**
     * Shared between two states: showRefreshLayout shows it for retry, showErrorIfMatch hides it
     * so refreshLayout serves as an error panel.
     */
    private Button refreshButton;
    /**
     * Holds the error message; visible only in the error state set by showErrorIfMatch.
     */
    private TextView emptyTextView;
    ExpandableGridView gridView;

    /**
     * Replaces the tab layout when the first slot is a single list or when showItemList runs; its
     * adapter is swapped between singleListAdapter and itemAdapter.
     */
    private ListView listView;

    // 当前选中的Tab下标
    int selectedTabIndex = -1;
    // 多列数据Adapter
    MultiColumnAdapter multiColumnAdapter = null;
    // 单列数据Adapter
    SingleColumnAdapter singleColumnAdapter = null;
    // 记录当前选中的日期
    String selectedDate = "";
    // 当前时间选择类型
    int selectedType = 0;
    // 用来使loading不更新adapter的标记
    String currentDateKey = "";
    /**
     * Bound to the main looper of the view's context; field initializers run after the FrameLayout
     * super constructor, so getContext() already returns the constructor's context here.
     */
    Handler mainHandler = new Handler(getContext().getMainLooper());

    // 显示loading，隐藏gridview和刷新布局
    static void showLoading(DeliveryTimePickView view) {
        // Takes the view as a parameter instead of using this; it does not touch refreshButton or
        // emptyTextView, which only matter while refreshLayout is visible.
        view.loadingLayout.setVisibility(View.VISIBLE);
        view.gridView.setVisibility(View.GONE);
        view.refreshLayout.setVisibility(View.GONE);
    }

    public DeliveryTimePickView(@NonNull Context context) {
        // Delegates with no attributes, which in turn passes default style 0 to the three-argument
        // constructor.
        this(context, null);
    }

    public DeliveryTimePickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliveryTimePickView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them; each lookup assumes the layout defines that id.
        LayoutInflater.from(this.context).inflate(R.layout.fill_order_delivery_time_pick, this, true);
        tabLayout = (LinearLayout) findViewById(R.id.delivery_time_pick_tab);
        tabStrip = (PagerSlidingTabStripNoViewPage) findViewById(R.id.delivery_time_pick_tab_strip);
        // Forces the normal default typeface on the tab titles.
        tabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        loadingLayout = (LinearLayout) findViewById(R.id.delivery_time_pick_loading);
        refreshLayout = (LinearLayout) findViewById(R.id.delivery_time_pick_refresh_layout);
        refreshButton = (Button) findViewById(R.id.delivery_time_pick_refresh_button);
        emptyTextView = (TextView) findViewById(R.id.delivery_time_pick_empty_text_view);
        gridView = (ExpandableGridView) findViewById(R.id.delivery_time_pick_grid_view);
        listView = (ListView) findViewById(R.id.delivery_time_pick_list);

        // One listener instance, given this view, handles the refresh button.
        PickViewClickListener pickViewClickListener = new PickViewClickListener(this);
        refreshButton.setOnClickListener(pickViewClickListener);
    }

    /**
     * 展示多组多列的数据,供DeliveryTimePickView.showSections调用
     */
    private void showDayTimes(final List<DayPeriod> firstDayStatuses) {
        // Null or empty day periods show the refresh panel instead of an empty grid.
        if (firstDayStatuses == null || firstDayStatuses.isEmpty()) {
            showRefreshLayout();
        } else {
            // The column test decides the whole pairing: single column uses SingleColumnAdapter
            // with PickViewSecondGridListener, otherwise MultiColumnAdapter with
            // PickViewGridListener. Only the chosen adapter field is replaced; the other keeps
            // whatever it held before.
            if (shouldUseSingleColumn(firstDayStatuses)) {
                singleColumnAdapter = new SingleColumnAdapter(firstDayStatuses, extractTimeLists(firstDayStatuses));
                gridView.setGridAdapter(singleColumnAdapter);
                gridView.refresh();
                // Scrolls to the position derived from the first selected minute; 0 when nothing
                // is selected.
                gridView.smoothScrollToPosition(findDefaultSelection(firstDayStatuses));

                PickViewSecondGridListener gridListener = new PickViewSecondGridListener(this);
                gridView.setGridListener(gridListener);
            } else {
                multiColumnAdapter = new MultiColumnAdapter(firstDayStatuses, extractTimeLists(firstDayStatuses));
                gridView.setGridAdapter(multiColumnAdapter);
                gridView.refresh();
                gridView.smoothScrollToPosition(findDefaultSelection(firstDayStatuses));

                PickViewGridListener gridListener = new PickViewGridListener(this);
                gridView.setGridListener(gridListener);
            }

        }
    }

    /**
     * Applies loaded day periods only for the latest request: the null check avoids calling equals
     * on a null field, and a mismatch on either dateKey or date drops the result without any
     * visible change. Unlike showDayTimes it calls showGrid to leave the loading state, and it
     * does not set a grid listener.
     */
    public final void updateTimes(final List<DayPeriod> dayStatuses, String dateKey, String date) {
        //任一String为null时，调用equals方法会crash!
        if (currentDateKey == null || selectedDate == null) {
            return;
        }
        //只加载最新数据对应的内容
        if (!(currentDateKey.equals(dateKey) && selectedDate.equals(date))) {
            return;
        }
        if (dayStatuses == null || dayStatuses.isEmpty()) {
            showRefreshLayout();
        } else {
            if (shouldUseSingleColumn(dayStatuses)) {
                singleColumnAdapter = new SingleColumnAdapter(dayStatuses, extractTimeLists(dayStatuses));
                gridView.setGridAdapter(singleColumnAdapter);
            } else {
                multiColumnAdapter = new MultiColumnAdapter(dayStatuses, extractTimeLists(dayStatuses));
                gridView.setGridAdapter(multiColumnAdapter);
            }
            showGrid();
            gridView.refresh();
            gridView.smoothScrollToPosition(findDefaultSelection(dayStatuses));
        }
    }


    /**
     * These compare by calling equals on currentDateKey and selectedDate, so both must be non-null
     * here; selectedDate takes whatever date showSections last received.
     */
    public final void showRefreshIfMatch(String dateKey, String date) {
        if (currentDateKey.equals(dateKey) && selectedDate.equals(date)) {
            showRefreshLayout();
        }
    }

    /**
     * Turns refreshLayout into an error panel: the retry button is hidden and the text shows the
     * message only when non-empty, so a null or empty message leaves the panel with neither button
     * nor text.
     */
    public final void showErrorIfMatch(String dateKey, String date, String message) {
        if (currentDateKey.equals(dateKey) && selectedDate.equals(date)) {
            loadingLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setText(message);
            } else {
                emptyTextView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds one child list per period in the same order, so grid group i reads period i's
     * fifthTimePickerList; a null list is added as null, not skipped, which keeps group and child
     * indexes aligned.
     */
    private static List<List<DeliveryMinute>> extractTimeLists(List<DayPeriod> periods) {
        List<List<DeliveryMinute>> res = new ArrayList<>();
        for (DayPeriod period : periods) {
            res.add(period.fifthTimePickerList);
        }
        return res;
    }

    /**
     * Returns 2*i+1 for the first period i whose minute list holds a selected entry, skipping null
     * lists; for example a selection in the third period (i = 2) yields 5, and no selection yields
     * 0. Which minute inside the period is selected does not change the result.
     */
    private static int findDefaultSelection(List<DayPeriod> dayPeriods) {
        if (dayPeriods == null || dayPeriods.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < dayPeriods.size(); i++) {
            if (dayPeriods.get(i).fifthTimePickerList != null) {
                for (DeliveryMinute minute : dayPeriods.get(i).fifthTimePickerList) {
                    if (minute.isSelected) {
                        return i * 2 + 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Compares the available width, 9/14 of DPIUtil's screen width minus the dip2px amounts for
     * 25, 48 and 2, against twice the widest item text and returns true for one column when it
     * falls short. Example: width 1080 gives 1080*9/14 = 694 by integer division; if the dip2px
     * results are 75, 144 and 6, 469 remains, so a widest text of 240 px (needs 480) picks one
     * column while 230 px (needs 460) keeps two.
     */
    private boolean shouldUseSingleColumn(List<DayPeriod> dayPeriods) {
        int width = DPIUtil.getWidth(context) * 9 / 14;
        if (Log.D) {
            Log.d("DeliveryTimePickView", "judgeColumnNumber[]>>>>width = " + width);
        }

        int maxTextWidth = (int) getMaxTextWidth(dayPeriods);
        if (Log.D) {
            Log.d("DeliveryTimePickView", "judgeColumnNumber[]>>>>maxTextWidth = " + maxTextWidth);
        }

        // value leaves out the 2 subtraction and is only logged; the test below recomputes the
        // full expression.
        int value = width - DPIUtil.dip2px(25) - DPIUtil.dip2px(48);
        if (Log.D) {
            Log.d("DeliveryTimePickView", "judgeColumnNumber[]>>>>value = " + value);
        }

        if ((width - DPIUtil.dip2px(25) - DPIUtil.dip2px(48) - DPIUtil.dip2px(2)) < (2 * maxTextWidth)) {
            return true;
        }
        return false;
    }

    /**
     * 下标5的时间列表里，获取最宽控件的宽度
     */
    private float getMaxTextWidth(List<DayPeriod> dayPeriods) {
        // Stays 0 when there are no periods or no non-empty text, which makes
        // shouldUseSingleColumn choose two columns whenever the available width is not negative.
        float maxLenth = 0;
        if (dayPeriods != null && !dayPeriods.isEmpty()) {
            // Flattens every period's minutes into one list, skipping null lists, so the search
            // covers all groups together.
            List<DeliveryMinute> minuteList = new ArrayList<>();
            for (DayPeriod dayPeriod : dayPeriods) {
                if (dayPeriod.fifthTimePickerList != null) {
                    minuteList.addAll(dayPeriod.fifthTimePickerList);
                }
            }
            int type = 0;
            int length = 0;
            int index = 0;
            // Picks one string by character count, not by measured width; a sub name replaces the
            // current pick only when strictly longer, so ties keep the earlier string and an
            // item's name wins over an equally long sub name of the same item.
            for (int i = 0; i < minuteList.size(); i++) {
                if (!TextUtils.isEmpty(minuteList.get(i).itemName)
                        && minuteList.get(i).itemName.length() > length) {
                    length = minuteList.get(i).itemName.length();
                    type = 0;
                    index = i;
                }
                if (!TextUtils.isEmpty(minuteList.get(i).itemSubName)
                        && minuteList.get(i).itemSubName.length() > length) {
                    length = minuteList.get(i).itemSubName.length();
                    type = 1;
                    index = i;
                }
            }
            // type and index start at 0, so when no text is non-empty this reads the first item's
            // name, which is empty and rejected by the check below.
            String maxText = minuteList.isEmpty() ? null
                    : (type == 0 ? minuteList.get(index).itemName : minuteList.get(index).itemSubName);
            if (!TextUtils.isEmpty(maxText)) {
                // Measures only the chosen string, using a fresh Paint sized to 13sp in pixels
                // with the fraction truncated; the Paint uses its default typeface, not the
                // TextView's.
                float TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                        getContext().getResources().getDisplayMetrics());
                //按照TEXT_SIZE * 2 估算，有可能出现地段偏移，如果出现偏移看下是不是这里的TEXT_SIZE搞得鬼
                Paint textPaint = new Paint();
                textPaint.setTextSize(TEXT_SIZE);
                maxLenth = textPaint.measureText(maxText);

                if (Log.D) {
                    Log.d("DeliveryTimePickView", "getFifthTimePickerMaxWidth >>>>maxText = " + maxText);
                    Log.d("DeliveryTimePickView", "getFifthTimePickerMaxWidth >>>>maxWidth = " + maxLenth);
                }
            }
        }
        return maxLenth;
    }

    /**
     * Stored as a group row's tag so a recycled row skips the findViewById lookup.
     */
    private static final class GroupViewHolder {
        TextView typeView;
    }

    /**
     * Stored as a child row's tag; container carries the selected or normal background, the two
     * TextViews the name and sub name.
     */
    private static final class ChildViewHolder {
        LinearLayout container;
        TextView nameView;
        TextView subNameView;
    }

    /**
     * 多列显示时gridview的adapter，每组的列数由numColumns决定。
     */
    final class MultiColumnAdapter extends BaseExpandableGridAdapter<DayPeriod, DeliveryMinute> {

        // 记录选中的position
        private int selectedGroup = -1;
        /**
         * selectedGroup and selectedChild are written only by getChildView when it binds a
         * selected item, so they point at the last selected item that was rendered, not at every
         * isSelected flag in the data.
         */
        private int selectedChild = -1;

        /**
         * childList is expected to hold one list per group, in group order, as extractTimeLists
         * builds it.
         */
        public MultiColumnAdapter(List<DayPeriod> groupList, List<List<DeliveryMinute>> childList) {
            super(groupList, childList);
        }

        /**
         * Clears the previously rendered selection, marks the new child and always redraws; an
         * out-of-range position leaves nothing marked but still redraws. The new position is not
         * stored here: getChildView records it when the row is rebound after notifyDataSetChanged.
         */
        public final void selectChild(int groupPosition, int childPosition) {
            if (selectedGroup >= 0 && selectedChild >= 0) {
                // 之前已经选中过某个item
                childList.get(selectedGroup).get(selectedChild).isSelected = false;
            }
            if (groupPosition < childList.size()) {
                List<DeliveryMinute> minutes = childList.get(groupPosition);
                if (childPosition < minutes.size()) {
                    minutes.get(childPosition).isSelected = true;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public final View getGroupView(int groupPosition, View convertView) {
            GroupViewHolder holder;
            // A recycled view is reused only when its tag is a GroupViewHolder; any other view is
            // dropped and a fresh group row inflated.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_group_item, null, false);
                holder.typeView = (TextView) convertView.findViewById(R.id.delivery_pick_time_content_type);
                convertView.setTag(holder);
            } else {
                final Object tag = convertView.getTag();
                if (tag instanceof GroupViewHolder) {
                    holder = (GroupViewHolder) tag;
                } else {
                    holder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_group_item, null, false);
                    holder.typeView = (TextView) convertView.findViewById(R.id.delivery_pick_time_content_type);
                    convertView.setTag(holder);
                }
            }

            DayPeriod data = getGroup(groupPosition);
            // With a null group or empty name the row keeps whatever text it had, which on a
            // recycled row is a previous group's name.
            if (data != null && !TextUtils.isEmpty(data.dayPeriodName)) {
                holder.typeView.setText(data.dayPeriodName);
            }
            return convertView;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, View convertView) {
            ChildViewHolder holder;
            View itemView;
            if (convertView == null) {
                holder = new ChildViewHolder();
                // viewType 1 picks the alternate child layout; every other value uses the default
                // one.
                if (getGroup(groupPosition).viewType == 1) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item1, null, false);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item, null, false);
                }
                holder.container = (LinearLayout) convertView.findViewById(R.id.delivery_time_pick_content_container);
                holder.nameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_name);
                holder.subNameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_subname);
                convertView.setTag(holder);
            } else {
                final Object tag = convertView.getTag();
                if (tag instanceof ChildViewHolder) {
                    holder = (ChildViewHolder) tag;
                } else {
                    holder = new ChildViewHolder();
                    if (getGroup(groupPosition).viewType == 1) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item1, null, false);
                    } else {
                        convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item, null, false);
                    }
                    holder.container = (LinearLayout) convertView.findViewById(R.id.delivery_time_pick_content_container);
                    holder.nameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_name);
                    holder.subNameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_subname);
                    convertView.setTag(holder);
                }
            }
            itemView = convertView;
            DeliveryMinute data = getChild(groupPosition, childPosition);
            if (data != null) {
                // Selected rows get the selected background and the selected colour on both texts;
                // unselected rows use itemSubColor for the sub name when given, and
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if (data.isSelected) {
                    selectedGroup = groupPosition;
                    selectedChild = childPosition;
                    holder.container.setBackgroundResource(R.drawable.order_delivery_time_pick_item_bg_selected);
                    holder.nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F0250F));
                    holder.subNameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F0250F));
                } else {
                    holder.container.setBackgroundResource(R.drawable.order_delivery_time_pick_item_bg_normal);
                    holder.nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                    if (!TextUtils.isEmpty(data.itemSubColor)) {
                        holder.subNameView.setTextColor(Color.parseColor(data.itemSubColor));
                    } else {
                        holder.subNameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_848484));
                    }
                }
                // A non-empty name is set and styled by PriceTextStyler; an empty name keeps the
                // recycled text, while an empty sub name is cleared to "".
                if (!TextUtils.isEmpty(data.itemName)) {
                    holder.nameView.setText(data.itemName);
                    PriceTextStyler.applyStyle(holder.nameView);
                }
                if (!TextUtils.isEmpty(data.itemSubName)) {
                    holder.subNameView.setText(data.itemSubName);
                } else {
                    holder.subNameView.setText("");
                }
            }
            return itemView;
        }

        /**
         * Each group supplies its own numColumns, so groups in one grid may have different widths.
         */
        @Override
        public final int getColumnCount(int groupPosition) {
            return getGroup(groupPosition).numColumns;
        }
    }

    /**
     * 单列显示时gridview的adapter，固定1列。
     */
    final class SingleColumnAdapter extends BaseExpandableGridAdapter<DayPeriod, DeliveryMinute> {

        // 记录选中的position
        private int selectedGroup = -1;
        private int selectedChild = -1;

        public SingleColumnAdapter(List<DayPeriod> groupList, List<List<DeliveryMinute>> childList) {
            super(groupList, childList);
        }

        /**
         * Same as MultiColumnAdapter.selectChild except it redraws only when the target position
         * exists, so an out-of-range call clears the old flag without a redraw.
         */
        public final void selectChild(int groupPosition, int childPosition) {
            if (selectedGroup >= 0 && selectedChild >= 0) {
                // 之前已经选中过某个item
                childList.get(selectedGroup).get(selectedChild).isSelected = false;
            }
            if (groupPosition < childList.size()) {
                List<DeliveryMinute> minutes = childList.get(groupPosition);
                if (childPosition < minutes.size()) {
                    minutes.get(childPosition).isSelected = true;
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public final View getGroupView(int groupPosition, View convertView) {
            // Same group-row reuse rule as MultiColumnAdapter: only a GroupViewHolder tag allows
            // reuse.
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_group_item, null, false);
                holder.typeView = (TextView) convertView.findViewById(R.id.delivery_pick_time_content_type);
                convertView.setTag(holder);
            } else {
                final Object tag = convertView.getTag();
                if (tag instanceof GroupViewHolder) {
                    holder = (GroupViewHolder) tag;
                } else {
                    holder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_group_item, null, false);
                    holder.typeView = (TextView) convertView.findViewById(R.id.delivery_pick_time_content_type);
                    convertView.setTag(holder);
                }
            }

            DayPeriod data = getGroup(groupPosition);
            if (data != null && !TextUtils.isEmpty(data.dayPeriodName)) {
                holder.typeView.setText(data.dayPeriodName);
            }
            return convertView;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, View convertView) {
            ChildViewHolder holder;
            View itemView;
            // Always inflates the default child layout, whatever the group's viewType.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item, null, false);
                holder.container = (LinearLayout) convertView.findViewById(R.id.delivery_time_pick_content_container);
                holder.nameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_name);
                holder.subNameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_subname);
                convertView.setTag(holder);
            } else {
                final Object tag = convertView.getTag();
                if (tag instanceof ChildViewHolder) {
                    holder = (ChildViewHolder) tag;
                } else {
                    holder = new ChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_delivery_time_pick_content_child_item, null, false);
                    holder.container = (LinearLayout) convertView.findViewById(R.id.delivery_time_pick_content_container);
                    holder.nameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_name);
                    holder.subNameView = (TextView) convertView.findViewById(R.id.delivery_time_pick_content_item_subname);
                    convertView.setTag(holder);
                }
            }
            itemView = convertView;
            DeliveryMinute data = getChild(groupPosition, childPosition);
            if (data != null) {
                // Binding follows the same colour and background rules as
                // MultiColumnAdapter.getChildView, and likewise records the selected position.
                if (data.isSelected) {
                    selectedGroup = groupPosition;
                    selectedChild = childPosition;
                    holder.container.setBackgroundResource(R.drawable.order_delivery_time_pick_item_bg_selected);
                    holder.nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F0250F));
                    holder.subNameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F0250F));
                } else {
                    holder.container.setBackgroundResource(R.drawable.order_delivery_time_pick_item_bg_normal);
                    holder.nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                    if (!TextUtils.isEmpty(data.itemSubColor)) {
                        holder.subNameView.setTextColor(Color.parseColor(data.itemSubColor));
                    } else {
                        holder.subNameView.setTextColor(getResources().getColor(R.color.c_848484));
                    }
                }
                if (!TextUtils.isEmpty(data.itemName)) {
                    holder.nameView.setText(data.itemName);
                    PriceTextStyler.applyStyle(holder.nameView);
                }
                if (!TextUtils.isEmpty(data.itemSubName)) {
                    holder.subNameView.setText(data.itemSubName);
                } else {
                    holder.subNameView.setText("");
                }
            }
            return itemView;
        }

        /**
         * Fixed at one column per group; shouldUseSingleColumn chooses this adapter when two texts
         * would not fit side by side.
         */
        @Override
        public final int getColumnCount(int groupPosition) {
            return 1;
        }
    }

    /**
     * Created on first use with argument 3 and reused by later showItemList calls; kept apart from
     * singleListAdapter, which is built with 2.
     */
    OptionListAdapter itemAdapter;

    /**
     * Replaces the tab and grid area with listView, filled from the given day models with
     * PickViewSecondListListener handling item clicks; null or empty input returns before any view
     * changes.
     */
    public final void showItemList(List<DayTimeModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        listView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        if (itemAdapter == null) {
            itemAdapter = new OptionListAdapter(context, 3);
        }
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(new PickViewSecondListListener(this));
        itemAdapter.setItems(list);
        if (list == null || list.size() == 0) {
            return;
        }
        // Ends as the index of the first selected model, or -1 when none is selected, because each
        // unselected entry sets -1 and break stops at the first match; flags [false, true] give 1,
        // [false, false] give -1.
        int myposition = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected) {
                myposition = i;
                break;
            } else {
                myposition = -1;
            }
        }
        listView.setItemChecked(myposition, true);
        listView.setSelection(myposition);
    }

    /**
     * Holds element 0 of the list last passed to showSections; only that slot decides the mode and
     * supplies the tabs.
     */
    DeliveryTimeSlot firstSection;
    OptionListAdapter singleListAdapter;


    /**
     * Date and type are stored before the empty check, so even an empty list changes which results
     * updateTimes and the match methods will accept.
     */
    public final void showSections(int type, String date, List<DeliveryTimeSlot> firstTimePickerList) {
        selectedType = type;
        selectedDate = date;
        if (firstTimePickerList == null || firstTimePickerList.isEmpty()) {
            return;
        }
        firstSection = firstTimePickerList.get(0);
        // isSingleList on the first slot decides the mode for the whole list: list mode shows
        // every slot in listView through singleListAdapter and returns without touching the grid
        // or tabs.
        if (firstSection.isSingleList) {
            listView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            if (singleListAdapter == null) {
                singleListAdapter = new OptionListAdapter(context, 2);
            }
            listView.setAdapter(singleListAdapter);
            listView.setOnItemClickListener(new PickViewFirstListListener(this));
            singleListAdapter.setItems(firstTimePickerList);
            if (firstTimePickerList == null || firstTimePickerList.size() == 0) {
                return;
            }
            // Same first-selected search as showItemList: the first selected slot's index, or -1
            // when none is selected.
            int myposition = 0;

            for (int i = 0; i < firstTimePickerList.size(); i++) {
                if (firstTimePickerList.get(i).isSelected) {
                    myposition = i;
                    break;
                } else {
                    myposition = -1;
                }
            }
            listView.setItemChecked(myposition, true);
            listView.setSelection(myposition);
            return;
        }
        // Tab mode needs the first slot's periods; without them the method returns with no
        // visibility change.
        if (firstSection.thirdTimePickerList == null || firstSection.thirdTimePickerList.isEmpty()) {
            return;
        }


        tabLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        List<String> tabs = new ArrayList<>();
        int partIndex = 0;
        int defaultTabSelected = -1;
        int defaultTabHasData = -1;
        // Adds one tab per non-null period, with partIndex counting only those. defaultTabHasData
        // ends at the last period with a non-null minute list, defaultTabSelected at the last such
        // period also marked selected. Example: periods [A no data, B data, C data and selected]
        // give 2 and 2; with none selected the last period with data, 2, is used.
        for (DeliveryPeriod innerSection : firstSection.thirdTimePickerList) {
            if (innerSection != null) {
                tabs.add(innerSection.hourPeriodName);
                if (innerSection.forthTimePickerList != null) {
                    // 有数据
                    defaultTabHasData = partIndex;
                }
                // 从后台选择的默认选中
                if (innerSection.isSelected && innerSection.forthTimePickerList != null) {
                    defaultTabSelected = partIndex;
                }
                partIndex++;
            }
        }
        if (Log.D) {
            Log.d("DeliveryTimePickView", "defaultTabSelected = " + defaultTabSelected);
            Log.d("DeliveryTimePickView", "defaultTabHasData = " + defaultTabHasData);
        }

        // A selected period with data wins over the fallback; -1 from both means no period has
        // data and nothing is shown.
        selectedTabIndex = defaultTabSelected != -1 ? defaultTabSelected : defaultTabHasData;
        if (selectedTabIndex != -1) {
            // 有默认选中的tab，或者默认没有选中，但是有默认能用的tab，使用默认tab加载gridView
            int mySelectedIndex = selectedTabIndex;
            // With one tab the strip is hidden; otherwise its tab views are cleared and rebuilt
            // from the names, a new tab listener is attached and the chosen tab is highlighted.
            if (tabs.isEmpty() || tabs.size() <= 1) {
                tabStrip.setVisibility(View.GONE);
            } else {
                tabStrip.setVisibility(View.VISIBLE);
                tabStrip.getTabsContainer().removeAllViews();
                tabStrip.addTextTab(tabs);
                PickViewTabClickListener pickViewTabClickListener = new PickViewTabClickListener(this);
                tabStrip.setOnTabClickListener(pickViewTabClickListener);
                tabStrip.setSelect(mySelectedIndex);
            }
            // Loads the chosen period's day periods into the grid, leaving the loading state
            // first.
            if (defaultTabSelected < firstSection.thirdTimePickerList.size()) {
                showGrid();
                showDayTimes(firstSection.thirdTimePickerList.get(selectedTabIndex).forthTimePickerList);
            }
        }

    }

    /**
     * Grid state: only the grid is visible.
     */
    private void showGrid() {
        loadingLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Retry state: shows the button and hides the message, reversing what showErrorIfMatch set.
     */
    private void showRefreshLayout() {
        loadingLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.GONE);
    }

    /**
     * Null until setListener is called.
     */
    TimePickListener listener;

    public final void setListener(TimePickListener listener) {
        this.listener = listener;
    }

    /**
     * Four callbacks that report changes to the summary, the checked item, the day and the tab.
     */
    public interface TimePickListener {

        public void onSummaryChanged(final int check, final String orderType, final String stackSummary);

        public void onItemChanged(final int checkedGroup, final int checkedChild, final int myPosition);

        public void onDayChanged(final int newItem);

        public void onTabChanged(final int newItem);

    }

}
