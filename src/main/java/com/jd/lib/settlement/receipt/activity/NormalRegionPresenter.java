package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.receipt.region.RegionPresenter;

/**
 * The region text of the invoice recipient of a normal invoice.
 */
final class NormalRegionPresenter extends RegionPresenter {

    NormalRegionPresenter(ReceiptInfoEditNewActivity activity) {
        super(activity.invoicePutRegionContent);
    }
}
