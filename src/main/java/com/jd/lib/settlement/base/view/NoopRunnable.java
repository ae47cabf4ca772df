/*
 * Runnable that keeps a NoPaddingTextView reference and runs an empty body when posted.
 */
package com.jd.lib.settlement.base.view;

final class NoopRunnable implements Runnable {
    final NoPaddingTextView textView;

    NoopRunnable(NoPaddingTextView noPaddingTextView) {
        this.textView = noPaddingTextView;
    }

    @Override
    public void run() {

    }
}
