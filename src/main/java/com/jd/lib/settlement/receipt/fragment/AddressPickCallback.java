package com.jd.lib.settlement.receipt.fragment;

import android.widget.TextView;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.receipt.listener.AddressChangeListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * A region picked for the normal invoice form: kept as the form's address, its text shown in the
 * recipient's region (CODE_PUT) or in the gift order's separate address (CODE_GIFT).
 */
final class AddressPickCallback implements AddressSelectedListener, AddressChangeListener {
    static final int CODE_PUT = 1;
    static final int CODE_GIFT = 2;

    final NormalInvoiceDialogFragment fragment;
    final int code;

    AddressPickCallback(NormalInvoiceDialogFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onAddressSelected(AddressGlobal address) {
        if (code == CODE_GIFT) {
            fragment.addressGlobalGift = address;
        } else {
            fragment.addressGlobalPut = address;
        }
        fragment.onFinishedForUpdataAddress(address, this);
    }

    @Override
    public void onAddressChanged(String address) {
        TextView regionView = code == CODE_GIFT ? fragment.mTextViewSendInvoiceRegionContent : fragment.mInvoicePutTypeRegion;
        regionView.setText(address);
    }
}
