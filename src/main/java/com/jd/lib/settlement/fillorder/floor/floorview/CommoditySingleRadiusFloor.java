/*
 * Renders one commodity of the fill-order page as a rounded card: image, name, attribute and
 * car-type text, a price split into integer and decimal parts, optional plus price, stock or mark
 * badges, a remote large-item label and promotion icons. showData is the entry point; it stores
 * the order and main commodity and calls showOneProduct, which hands each part to a small helper.
 * When the commodity is the only one, a quantity stepper is shown. Its buttons and edit dialog
 * change mNumCache, and cartAdd sends that count through ShoppingBaseController. showNumData must
 * run before the stepper is used, because it loads the buy limits and resets mNumCache to the
 * server count.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.view.NumEditDialog;
import com.jd.lib.settlement.commondity.CommodityIconHelper;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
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
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.NewPriceTextView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: CommoditySingleRadiusFloor.java
 * 功能描述: (圆角一个商品)
 */
public class CommoditySingleRadiusFloor extends BaseNewFillOrderFloor implements View.OnClickListener {
    /**
     * setPriceView splits the price into integer and decimal views only when splitting on "."
     * yields exactly this many pieces.
     */
    private static final int JD_PRICE_SPLIT_LENGTH = 2;
    /**
     * Main commodity of the floor, set in showData; every render helper and cartAdd read it.
     */
    private VenderCommodity mOrderCommodity;
    /**
     * Order data taken from the template; it supplies the plus-price flag, buy limits and limit
     * messages, remote fee details and the source flags that cartAdd sends.
     */
    private NewCurrentOrder mNewCurrentOrder;
    private ImageView viewLeftImage;
    private ImageView viewLeftNoStock;
    private TextView viewPreSell;
    private TextView viewItemName;
    private CommodityDimTextView mCommodityDimTextView;
    private TextView bigText;
    private TextView jdpriceInteger;
    private TextView jdpricePoint, jdpriceRMB;
    private TextView viewItemWeightAndNum;
    // 自营价行处的protect info图标
    private ImageView jdpriceProtectInfo;
    private ImageView samPriceIcon;
    private CommodityDimTextView commodityCarType;
    private NewPriceTextView plusPrice;
    private ImageView plusIcon;
    private TextView mCommodityNumCountLabel;
    private RelativeLayout jdpriceLayout;
    private LinearLayout mCommodityNumLayout;
    private ImageView mMinusImageView, mAddImageView;
    private TextView mEditTv;
 /**
     * sku来源:预售
     */
    private static final int SKU_SOURCE_PRE_SELL = 4;

    /**
     * sku来源:全球购预售
     */
    private static final int SKU_SOURCE_GLOBAL_PRE_SELL = 10;
    private FlexboxLayout viewIconContentLayout;
    //曝光记录标记
    private boolean isIconExpoFirst = true;
    /**
     * Defaults until showNumData copies the order's limits; a maxBuy of 0 is replaced there by
     * Integer.MAX_VALUE.
     */
    private int mMinBuy = 1;
    private int mMaxBuy = 0;
    /**
     * mCommodityNum is the count taken from server data; mNumCache is the count being changed by
     * the stepper or dialog and sent by cartAdd, which falls back to mCommodityNum when there is
     * no commodity.
     */
    int mCommodityNum = 1;
    int mNumCache;
    /**
     * Limit messages copied from the order in showNumData and passed to the error toasts and the
     * number dialog.
     */
    private String mMoreThanMaxBuyMsg = "";
    private String mLessThanMinBuyMsg = "";
    public CommoditySingleRadiusFloor(Context context, NewFillOrderFloorData data, String pageTag, ViewGroup root) {
        super(context, data, pageTag, root);
    }

    @Override
    protected int createLayout() {
        // The base class inflates this layout; every id looked up in initView must exist in it.
        return R.layout.commodity_one_radius_floor_view;
    }

