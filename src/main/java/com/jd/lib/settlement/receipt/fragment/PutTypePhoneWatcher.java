/*
 * Checks the recipient phone as it is typed. A centred toast with the phone hint shows when a full
 * 11-character entry fails the phone number check.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * The invoice recipient's phone: once all 11 digits are typed, one that is no phone number shows
 * the phone hint.
 */
final class PutTypePhoneWatcher implements TextWatcher {
    final NormalInvoiceDialogFragment fragment;

    PutTypePhoneWatcher(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count > 0 test limits the check to insertions, so deleting back to 11 characters,
        // e.g. from 12, stays silent; the hint can show again each time an insertion lands on 11.
        if (count > 0 && s.length() == 11 && !JdStringUtils.checkPhoneNumber(s.toString())) {
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_put_type_phone));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
