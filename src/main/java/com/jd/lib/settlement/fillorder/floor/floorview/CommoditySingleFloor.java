/*
 * Fills a fill-order page floor with one ordered commodity: its image, name, quantity, sale
 * attributes, car type, price, plus-member price, stock or mark state, remote-fee label and
 * promotion icons. showData keeps the NewCurrentOrder and its main VenderCommodity in fields, then
 * showOneProduct reads them and calls the private setters for each part of the view. Two flags
 * make each exposure tracking event fire at most once per floor instance, even when showData runs
 * again. showJDPriceProtectInfoDialog packs the dialog title and button text into a Bundle and
 * posts it under an event name.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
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
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityDimAttributes;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityIcon;
import com.jd.lib.settlement.core.ui.CommodityDimTextView;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.NewPriceTextView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填单页单品floor
 */
public class CommoditySingleFloor extends BaseNewFillOrderFloor {

    /**
     * Only forwards to the base floor; the view fields stay null until initView runs against
     * mRootView.
     */
    public CommoditySingleFloor(Context context, NewFillOrderFloorData data, String floor, ViewGroup parentView) {
        super(context, data, floor, parentView);
    }

    // UI
    private ImageView viewLeftImage;
    private ImageView viewLeftNoStock;
    private TextView viewPreSell;
    private TextView viewItemName;
    private TextView viewItemWeightAndNum;
    private FlexboxLayout viewIconContentLayout;
    /**
     * Shows the joined sale-attribute text; a second CommodityDimTextView, commodityCarType, shows
     * the car-type line.
     */
    private CommodityDimTextView mCommodityDimTextView;
    private CommodityDimTextView commodityCarType;
    /**
     * Shown only when the order sets isShowPlusPrice and the commodity has a non-empty plusPrice.
     */
    private NewPriceTextView plusPrice;
    private ImageView plusIcon;

    // 价格
    private RelativeLayout jdpriceLayout;
    /**
     * Holds the integer part of jdPrice, or the whole priceHide text when that is present;
     * jdpricePoint holds the "." plus the fraction.
     */
    private TextView jdpriceInteger;
    private TextView jdpricePoint;
    private TextView jdpriceRMB;
    private ImageView jdpriceProtectInfo;
    private ImageView samPriceIcon;

