/*
 * Caps a phone field at 11 characters. After each edit, longer text shows a toast and is cut back,
 * with the cursor moved to the end.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;

/**
 * A phone field of the invoice forms: a twelfth digit is dropped with a toast.
 */
final class InvoiceTextWatcher implements TextWatcher {
    final InvoiceInfoBaseFragment fragment;
    final EditText editText;

    InvoiceTextWatcher(InvoiceInfoBaseFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is trimmed while the fragment has no activity, since the toast text comes from
        // it; e.g. pasting 13 digits with an activity keeps only the first 11.
        if (s.length() > 11 && fragment.activity != null) {
            SettlementUiUtils.showCenterToast(fragment.activity.getString(R.string.fill_order_edit_address_mobile_check));
            // Deleting inside afterTextChanged runs this watcher again; that second pass sees 11
            // characters and stops.
            s.delete(11, s.length());
            editText.setSelection(s.length());
        }
    }
}
