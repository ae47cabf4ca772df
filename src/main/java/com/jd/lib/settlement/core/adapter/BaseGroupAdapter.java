/*
 * Base adapter where each row is a new vertical LinearLayout that a subclass fills through
 * bindGroupView, optionally followed by a row of child views from the adapter createChildAdapter
 * returns. childEnabled starts false, so no children appear until a subclass sets it.
 */
package com.jd.lib.settlement.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 分组列表：每组一行，先是组的内容，childEnabled时其后横排该组的子项
 */
public abstract class BaseGroupAdapter extends BaseAdapter {

    protected final List list;
    protected final Context context;
    protected boolean childEnabled;

    public BaseGroupAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    protected abstract BaseChildAdapter createChildAdapter(Object obj, Context context);

    protected abstract void bindGroupView(Object obj, LinearLayout layout);

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = list.get(position);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        bindGroupView(item, layout);
        // The child adapter is created on every call, even when childEnabled is false; children
        // are added only when the flag is set and the adapter is not null.
        BaseChildAdapter childAdapter = createChildAdapter(item, context);
        if (childEnabled && childAdapter != null) {
            // A LinearLayout is horizontal by default, so the children line up side by side; each
            // child view is built with no view to reuse and this row as its parent.
            LinearLayout children = new LinearLayout(context);
            for (int i = 0; i < childAdapter.getCount(); i++) {
                children.addView(childAdapter.getView(i, null, children));
            }
            layout.addView(children);
        }
        return layout;
    }
}
