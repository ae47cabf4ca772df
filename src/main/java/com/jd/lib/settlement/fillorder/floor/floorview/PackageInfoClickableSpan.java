/*
 * A clickable text span on the packaging floor. It builds full image URLs for the supported SKUs
 * and opens the packaging dialog with the info's title, URL list, SKU title and message. It then
 * logs the charge.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.PackageSkuVo;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PackageInfoClickableSpan extends ClickableSpan
{
    final PackageFloor packageFloor;

    PackageInfoClickableSpan(PackageFloor packageFloor)
    {
        this.packageFloor = packageFloor;
    }

    @Override
    public final void onClick(View view)
    {
        if(packageFloor.mVenderData != null)
        {
            VenderPackagingInfo packagingInfo = packageFloor.mVenderData.venderPackagingInfo;
            if(packagingInfo != null)
            {
                List<String> list = new ArrayList<>();
                if(packagingInfo.supportPackingSKU != null && packagingInfo.supportPackingSKU.size() > 0)
                {
                    PackageSkuVo packageSkuVo;
                    // Each URL is NewCurrentOrder.imageDomain followed by skuImgUrl. The add runs
                    // in the loop update, after the element is fetched, so URLs keep the order of
                    // supportPackingSKU. A null or empty list still opens the dialog, with no
                    // images.
                    for(Iterator iterator = packagingInfo.supportPackingSKU.iterator(); iterator.hasNext(); list.add(NewCurrentOrder.imageDomain + packageSkuVo.skuImgUrl))
                        packageSkuVo = (PackageSkuVo)iterator.next();

                }
                packageFloor.showPackageDialog(packagingInfo.title, list, packagingInfo.skuTitle, packagingInfo.message);
                // charge + "" converts the charge to its string form for the event value, under
                // the NeworderInvoiceInformation page id.
                FillOrderMtaUtil.sendClickEvent("Neworder_ReturnablePackageInfo", packagingInfo.charge + "" ,"", "NeworderInvoiceInformation");
            }
        }
    }
}
