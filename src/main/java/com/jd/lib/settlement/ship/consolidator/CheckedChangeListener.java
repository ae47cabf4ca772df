/*
 * Keeps single selection when the user toggles a row's checkbox. Checking marks only the rows
 * whose id matches the tagged item, unchecking clears every row, and then the adapter redraws all
 * rows.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.widget.CompoundButton;

import com.jd.lib.settlement.ship.entity.ConsolidatorData;

/**
 * 选中的监听
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ConsolidatorFragment fragment;

    CheckedChangeListener(ConsolidatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out setChecked calls made while recycled rows are bound, which would
        // otherwise fire this listener. The tag holds the row's ConsolidatorData, set in
        // onBindViewHolder.
        if (buttonView.isPressed() && buttonView.getTag() != null && buttonView.getTag() instanceof ConsolidatorData) {
            ConsolidatorData parentData = (ConsolidatorData) buttonView.getTag();
            if (isChecked) {
                parentData.selected = true;
                if (fragment.consolidators != null && fragment.consolidators.size() != 0) {
                    for (ConsolidatorData data : fragment.consolidators) {
                        // Items are matched by id: checking id 7 among rows with ids 3, 7 and 9
                        // leaves only the row with id 7 selected.
                        if (data.id == parentData.id) {
                            data.selected = true;
                        } else {
                            data.selected = false;
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                parentData.selected = false;
                if (fragment.consolidators != null && fragment.consolidators.size() != 0) {
                    for (ConsolidatorData data : fragment.consolidators) {
                        data.selected = false;
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
