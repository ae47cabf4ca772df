/*
 * Reports the delayed grid change as onItemChanged, using the row and column captured at selection
 * time and the owner's selectedTabIndex as it is when the runnable runs, not when the cell was
 * selected.
 */
package com.jd.lib.settlement.payship.view;

final class PickViewGridRunnable implements Runnable {

    final PickViewGridListener outer;

    final int row;

    final int column;

    PickViewGridRunnable(PickViewGridListener outer, int row, int column) {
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
