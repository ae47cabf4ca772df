package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;

/**
 * The keyboard of the invoice editor: when it opens, the editor scrolls to the title being typed;
 * when it closes, the frequently used titles close.
 */
final class PageCallback implements SoftKeyboardHelper.KeyboardChangeListener {
    final ReceiptInfoEditNewActivity activity;

    PageCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onKeyboardShown() {
        ReceiptInfoEditNewActivity.scrollToFocusedInput(activity);
    }

    @Override
    public void onKeyboardHidden() {
        activity.companyNameListView.setVisibility(View.GONE);
        activity.electroCompanyListView.setVisibility(View.GONE);
    }
}
