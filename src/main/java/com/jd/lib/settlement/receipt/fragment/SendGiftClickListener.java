package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.R;

/**
 * A gift order's choice in the normal invoice form: the invoice goes with the gift, or separately
 * to the address filled in below.
 */
final class SendGiftClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    SendGiftClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean separate = v.getId() == R.id.radio_button_send_invoice_separate;
        fragment.mRadioButtonSendInoviceWithGift.setChecked(!separate);
        fragment.mRadioButtonSendSeparate.setChecked(separate);
        fragment.mSeparateAddressinfoLayout.setVisibility(separate ? View.VISIBLE : View.GONE);
        fragment.isSendGiftSeparate = separate;
    }
}
