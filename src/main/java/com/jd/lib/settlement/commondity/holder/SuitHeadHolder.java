/*
 * Binds a suit row's header data into a list item: an optional divider line, a fixed suit tag,
 * either a hidden-price text or the price, and the quantity. The price view is styled once by
 * PriceTextStyler in the constructor, and bind only fills in values and toggles visibility.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderFloorSuitHeadData;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.NewPriceTextView;

public final class SuitHeadHolder extends CommodityViewHolder {
    private TextView tagView;
    private NewPriceTextView priceView;
    private TextView numView;
    private TextView priceHideView;
    private ImageView headLineView;

    public SuitHeadHolder(BaseActivity activity, View convertView) {
        super(activity, convertView);
        tagView = (TextView) convertView.findViewById(R.id.suit_tag);
        priceView = (NewPriceTextView) convertView.findViewById(R.id.suit_price);
        numView = (TextView) convertView.findViewById(R.id.suit_num);
        priceHideView = (TextView) convertView.findViewById(R.id.suit_price_hide);
        headLineView = (ImageView) convertView.findViewById(R.id.order_commodity_suit_head_line);
        // Styling is applied once per holder, here rather than in bind, so reused rows keep it.
        PriceTextStyler.applyStyle(priceView);
    }

    @Override
    public void bind(VenderCommodityFloorData data) {
        // A null row or missing suit data returns before any view is touched, so the views keep
        // whatever an earlier bind set.
        if (data == null) {
            return;
        }
        VenderFloorSuitHeadData suitHeadData = data.suitHeadData;
        if(suitHeadData==null) {
            return;
        }
        // The divider is shown only when the data asks for it and is hidden in every other case.
        if (suitHeadData.isShowLine) {
            headLineView.setVisibility(View.VISIBLE);
        } else {
            headLineView.setVisibility(View.GONE);
        }
        tagView.setText(activity.getString(R.string.suit));

        // A non-empty priceHide takes precedence over jdPrice, and exactly one of the two price
        // views stays visible.
        if (!TextUtils.isEmpty(suitHeadData.priceHide)) {
            priceHideView.setText(suitHeadData.priceHide);
            priceHideView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
        } else {
            String jdPrice = suitHeadData.jdPrice;
            priceView.setText(jdPrice);
            priceHideView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
        }
        // The quantity is set in both price cases, and TextFormatUtils handles its formatting.
        TextFormatUtils.setPriceText(numView, suitHeadData.num);
    }
}
