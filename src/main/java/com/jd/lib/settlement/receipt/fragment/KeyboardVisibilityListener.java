package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;

/**
 * The keyboard of the invoice dialog: when it opens for a company title field, the dialog scrolls
 * to that field; when it closes, the title fields lose focus.
 */
final class KeyboardVisibilityListener implements SoftKeyboardHelper.KeyboardChangeListener {
    final InvoiceInfoEditFragment fragment;

    KeyboardVisibilityListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        if (!fragment.mIsEditTextScroll) {
            return;
        }
        if (fragment.mNormalInvoiceFragment != null && fragment.mNormalInvoiceFragment.isVisible()) {
            fragment.pullScrollViewFullScroll(fragment.mNormalInvoiceFragment.getNormalScrollPosition());
        } else if (fragment.mElectroInvoiceFragment != null && fragment.mElectroInvoiceFragment.isVisible()) {
            fragment.pullScrollViewFullScroll(fragment.mElectroInvoiceFragment.getElectroScrollPosition());
        }
    }

    @Override
    public void onKeyboardHidden() {
        fragment.mIsEditTextScroll = false;
        if (fragment.mNormalInvoiceFragment != null) {
            fragment.mNormalInvoiceFragment.setNormalTitleEditClearFocus();
        }
        if (fragment.mElectroInvoiceFragment != null) {
            fragment.mElectroInvoiceFragment.setElectroTitleEditClearFocus();
        }
    }
}
