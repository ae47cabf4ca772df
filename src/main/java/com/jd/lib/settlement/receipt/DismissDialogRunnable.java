/*
 * Runnable that dismisses the picker's dialog. Every caller checks that picker.dialog is not null
 * before posting it.
 */
package com.jd.lib.settlement.receipt;

final class DismissDialogRunnable implements Runnable {

    ReceiptAddressPicker picker;

    DismissDialogRunnable(ReceiptAddressPicker picker) { this.picker = picker; }

    @Override public final void run() { picker.dialog.dismiss(); }

}
