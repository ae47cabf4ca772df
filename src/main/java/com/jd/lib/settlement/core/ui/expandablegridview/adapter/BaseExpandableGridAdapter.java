/*
 * Holds the group list and a parallel list of child lists, and notifies registered observers when
 * notifyDataSetChanged is called. Subclasses build the header and cell views and may override
 * getColumnCount, which returns 1 by default.
 */
package com.jd.lib.settlement.core.ui.expandablegridview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import java.util.List;

/**
 * 分组网格的数据：每组一个标题View，组内子项按getColumnCount列排布
 */
public abstract class BaseExpandableGridAdapter<G, C> {

    protected final List<G> groupList;
    protected final List<List<C>> childList;
    private final DataSetObservable observable = new DataSetObservable();

    public BaseExpandableGridAdapter(List<G> groupList, List<List<C>> childList) {
        this.groupList = groupList;
        this.childList = childList;
    }

    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    public int getChildCount(int groupPosition) {
        // Returns 0 for a null child list, a group past its end, or a null entry, so there may be
        // more groups than child lists.
        return childList == null || groupPosition >= childList.size() || childList.get(groupPosition) == null ? 0 : childList.get(groupPosition).size();
    }

    public G getGroup(int groupPosition) {
        // Unlike the count methods, getGroup and getChild do no null or range checks.
        return groupList.get(groupPosition);
    }

    public C getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    public int getColumnCount(int groupPosition) {
        return 1;
    }

    public abstract View getGroupView(int groupPosition, View convertView);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Call this after changing groupList or childList so that an attached ExpandableGridView
     * rebuilds its rows.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
