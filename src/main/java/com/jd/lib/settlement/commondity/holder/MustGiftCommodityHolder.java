/*
 * Binds a mandatory gift row from fd.giftCommodity. It sets the bottom margin of the name line,
 * builds the label from the gift's titleTag or from a prefix string chosen by the gift type, and
 * shows either the price and count text or the no-stock text. bind returns before touching any
 * view when fd or the gift is null, so a recycled row keeps what it showed before.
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
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 附件赠品-必选赠品
 */
public final class MustGiftCommodityHolder extends CommodityViewHolder {

    private RelativeLayout layout;
    private TextView nameText;
    private TextView numText;
    private TextView noStockText;

    public MustGiftCommodityHolder(BaseActivity activity, View view) {
        super(activity, view);
        layout = view.findViewById(R.id.commodity_must_gift_layout);
        nameText = view.findViewById(R.id.commodity_must_gift_name);
        numText = view.findViewById(R.id.commodity_must_gift_num);
        noStockText = view.findViewById(R.id.commodity_must_gift_no_stock);
    }

    @Override
    public final void bind(VenderCommodityFloorData fd) {
        if (fd == null) {
            return;
        }
        if (null == fd.giftCommodity) {
            return;
        }
        VenderCommodityAffiliatedVO gift = fd.giftCommodity;

        ViewGroup.LayoutParams params = nameText.getLayoutParams();
        // The margin changes only when the name view has RelativeLayout params. The last gift gets
        // 24dp and every other gift gets 2dp. setLayoutParams is called again so the changed
        // margin is applied.
        if (params != null && params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            if (gift.isLastGift) {
                layoutParams.bottomMargin = DPIUtil.dip2px(24);
            } else {
                layoutParams.bottomMargin = DPIUtil.dip2px(2);
            }
            nameText.setLayoutParams(layoutParams);
        }

        // Every branch prefers titleTag, joined to the name by three spaces; for example, tag "A"
        // and name "B" give "A   B". The type picks the prefix resource only when there is no tag.
        if (gift.type == 5) {// 5为附加赠品
            if (!TextUtils.isEmpty(gift.titleTag)) {
                nameText.setText(gift.titleTag + "   " + gift.name);
            } else {
                nameText.setText(activity.getResources().getString(R.string.settlement_commodity_fujian) + gift.name);
            }
        } else if (gift.type == 8) {// 8为保险、延保
            if (!TextUtils.isEmpty(gift.titleTag)) {
                nameText.setText(gift.titleTag + "   " + gift.name);
            } else {
                nameText.setText(activity.getResources().getString(R.string.settlement_commodity_yanbao) + gift.name);
            }
        } else {
            if (!TextUtils.isEmpty(gift.titleTag)) {
                nameText.setText(gift.titleTag + "   " + gift.name);
            } else {
                nameText.setText(activity.getResources().getString(R.string.settlement_commodity_gift) + gift.name);
            }
        }

        // priceAndNum takes precedence over num; when both are empty, the count view is hidden.
        if (!TextUtils.isEmpty(gift.priceAndNum)) {
            TextFormatUtils.setPriceText(numText, gift.priceAndNum);
            numText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(gift.num)) {
            TextFormatUtils.setPriceText(numText, gift.num);
            numText.setVisibility(View.VISIBLE);
        } else {
            numText.setVisibility(View.GONE);
        }
        // This runs after the count logic, so an out-of-stock gift hides the count even if it was
        // just shown. For example, a non-empty priceAndNum with stockStatus equal to
        // SYMBOL_STOCK_NO shows only the no-stock text.
        if (TextUtils.equals(gift.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
            noStockText.setVisibility(View.VISIBLE);
            numText.setVisibility(View.GONE);
        } else {
            noStockText.setVisibility(View.GONE);
        }
    }
}
