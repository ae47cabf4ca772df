/*
 * Mirrors the license checkbox state into the floor: localCheck gets the raw boolean, and the JSON
 * key gets "1" for checked or "0" for unchecked.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

final class LicenseCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{

    final LicenseFloor licenseFloor;

    LicenseCheckChangeListener(LicenseFloor licenseFloor)
    {
        this.licenseFloor = licenseFloor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean ifCheckFlag)
    {
            licenseFloor.localCheck = ifCheckFlag;
        licenseFloor.getJSONObject().put("getILicenseView().isCheckLicense()", ifCheckFlag ? "1" : "0");
    }
}
