/*
 * Shows a gift order's choice between sending the invoice with the gift or separately, and hides
 * the section for any other order. It copies sendSeparate into the activity and checks the
 * matching radio button. When the invoice goes with the gift, the separate address part is hidden.
 * Otherwise it fills name, phone and address from the map where non-empty, applies the map to the
 * activity and sets the region text before showing the address part.
 */
package com.jd.lib.settlement.receipt.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;

/**
 * Shows a gift order's choice between sending the invoice with the gift or separately, filled from
 * the normal invoice's consignee.
 */
final class ConsigneeAddressRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final GiftInvoiceConsigneeMap consigneeMap;

    ConsigneeAddressRunnable(ReceiptInfoEditNewActivity activity, GiftInvoiceConsigneeMap consigneeMap) {
        this.activity = activity;
        this.consigneeMap = consigneeMap;
    }

    @Override
    public void run() {
        if (!activity.giftBuy) {
            activity.giftSendAddressView.setVisibility(View.GONE);
            return;
        }
        activity.giftSendAddressView.setVisibility(View.VISIBLE);
        activity.sendSeparate = consigneeMap.sendSeparate;
        // Both buttons are set explicitly, so the pair always agrees with sendSeparate.
        activity.radioSendWithGift.setChecked(!consigneeMap.sendSeparate);
        activity.radioSendSeparate.setChecked(consigneeMap.sendSeparate);
        if (!consigneeMap.sendSeparate) {
            activity.separateAddressInfo.setVisibility(View.GONE);
            return;
        }
        // Empty values are skipped, so text already in a field is kept rather than cleared.
        if (!TextUtils.isEmpty(consigneeMap.getConsigneeName())) {
            activity.sendInvoiceNameEdit.setText(consigneeMap.getConsigneeName());
        }
        if (!TextUtils.isEmpty(consigneeMap.getConsigneePhone())) {
            activity.sendInvoicePhoneEdit.setText(consigneeMap.getConsigneePhone());
        }
        if (!TextUtils.isEmpty(consigneeMap.getConsigneeAddress())) {
            activity.sendInvoiceDetailAddress.setText(consigneeMap.getConsigneeAddress());
        }
        activity.applyConsigneeMap(consigneeMap);
        // The region text comes from the activity's global address, formatted for display, and is
        // read after applyConsigneeMap has run.
        activity.receiptPresenterTitle.setRegionName(AddressFormatUtil.formatRegion(activity.getAddressGlobal()));
        activity.separateAddressInfo.setVisibility(View.VISIBLE);
    }
}
