/*
 * Binds a floor row's location data, the shop name and the shop address, into a list item, hiding
 * each text view whose value is empty. The padding is set only when location data is present.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderFloorLocData;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

public final class LocationHolder extends CommodityViewHolder {

    private TextView shopNameView;
    private TextView shopAddressView;
    public LocationHolder(BaseActivity activity, View convertView) {
        super(activity, convertView);
        shopNameView = (TextView) convertView.findViewById(R.id.loc_shop_name);
        shopAddressView = (TextView) convertView.findViewById(R.id.loc_shop_address);
    }

    @Override
    public void bind(VenderCommodityFloorData data) {
        // A missing row or missing location data returns at once and leaves the item view exactly
        // as it was.
        if(data==null || data.locData==null) {
            return;
        }
        // Sets 18dp on the left and right, 2dp on top and 24dp at the bottom, each converted to
        // pixels by DPIUtil.
        itemView.setPadding(DPIUtil.dip2px(18.0F), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(18.0F), DPIUtil.dip2px(24.0F));
        VenderFloorLocData locData = data.locData;
        // Visibility is set in both branches, so a reused view never keeps a hidden or shown state
        // from an earlier row.
        if(TextUtils.isEmpty(locData.locShopName)) {
            shopNameView.setVisibility(View.GONE);
        } else {
            shopNameView.setVisibility(View.VISIBLE);
            shopNameView.setText(locData.locShopName);
        }
        if(TextUtils.isEmpty(locData.locShopAddress)) {
            shopAddressView.setVisibility(View.GONE);
        } else {
            shopAddressView.setVisibility(View.VISIBLE);
            shopAddressView.setText(locData.locShopAddress);
        }

    }
}
