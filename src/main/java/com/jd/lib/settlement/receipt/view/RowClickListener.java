package com.jd.lib.settlement.receipt.view;

import android.view.View;

import com.jd.lib.settlement.R;

/**
 * A tapped row of a RadioButtonRowContainer becomes the selected one; each row carries its
 * position as a tag.
 */
final class RowClickListener implements View.OnClickListener {
    final RadioButtonRowContainer container;

    RowClickListener(RadioButtonRowContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        Object index = v.getTag(R.id.radio_item_row);
        if (index instanceof Integer) {
            container.selectRow((Integer) index);
        }
    }
}
