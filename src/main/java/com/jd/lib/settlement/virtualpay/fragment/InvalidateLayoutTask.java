package com.jd.lib.settlement.virtualpay.fragment;

/**
 * Lays the bind page out again once the failure tip is gone.
 */
final class InvalidateLayoutTask implements Runnable {

    final JDCardBindFragment fragment;

    InvalidateLayoutTask(JDCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.jdcardBindLayout != null) {
            fragment.jdcardBindLayout.requestLayout();
            fragment.jdcardBindLayout.invalidate();
        }
    }
}
