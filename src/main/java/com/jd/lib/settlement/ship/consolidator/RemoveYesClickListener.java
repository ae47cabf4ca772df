/*
 * Right-button handler of the unsupported-SKU dialog. It records a click event, then returns the
 * current selection to the calling activity as the "CONSOLIDATOR_DATA" extra with result code 4097
 * and finishes the activity. This matches the confirm path for a selection without unsupported
 * SKUs.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.content.Intent;
import android.view.View;

import com.jd.lib.settlement.base.helper.MtaTracker;

final class RemoveYesClickListener implements View.OnClickListener {
    final ConsolidatorFragment fragment;

    RemoveYesClickListener(ConsolidatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MtaTracker.getInstance().sendClick(ShipTypeFragment.class.getName(),"NeworderConsolidator_RemoveSKU_Yes","Neworder_Consolidator");
        Intent intent = new Intent();
        intent.putExtra("CONSOLIDATOR_DATA", fragment.getSelectedItem());
        if (fragment.getActivity() != null)
            fragment.getActivity().setResult(4097, intent);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            fragment.getActivity().finish();
    }
}
