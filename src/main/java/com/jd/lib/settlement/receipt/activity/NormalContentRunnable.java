/*
 * Asks the activity for the content map of this content, hides the general section when the map is
 * null or empty, else passes map, the selected position and, for solid card orders only, a check
 * listener to the radio container.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;

import java.util.Map;

/**
 * Shows the invoice contents for the other items of the order, the selected one checked; a solid card order follows the
 * choice.
 */
final class NormalContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final InvoiceContent content;

    NormalContentRunnable(ReceiptInfoEditNewActivity activity, InvoiceContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        Map<String, Object> items = activity.buildContentMap(content);
        if (items == null || items.isEmpty()) {
            activity.invoiceGeneralLayout.setVisibility(View.GONE);
            return;
        }
        int index = 0;
        // Reset first so a match from an earlier run is not kept; with no matching key the first
        // item, index 0, is checked.
        activity.generalStartIndex = 0;
        // Position follows the map's own key order: keys "1", "3", "5" with selection 3 give index
        // 1.
        for (String key : items.keySet()) {
            if (String.valueOf(content.getSelectContent()).equals(key)) {
                activity.generalStartIndex = index;
            }
            index++;
        }
        activity.invoiceGeneralLayout.setVisibility(View.VISIBLE);
        activity.generalRadioContainer.setItems(items, activity.generalStartIndex, activity.solidCard ? new ContentCheckedListener(activity) : null);
    }
}
