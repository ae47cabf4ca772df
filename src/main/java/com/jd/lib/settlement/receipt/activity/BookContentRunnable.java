/*
 * Lays out the invoice contents for the order's books. It builds the content map through the
 * activity and hides the book layout when the map is null or empty. Otherwise it finds the
 * position of the selected key in the map's iteration order and hands the items and that start
 * index to the radio container. A checked listener is passed only for a solid card order.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;

import java.util.Map;

/**
 * Shows the invoice contents for the books of the order, the selected one checked; a solid card order follows the
 * choice.
 */
final class BookContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final InvoiceContent content;

    BookContentRunnable(ReceiptInfoEditNewActivity activity, InvoiceContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        Map<String, Object> items = activity.buildContentMap(content);
        if (items == null || items.isEmpty()) {
            activity.invoiceBookLayout.setVisibility(View.GONE);
            return;
        }
        int index = 0;
        // Reset to 0, so when no key matches, the first item starts checked; with keys "1","2","3"
        // and selectContent 2 the index becomes 1.
        activity.bookStartIndex = 0;
        for (String key : items.keySet()) {
            if (String.valueOf(content.getSelectContent()).equals(key)) {
                activity.bookStartIndex = index;
            }
            index++;
        }
        activity.invoiceBookLayout.setVisibility(View.VISIBLE);
        activity.bookRadioContainer.setItems(items, activity.bookStartIndex, activity.solidCard ? new ContentCheckedListener(activity) : null);
    }
}
