/*
 * Fills the electronic invoice section and does nothing when electroInvoice is null. The first two
 * title entries are mapped onto two radio buttons and labels, each with its own listener, and the
 * selected title is checked; if none matches, the first button is checked. It then fills company
 * name and tax id and sets the phone, from the invoice or else the order. An email present in the
 * invoice is prefilled and marks the email as not required.
 */
package com.jd.lib.settlement.receipt.activity;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

/**
 * Fills the electronic invoice: its title choice (the first two titles, the selected one checked, else
 * the first), company name and tax id.
 */
final class ElectroInfoRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    ElectroInfoRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.electroInvoice == null) {
            return;
        }
        Map<String, Object> titles = activity.electroInvoice.getInvoiceTitle();
        if (titles != null) {
            // The arrays pair each button with its label by index; title entries past the second
            // are ignored.
            RadioButton[] buttons = {activity.btnElectro1, activity.btnElectro2};
            TextView[] texts = {activity.electroType1Text, activity.electroType2Text};
            int index = 0;
            for (Map.Entry<String, Object> entry : titles.entrySet()) {
                if (index >= buttons.length) {
                    break;
                }
                texts[index].setText(String.valueOf(entry.getValue()));
                // The listener is set before setChecked, so checking the selected button already
                // fires it with its entry.
                buttons[index].setOnCheckedChangeListener(activity.new ElectroTypeListener(entry));
                if (String.valueOf(activity.electroInvoice.getSelectedInvoiceTitle()).equals(entry.getKey())) {
                    buttons[index].setChecked(true);
                }
                index++;
            }
            // E.g. a selected title matching no key leaves both unchecked, so the first button is
            // checked; with only one entry, the second label keeps its earlier text.
            if (!buttons[0].isChecked() && !buttons[1].isChecked()) {
                buttons[0].setChecked(true);
            }
        }
        ReceiptInfoEditNewActivity.initElectroCompanyName(activity);
        ReceiptInfoEditNewActivity.initElectroInvoiceCode(activity);
        // The invoice's own phone wins, and an empty one falls back to the order's phone.
        activity.receivePhoneEdit.setText(TextUtils.isEmpty(activity.electroInvoice.getInvoiceConsigneePhone())
                ? activity.currentOrder.getPhone() : activity.electroInvoice.getInvoiceConsigneePhone());
        ReceiptInfoEditNewActivity.moveCursorToEnd(activity, activity.receivePhoneEdit);
        if (!TextUtils.isEmpty(activity.electroInvoice.getInvoiceConsigneeEmail())) {
            activity.receiveEmailEdit.setText(activity.electroInvoice.getInvoiceConsigneeEmail());
            // Set only when an email is prefilled; InputFocusListener sets it back to false when
            // it clears an email that fails its check.
            activity.emailNotRequired = true;
        }
    }
}
