/*
 * Fills the header row of a suit group in the order commodity dialog from the suitHeadData of a
 * floor entry. bindData toggles the divider line, writes a fixed tag, shows exactly one of two
 * price views, and then sets the quantity. Whichever price view is filled is made visible and the
 * other is hidden, so the two never show together.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderFloorSuitHeadData;
import com.jd.lib.settlement.core.ui.NewPriceTextView;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;

/**
 * 套装头部
 * ---suitTag       //套装头标识
 * ---suitPrice     //套装头总京东价
 * ---suitPriceHide //套装头总价隐藏
 * ---suitNum       //套装头数量
 */
public class OrderCommoditySuitHeadHolderDialog extends BaseOrderCommodityHolderDialog {
    //套装头标识
    private TextView suitTag;
    //套装头总京东价
    private NewPriceTextView suitPrice;
    //套装头数量
    private TextView suitNum;
    //套装头总价隐藏
    private TextView suitPriceHide;
    //套装头部分隔线
    private ImageView suitHeadLine;

    public OrderCommoditySuitHeadHolderDialog(CompactBaseActivity iBaseActivity, View view) {
        super(iBaseActivity, view);
        suitTag = view.findViewById(R.id.suit_tag);
        suitPrice = view.findViewById(R.id.suit_price);
        suitNum = view.findViewById(R.id.suit_num);
        suitPriceHide = view.findViewById(R.id.suit_price_hide);
        suitHeadLine = view.findViewById(R.id.order_commodity_suit_head_line);
    }

    /**
     * 套装头部布局
     */
    @Override
    public final void bindData(VenderCommodityFloorData venderCommoditySuitHeadData) {

        // Without floor data or header data, the method returns and every view keeps its earlier
        // state.
        if (venderCommoditySuitHeadData == null || venderCommoditySuitHeadData.suitHeadData == null) {
            return;
        }
        VenderFloorSuitHeadData orderCommoditySuitHead = venderCommoditySuitHeadData.suitHeadData;

        //是否显示分隔线
        if (orderCommoditySuitHead.isShowLine) {
            suitHeadLine.setVisibility(View.VISIBLE);
        } else {
            suitHeadLine.setVisibility(View.GONE);
        }

        // The tag text comes from a resource, not from the data, so every suit header shows the
        // same label.
        suitTag.setText(activity.getString(R.string.suit));

        String jdPriceSuit;

        // A non-empty priceHide takes over the price slot. For example, priceHide set together
        // with jdPrice "99.00" shows only priceHide. jdPriceSuit just holds whichever string was
        // written.
        if (!TextUtils.isEmpty(orderCommoditySuitHead.priceHide)) {
            jdPriceSuit = orderCommoditySuitHead.priceHide;
            suitPriceHide.setText(jdPriceSuit);
            suitPriceHide.setVisibility(View.VISIBLE);
            suitPrice.setVisibility(View.GONE);
        } else {
            jdPriceSuit = orderCommoditySuitHead.jdPrice;
            // jdPrice goes into the NewPriceTextView without an emptiness check, so an empty
            // jdPrice still makes that view visible.
            suitPrice.setText(jdPriceSuit);
            suitPriceHide.setVisibility(View.GONE);
            suitPrice.setVisibility(View.VISIBLE);
        }

        // Unlike the price, num is written without any emptiness check or visibility change.
        suitNum.setText(orderCommoditySuitHead.num);

    }
}
