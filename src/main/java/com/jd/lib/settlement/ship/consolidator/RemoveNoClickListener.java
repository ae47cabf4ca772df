/*
 * Left-button handler of the unsupported-SKU dialog. It records a click event and dismisses the
 * dialog, leaving the selection and the screen unchanged.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.view.View;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.weltetia.common.ui.JDDialog;

final class RemoveNoClickListener implements View.OnClickListener {
    final ConsolidatorFragment fragment;
    final JDDialog dialog;

    RemoveNoClickListener(ConsolidatorFragment fragment, JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MtaTracker.getInstance().sendClick(ShipTypeFragment.class.getName(),"NeworderConsolidator_RemoveSKU_No","Neworder_Consolidator");
        this.dialog.dismiss();
    }
}
