/*
 * Runnable that asks the bind fragment to show the keyboard; it is posted from onResume and after
 * a scan fills the field.
 */
package com.jd.lib.settlement.virtualpay.fragment;

final class ShowSoftInputTask implements Runnable {

    final JDCardBindFragment fragment;

    ShowSoftInputTask(JDCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showSoftInput();
    }
}
