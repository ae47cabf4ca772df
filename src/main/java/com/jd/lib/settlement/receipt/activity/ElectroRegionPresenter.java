package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.receipt.region.RegionPresenter;

/**
 * The region text of a gift order's invoice sent separately.
 */
final class ElectroRegionPresenter extends RegionPresenter {

    ElectroRegionPresenter(ReceiptInfoEditNewActivity activity) {
        super(activity.sendInvoiceRegionContent);
    }
}
