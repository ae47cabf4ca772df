/*
 * Backs a list of addresses and also serves as its AddressHolder. Each row is a CheckedTextView
 * built in code, and the selected index is the only state the adapter changes. A tap on a row
 * moves that index and redraws the list. getAddress returns the address at that index, or null
 * when the index is outside the list.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.weltetia.common.entity.UserAddress;

import java.util.List;

/**
 * 切换地址列表: the user's addresses in the current area, one row each (name, mobile, address);
 * a tap chooses the row's address.
 */
public final class AddressExchangeAdapter extends BaseAdapter implements AddressHolder {
    private final Context context;
    private final List<UserAddress> addresses;
    /**
     * Starts at 0, so the first address counts as chosen before any tap. With an empty or null
     * list, getAddress returns null.
     */
    private int selected = 0;

    public AddressExchangeAdapter(Context context, List<UserAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public Object getAddress() {
        return selected >= 0 && selected < getCount() ? addresses.get(selected) : null;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a CheckedTextView. The text is name, two spaces
        // and mobile, with the address on a second line.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        UserAddress address = addresses.get(position);
        row.setText(address.name + "  " + address.mobile + "\n" + address.where);
        row.setChecked(position == selected);
        row.setCheckMarkDrawable(position == selected ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        // The listener is replaced on every bind, so a recycled row always selects its current
        // position, not an old one.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // Rebinds all rows so the old and new choices swap check marks.
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
