package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.receipt.view.RadioButtonRowContainer;

/**
 * A content chosen for a solid card order: the title shows only while an invoice is needed.
 */
final class ContentCheckedListener implements RadioButtonRowContainer.OnCheckedListener {
    final ReceiptInfoEditNewActivity activity;

    ContentCheckedListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int contentId) {
        ReceiptInfoEditNewActivity.postUpdateLayout(activity);
    }
}
