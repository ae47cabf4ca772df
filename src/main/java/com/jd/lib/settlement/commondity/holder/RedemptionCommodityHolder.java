/*
 * Binds a redemption commodity row from fd.gift16Commodity. It sets the image, the stock badge, a
 * name line that starts with a coloured tag badge, the count, and either priceHide or jdPrice.
 * bind returns early when fd or that commodity is null. The tag text and colour come from
 * optionalGiftsTag.iconMsg, with the huan_gou string as the default text. Colours are parsed by
 * ColorUtil.parseColor, with white or c_f2270c passed as the defaults.
 */
package com.jd.lib.settlement.commondity.holder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityIcon;
import com.jd.lib.settlement.core.ui.BadgeSpan;
import com.jd.lib.settlement.core.ui.SpannableBuilder;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.NewPriceTextView;
import com.weltetia.sdk.utils.DPIUtil;

// 兑换商品
public final class RedemptionCommodityHolder extends CommodityViewHolder {

    private ImageView imageView;
    private TextView nameText;
    private TextView numText;

    private NewPriceTextView jdPriceText;
    private TextView jdPriceHideText;

    private ImageView noStockIcon;
    private TextView otherStockText;

    public RedemptionCommodityHolder(BaseActivity activity, View view) {
        super(activity, view);
        imageView = (SimpleDraweeView) view.findViewById(R.id.order_commodity_redemption_item_left_image);
        nameText = view.findViewById(R.id.order_commodity_redemption_item_name);
        numText = view.findViewById(R.id.order_commodity_redemption_item_num);

        jdPriceText = view.findViewById(R.id.order_commodity_redemption_item_jdprice);
        jdPriceHideText = view.findViewById(R.id.order_commodity_redemption_item_jdpriceHide);

        noStockIcon = view.findViewById(R.id.order_commodity_redemption_item_left_no_stock);
        otherStockText = view.findViewById(R.id.order_commodity_redemption_item_left_other_stock);

        // The price view is styled once here, so bind only sets its text.
        PriceTextStyler.applyStyle(jdPriceText);
    }