    /**
     * Its visibility is only changed in showSuperBigLabel, so the branches that never call it
     * leave the previous state in place.
     */
    private TextView bigText;
    //数据
    private VenderCommodity mOrderCommodity;
    /**
     * Set in showData before showOneProduct runs; showSuperBigLabel reads it for the freight
     * details and the remote-fee text.
     */
    private NewCurrentOrder mNewCurrentOrder;
    //价格按小数点拆分后的段数
    private static final int JD_PRICE_SPLIT_LENGTH = 2;
    //是否为第一次曝光
    private boolean isIconExpoFirst = true;
    /**
     * Cleared after the first event is sent, so a later showData on the same floor does not report
     * the exposure again.
     */
    private boolean isTextExpoFirst = true;

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_commodity_one_floor_view;
    }

    protected void initView() {
        viewLeftImage = mRootView.findViewById(R.id.one_product_left_image);
        viewLeftNoStock = mRootView.findViewById(R.id.one_product_left_no_stock);
        viewPreSell = mRootView.findViewById(R.id.one_product_left_text);
        viewItemName = mRootView.findViewById(R.id.one_product_name);
        plusPrice = mRootView.findViewById(R.id.plus_price);
        PriceTextStyler.applyStyle(plusPrice);
        // The view is cast to SimpleDraweeView but kept as an ImageView; its image is loaded
        // through JDImageUtils in showOneProduct.
        plusIcon = (SimpleDraweeView) mRootView.findViewById(R.id.plus_icon);
        viewItemWeightAndNum = mRootView.findViewById(R.id.one_product_weight_and_num);
        // Made focusable so accessibility focus can land on it and read the content description
        // set in showOneProduct.
        viewItemWeightAndNum.setFocusable(true);
        PriceTextStyler.applyStyle(viewItemWeightAndNum);
        bigText = mRootView.findViewById(R.id.one_product_super_big_text);
        jdpriceLayout = mRootView.findViewById(R.id.one_product_jdprice_layout);
        jdpriceInteger = mRootView.findViewById(R.id.one_product_jdprice_integer);
        PriceTextStyler.applyStyle(jdpriceInteger);
        jdpricePoint = mRootView.findViewById(R.id.one_product_jdprice_point);
        PriceTextStyler.applyStyle(jdpricePoint);
        jdpriceRMB = mRootView.findViewById(R.id.one_product_jdprice_RMB);
        PriceTextStyler.applyStyle(jdpriceRMB);
        jdpriceProtectInfo = mRootView.findViewById(R.id.jdprice_protect_info);
        samPriceIcon = mRootView.findViewById(R.id.sam_price_icon);

        viewIconContentLayout = (FlexboxLayout) findViewById(R.id.fill_order_one_product_promotion_message);

        mCommodityDimTextView = mRootView.findViewById(R.id.one_product_dim_text);

        commodityCarType = (CommodityDimTextView) findViewById(R.id.one_product_car_type_text);

        // Must run after jdpriceProtectInfo is assigned above, or setting its listener would throw
        // a NullPointerException.
        initListener();
    }

    /**
     * Gives the price-protect icon a listener built with this floor.
     */
    private void initListener() {
        //价格保护说明
        jdpriceProtectInfo.setOnClickListener(new CommoditySinglePriceProtectClickListener(this));
    }

    protected void onDestroyView() {

    }


    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        // The floor is shown only when the template, its orderCommodityForFloor and an mData of
        // type NewCurrentOrder are all present; instanceof is also false for a null mData, so any
        // missing part hides the floor.
        if (data != null && data.orderCommodityForFloor != null && data.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) data.mData;
            // A null mainCommodity also hides the floor, so every helper below can read
            // mOrderCommodity without a null check.
            mOrderCommodity = data.orderCommodityForFloor.mainCommodity;
            if (mOrderCommodity != null) {
                showOneProduct();
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

    /**
     * 展示单品样式
     */
    private void showOneProduct() {
        // A non-empty samPriceIcon switches the three price TextViews to the sam price color; the
        // else branch resets them to the common color, because an earlier showData may have
        // changed them.
        if (!TextUtils.isEmpty(mOrderCommodity.samPriceIcon)) {
            samPriceIcon.setVisibility(View.VISIBLE);
            //陪伴价图标、样式
            JDImageUtils.displayImage(mOrderCommodity.samPriceIcon, samPriceIcon, null, false);
            jdpriceInteger.setTextColor(getResources().getColor(R.color.fill_order_sam_price));
            jdpricePoint.setTextColor(getResources().getColor(R.color.fill_order_sam_price));
            jdpriceRMB.setTextColor(getResources().getColor(R.color.fill_order_sam_price));
        } else {
            samPriceIcon.setVisibility(View.GONE);
            jdpriceInteger.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_f23030));
            jdpricePoint.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_f23030));
            jdpriceRMB.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_f23030));
        }
        JDImageUtils.displayImage(mOrderCommodity.getImageUrl(), viewLeftImage);//图片
        viewItemName.setText(mOrderCommodity.name);//商品名称

        // An empty weightAndNum falls back to num; for example num "2" gives the text "2" and the
        // description "2件".
        if (TextUtils.isEmpty(mOrderCommodity.weightAndNum)) {
            viewItemWeightAndNum.setText(mOrderCommodity.num);
            viewItemWeightAndNum.setContentDescription(mOrderCommodity.num + "件");
        } else {
            viewItemWeightAndNum.setText(mOrderCommodity.weightAndNum);//重量/数量
            viewItemWeightAndNum.setContentDescription(mOrderCommodity.weightAndNum + "件");
        }
        //拼装颜色、尺寸
        setDimText(mOrderCommodity);

        //车品
        setCarTypeText(mOrderCommodity.carTypeName, mOrderCommodity.carTypeValue);

        //设置价格
        setPriceView(mOrderCommodity);

        // The order-level flag gates both plus views; inside it, the price and the icon are shown
        // or hidden on their own, each by its own non-empty check.
        if (mNewCurrentOrder.isShowPlusPrice) {
            if(!TextUtils.isEmpty(mOrderCommodity.plusPrice)){
                plusPrice.setVisibility(View.VISIBLE);
                plusPrice.setText(mOrderCommodity.plusPrice);
            }else{
                plusPrice.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(mOrderCommodity.plusPriceIcon)){
                plusIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(mOrderCommodity.plusPriceIcon, plusIcon);
            }else{
                plusIcon.setVisibility(View.GONE);
            }
        }else{
            plusPrice.setVisibility(View.GONE);
            plusIcon.setVisibility(View.GONE);
        }

        //商品标记、库存状态
        if (mOrderCommodity.mark != null) {
            // When a mark exists, MarkViewHelper decides the pre-sell text, the no-stock overlay
            // and the image, and stockStatus is not read.
            MarkViewHelper.getInstance().showPlainMark(mOrderCommodity.mark, viewPreSell, viewLeftNoStock, viewLeftImage);
        } else {
            // Out of stock shows the overlay, hides the pre-sell text and dims the image to half
            // alpha; the other branch restores full alpha.
            if (TextUtils.equals(mOrderCommodity.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
                viewLeftNoStock.setVisibility(View.VISIBLE);
                viewPreSell.setVisibility(View.GONE);
                viewLeftImage.setAlpha(0.5f);
            } else {
                viewLeftNoStock.setVisibility(View.GONE);
                viewLeftImage.setAlpha(1f);
                // Any other non-empty status that is not the in-stock symbol is shown as text
                // itself; only an empty or in-stock status reaches the remote-fee label check.
                if (!TextUtils.isEmpty(mOrderCommodity.stockStatus) && !TextUtils.equals(mOrderCommodity.stockStatus, OrderCommodity.SYMBOL_STOCK_YES)) {
                    viewPreSell.setVisibility(View.VISIBLE);
                    viewPreSell.setText(mOrderCommodity.stockStatus);
                } else {
                    viewPreSell.setVisibility(View.GONE);
                    showSuperBigLabel(mOrderCommodity, bigText);
                }
            }
        }

        //商品标签文案说明
        showIconDetail();
    }

    /**
     * 设置尺寸、颜色等
     */
    private void setDimText(VenderCommodity data) {
        // Each pair is joined as "name : value" plus three spaces, and trim drops the last spaces;
        // ("Color","Red"),("Size","L") gives "Color : Red   Size : L". A null or empty list clears
        // the text but does not change visibility.
        if (data.dimAttributes != null && data.dimAttributes.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (VenderCommodityDimAttributes attr : data.dimAttributes) {
                stringBuilder.append(attr.saleName).append(" : ").append(attr.saleValue).append("   ");
            }
            mCommodityDimTextView.setText(stringBuilder.toString().trim());
        } else {
            mCommodityDimTextView.setText("");
        }
    }

    /**
     * 设置规格
     */
    private void setCarTypeText(String carTypeName, String carTypeValue) {
        // Both parts must be non-empty, or the line is hidden; for example ("Model","X1") gives
        // "Model : X1".
        if (TextUtils.isEmpty(carTypeName) || TextUtils.isEmpty(carTypeValue)) {
            commodityCarType.setVisibility(View.GONE);
            return;
        }

        String carType = carTypeName + " : " + carTypeValue;
        commodityCarType.setText(carType);
        commodityCarType.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右下价格
     */
    private void setPriceView(VenderCommodity commodity) {
        // Checked in order: hideJdPrice hides the price; otherwise a non-empty priceHide wins over
        // jdPrice; otherwise jdPrice is split at its dot.
        String jdPrice = commodity.jdPrice;
        String priceHide = commodity.priceHide;
        //若价格加密后的文案显示优先级最高
        if (!commodity.hideJdPrice) {
            if (!TextUtils.isEmpty(priceHide)) {
                //显示价格加密后文案
                jdpriceInteger.setText(priceHide);
                jdpriceRMB.setVisibility(View.GONE);
                jdpricePoint.setText("");
                jdpriceLayout.setVisibility(View.VISIBLE);
                jdpriceProtectInfo.setVisibility(View.VISIBLE);
                return;
            } else if (!TextUtils.isEmpty(jdPrice)) {
                // split takes a regex, so the dot is escaped; "¥12.50" gives ["¥12","50"], shown
                // as the ¥ view, "12" and ".50". Trailing empty strings are dropped, so "12."
                // gives one part.
                String[] splitStrings = jdPrice.split("\\.");
                // A price without exactly one dot, such as "12" or "1.2.3", hides the layout and
                // the protect icon, though the raw text is still put in jdpriceInteger.
                if (splitStrings.length == JD_PRICE_SPLIT_LENGTH) {
                    String integer = splitStrings[0];
                    // 价格是否包含¥
                    if (integer.contains("¥")) {
                        integer = integer.replace("¥", "");
                        jdpriceRMB.setVisibility(View.VISIBLE);
                    } else {
                        jdpriceRMB.setVisibility(View.GONE);
                    }
                    jdpriceInteger.setText(integer);
                    jdpricePoint.setText("." + splitStrings[1]);
                    jdpriceLayout.setVisibility(View.VISIBLE);
                    jdpriceProtectInfo.setVisibility(View.VISIBLE);
                    return;
                } else {
                    jdpriceLayout.setVisibility(View.GONE);
                    jdpriceProtectInfo.setVisibility(View.GONE);
                    jdpriceInteger.setText(jdPrice);
                    return;
                }
            }
        }
        // Reached when hideJdPrice is true, or when priceHide and jdPrice are both empty.
        jdpriceLayout.setVisibility(View.GONE);
        jdpriceProtectInfo.setVisibility(View.GONE);
    }

    /**
     * 展示超大件/偏远运费商品标签文本
     */
    private void showSuperBigLabel(VenderCommodity data,
                                   TextView bigText) {
        if (mNewCurrentOrder == null)
            return;
        ArrayList<YunFeiDetail> infos = mNewCurrentOrder.getYunFeiDetails();
        // data.id must parse as a decimal long; a null or non-numeric id throws
        // NumberFormatException here.
        long skuId = Long.parseLong(data.id);
        // When the freight details are null, or no SKU in them is remote, the label's visibility
        // is left unchanged.
        if (infos != null) {
            for (YunFeiDetail info : infos) {
                if (info == null)
                    continue;
                List<YunFeiShowSku> skus = info.getShowSku();
                if (skus != null) {
                    for (YunFeiShowSku sku : skus) {
                        if (sku == null)
                            continue;
                        // Only remote SKUs take part in the check; a match shows the label with
                        // getRemoteFeeChar, or the default string if that is empty, and returns at
                        // once.
                        if (sku.isRemoteSku) {
                            if (skuId == sku.skuId) {
                                bigText.setVisibility(View.VISIBLE);
                                String text = mNewCurrentOrder.getRemoteFeeChar();
                                if (!TextUtils.isEmpty(text)) {
                                    bigText.setText(text);
                                } else {
                                    bigText.setText(getResources().getText(R.string.settlement_commodity_super_big_msg));
                                }
                                return;
                            } else {
                                // Each remote SKU that does not match hides the label, so the
                                // label ends up hidden unless a later remote SKU matches.
                                bigText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示商品楼层icon展示详情
     */
    private void showIconDetail() {
        // The first icon's iconMsg is the value sent with the text exposure event; the icon
        // exposure event below is sent once whether or not the list is empty.
        if (mOrderCommodity.iconList != null && !mOrderCommodity.iconList.isEmpty()) {
            VenderCommodityIcon iconContent = mOrderCommodity.iconList.get(0);
            viewIconContentLayout.setVisibility(View.VISIBLE);
            showItem(mOrderCommodity.iconList, viewIconContentLayout);
            // If the first icon is null, no text event is sent and the flag stays true, so a later
            // showData can still send it.
            if (isTextExpoFirst && iconContent != null) {
                FillOrderMtaUtil.sendClickCommonData("Neworder_ReturnTextExpo",
                        iconContent.iconMsg, "", "SettleAccounts_OrderNew");
                isTextExpoFirst = false;
            }
        } else {
            viewIconContentLayout.setVisibility(View.GONE);
        }

        if (isIconExpoFirst) {
            FillOrderMtaUtil.sendClickWithPageId("Neworder_ReturnIconExpo", "SettleAccounts_OrderNew");
            isIconExpoFirst = false;
        }
    }

    /**
     * 显示商品楼层icon展示详情
     */
    private void showItem(List<VenderCommodityIcon> iconContentList, FlexboxLayout containerLayout) {
        // Clears the old items first; without this, each repeated showData would append a second
        // set of icons.
        containerLayout.removeAllViews();
        for (int i = 0; i < iconContentList.size(); i++) {
            // One item layout is inflated per icon, with no parent, then added to the flex
            // container in list order.
            View radiusIconItemView = ImageUtil.inflate(mContext, R.layout.commodity_radius_icon_content_floor, null);
            dealItem(radiusIconItemView.findViewById(R.id.commodity_promoicon_tv), iconContentList.get(i));
            containerLayout.addView(radiusIconItemView);
        }
    }

    /**
     * A null icon hides the item's text view, but showItem still adds its inflated item view to
     * the container.
     */
    private void dealItem(TextView contentTv, VenderCommodityIcon iconContent) {
        if (iconContent == null) {
            contentTv.setVisibility(View.GONE);
        } else {
            CommodityIconHelper.bindIconText(mContext, iconContent, contentTv);
        }
    }

    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    /**
     * Reads the localized title and button text and passes them, with the type key, to the base
     * post method under the fillOrderDialog_PriceProtect event name.
     */
    final void showJDPriceProtectInfoDialog() {
        String title = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
        String buttonText = getResources().getString(R.string.settlement_public_i_know);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("title", title);
        bundle.putString("buttonText", buttonText);
        post("fillOrderDialog_PriceProtect", bundle);
    }
}
