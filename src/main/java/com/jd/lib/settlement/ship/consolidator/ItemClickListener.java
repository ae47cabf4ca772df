/*
 * Handles taps on a row's info area. It toggles that row between selected and unselected while
 * keeping single selection across the fragment's list, applying the same rules
 * CheckedChangeListener uses for direct checkbox taps.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.view.View;
import android.widget.CheckBox;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;

/**
 * 点击RecyclerView的listener
 */
final class ItemClickListener implements View.OnClickListener {
    final ConsolidatorFragment fragment;

    ItemClickListener(ConsolidatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof ConsolidatorData) {
            ConsolidatorData parentData = (ConsolidatorData) v.getTag();
            // The checkbox is a descendant of the tapped view. Its current state decides the
            // direction, so a tap on a selected row clears every item.
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.consolidatorCheckBox);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                parentData.selected = false;
                if (fragment.consolidators != null && fragment.consolidators.size() != 0) {
                    for (ConsolidatorData data : fragment.consolidators) {
                        data.selected = false;
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                checkBox.setChecked(true);
                parentData.selected = true;
                if (fragment.consolidators != null && fragment.consolidators.size() != 0) {
                    // Selecting flags each item whose id equals the tapped one and clears the
                    // rest. The adapter then redraws all rows from these flags.
                    for (ConsolidatorData data : fragment.consolidators) {
                        if (data.id == parentData.id) {
                            data.selected = true;
                        } else {
                            data.selected = false;
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
