/*
 * Forwards every check change of the invoice type group, with the group and the checked button id,
 * unchanged to the activity's onInvoiceTypeChanged handler.
 */
package com.jd.lib.settlement.receipt.activity;

import android.widget.RadioGroup;

/**
 * The invoice type buttons of the invoice edit screen.
 */
final class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceInfoEditActivity activity;

    InvoiceTypeCheckListener(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onInvoiceTypeChanged(group, checkedId);
    }
}
