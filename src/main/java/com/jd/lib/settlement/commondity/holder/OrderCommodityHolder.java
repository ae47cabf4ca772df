/*
 * Binds the main commodity row of a vendor floor. It sets the divider, the bottom margins, grey or
 * normal text colours by stock state, the SKU attribute line, the car type line, the image, the
 * count and the price (hidden, split into integer and decimal parts, or replaced by priceHide). It
 * also handles the optional plus price, the samPriceIcon that recolours the price, the stock
 * badges and the promotion icons. bind reads the plus-price flag, label, YunFeiDetail list and
 * badge text stored by setYunFeiData, so that call must come first for them to apply. bind also
 * needs fd.mainCommodity to be non-null.
 */
package com.jd.lib.settlement.commondity.holder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.CommodityIconHelper;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityDimAttributes;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityIcon;
import com.jd.lib.settlement.core.ui.CommodityDimTextView;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.NewPriceTextView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主商品
 */
public class OrderCommodityHolder extends CommodityViewHolder {
    /**
     * Used only for the debug log when bind gets a null floor.
     */
    private final String TAG = OrderCommodityHolder.class.getSimpleName();

    /**
     * Set by setYunFeiData; showSuperBigBadge scans it for the commodity's id.
     */
    private ArrayList<YunFeiDetail> yunFeiDetails;
    /**
     * Text for the super-big badge; when it is empty, the settlement_commodity_super_big_msg
     * string is used instead.
     */
    private String superBigMsg;
    private RelativeLayout leftContainer;

    public OrderCommodityHolder(BaseActivity activity, View view) {
        super(activity, view);

        // The view fields are declared below the constructor but assigned here. bind uses them
        // without null checks, so the layout must contain each of these ids.
        rightContainer = view.findViewById(R.id.order_commodity_item_right_container);
        leftContainer = view.findViewById(R.id.order_commodity_item_left_container);

        commonLine = view.findViewById(R.id.order_commodity_common_line);
        leftImage = (SimpleDraweeView) view.findViewById(R.id.order_commodity_item_left_image);
        leftOtherStock = view.findViewById(R.id.order_commodity_item_left_other_stock);
        bigText = view.findViewById(R.id.order_commodity_item_big_text);
        noStockIcon = view.findViewById(R.id.order_commodity_item_no_stock);
        nameText = view.findViewById(R.id.order_commodity_item_name);
        numText = view.findViewById(R.id.order_commodity_item_num);
        // numText is made focusable, and bind sets its content description, so accessibility
        // services can reach and read the count.
        numText.setFocusable(true);
        dimLayout = view.findViewById(R.id.order_commodity_item_dim_layout);
        dimText = view.findViewById(R.id.order_commodity_item_dim_text);
        jdPriceLayout = view.findViewById(R.id.order_commodity_jdprice_layout);
        jdPriceInteger = view.findViewById(R.id.one_product_jdprice_integer);
        // The three price parts and the plus price are styled once here, so bind only sets their
        // text and colour.
        PriceTextStyler.applyStyle(jdPriceInteger);
        jdPricePoint = view.findViewById(R.id.one_product_jdprice_point);
        PriceTextStyler.applyStyle(jdPricePoint);
        jdPriceRmb = view.findViewById(R.id.one_product_jdprice_RMB);
        PriceTextStyler.applyStyle(jdPriceRmb);
        samPriceIcon = view.findViewById(R.id.order_commodity_sam_price_icon);
        plusPriceLayout = view.findViewById(R.id.commodity_plus_price_view);
        plusPriceText = view.findViewById(R.id.commodity_plus_price);
        plusPriceIcon = (SimpleDraweeView) view.findViewById(R.id.commodity_plus_icon);
        promotionLayout = view.findViewById(R.id.order_commodity_item_promotion_message);
        carTypeText = view.findViewById(R.id.order_commodity_item_car_type_text);
        PriceTextStyler.applyStyle(plusPriceText);
    }

    /**
     * These stay false and null until setYunFeiData runs; while plusPriceEnabled is false, bind
     * hides the whole plus-price block.
     */
    private boolean plusPriceEnabled;
    private String plusPriceLabel;

