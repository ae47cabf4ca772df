package com.jd.lib.settlement.receipt.region;

import android.widget.TextView;

/**
 * Shows the region text of an address picked for one recipient of the invoice editor.
 */
public class RegionPresenter {
    private final TextView regionView;

    public RegionPresenter(TextView regionView) {
        this.regionView = regionView;
    }

    public void setRegionName(String regionName) {
        regionView.setText(regionName);
    }
}
