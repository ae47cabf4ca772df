/*
 * Binds the store header of the service detail list: the vendor icon and vendor name from the
 * floor entry. The icon is loaded only for a non-empty URL. The name view shows the text when a
 * name exists and is hidden when it is empty.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.ServiceVenderCommodityFloorData;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 服务明细店铺头部
 */
public class ServiceHeaderHolder extends BaseServiceDetailHolderDialog {
    /**
     * Public, unlike the other view field, so it can be reached from outside the holder.
     */
    public SimpleDraweeView shopIcon;
    private TextView shopName;

    public ServiceHeaderHolder(CompactBaseActivity iBaseActivity, View view) {
        super(iBaseActivity, view);
        shopIcon = view.findViewById(R.id.ivShopIcon);
        shopName = view.findViewById(R.id.tvShopName);
    }


    /**
     * 店铺头部布局
     */
    @Override
    public final void bindData(ServiceVenderCommodityFloorData orderCommodity) {

        // 数据为空
        if (orderCommodity == null) {
            if (OKLog.D) {
                OKLog.d("ServiceChargeDetailHead", "orderCommodity is null object");
            }
            return;
        }

        // An empty icon URL skips loading, so the view keeps whatever image it had.
        if (!TextUtils.isEmpty(orderCommodity.venderIcon)) {
            JDImageUtils.displayImage(orderCommodity.venderIcon, shopIcon);
        }

        String content = orderCommodity.venderName;
        TextView shopNamePrice = shopName;

        if (!TextUtils.isEmpty(content)) {
            shopNamePrice.setText(content);

            // Visibility is changed only when it differs from the target, avoiding a redundant
            // setVisibility call.
            if (shopNamePrice.getVisibility() != View.VISIBLE) {
                shopNamePrice.setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != shopNamePrice.getVisibility()) {
            shopNamePrice.setVisibility(View.GONE);
        }

    }
}
