/*
 * Handles clicks on JDBeanAdapter rows: if a listener is set and the view carries an Integer tag,
 * it fetches the entry at that index and passes the index and entry to onResult.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanCanSelectedListItem;

final class JDBeanClickListener implements View.OnClickListener{
    final JDBeanAdapter adapter;

    JDBeanClickListener(JDBeanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null){
            Object obj = v.getTag();
            if (obj instanceof Integer) {
                int position = (int) obj;
                JDBeanCanSelectedListItem mData = adapter.getItem(position);
                adapter.listener.onResult(position, mData);
            }
        }
    }
}