    /**
     * Views are bound first and initListener is called last, because it dereferences the fields
     * found here.
     */
    protected void initView() {
        viewLeftImage = (ImageView) mRootView.findViewById(R.id.one_product_left_image);
        viewLeftNoStock = (ImageView) mRootView.findViewById(R.id.one_product_left_no_stock);
        viewPreSell = (TextView) mRootView.findViewById(R.id.one_product_left_text);
        viewItemName = (TextView) mRootView.findViewById(R.id.one_product_name);
        // plus价格
        plusPrice = (NewPriceTextView) mRootView.findViewById(R.id.plus_price);
        PriceTextStyler.applyStyle(plusPrice);
        // The view is cast to SimpleDraweeView but stored as a plain ImageView field.
        plusIcon = (SimpleDraweeView) mRootView.findViewById(R.id.plus_icon);
        viewItemWeightAndNum = (TextView) mRootView.findViewById(R.id.one_product_weight_and_num);
        // Focusable so accessibility services read the content description that showOneProduct
        // sets on it.
        viewItemWeightAndNum.setFocusable(true);
        PriceTextStyler.applyStyle(viewItemWeightAndNum);
        bigText = mRootView.findViewById(R.id.one_product_super_big_text);
        jdpriceLayout = (RelativeLayout) mRootView.findViewById(R.id.one_product_jdprice_layout);
        jdpriceInteger = (TextView) mRootView.findViewById(R.id.one_product_jdprice_integer);
        PriceTextStyler.applyStyle(jdpriceInteger);
        jdpricePoint = (TextView) mRootView.findViewById(R.id.one_product_jdprice_point);
        PriceTextStyler.applyStyle(jdpricePoint);
        jdpriceRMB = (TextView) mRootView.findViewById(R.id.one_product_jdprice_RMB);
        PriceTextStyler.applyStyle(jdpriceRMB);
        jdpriceProtectInfo = (ImageView) mRootView.findViewById(R.id.jdprice_protect_info);
        samPriceIcon = mRootView.findViewById(R.id.sam_price_icon);
        viewIconContentLayout = findViewById(R.id.fill_order_one_product_promotion_message);
        mCommodityDimTextView = (CommodityDimTextView) mRootView.findViewById(R.id.one_product_dim_text);
        commodityCarType = findViewById(R.id.one_product_car_type_text);
        mCommodityNumCountLabel = findViewById(R.id.fill_order_commodity_num_label);
        mCommodityNumLayout = (LinearLayout) findViewById(R.id.settlement_commodity_num_layout);
        mMinusImageView = (ImageView) findViewById(R.id.settlement_commodity_num_minus);
        mMinusImageView.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_decrease));
        mAddImageView = (ImageView) findViewById(R.id.settlement_commodity_num_add);
        mAddImageView.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_add));
        mEditTv = (TextView) findViewById(R.id.settlement_commodity_num_edit);
        PriceTextStyler.applyStyle(mEditTv);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The protect-info icon has its own listener object holding this floor, while the stepper
        // buttons and the number text all go through onClick.
        jdpriceProtectInfo.setOnClickListener(new CommoditySingleRadiusPriceProtectClickListener(this));
        mMinusImageView.setOnClickListener(this);
        mAddImageView.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
    }

    protected void onDestroyView() {
    }


    /**
     * The order, submit, before-submit, auto-submit and after-submit hooks are all empty, so this
     * floor takes no part in those stages.
     */
    @Override
    public void setOrderMat(OrderMat orderMat) {
    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {
    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {
    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {
    }

    @Override
    public void showData(NewFillOrderFloorTemplate newFillOrderFloorTemplate_) {
        // The base class handles the template first; this floor then renders only when the
        // template carries a floor commodity and its mData is a NewCurrentOrder. In every other
        // case, including a null main commodity, it hides itself.
        super.showData(newFillOrderFloorTemplate_);

        if (newFillOrderFloorTemplate_ != null
                && newFillOrderFloorTemplate_.orderCommodityForFloor != null
                && newFillOrderFloorTemplate_.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) newFillOrderFloorTemplate_.mData;
            mOrderCommodity = newFillOrderFloorTemplate_.orderCommodityForFloor.mainCommodity;
            if (mOrderCommodity != null) {
                // isOnlyOneCommodity chooses between the editable quantity stepper and the
                // read-only weight or count text.
                showOneProduct(newFillOrderFloorTemplate_.isOnlyOneCommodity);
                //商品数量文案
                EntryMsgMap entryMsgMap = newFillOrderFloorTemplate_.entryMsgMap;
                // The count label is shown only for a non-empty entryLabel and is hidden
                // otherwise.
                if (entryMsgMap != null && !TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                    mCommodityNumCountLabel.setText(entryMsgMap.entryLabel);
                    mCommodityNumCountLabel.setVisibility(View.VISIBLE);
                } else {
                    mCommodityNumCountLabel.setVisibility(View.GONE);
                }
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

    /**
     * 显示单个商品
     */
    private void showOneProduct(boolean isOnlyOneCommodity) {
        // A non-empty samPriceIcon shows that icon and turns all three price parts to the sam
        // colour. Otherwise all three are set back to the default red, so a colour from an earlier
        // render does not remain.
        if (!TextUtils.isEmpty(mOrderCommodity.samPriceIcon)) {
            samPriceIcon.setVisibility(View.VISIBLE);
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
        // Images are drawn with corners of 6dp, converted to pixels for the current screen.
        JDDisplayImageOptions options = new JDDisplayImageOptions()
                .displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(6.0f)));
        JDImageUtils.displayImage(mOrderCommodity.getImageUrl(), viewLeftImage, options);
        viewItemName.setText(mOrderCommodity.name);
        setDimText(mOrderCommodity);
        setCarTypeText(mOrderCommodity.carTypeName, mOrderCommodity.carTypeValue);
        setPriceView(mOrderCommodity);
        // The plus price and the plus icon each appear only when the order's isShowPlusPrice flag
        // is set and their own string is non-empty.
        if (mNewCurrentOrder.isShowPlusPrice) {
            // 处理plus价格
            if (!TextUtils.isEmpty(mOrderCommodity.plusPrice)) {
                plusPrice.setVisibility(View.VISIBLE);
                plusPrice.setText(mOrderCommodity.plusPrice);
            } else {
                plusPrice.setVisibility(View.GONE);
            }
            // 处理plusIcon
            if (!TextUtils.isEmpty(mOrderCommodity.plusPriceIcon)) {
                plusIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(mOrderCommodity.plusPriceIcon, plusIcon);
            } else {
                plusIcon.setVisibility(View.GONE);
            }
        } else {
            // 不展示plus价时，隐藏plus价格和图标
            plusPrice.setVisibility(View.GONE);
            plusIcon.setVisibility(View.GONE);
        }
        // A mark takes precedence and MarkViewHelper handles the badge views. Without one,
        // stockStatus decides: SYMBOL_STOCK_NO shows the no-stock overlay and dims the image to
        // half opacity; any other non-empty value except SYMBOL_STOCK_YES is shown as text in
        // viewPreSell. Only when the status is empty or equals SYMBOL_STOCK_YES is the remote
        // large-item label checked.
        if (mOrderCommodity.mark != null) {
            MarkViewHelper.getInstance().showPlainMark(mOrderCommodity.mark, viewPreSell, viewLeftNoStock, viewLeftImage);
        } else {
            if (TextUtils.equals(mOrderCommodity.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
                viewLeftNoStock.setVisibility(View.VISIBLE);
                viewPreSell.setVisibility(View.GONE);
                viewLeftImage.setAlpha(0.5f);
            } else {
                viewLeftNoStock.setVisibility(View.GONE);
                viewLeftImage.setAlpha(1.0f);
                 if (!TextUtils.isEmpty(mOrderCommodity.stockStatus)
                        && !TextUtils.equals(mOrderCommodity.stockStatus, OrderCommodity.SYMBOL_STOCK_YES)) {
                    viewPreSell.setVisibility(View.VISIBLE);
                    viewPreSell.setText(mOrderCommodity.stockStatus);
                } else {
                    viewPreSell.setVisibility(View.GONE);
                    showSuperBigLabel(mOrderCommodity, bigText);
                }
            }
        }
        // With a single commodity the stepper replaces the count text and showNumData loads the
        // limits and the current count.
        if (isOnlyOneCommodity) {
            viewItemWeightAndNum.setVisibility(View.GONE);
            mCommodityNumLayout.setVisibility(View.VISIBLE);
            showNumData();
        } else {
            viewItemWeightAndNum.setVisibility(View.VISIBLE);
            mCommodityNumLayout.setVisibility(View.GONE);
            // Falls back to num when weightAndNum is empty; either way the spoken description
            // appends "件" to the shown text.
            if (TextUtils.isEmpty(mOrderCommodity.weightAndNum)) {
                viewItemWeightAndNum.setText(mOrderCommodity.num);
                viewItemWeightAndNum.setContentDescription(mOrderCommodity.num + "件");
            } else {
                viewItemWeightAndNum.setText(mOrderCommodity.weightAndNum);
                viewItemWeightAndNum.setContentDescription(mOrderCommodity.weightAndNum + "件");
            }
        }
        // Runs on every render, so the icon row is rebuilt each time.
        showIconDetail();
    }

    /**
     * Attributes are joined as "name : value" with three spaces between them, and trim drops the
     * trailing spaces. For example, 颜色/红 and 尺码/L give "颜色 : 红   尺码 : L". With no attributes the
     * text is cleared.
     */
    private void setDimText(VenderCommodity orderCommodity) {
        if (orderCommodity.dimAttributes != null && orderCommodity.dimAttributes.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (VenderCommodityDimAttributes skuDimBean : orderCommodity.dimAttributes) {
                sb.append(skuDimBean.saleName).append(" : ").append(skuDimBean.saleValue).append("   ");
            }
            mCommodityDimTextView.setText(sb.toString().trim());
        } else {
            mCommodityDimTextView.setText("");
        }
    }

    /**
     * The car type is shown as "name : value" only when both parts are non-empty; otherwise the
     * view is hidden.
     */
    private void setCarTypeText(String carTypeName, String carTypeValue) {
        if (!TextUtils.isEmpty(carTypeName) && !TextUtils.isEmpty(carTypeValue)) {
            String text = carTypeName + " : " + carTypeValue;
            commodityCarType.setText(text);
            commodityCarType.setVisibility(View.VISIBLE);
        } else {
            commodityCarType.setVisibility(View.GONE);
        }
    }

    /**
     * hideJdPrice hides the price row and the protect icon. A non-empty priceHide is placed in the
     * integer view, with the decimal part blank and no currency sign. Otherwise jdPrice is split,
     * for example "¥12.50" gives "¥12" and "50": the "¥" is removed, the integer view shows "12",
     * the decimal view ".50", and the currency view is shown. "12" or "1.2.3" does not give two
     * pieces, so the row is hidden.
     */
    private void setPriceView(VenderCommodity venderCommodity) {
        String jdPrice = venderCommodity.jdPrice;
        String priceHide = venderCommodity.priceHide;
        if (venderCommodity.hideJdPrice) {
            jdpriceLayout.setVisibility(View.GONE);
            jdpriceProtectInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(priceHide)) {
                jdpriceInteger.setText(priceHide);
                jdpricePoint.setText("");
                jdpriceRMB.setVisibility(View.GONE);
                jdpriceLayout.setVisibility(View.VISIBLE);
                jdpriceProtectInfo.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(jdPrice)) {
                // String.split drops trailing empty pieces, so "12." also gives one piece and
                // takes the hidden branch.
                String[] priceList = jdPrice.split("\\.");
                if (priceList.length == JD_PRICE_SPLIT_LENGTH) {
                    String integer = priceList[0];
                    if (integer.contains("¥")) {
                        integer = integer.replace("¥", "");
                        jdpriceRMB.setVisibility(View.VISIBLE);
                    } else {
                        jdpriceRMB.setVisibility(View.GONE);
                    }
                    jdpriceInteger.setText(integer);
                    jdpricePoint.setText("." + priceList[1]);
                    jdpriceLayout.setVisibility(View.VISIBLE);
                    jdpriceProtectInfo.setVisibility(View.VISIBLE);
                } else {
                    // 不符合规范的京东价
                    jdpriceLayout.setVisibility(View.GONE);
                    jdpriceProtectInfo.setVisibility(View.GONE);
                    jdpriceInteger.setText(jdPrice);
                }
            } else {
                // 没有京东价，不显示整行
                jdpriceLayout.setVisibility(View.GONE);
                jdpriceProtectInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示--远程超大
     */
    private void showSuperBigLabel(VenderCommodity venderCommodity, TextView bigTextView) {
        // Without an order, the label's visibility is left as it was.
        NewCurrentOrder newCurrentOrder = mNewCurrentOrder;
        if (newCurrentOrder == null) {
            return;
        }
        ArrayList<YunFeiDetail> yunFeiDetails = newCurrentOrder.getYunFeiDetails();
        // venderCommodity.id must parse as a long, or Long.parseLong throws NumberFormatException.
        long skuId = Long.parseLong(venderCommodity.id);
        if (yunFeiDetails != null) {
            // Null details, null sku lists and null skus are skipped, and only entries flagged
            // isRemoteSku are compared. The first remote entry matching this id shows the label
            // with remoteFeeChar, or with the default string when that is empty, and returns. Each
            // remote entry that does not match hides the label. If there are no remote entries,
            // visibility is not changed.
            for (YunFeiDetail yunFeiDetail : yunFeiDetails) {
                if (yunFeiDetail == null) {
                    continue;
                }
                List<YunFeiShowSku> showSkus = yunFeiDetail.getShowSku();
                if (showSkus == null) {
                    continue;
                }
                for (YunFeiShowSku showSku : showSkus) {
                    if (showSku == null) {
                        continue;
                    }
                    if (showSku.isRemoteSku) {
                        // true为远程超大件
                        if (skuId == showSku.skuId) {
                            bigTextView.setVisibility(View.VISIBLE);
                            String remote_fee_char = newCurrentOrder.getRemoteFeeChar();
                            if (!TextUtils.isEmpty(remote_fee_char)) {
                                bigTextView.setText(remote_fee_char);
                            } else {
                                bigTextView.setText(getResources().getText(R.string.settlement_commodity_super_big_msg));
                            }
                            return;
                        } else {
                            bigTextView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
    /**
     * The icon row is shown only for a non-empty iconList. The exposure event is sent on the first
     * call for this instance, whether or not icons exist.
     */
    private void showIconDetail() {
        if (mOrderCommodity.iconList != null && !mOrderCommodity.iconList.isEmpty()) {
            VenderCommodityIcon first = mOrderCommodity.iconList.get(0);
            viewIconContentLayout.setVisibility(View.VISIBLE);
            showItem(mOrderCommodity.iconList, viewIconContentLayout);
        } else {
            viewIconContentLayout.setVisibility(View.GONE);
        }
        if (isIconExpoFirst) {
            FillOrderMtaUtil.sendClickWithPageId("Neworder_ReturnIconExpo", "SettleAccounts_OrderNew");
            isIconExpoFirst = false;
        }
    }

    private void showItem(List<VenderCommodityIcon> promoInfo, FlexboxLayout flexboxLayout) {
        // Old icons are removed first so repeated renders do not stack duplicates; each icon is
        // then added through CommodityIconHelper.
        flexboxLayout.removeAllViews();
        for (int i = 0, size = promoInfo.size(); i < size; i++) {
            CommodityIconHelper.bindIconFlex(mContext, promoInfo.get(i), flexboxLayout);
        }
    }
    private void showNumData() {
        // A maxBuy of 0 means no upper limit, so it is replaced by Integer.MAX_VALUE and the
        // equality checks against it are never met in practice. For example, with minBuy 1, maxBuy
        // 0 and count 1, the minus button is disabled and the add button is normal.
        mMinBuy = mNewCurrentOrder.minBuy;
        mMaxBuy = mNewCurrentOrder.maxBuy;
        if(mMaxBuy == 0){
            mMaxBuy  = Integer.MAX_VALUE;
        }
        mMoreThanMaxBuyMsg = mNewCurrentOrder.moreThanMaxBuyMsg;
        mLessThanMinBuyMsg = mNewCurrentOrder.lessThanMinBuyMsg;
        // Resets the count being edited to the server count, which discards any earlier change
        // from the stepper.
        if (mOrderCommodity != null) {
            mCommodityNum = mOrderCommodity.num_int;
            mNumCache = mCommodityNum;
        }
        mEditTv.setText(String.valueOf(mCommodityNum));
        // The spoken description formats the count into a string resource.
        mEditTv.setContentDescription(String.format(mContext.getResources().getString(R.string.settlement_talk_back_commodity_number),String.valueOf(mCommodityNum)));
        // Minus is disabled at or below the minimum; add is disabled only when the count equals
        // the maximum exactly.
        if (mNumCache <= mMinBuy) {
            mMinusImageView.setImageResource(R.drawable.commodity_num_radius_minus_disable);
        } else {
            mMinusImageView.setImageResource(R.drawable.commodity_num_radius_minus_nomal);
        }
        if (mNumCache == mMaxBuy) {
            mAddImageView.setImageResource(R.drawable.commodity_num_radius_add_disabl);
        } else {
            mAddImageView.setImageResource(R.drawable.commodity_num_radius_add_normal);
        }
    }
    @Override
    public void onClick(View v) {
        // At the maximum, add shows the disabled image, a toast with the message and limit, and an
        // exposure event. Otherwise the count goes up, minus is re-enabled once above the minimum,
        // and the new count is sent. For example, with min 1, max 3 and count 2, a tap sends 3;
        // the next tap at 3 shows the error.
        if (v.getId() == R.id.settlement_commodity_num_add) {
            if (mNumCache == mMaxBuy) {
                mAddImageView.setImageResource(R.drawable.commodity_num_radius_add_disabl);
                SettlementUiUtils.showMaxNumError(mContext, mMoreThanMaxBuyMsg, mMaxBuy);
                MtaTracker.getInstance().sendExposureSimple(CommoditySingleRadiusFloor.class.getSimpleName(), "Neworder_MaxQtyToastExpo", "SettleAccounts_OrderNew");
            } else {
                mNumCache++;
                if(mNumCache > mMinBuy){
                    mMinusImageView.setImageResource(R.drawable.commodity_num_radius_minus_nomal);
                }
                cartAdd(); //请求购物车的修改商品数量接口
            }
        } else if (v.getId() == R.id.settlement_commodity_num_minus) {
            // Mirror of the add case: at the minimum, minus shows an error and an exposure event;
            // otherwise the count goes down, add is re-enabled below the maximum, and the new
            // count is sent.
            if (mNumCache == mMinBuy) {
                mMinusImageView.setImageResource(R.drawable.commodity_num_radius_minus_disable);
                SettlementUiUtils.showMinNumError(mContext, mLessThanMinBuyMsg, mMinBuy);
                MtaTracker.getInstance().sendExposureSimple(CommoditySingleRadiusFloor.class.getSimpleName(), "Neworder_MinQtyToastExpo", "SettleAccounts_OrderNew");
            } else {
                mNumCache--;
                if(mNumCache < mMaxBuy){
                    mAddImageView.setImageResource(R.drawable.commodity_num_radius_add_normal);
                }
                cartAdd(); //请求购物车的修改商品数量接口
            }
        } else if (v.getId() == R.id.settlement_commodity_num_edit) {
            // The dialog takes the maximum first, then the minimum and the current count. Its
            // result goes to a listener that holds this floor.
            NumEditDialog numEditDialog = new NumEditDialog(mContext);
            numEditDialog.setNumRange(mMaxBuy, mMinBuy , mNumCache);
            numEditDialog.setTipMessages(mMoreThanMaxBuyMsg, mLessThanMinBuyMsg);
            numEditDialog.setListener(new CommoditySingleRadiusNumSelectListener(this));
            numEditDialog.show();
        }
    }


    /**
     * 增加或减少选中的商品数量，如果原来没有选中该商品，则为选中该商品
     */
    final void cartAdd() {
        // With no commodity, the count is rolled back to the server count and no request is made.
        if (mOrderCommodity == null) {
            mNumCache = mCommodityNum;
            return;
        }
         // operationType is set to 1 on the shared order before the request is built.
         mNewCurrentOrder.operationType = 1;
        //键值对形式的id-num
        ArrayList<CartSkuSummary> skuSummaries = null;
        //键值对形式的套装id-num
        ArrayList<CartPackSummary> packSummaries = null;
        // Type 1 sends a single sku summary. Any other type sends a pack summary keyed by promoId,
        // with the type as a string and the sku inside it at the same count. Either form gets
        // skuFlag "15" when skuSource is 4 or 10, the two pre-sell constants.
        if (mOrderCommodity.type == 1) {
            skuSummaries = new ArrayList<>();
            CartSkuSummary summary = new CartSkuSummary(mOrderCommodity.id, mNumCache);
            if (mNewCurrentOrder.skuSource == SKU_SOURCE_PRE_SELL || mNewCurrentOrder.skuSource == SKU_SOURCE_GLOBAL_PRE_SELL) {
                summary.setSkuFlag("15");
            }
            skuSummaries.add(summary);
        } else {
            packSummaries = new ArrayList<>();
            CartPackSummary summary = new CartPackSummary(mOrderCommodity.promoId, mNumCache, mOrderCommodity.type + "");
            summary.addSku(new CartSkuSummary(mOrderCommodity.id, mNumCache));
            if (mNewCurrentOrder.skuSource == SKU_SOURCE_PRE_SELL || mNewCurrentOrder.skuSource == SKU_SOURCE_GLOBAL_PRE_SELL) {
                summary.setSkuFlag("15");
            }
            packSummaries.add(summary);
        }
        String mSkuSource;
        // Source "7" is used only when both the sub-cart support flag and immediatelyBuy are true;
        // every other case sends "11".
        if (mNewCurrentOrder.isSupportImmediatelyBuySubCart && mNewCurrentOrder.immediatelyBuy) {
            mSkuSource = "7";
        } else
            //购物车（来自订单）
        {
            mSkuSource = "11";
        }
        // The request is sent only from a BaseActivity context; otherwise nothing is sent and
        // mNumCache keeps its changed value until showNumData resets it.
        if (mContext instanceof BaseActivity) {
            // Results go to a shopping listener and a queue-cancel listener, each holding this
            // floor.
            ShoppingBaseController.editProductOrPackList(null, (BaseActivity) getContext(),
                    skuSummaries, packSummaries, new CommoditySingleRadiusShoppingListener(this), true, true, mSkuSource, mRootView,
                    new CommoditySingleRadiusQueueCancelListener(this));
        }
    }

    /**
     * 展示JD价格新权益信息弹窗
     */
    final void showJDPriceProtectInfoDialog() {
        // Builds a Bundle with type 3, the title and the button text, and posts it under the
        // price-protect event name; the dialog is shown by whatever handles that event.
        String title = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
        String buttonText = getResources().getString(R.string.settlement_public_i_know);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        String free_info_title = title;
        bundle.putString("title", free_info_title);
        bundle.putString("buttonText", buttonText);
        post("fillOrderDialog_PriceProtect", bundle);
    }
}
