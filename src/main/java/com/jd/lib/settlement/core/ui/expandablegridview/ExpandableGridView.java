/*
 * Shows grouped items in a ListView with one row per group. The inner GroupAdapter asks the
 * BaseExpandableGridAdapter for the group's header view, then lays its children out in rows of
 * getColumnCount equal-width cells. setGridAdapter registers a data observer, so
 * notifyDataSetChanged on the grid adapter rebuilds the list. Each child gets a click listener
 * that reports its group and child index to the grid listener.
 */
package com.jd.lib.settlement.core.ui.expandablegridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.lib.settlement.core.ui.expandablegridview.adapter.BaseExpandableGridAdapter;

/**
 * 分组网格列表：每组一行列表项，含组标题与按列排布的子项，点子项回调所在的组与位置
 */
public class ExpandableGridView extends ListView {

    private BaseExpandableGridAdapter gridAdapter;
    private OnGridPositionChangedListener gridListener;
    private final GroupAdapter groupAdapter = new GroupAdapter();
    /**
     * Passes grid adapter changes on to the list by refreshing GroupAdapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public ExpandableGridView(Context context) {
        this(context, null);
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(groupAdapter);
    }

    public void setGridAdapter(BaseExpandableGridAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer refresh this view.
        if (gridAdapter != null) {
            gridAdapter.unregisterDataSetObserver(observer);
        }
        gridAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public void setGridListener(OnGridPositionChangedListener listener) {
        this.gridListener = listener;
    }

    public void refresh() {
        groupAdapter.notifyDataSetChanged();
    }

    private final class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no grid adapter the count is 0, so the other methods here, which use
            // gridAdapter without a null check, are not reached.
            return gridAdapter == null ? 0 : gridAdapter.getGroupCount();
        }

        @Override
        public Object getItem(int position) {
            return gridAdapter.getGroup(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int group, View convertView, ViewGroup parent) {
            // convertView is not reused. Each call builds the group layout and its child views
            // from scratch and passes null as convertView to the grid adapter.
            LinearLayout groupLayout = new LinearLayout(getContext());
            groupLayout.setOrientation(LinearLayout.VERTICAL);
            groupLayout.addView(gridAdapter.getGroupView(group, null));
            // Using at least one column keeps the modulo below from dividing by zero.
            int columns = Math.max(1, gridAdapter.getColumnCount(group));
            int count = gridAdapter.getChildCount(group);
            LinearLayout row = null;
            for (int i = 0; i < count; i++) {
                // A new row starts at each multiple of columns. For 5 children in 2 columns, rows
                // start at 0, 2 and 4, and the last row's single child takes half the width
                // because the weight sum stays 2.
                if (i % columns == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(columns);
                    groupLayout.addView(row);
                }
                final int child = i;
                View childView = gridAdapter.getChildView(group, child, null);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gridListener != null) {
                            gridListener.onGridPositionChanged(group, child);
                        }
                    }
                });
                row.addView(childView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            return groupLayout;
        }
    }
}
