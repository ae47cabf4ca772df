/*
 * Reports the delayed change as onItemChanged, with the captured row and column and the owner's
 * selectedTabIndex read at run time, so a tab switch during the delay changes the reported tab.
 */
package com.jd.lib.settlement.payship.view;

final class PickViewSecondGridRunnable implements Runnable {

    final PickViewSecondGridListener outer;

    final int row;

    final int column;

    PickViewSecondGridRunnable(PickViewSecondGridListener outer, int row, int column) {
        this.outer = outer;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void run() {
        if (outer.owner.listener != null) {
            outer.owner.listener.onItemChanged(outer.owner.selectedTabIndex,
                    row,
                    column);
        }
    }
}
