/*
 * Does nothing without a normal invoice; otherwise labels and wires the two title buttons from the
 * title map, checks the one whose key equals the selected title as text, then fills company name
 * and tax code, which run even when the map is null.
 */
package com.jd.lib.settlement.receipt.activity;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

/**
 * Fills the normal invoice: its title choice (the first two titles, the selected one checked, else
 * the first), company name and tax id.
 */
final class NormalInfoRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    NormalInfoRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.normalInvoice == null) {
            return;
        }
        Map<String, Object> titles = activity.normalInvoice.getInvoiceTitle();
        if (titles != null) {
            // At most two titles are used, the first two the map yields; the break below skips the
            // rest.
            RadioButton[] buttons = {activity.btnNormalType1, activity.btnNormalType2};
            TextView[] texts = {activity.normalType1Text, activity.normalType2Text};
            int index = 0;
            for (Map.Entry<String, Object> entry : titles.entrySet()) {
                if (index >= buttons.length) {
                    break;
                }
                texts[index].setText(String.valueOf(entry.getValue()));
                // The listener is in place before setChecked below, so that call reaches it.
                buttons[index].setOnCheckedChangeListener(activity.new TitleTypeListener(entry));
                if (String.valueOf(activity.normalInvoice.getSelectedInvoiceTitle()).equals(entry.getKey())) {
                    buttons[index].setChecked(true);
                }
                index++;
            }
            // Also applies when the map is empty or no key matched, so the first button ends up
            // checked.
            if (!buttons[0].isChecked() && !buttons[1].isChecked()) {
                buttons[0].setChecked(true);
            }
        }
        ReceiptInfoEditNewActivity.initNormalCompanyName(activity);
        ReceiptInfoEditNewActivity.initNormalInvoiceCode(activity);
    }
}
