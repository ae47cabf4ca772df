/*
 * Handles presses on the returnable-packaging checkbox. It logs the choice with a packaging key,
 * then finds the order's packaging entry whose key equals the floor's vender ID. It marks that
 * entry selected or not, records the key as packageVenderId and posts modify_20.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

import java.util.Iterator;
import java.util.Map;

final class PackageCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final PackageFloor packageFloor;

    PackageCheckChangeListener(PackageFloor packageFloor)
    {
        this.packageFloor = packageFloor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean ifcheckFlag)
    {
        // isPressed limits this to changes made while the button is pressed; a state set from code
        // at other times is ignored.
        if(compoundButton.isPressed() && packageFloor.mNewCurrentOrder != null && packageFloor.mVenderData != null)
        {
            FillOrderMtaUtil.sendClickEvent("Neworder_ReturnablePackage", SettlementOrderUtils.buildPackagingKey(ifcheckFlag, packageFloor.mVenderData.venderPackagingInfo),"", "SettleAccounts_OrderNew");
            Map<String, VenderPackagingInfo> map = packageFloor.mNewCurrentOrder.venderPackagingList;
            if(map != null && !map.isEmpty())
            {
                Iterator<String> iterator = map.keySet().iterator();
                String key = null;
                // Scans the keys until one equals venderID and maps to a non-null entry; if none
                // does, it returns without changes or a post, although the event has already been
                // logged.
                do
                {
                    if(!iterator.hasNext())
                        return;
                    key = iterator.next();
                } while(!TextUtils.equals(key, packageFloor.mVenderData.venderID) || map.get(key) == null);
                packageFloor.mNewCurrentOrder.packageVenderId = key;
                ((VenderPackagingInfo)map.get(key)).selected = ifcheckFlag;
                packageFloor.post("modify_20");
            }
        }
    }
}
