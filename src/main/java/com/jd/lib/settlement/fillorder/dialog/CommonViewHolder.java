package com.jd.lib.settlement.fillorder.dialog;

import android.view.View;

import com.weltetia.common.ui.ViewHolder;

/**
 * The views of one list row, looked up by id once and kept in the row.
 */
public final class CommonViewHolder {
    private final View row;

    public CommonViewHolder(View row) {
        this.row = row;
    }

    public View getView(int viewId) {
        return ViewHolder.get(row, viewId);
    }
}
