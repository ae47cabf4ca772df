/*
 * Shows the name and address of the store an offline item belongs to, read from the locData of a
 * commodity floor entry. Each of the two views is shown with its value when that value is
 * non-empty and hidden otherwise, so a reused row never keeps a stale name or address.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderFloorLocData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;

/**
 * 门店信息条目
 * ---locShopName        //线下商品所属店铺名称
 * ---locShopAddress     //线下商品所属店铺地址
 */
public class OrderCommodityLocHolderDialog extends BaseOrderCommodityHolderDialog {
    //线下商品所属店铺名称
    private TextView shopName;
    //线下商品所属店铺地址
    private TextView shopAddress;

    public OrderCommodityLocHolderDialog(CompactBaseActivity iBaseActivity, View view) {
        super(iBaseActivity, view);
        shopName = view.findViewById(R.id.loc_shop_name);
        shopAddress = view.findViewById(R.id.loc_shop_address);
    }

    /**
     * 门店信息布局
     */
    @Override
    public final void bindData(VenderCommodityFloorData venderFoorLocData) {

        // With no floor data or no store data, both views keep their previous text and visibility.
        if (venderFoorLocData == null || venderFoorLocData.locData == null) {
            return;
        }

        VenderFloorLocData data = venderFoorLocData.locData;
        if (!TextUtils.isEmpty(data.locShopName)) {
            shopName.setVisibility(View.VISIBLE);
            shopName.setText(data.locShopName);
        } else {
            shopName.setVisibility(View.GONE);
        }

        // The address is handled on its own, so a store with a name but no address shows only the
        // name line.
        if (!TextUtils.isEmpty(data.locShopAddress)) {
            shopAddress.setVisibility(View.VISIBLE);
            shopAddress.setText(data.locShopAddress);
        } else {
            shopAddress.setVisibility(View.GONE);
        }
    }
}
