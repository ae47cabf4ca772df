/*
 * Binds one attached-item row in an order commodity dialog list from the giftCommodity of a floor
 * entry. The constructor looks up the four child views once. bindData then sets the name's bottom
 * margin, builds the name label with a prefix, picks the quantity text, and applies the stock
 * state last. Because the stock step runs last, an out-of-stock item hides the quantity view even
 * right after the quantity step has filled it.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityAffiliatedVO;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 赠送品条目布局
 * -giftLayout                  //礼品条目容器
 * ---giftName                  //赠品名字
 * ---giftNum                   //赠品数量
 * ---giftNoStock               //赠品有货无货
 */
public class OrderCommodityGiftHolderDialog extends BaseOrderCommodityHolderDialog {
    //礼品条目容器
    private RelativeLayout giftLayout;
    //赠品名字
    private TextView giftName;
    //赠品数量
    private TextView giftNum;
    //赠品有货无货
    private TextView giftNoStock;

    public OrderCommodityGiftHolderDialog(CompactBaseActivity iBaseActivity, View view) {
        super(iBaseActivity, view);
        giftLayout = view.findViewById(R.id.commodity_must_gift_layout);
        giftName = view.findViewById(R.id.commodity_must_gift_name);
        giftNum = view.findViewById(R.id.commodity_must_gift_num);
        giftNoStock = view.findViewById(R.id.commodity_must_gift_no_stock);
    }

    /**
     * 礼品条目布局
     */
    @Override
    public final void bindData(VenderCommodityFloorData venderCommodityGiftVO) {

        // Returns without touching any view when there is no floor data or no attached item, so
        // the row keeps whatever it showed before.
        if (venderCommodityGiftVO == null || venderCommodityGiftVO.giftCommodity == null) {
            return;
        }
        VenderCommodityAffiliatedVO orderCommodity = venderCommodityGiftVO.giftCommodity;

        // 按是否为最后一个赠品设置底部间距
        ViewGroup.LayoutParams layoutParams = giftName.getLayoutParams();
        // The margin changes only when the name view carries RelativeLayout params; any other
        // params type leaves it as is. For example, isLastGift true gives dip2px(10) and false
        // gives dip2px(4), so the last row gets more space below it.
        if (null != layoutParams && layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
            if(orderCommodity.isLastGift){//最后一个赠品底部留10dp间距
                layoutParams1.bottomMargin = DPIUtil.dip2px(10);
            }else{
                layoutParams1.bottomMargin = DPIUtil.dip2px(4);
            }
            // Setting the params back is what makes the view lay out again with the new margin.
            giftName.setLayoutParams(layoutParams1);
        }

        // In every branch a non-empty titleTag is used, followed by three spaces and the name.
        // Otherwise a string resource prefix is chosen by type, so type 5, type 8 and all other
        // types differ only in that fallback prefix.
        if (orderCommodity.type == 5) {//附件
            if (!TextUtils.isEmpty(orderCommodity.titleTag)) {
                giftName.setText(orderCommodity.titleTag + "   " + orderCommodity.name);
            } else {
                giftName.setText(activity.getResources().getString(R.string.settlement_commodity_fujian) + orderCommodity.name);
            }
        } else if (orderCommodity.type == 8) {//延保
            if (!TextUtils.isEmpty(orderCommodity.titleTag)) {
                giftName.setText(orderCommodity.titleTag + "   " + orderCommodity.name);
            } else {
                giftName.setText(activity.getResources().getString(R.string.settlement_commodity_yanbao) + orderCommodity.name);
            }
        } else {
            if (!TextUtils.isEmpty(orderCommodity.titleTag)) {
                giftName.setText(orderCommodity.titleTag + "   " + orderCommodity.name);
            } else {
                giftName.setText(activity.getResources().getString(R.string.settlement_commodity_gift) + orderCommodity.name);
            }

        }

        String giftpriceAndNumStr = orderCommodity.priceAndNum;
        String giftNumStr = orderCommodity.num;
        // priceAndNum takes priority over num. For example, an empty priceAndNum with num "x2"
        // shows "x2". When both are empty, the quantity view is hidden.
        if (!TextUtils.isEmpty(giftpriceAndNumStr)) {
            showText(giftpriceAndNumStr, giftNum);
        } else if (!TextUtils.isEmpty(giftNumStr)) {
            showText(giftNumStr, giftNum);
        } else {
            giftNum.setVisibility(View.GONE);
        }

        String stockStatus = orderCommodity.stockStatus;
        // Only an exact match with SYMBOL_STOCK_NO shows the no-stock label and hides the
        // quantity. Any other status, null included, hides the label and leaves the quantity view
        // as the previous step set it.
        if (TextUtils.equals(stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {//无货
            giftNoStock.setVisibility(View.VISIBLE);
            giftNum.setVisibility(View.GONE);
        } else {
            giftNoStock.setVisibility(View.GONE);
        }
    }
}
