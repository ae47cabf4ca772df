/*
 * Base for list adapters that use a single row layout. getView inflates layoutId only when no
 * recycled row is offered. It then wraps the row in a new CommonViewHolder and passes it, with the
 * item, to the subclass's convert. The count, item and id come from data: a null list counts as
 * empty, and the position doubles as the id.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.lib.settlement.fillorder.dialog.CommonViewHolder;

import java.util.List;

/**
 * A list adapter with one row layout: each row is inflated once, and convert binds an item to the
 * row's views.
 */
public abstract class CommonAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Left protected and non-final so that subclasses can swap the list, after which they must
     * call notifyDataSetChanged.
     */
    protected List data;
    private final int layoutId;

    public CommonAdapter(Context context, List data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder helper, Object item);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it. Recycled rows keep earlier values, so convert must set every
        // view it uses.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(new CommonViewHolder(row), getItem(position));
        return row;
    }
}
