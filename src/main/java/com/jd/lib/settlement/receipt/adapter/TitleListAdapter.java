/*
 * Plain list adapter for invoice titles. A null list is replaced by an empty one, so the count is
 * never taken from null. Only String entries show text, and any other entry shows an empty line.
 * Row views cache their TextView in a TitleHolder stored as the view's tag.
 */
package com.jd.lib.settlement.receipt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lib.settlement.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>发票抬头列表</p>
 */
public final class TitleListAdapter extends BaseAdapter {

    /**
     * Stored as the row view's tag so recycled rows skip findViewById.
     */
    static final class TitleHolder {
	TextView titleView;
    }

    private List<Object> items;
    private Context context;

    public TitleListAdapter(List<Object> items, Context context) {
	this.context = context;
	if (items != null) {
	    this.items = items;
	} else {
	    this.items = new ArrayList<>();
	}
    }

    @Override public final int getCount() { return items.size(); }

    @Override public final Object getItem(int i) { return items.get(i); }

    /**
     * The position itself is used as the id.
     */
    @Override public final long getItemId(int i) { return i; }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
	Object obj = items.get(position);
	String title = "";
	// Anything that is not a String, including null, leaves the title as "".
	if (obj instanceof String) {
	    title = (String)obj;
	}
	TitleHolder titleHolder = new TitleHolder();
	if (null == convertView) {
	    titleHolder = new TitleHolder();
	    convertView = LayoutInflater.from(context).inflate(R.layout.settlement_receipt_title_list_item, null);
	    titleHolder.titleView = (TextView) convertView.findViewById(R.id.item_title_content);
	    convertView.setTag(titleHolder);
	} else {
	    // A recycled row reuses the holder that was saved in its tag when it was first inflated.
	    if (convertView.getTag() instanceof TitleHolder) {
		titleHolder = (TitleHolder) convertView.getTag();
	    }
	}
	// An empty title clears any text left from a previously shown item.
	if (!TextUtils.isEmpty(title)) {
	    titleHolder.titleView.setText(title);
	} else {
	    titleHolder.titleView.setText("");
	}
	return convertView;
    }
}
