package com.jd.lib.settlement.receipt.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A frequently used title picked for the electronic invoice: its name and tax id fill the fields.
 */
final class ElectroCompanyItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiptInfoEditNewActivity activity;

    ElectroCompanyItemClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReceiptInfoEditNewActivity.applyUsualInvoice(activity, position, activity.electroNameEdit, activity.electroCodeEdit);
    }
}