    @Override
    public final void bind(VenderCommodityFloorData fd) {
        if (fd == null) {
            return;
        }

        VenderCommodity commodity = fd.gift16Commodity;

        if (commodity == null) {
            return;
        }

        bindImage(commodity.getImageUrl(), imageView, true);

        // A mark takes precedence and is drawn with showPlainMark. Otherwise every badge is reset
        // to hidden with a full-alpha image, and then the stock status decides.
        if (null != commodity.mark) {
            MarkViewHelper.getInstance().showPlainMark(commodity.mark, otherStockText, noStockIcon, imageView);
        } else {
            noStockIcon.setVisibility(View.GONE);
            otherStockText.setVisibility(View.GONE);
            imageView.setAlpha(1.0F);
            if (!TextUtils.equals(commodity.stockStatus, "")) {
                // SYMBOL_STOCK_NO shows the no-stock icon and halves the image alpha. Any other
                // status except SYMBOL_STOCK_YES is printed as centred text. SYMBOL_STOCK_YES
                // keeps the reset state.
                if (TextUtils.equals(commodity.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
                    noStockIcon.setVisibility(View.VISIBLE);
                    otherStockText.setVisibility(View.GONE);
                    imageView.setAlpha(0.5F);
                } else if (!TextUtils.equals(commodity.stockStatus, OrderCommodity.SYMBOL_STOCK_YES)) {
                    noStockIcon.setVisibility(View.GONE);
                    otherStockText.setVisibility(View.VISIBLE);
                    otherStockText.setText(commodity.stockStatus);
                    otherStockText.setGravity(Gravity.CENTER_HORIZONTAL);
                    imageView.setAlpha(1.0F);
                }
            }
        }

        VenderCommodityIcon titleTag = commodity.optionalGiftsTag;
        int tagTextColor = ColorUtil.parseColor("", ContextCompat.getColor(activity, com.weltetia.common.R.color.white));
        String tagText = activity.getString(R.string.huan_gou);
        // A missing tag is replaced by an empty VenderCommodityIcon so that the fields below can
        // be read. When the tag exists, the colour fields filled in next are written onto the
        // commodity's own object.
        if (titleTag == null) {
            titleTag = new VenderCommodityIcon();
        }
        if (TextUtils.isEmpty(titleTag.backGroundColor)) {
            titleTag.backGroundColor = "";
        }
        if (TextUtils.isEmpty(titleTag.outLineColor)) {
            titleTag.outLineColor = "";
        }
        String colorStr = "";
        String iconstr = titleTag.iconMsg;
        if (!TextUtils.isEmpty(iconstr)) {
            // An iconMsg longer than 8 characters that starts with "#" is read as "colour,text",
            // split at the first comma only. For example, "#FF0000FF,Trade" gives colour
            // "#FF0000FF" and text "Trade". Without a comma, the default text stays. Any other
            // non-empty iconMsg is used as the text itself.
            if (iconstr.length() > 8 && iconstr.startsWith("#")) {
                String[] str = iconstr.split(",", 2);
                if (str != null && str.length == 2) {
                    colorStr = str[0];
                    tagText = str[1];
                    tagTextColor = ColorUtil.parseColor(colorStr, ContextCompat.getColor(activity, com.weltetia.common.R.color.white));
                }
            } else {
                tagText = iconstr;
            }
        }

        // The badge is as wide as the measured tag text, but at least 24dp. For example, a 30px
        // text where 24dp is 72px gives a 72px badge.
        float tagIconWidth = SettlementUiUtils.measureTextWidth(nameText, tagText);
        float min = DPIUtil.dip2px(24);
        tagIconWidth = tagIconWidth < min ? min : tagIconWidth;

        SpannableBuilder builder = new SpannableBuilder();
        // The badge is 13dp high, with 10sp text, a thin outline and a 5dp gap before the name.
        BadgeSpan tagSpan = new BadgeSpan(activity, (int) tagIconWidth, DPIUtil.dip2px(13));
        tagSpan.setTextSize((float) DPIUtil.sp2px(activity, 10));
        tagSpan.setTextColor(tagTextColor);
        tagSpan.setThinStroke();
        tagSpan.setStrokeColor(ColorUtil.parseColor(titleTag.outLineColor, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c)));
        tagSpan.setBackgroundDrawable(SettlementUiUtils.createRoundRectDrawable(
                ColorUtil.parseColor(titleTag.backGroundColor, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c))));
        tagSpan.setMarginEnd(DPIUtil.dip2px(5));
        // Only the text between pushSpan and popSpan carries the badge, and the name follows as
        // plain text.
        builder.pushSpan(tagSpan);
        builder.append(tagText);
        builder.popSpan();
        // With an empty name, the whole line is hidden, tag included.
        if (!TextUtils.isEmpty(commodity.name)) {
            builder.append(commodity.name);
            nameText.setText(builder.build());
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
        }

        // weightAndNum takes precedence over num, and the count view is shown in both cases.
        if (TextUtils.isEmpty(commodity.weightAndNum)) {
            TextFormatUtils.setPriceText(numText, commodity.num);
            numText.setVisibility(View.VISIBLE);
        } else {
            TextFormatUtils.setPriceText(numText, commodity.weightAndNum);
            numText.setVisibility(View.VISIBLE);
        }
        // A non-empty priceHide replaces jdPrice, so exactly one of the two price views is
        // visible.
        if (!TextUtils.isEmpty(commodity.priceHide)) {
            String priceHide = commodity.priceHide;
            jdPriceText.setVisibility(View.GONE);
            jdPriceHideText.setVisibility(View.VISIBLE);
            bindText(priceHide, jdPriceHideText);
        } else {
            jdPriceText.setVisibility(View.VISIBLE);
            jdPriceHideText.setVisibility(View.GONE);
            bindText(commodity.jdPrice, jdPriceText);
        }
    }
}
