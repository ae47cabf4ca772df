/*
 * Shows or hides the gift-buy section from its model. The section is hidden when the model is null
 * or isGiftBuy is false. Otherwise it is shown, and the separate-delivery radio is visible only
 * when giftBuySwitch is 1.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.receipt.model.InvoiceGiftBuyModel;

final class InvoiceGiftBuyObserver implements Observer<InvoiceGiftBuyModel> {
    final InvoiceGiftBuyView giftBuyView;

    InvoiceGiftBuyObserver(InvoiceGiftBuyView giftBuyView) {
        this.giftBuyView = giftBuyView;
    }

    @Override
    public void onChanged(@Nullable InvoiceGiftBuyModel model) {
        if (model != null && model.isGiftBuy) {
            // Any other switch value, such as 0 or 2, hides the separate radio while the section
            // stays visible.
            if (model.giftBuySwitch == 1) {
                giftBuyView.separateRadio.setVisibility(View.VISIBLE);
            } else {
                giftBuyView.separateRadio.setVisibility(View.GONE);
            }
            giftBuyView.rootView.setVisibility(View.VISIBLE);
        } else {
            giftBuyView.rootView.setVisibility(View.GONE);
        }
    }
}