    /**
     * Stores the row state that bind reads later. The list reference itself is kept, so later
     * changes to that list show up on the next bind.
     */
    public final void setYunFeiData(boolean plusPriceEnabled, String plusPriceLabel, ArrayList<YunFeiDetail> yunFeiDetails, String superBigMsg) {
        this.plusPriceEnabled = plusPriceEnabled;
        this.plusPriceLabel = plusPriceLabel;
        this.yunFeiDetails = yunFeiDetails;
        this.superBigMsg = superBigMsg;
    }

    private CommodityDimTextView carTypeText;
    private RelativeLayout rightContainer;
    private ImageView commonLine;
    private ImageView leftImage;
    private TextView leftOtherStock;
    private TextView bigText;
    private ImageView noStockIcon;
    private TextView nameText;
    private TextView numText;

    private RelativeLayout dimLayout;
    private TextView dimText;

    private RelativeLayout jdPriceLayout;
    private TextView jdPriceInteger;
    private TextView jdPricePoint;
    private TextView jdPriceRmb;

    private ImageView samPriceIcon;

    private RelativeLayout plusPriceLayout;
    private NewPriceTextView plusPriceText;
    private ImageView plusPriceIcon;
    private FlexboxLayout promotionLayout;

    @Override
    public final void bind(VenderCommodityFloorData fd) {
        if (fd == null) {
            if (Log.D) {
                Log.d(TAG, "orderCommodity is null object");
            }
            return;
        }

        if (fd.isShowLine) {
            commonLine.setVisibility(View.VISIBLE);
        } else {
            commonLine.setVisibility(View.GONE);
        }

        // commodity is dereferenced right below without a check, so fd.mainCommodity must not be
        // null.
        final VenderCommodity commodity = fd.mainCommodity;
        ViewGroup.LayoutParams params1 = promotionLayout.getLayoutParams();
        ViewGroup.LayoutParams params2 = leftContainer.getLayoutParams();
        // The promotion row and the left container follow the same three-way rule. They get 18dp
        // when affiliatedVoList is non-empty, 12dp for a pack product that is not the last one,
        // and 24dp otherwise. For example, a pack product that is not last and has no affiliated
        // items gets 12dp.
        if (params1 != null && params1 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params1;
            if (commodity.affiliatedVoList != null && !commodity.affiliatedVoList.isEmpty()) {
                layoutParams.bottomMargin = DPIUtil.dip2px(18);
            } else if (fd.isPackProduct && !commodity.isLastPackProduct) {
                layoutParams.bottomMargin = DPIUtil.dip2px(12);
            } else {
                layoutParams.bottomMargin = DPIUtil.dip2px(24);
            }
        }
        if (params2 != null && params2 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params2;
            if (commodity.affiliatedVoList != null && !commodity.affiliatedVoList.isEmpty()) {
                layoutParams.bottomMargin = DPIUtil.dip2px(18);
            } else if (fd.isPackProduct && !commodity.isLastPackProduct) {
                layoutParams.bottomMargin = DPIUtil.dip2px(12);
            } else {
                layoutParams.bottomMargin = DPIUtil.dip2px(24);
            }
        }

        // When isNoStock() is true, setStockTextColor replaces each default colour passed below
        // with grey.
        boolean isNoStockCommodity = commodity.isNoStock();
        // 根据（商品状态）设置 商品名称、京东价、商品数量 颜色
        setStockTextColor(nameText, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.pd_black_25));
        // The samPriceIcon step further down sets these three price colours again in both of its
        // branches, so that step decides their final colour.
        setStockTextColor(jdPriceInteger, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
        setStockTextColor(jdPriceRmb, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
        setStockTextColor(jdPricePoint, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
        setStockTextColor(dimText, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_8c8c8c));
        setStockTextColor(numText, isNoStockCommodity, ContextCompat.getColor(activity, com.weltetia.common.R.color.c_262626));

        List<VenderCommodityDimAttributes> dimAttrs = commodity.dimAttributes;
        // 展示SKU元素和属性
        if (dimAttrs != null && dimAttrs.size() > 0) {
            // Each non-null attribute adds "name : value" plus three spaces, and trim drops the
            // trailing spaces. For example, color/red and size/L give "color : red   size : L".
            StringBuilder sb = new StringBuilder();
            for (VenderCommodityDimAttributes dimAttribute : dimAttrs) {
                if (dimAttribute != null) {
                    sb.append(dimAttribute.saleName).append(" : ").append(dimAttribute.saleValue).append("   ");
                }
            }
            dimText.setText(sb.toString().trim());
            dimLayout.setVisibility(View.VISIBLE);
        } else {
            dimLayout.setVisibility(View.GONE);
            // The text is cleared as well, so a recycled row holds no old attributes.
            dimText.setText("");
        }

        // 爱车类型
        String name = commodity.carTypeName;
        String value = commodity.carTypeValue;
        // Both the car type name and the value are required; if either is empty, the line is
        // hidden.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            carTypeText.setVisibility(View.GONE);
        } else {
            String carType = name + " : " + value;
            carTypeText.setText(carType);
            carTypeText.setVisibility(View.VISIBLE);
        }

        JDImageUtils.displayImage(commodity.getImageUrl(), leftImage);

        // weightAndNum takes precedence over num, and the same value becomes the content
        // description of the count view.
        if (TextUtils.isEmpty(commodity.weightAndNum)) {
            TextFormatUtils.setPriceText(numText, commodity.num);
            numText.setContentDescription(commodity.num + "");
        } else {
            TextFormatUtils.setPriceText(numText, commodity.weightAndNum);
            numText.setContentDescription(commodity.weightAndNum + "");
        }

        if (null != commodity) {
            String jdprice = commodity.jdPrice;
            String priceHide = commodity.priceHide;
            // 不显示京东价
            if (commodity.hideJdPrice) {
                jdPriceLayout.setVisibility(View.GONE);
            } else {
                // priceHide replaces the number: it goes into the integer view, the currency view
                // is hidden and the decimal part is cleared.
                if (!TextUtils.isEmpty(priceHide)) {
                    jdPriceInteger.setText(priceHide);
                    jdPriceRmb.setVisibility(View.GONE);
                    jdPricePoint.setText("");

                    jdPriceLayout.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(jdprice)) {
                    // The price is split on the decimal point, and it is shown only when there are
                    // exactly two parts. For example, "12.90" gives "12" and ".90". "12" or
                    // "1.2.3" hide the price layout.
                    String[] price = jdprice.split("\\.");
                    if (price.length == 2) {
                        String interger = price[0];
                        if (interger.contains("")) {
                            interger = interger.replace("", "");
                            jdPriceRmb.setVisibility(View.VISIBLE);
                        } else {
                            jdPriceRmb.setVisibility(View.GONE);
                        }
                        jdPriceInteger.setText(interger);
                        jdPricePoint.setText("." + price[1]);

                        jdPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        jdPriceLayout.setVisibility(View.GONE);
                        jdPriceInteger.setText(jdprice);
                    }
                } else {
                    jdPriceLayout.setVisibility(View.GONE);
                }
            }
        }

        bindText(commodity.name, nameText);

        // The plus price depends on the flag from setYunFeiData; when the flag is off, the layout
        // and both child views are hidden.
        if (plusPriceEnabled) {
            plusPriceLayout.setVisibility(View.VISIBLE);
            bindText(commodity.plusPrice, plusPriceText);
            bindImage(commodity.plusPriceIcon, plusPriceIcon, false);
        } else {
            plusPriceLayout.setVisibility(View.GONE);
            plusPriceText.setVisibility(View.GONE);
            plusPriceIcon.setVisibility(View.GONE);
        }

        String samPriceUrl = commodity.samPriceIcon;
        // A non-empty samPriceIcon shows the icon and colours the price parts with
        // fill_order_sam_price. Otherwise the icon is hidden and the parts are set back to
        // c_f2270c, which resets a recycled row.
        if (!TextUtils.isEmpty(samPriceUrl)) {
            JDImageUtils.displayImage(samPriceUrl, samPriceIcon, new JDDisplayImageOptions().isScale(false), false);
            samPriceIcon.setVisibility(View.VISIBLE);
            jdPriceInteger.setTextColor(ContextCompat.getColor(activity, R.color.fill_order_sam_price));
            jdPricePoint.setTextColor(ContextCompat.getColor(activity, R.color.fill_order_sam_price));
            jdPriceRmb.setTextColor(ContextCompat.getColor(activity, R.color.fill_order_sam_price));
        } else {
            samPriceIcon.setVisibility(View.GONE);
            jdPriceInteger.setTextColor(ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
            jdPricePoint.setTextColor(ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
            jdPriceRmb.setTextColor(ContextCompat.getColor(activity, com.weltetia.common.R.color.c_f2270c));
        }

        if (null != commodity) {
            // Badge precedence works in three steps. A mark is drawn by MarkViewHelper. Otherwise,
            // an out-of-stock commodity gets the no-stock icon and a half-transparent image.
            // Otherwise, any stockStatus other than SYMBOL_STOCK_YES is shown as text, and only a
            // SYMBOL_STOCK_YES item reaches showSuperBigBadge.
            if (null != commodity.mark) {
                MarkViewHelper.getInstance().showMark(commodity.mark, leftOtherStock, noStockIcon, leftImage);
            } else if (commodity.isNoStock()) {
                leftOtherStock.setVisibility(View.GONE);
                bigText.setVisibility(View.GONE);
                noStockIcon.setVisibility(View.VISIBLE);
                leftImage.setAlpha(0.5F);
            } else {
                noStockIcon.setVisibility(View.GONE);
                leftOtherStock.setVisibility(View.GONE);
                leftImage.setAlpha(1.0F);
                if (!TextUtils.equals(commodity.stockStatus, OrderCommodity.SYMBOL_STOCK_YES)) {
                    bigText.setVisibility(View.GONE);
                    leftOtherStock.setVisibility(View.VISIBLE);
                    leftOtherStock.setText(commodity.stockStatus);
                } else {
                    leftOtherStock.setVisibility(View.GONE);
                    showSuperBigBadge(commodity, bigText);
                }
            }
        }

        // A non-empty icon list rebuilds the promotion row; an empty or null list hides it.
        final List<VenderCommodityIcon> commodityIcons = commodity.iconList;
        if (commodityIcons != null && !commodityIcons.isEmpty()) {
            promotionLayout.setVisibility(View.VISIBLE);
            addIconViews(commodityIcons, promotionLayout);
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns nothing; it sets the passed colour, or c_BFBFBF when the commodity is out of stock.
     */
    private void setStockTextColor(TextView textView, boolean isNoStockCommodity, int color) {
        int textColor = color;
        if (isNoStockCommodity) {
            // 无货商品名称、京东价、商品数量：灰色
            textColor = ContextCompat.getColor(activity, com.weltetia.common.R.color.c_BFBFBF);
        }
        textView.setTextColor(textColor);
    }

    /**
     * 如果商品属于大件配送商品，显示大件提示
     */
    private void showSuperBigBadge(VenderCommodity commodity, TextView services) {
        // commodity.id must parse as a long; Long.parseLong throws NumberFormatException for
        // values such as null or "abc".
        long skuId = Long.parseLong(commodity.id);
        // The badge is hidden first, so it stays hidden unless a match is found or the list is
        // null.
        services.setVisibility(View.GONE);
        if (yunFeiDetails != null) {
            for (YunFeiDetail detail : yunFeiDetails) {
                List<YunFeiShowSku> skuList = detail.getShowSku();
                if (skuList != null) {
                    for (YunFeiShowSku sku : skuList) {
                        // The first YunFeiShowSku that has isRemoteSku set and the same skuId
                        // shows the badge, and the return ends the search. Details whose sku list
                        // is null are skipped.
                        if (sku.isRemoteSku && skuId == sku.skuId) {
                            services.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(superBigMsg)) {
                                services.setText(superBigMsg);
                            } else {
                                services.setText(activity.getResources().getString(R.string.settlement_commodity_super_big_msg));
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    private void addIconViews(final List<VenderCommodityIcon> commodityIcons, final FlexboxLayout flexboxLayout) {
        // Old icon views are removed first because bind runs again on recycled rows; without this,
        // icons would pile up.
        flexboxLayout.removeAllViews();
        int len = commodityIcons.size();
        for (int i = 0; i < len; i++) {
            // isSupportNewUIFloor is checked for each icon. The new path lets bindIconFlex add to
            // the layout, and the old path inflates commodity_radius_icon_content_floor for each
            // icon.
            if (SettlementOrderUtils.isSupportNewUIFloor()) {
                CommodityIconHelper.bindIconFlex(activity, commodityIcons.get(i), flexboxLayout);
            } else {
                View iconView = ImageUtil.inflate(activity, R.layout.commodity_radius_icon_content_floor, null);
                TextView tvDescription = (TextView) iconView.findViewById(R.id.commodity_promoicon_tv);
                VenderCommodityIcon item = commodityIcons.get(i);
                // A null item still adds an inflated view, with its text hidden.
                if (null == item) {
                    tvDescription.setVisibility(View.GONE);
                } else {
                    CommodityIconHelper.bindIconText(activity, item, tvDescription);
                }
                flexboxLayout.addView(iconView);
            }
        }
    }

}
