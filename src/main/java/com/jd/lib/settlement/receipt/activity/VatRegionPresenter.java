package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.receipt.region.RegionPresenter;

/**
 * The region text of the VAT invoice recipient.
 */
final class VatRegionPresenter extends RegionPresenter {

    VatRegionPresenter(ReceiptInfoEditNewActivity activity) {
        super(activity.consigneeRegionContent);
    }
}
