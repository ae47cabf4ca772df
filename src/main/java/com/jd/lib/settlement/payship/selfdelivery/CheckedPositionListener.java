/*
 * Records which option row was most recently checked by writing its row index into the adapter's
 * shared selectedPosition field.
 */
package com.jd.lib.settlement.payship.selfdelivery;

import android.widget.CompoundButton;

final class CheckedPositionListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final OptionListAdapter adapter;

    CheckedPositionListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored, so the last checked row stays recorded.
        if (b) {
            adapter.selectedPosition = position;
        }
    }
}
