package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;

/**
 * The keyboard of the invoice edit screen: when it opens, the screen scrolls to the company title
 * of the shown form; when it closes, the title fields lose focus.
 */
final class InvoiceTitleCallback implements SoftKeyboardHelper.KeyboardChangeListener {
    final InvoiceInfoEditActivity activity;

    InvoiceTitleCallback(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        if (activity.selectedInvoiceTypeId == 1 && activity.normalInvoiceFragment != null) {
            activity.scrollToPosition(activity.normalInvoiceFragment.getNormalScrollPosition());
        } else if (activity.selectedInvoiceTypeId == 3 && activity.electroInvoiceFragment != null) {
            activity.scrollToPosition(activity.electroInvoiceFragment.getElectroScrollPosition());
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (activity.normalInvoiceFragment != null) {
            activity.normalInvoiceFragment.setNormalTitleEditClearFocus();
        }
        if (activity.electroInvoiceFragment != null) {
            activity.electroInvoiceFragment.setElectroTitleEditClearFocus();
        }
    }
}
