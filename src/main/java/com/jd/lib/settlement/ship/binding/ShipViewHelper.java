/*
 * Static helpers for the shipment and payment selection screens, with no state kept between calls.
 * Some build org.json request bodies from PaymentAndDelivery and ShipmentSaveInfo data. Others
 * inflate and configure small views such as the SKU mark and the cover over a ship button. The
 * rest show, hide, color or span TextViews. The shipment builder relies on the private putIfValid
 * overloads to leave unset fields out of the payload. Button helpers hand remote icons to
 * RadioLoadListener and taps on unavailable choices to ToastClickListener.
 */
package com.jd.lib.settlement.ship.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.view.VerticalCenterImageSpan;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.utils.JDFontTypefaceSpan;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.ship.entity.ShipMarkInfo;
import com.jd.lib.settlement.ship.entity.ShipmentSaveInfo;
import com.jd.lib.settlement.ship.entity.MidSmallSaveInfo;
import com.jd.lib.settlement.ship.entity.SelfDeliveryStoreInfo;
import com.jd.lib.settlement.ship.entity.BigItemSaveInfo;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.RoundConerDrawable;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.ImageHost;

public final class ShipViewHelper {

    /**
     * Builds the body for a payment-type change. It holds an "OrderStr" object with the payment
     * type, the last order's region ids, street text and address id and the vendor id, plus flags
     * added only when true. Returns null when paymentTypeId is -1, paymentAndDelivery is null,
     * there is no last order info, or a JSONException is thrown.
     */
    public static JSONObject buildPaymentOrderJson(int paymentTypeId, PaymentAndDelivery paymentAndDelivery) {
        JSONObject multiOrderStr = null;
        if (paymentTypeId == -1 || paymentAndDelivery == null) {
            return null;
        }
        try {
            JSONObject orderStr = null;
            if (paymentTypeId != -1 && paymentAndDelivery != null) {
                if (paymentAndDelivery.getLastOrderInfo() != null) {
                    UserAddress paymentAddress = paymentAndDelivery.getLastOrderInfo().mUserInfo.getUserAddress();
                    orderStr = new JSONObject();
                    orderStr.put("IdPaymentType", paymentTypeId);
                    orderStr.put("IdProvince", paymentAddress.getIdProvince());
                    orderStr.put("IdCity", paymentAddress.getIdCity());
                    orderStr.put("IdArea", paymentAddress.getIdArea());
                    orderStr.put("IdTown", paymentAddress.getIdTown());
                    orderStr.put("address", paymentAddress.getWhere());
                    orderStr.put("addressId", paymentAddress.id);
                    orderStr.put("venderId", paymentAndDelivery.venderId);
                }
            }
            // orderStr exists only when last order info was found, so this gate is what turns a
            // missing last order into a null result.
            if (orderStr != null && orderStr.length() > 0) {
                multiOrderStr = new JSONObject();
                multiOrderStr.put("OrderStr", orderStr);
                // Flags are written only when true, so a false flag is absent rather than false.
                // is170 goes out as the string "1", and isYYS and isPresale go out as literal
                // true.
                if (paymentAndDelivery.isGiftBuy) {
                    multiOrderStr.put("giftBuy", paymentAndDelivery.isGiftBuy);
                }
                if (paymentAndDelivery.isSolidCard) {
                    multiOrderStr.put("solidCard", paymentAndDelivery.isSolidCard);
                }
                if (paymentAndDelivery.isYYS) {
                    multiOrderStr.put("isYYS", true);
                }
                if (paymentAndDelivery.is170) {
                    multiOrderStr.put("is170", "1");
                }
                if (paymentAndDelivery.isIousBuy) {
                    multiOrderStr.put("isIousBuy", paymentAndDelivery.isIousBuy);
                }
                if (paymentAndDelivery.isInternational) {
                    multiOrderStr.put("isInternational", paymentAndDelivery.isInternational);
                }
                if (paymentAndDelivery.isRegularBuy) {
                    multiOrderStr.put("isRegularBuy", paymentAndDelivery.isRegularBuy);
                    // timeOrderParam is nested as a parsed object, not sent as a string. Text that
                    // is not a JSON object throws and turns the whole result into null through the
                    // catch below.
                    if (!TextUtils.isEmpty(paymentAndDelivery.timeOrderParam)) {
                        multiOrderStr.put("timeOrderParam", new JSONObject(paymentAndDelivery.timeOrderParam));
                    }
                }
                if (paymentAndDelivery.isPresale) {
                    multiOrderStr.put("isPresale", true);
                }
                // businessId is added only when AdvertUtils returns a non-empty value.
                String businessId = AdvertUtils.getBusinessId();
                if (!TextUtils.isEmpty(businessId)) {
                    multiOrderStr.put("businessId", businessId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A half-built object is never returned; any JSON failure yields null.
            multiOrderStr = null;
        }
        return multiOrderStr;
    }

    /**
     * Same shape as buildPaymentOrderJson, but the payment type comes from
     * paymentAndDelivery.paymentTypeId, and the inner object carries promiseTagType and
     * promiseDate instead of venderId. In org.json, putting a null value removes the key, so a
     * null tag type or date is simply absent.
     */
    public static JSONObject buildPromiseOrderJson(PaymentAndDelivery paymentAndDelivery, String promiseTagType, String promiseDate) {
        JSONObject multiOrderStr = null;
        if (paymentAndDelivery == null || paymentAndDelivery.paymentTypeId == -1) {
            return null;
        }
        try {
            JSONObject orderStr = null;
            if (paymentAndDelivery.getLastOrderInfo() != null) {
                UserAddress paymentAddress = paymentAndDelivery.getLastOrderInfo().mUserInfo.getUserAddress();
                orderStr = new JSONObject();
                orderStr.put("IdPaymentType", paymentAndDelivery.paymentTypeId);
                orderStr.put("IdProvince", paymentAddress.getIdProvince());
                orderStr.put("IdCity", paymentAddress.getIdCity());
                orderStr.put("IdArea", paymentAddress.getIdArea());
                orderStr.put("IdTown", paymentAddress.getIdTown());
                orderStr.put("address", paymentAddress.getWhere());
                orderStr.put("addressId", paymentAddress.id);
                orderStr.put("promiseTagType", promiseTagType);
                orderStr.put("promiseDate", promiseDate);
            }
            if (orderStr != null && orderStr.length() > 0) {
                multiOrderStr = new JSONObject();
                multiOrderStr.put("OrderStr", orderStr);
                if (paymentAndDelivery.isGiftBuy) {
                    multiOrderStr.put("giftBuy", paymentAndDelivery.isGiftBuy);
                }
                if (paymentAndDelivery.isSolidCard) {
                    multiOrderStr.put("solidCard", paymentAndDelivery.isSolidCard);
                }
                if (paymentAndDelivery.isYYS) {
                    multiOrderStr.put("isYYS", true);
                }
                if (paymentAndDelivery.is170) {
                    multiOrderStr.put("is170", "1");
                }
                if (paymentAndDelivery.isIousBuy) {
                    multiOrderStr.put("isIousBuy", paymentAndDelivery.isIousBuy);
                }
                if (paymentAndDelivery.isInternational) {
                    multiOrderStr.put("isInternational", paymentAndDelivery.isInternational);
                }
                if (paymentAndDelivery.isRegularBuy) {
                    multiOrderStr.put("isRegularBuy", paymentAndDelivery.isRegularBuy);
                    if (!TextUtils.isEmpty(paymentAndDelivery.timeOrderParam)) {
                        multiOrderStr.put("timeOrderParam", new JSONObject(paymentAndDelivery.timeOrderParam));
                    }
                }
                if (paymentAndDelivery.isPresale) {
                    multiOrderStr.put("isPresale", true);
                }
                String businessId = AdvertUtils.getBusinessId();
                if (!TextUtils.isEmpty(businessId)) {
                    multiOrderStr.put("businessId", businessId);
                }
            }
            if (multiOrderStr != null) {
                // The built body is logged only when info logging is on.
                if (Log.I) {
                    Log.i("SelectPaymentAndDeliveryActivity", "OrderStr=" + multiOrderStr.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            multiOrderStr = null;
        }
        return multiOrderStr;
    }

    /**
     * 自取地址转为用户地址
     *
     * @return selfUserAddress
     */
    public static SelfUserAddress convertToUserAddress(NewCurrentOrder currentOrder) {
        SelfUserAddress selfUserAddress = null;
        // Returns null when the order or its address is missing. Otherwise it copies the province,
        // city, district and town names and ids plus the street detail; the district name goes
        // into CountryName.
        if (currentOrder != null && currentOrder.getNewCurrentOrderAddress() != null) {
            selfUserAddress = new SelfUserAddress();
            // 设置省份
            selfUserAddress.ProvinceName = currentOrder.getNewCurrentOrderAddress().provinceName;
            selfUserAddress.idProvince = currentOrder.getNewCurrentOrderAddress().idProvince;
            // 设置所在市
            selfUserAddress.CityName = currentOrder.getNewCurrentOrderAddress().cityName;
            selfUserAddress.idCity = currentOrder.getNewCurrentOrderAddress().idCity;
            // 设置所在区
            selfUserAddress.CountryName = currentOrder.getNewCurrentOrderAddress().countryName;
            selfUserAddress.idArea = currentOrder.getNewCurrentOrderAddress().idArea;
            // 设置所在街道
            selfUserAddress.idTown = currentOrder.getNewCurrentOrderAddress().idTown;
            selfUserAddress.TownName = currentOrder.getNewCurrentOrderAddress().townName;
            selfUserAddress.where = currentOrder.getNewCurrentOrderAddress().where;
        }
        return selfUserAddress;
    }

    /**
     * Inflates the SKU mark layout, styles it from skuMarkInfo, then loads the SKU image from
     * ImageHost's base URL followed by imageUrl. The image load happens whatever the mark info is.
     */
    public static View createSkuMarkView(Context context, String imageUrl, ShipMarkInfo skuMarkInfo) {
        View markView = ImageUtil.inflate(context, R.layout.settlement_ship_sku_mark_layout, null);
        SimpleDraweeView skuImage = markView.findViewById(R.id.shipSkuImage);
        TextView skuMark = markView.findViewById(R.id.shipSkuMark);
        // 标位控件都存在时才设置标位信息
        if (skuMark != null && skuImage != null) {
            // Resets to the default look first (mark hidden, image fully opaque), so only type 1
            // shows the mark and only type 2 dims the image.
            skuMark.setVisibility(View.GONE);
            skuImage.setAlpha(1f);
            if (skuMarkInfo == null) {
                skuMark.setVisibility(View.GONE);
            } else {
                switch (skuMarkInfo.type) {
                    // Type 2 shows the SKU image at half opacity and no mark.
                    case 2:
                        skuMark.setVisibility(View.GONE);
                        skuImage.setAlpha(0.5f);
                        break;
                    // Type 1 shows markStr with the given alpha. Color.parseColor throws on
                    // unknown formats, and each parse is caught on its own, so a bad text color
                    // still lets the background apply, and the other way round.
                    case 1:
                        if (skuMark != null) {
                            skuMark.setText(skuMarkInfo.markStr);
                            skuMark.setAlpha(skuMarkInfo.transparency);
                            if (!TextUtils.isEmpty(skuMarkInfo.markStrColor)) {
                                try {
                                    skuMark.setTextColor(Color.parseColor(skuMarkInfo.markStrColor));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(skuMarkInfo.backColor)) {
                                try {
                                    int bgColorInt = Color.parseColor(skuMarkInfo.backColor);
                                    // The background is a RoundConerDrawable in the parsed color,
                                    // using a 3dp corner value.
                                    RoundConerDrawable drawable = new RoundConerDrawable(bgColorInt, DPIUtil.dip2px(3f), 2);
                                    skuMark.setBackgroundDrawable(drawable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            skuMark.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Any other type keeps the reset look set above.
                    default:
                        break;
                }
            }
        }
        JDImageUtils.displayImage(ImageHost.getBaseUrl() + imageUrl, skuImage);
        return markView;
    }

    /**
     * 创建一个覆盖层View，使button在不可用和可用的状态下能够有正常的宽度和高度
     */
    public static RelativeLayout createButtonCoverView(Context context, JDDrawableRadioButton jdDrawableRadioButton, boolean isAvailable, String placeholder) {
        // The inflated cover is addressed by child index: child 0 is the overlay for the
        // unavailable state and child 1 shows placeholder text. The layout must keep that order.
        RelativeLayout buttonCoverView = (RelativeLayout) ImageUtil.inflate(context, R.layout.settlement_pay_ship_fragment_button_cover_and_bubble_layout, null);
        // Measuring with UNSPECIFIED specs gives the button's natural width before it is laid out,
        // so the cover can be sized to match it.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        jdDrawableRadioButton.measure(widthMeasureSpec, heightMeasureSpec);
        int buttonWidth = jdDrawableRadioButton.getMeasuredWidth();
        // The cover is the button width plus 5dp wide and 39dp tall, with a 5dp right margin. For
        // example, a 120px button with a dip2px factor of 2 gives a 130px by 78px cover and a 10px
        // margin.
        LinearLayout.LayoutParams buttonCoverLayoutParams = new LinearLayout.LayoutParams(buttonWidth + DPIUtil.dip2px(5f), DPIUtil.dip2px(39f));
        buttonCoverLayoutParams.rightMargin = DPIUtil.dip2px(5f);
        buttonCoverView.setLayoutParams(buttonCoverLayoutParams);
        // Available: the overlay is hidden. Child 1 appears only for non-empty placeholder text,
        // and the text is set only when child 1 is a TextView.
        if (isAvailable) {
            buttonCoverView.getChildAt(0).setVisibility(View.GONE);
            View holderView = buttonCoverView.getChildAt(1);
            if (!TextUtils.isEmpty(placeholder)) {
                holderView.setVisibility(View.VISIBLE);
                if (holderView instanceof TextView) {
                    ((TextView) holderView).setText(placeholder);
                }
            } else {
                holderView.setVisibility(View.GONE);
            }
        } else {
            // Unavailable: the overlay is shown and catches taps. Its listener shows a toast only
            // if the cover's tag is a ShipButtonModel when the tap happens, so the tag can be set
            // after this returns.
            buttonCoverView.getChildAt(0).setVisibility(View.VISIBLE);
            buttonCoverView.getChildAt(0).setOnClickListener(new ToastClickListener(buttonCoverView));
            buttonCoverView.getChildAt(1).setVisibility(View.GONE);
        }
        return buttonCoverView;
    }

    /**
     * Shows a local radio drawable at once, then loads buttonIcon asynchronously.
     * RadioLoadListener swaps in the bitmap on success, so after a failure or cancel the local
     * drawable stays. An empty icon clears all four compound drawables.
     */
    public static void setRadioIcon(RadioButton buttonView, String buttonIcon) {
        if (!TextUtils.isEmpty(buttonIcon)) {
            Drawable drawable = JdSdk.getInstance().getApplicationContext()
                    .getResources()
                    .getDrawable(R.drawable.ic_pay_and_delivery_radio_drawable);
            // The local drawable uses its full minimum size, unlike the halved size the listener
            // applies to the downloaded bitmap.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            buttonView.setCompoundDrawables(drawable, null, null, null);
            JDImageUtils.loadImage(buttonIcon, new RadioLoadListener(buttonView));
        } else {
            buttonView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * A null view is a no-op. Empty or null text hides the view without clearing it, so the
     * previous text stays in place while hidden.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * CharSequence variant of setTextOrHide, so any spans in text are kept.
     */
    public static void setSequenceOrHide(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Like setTextOrHide, but textColor is a color int applied only when the text is shown.
     */
    public static void setTextWithColor(TextView textView, String text, int textColor) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the accessibility description to the current text plus a localized "can be modified"
     * suffix. It is built from getText rather than the old description, so repeated calls don't
     * stack the suffix. Call it after the text is set.
     */
    public static void appendModifiableDescription(TextView textView) {
        if (textView != null && textView.getText() != null) {
            textView.setContentDescription(textView.getText().toString() + JdSdk.getInstance()
                    .getApplication()
                    .getString(R.string.settlement_talk_back_this_can_be_modified));
        }
    }

    /**
     * The putIfValid overloads skip an empty key and an unset value: -1 for numbers, empty for
     * strings, null for objects. For example, a numeric field holding -1 is left out rather than
     * sent as -1.
     */
    private static void putIfValid(JSONObject jsonObject, String key, int value) throws JSONException {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value != -1) {
            jsonObject.put(key, value);
        }
    }

    private static void putIfValid(JSONObject jsonObject, String key, long value) throws JSONException {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value != -1) {
            jsonObject.put(key, value);
        }
    }

    private static void putIfValid(JSONObject jsonObject, String key, double value) throws JSONException {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The double overload compares exactly with -1, so only -1.0 is skipped; -0.99 is kept.
        if (value != -1) {
            jsonObject.put(key, value);
        }
    }

    private static void putIfValid(JSONObject jsonObject, String key, String value) throws JSONException {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return;
        }
        jsonObject.put(key, value);
    }

    private static void putIfValid(JSONObject jsonObject, String key, JSONObject jsonValue) throws JSONException {
        if (jsonValue == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        jsonObject.put(key, jsonValue);
    }

    /**
     * Serializes one shipment choice as {shipmentKey: {...}}. shipmentId is always put. The
     * mid-small, big-item, vendor store and consolidator objects are built only when their source
     * is non-null and are skipped otherwise. On a JSONException the outer put never runs, so the
     * result is "{}".
     */
    public static String buildShipmentParamJson(String shipmentKey, ShipmentSaveInfo shipmentSaveInfo) {
        JSONObject shipmentParams = new JSONObject();
        try {
            JSONObject shipmentInnerJson = new JSONObject();
            shipmentInnerJson.put("shipmentId", shipmentSaveInfo.shipmentId);
            putIfValid(shipmentInnerJson, "pickSiteId", shipmentSaveInfo.pickSiteId);
            putIfValid(shipmentInnerJson, "pickDateId", shipmentSaveInfo.pickDateId);
            MidSmallSaveInfo midSmallSaveInfo = shipmentSaveInfo.midSmallSaveInfo;
            JSONObject midSmallSaveInfoJson = null;
            if (midSmallSaveInfo != null) {
                midSmallSaveInfoJson = new JSONObject();
                putIfValid(midSmallSaveInfoJson, "promiseType", midSmallSaveInfo.promiseType);
                if (!TextUtils.isEmpty(midSmallSaveInfo.promiseSendPay)) {
                    // promiseSendPay is nested as a parsed object. Text that is not a JSON object
                    // aborts the whole build, giving "{}".
                    putIfValid(midSmallSaveInfoJson, "promiseSendPay", new JSONObject(midSmallSaveInfo.promiseSendPay));
                }
                putIfValid(midSmallSaveInfoJson, "promiseDate", midSmallSaveInfo.promiseDate);
                putIfValid(midSmallSaveInfoJson, "promiseTimeRange", midSmallSaveInfo.promiseTimeRange);
                putIfValid(midSmallSaveInfoJson, "promiseTagType", midSmallSaveInfo.promiseTagType);
                putIfValid(midSmallSaveInfoJson, "codeTimeId", midSmallSaveInfo.codeTimeId);
                putIfValid(midSmallSaveInfoJson, "midSmallBatchId", midSmallSaveInfo.midSmallBatchId);
                putIfValid(midSmallSaveInfoJson, "cutOrder", midSmallSaveInfo.cutOrder);
                putIfValid(midSmallSaveInfoJson, "midSmallInstallDate", midSmallSaveInfo.midSmallInstallDate);
                // isCombine is written whenever midSmallSaveInfo exists, false included.
                boolean isCombine = midSmallSaveInfo.isCombine;
                if (!TextUtils.isEmpty("isCombine")) {
                    midSmallSaveInfoJson.put("isCombine", isCombine);
                }
            }
            // An empty but non-null nested object is still added. For example, a midSmallSaveInfo
            // with every field unset gives "midSmallSaveInfo":{"isCombine":false}.
            putIfValid(shipmentInnerJson, "midSmallSaveInfo", midSmallSaveInfoJson);
            BigItemSaveInfo bigSaveInfo = shipmentSaveInfo.bigSaveInfo;
            JSONObject bigSaveInfoJson = null;
            if (bigSaveInfo != null) {
                bigSaveInfoJson = new JSONObject();
                putIfValid(bigSaveInfoJson, "bigItemInstallDate", bigSaveInfo.bigItemInstallDate);
                putIfValid(bigSaveInfoJson, "bigItemPromiseType", bigSaveInfo.bigItemPromiseType);
                putIfValid(bigSaveInfoJson, "bigItemPromiseDate", bigSaveInfo.bigItemPromiseDate);
                putIfValid(bigSaveInfoJson, "bigItemPromiseTimeRange", bigSaveInfo.bigItemPromiseTimeRange);
                if (!TextUtils.isEmpty(bigSaveInfo.bigItemPromiseSendPay)) {
                    // Same parsing rule as promiseSendPay: the string must hold a JSON object.
                    putIfValid(bigSaveInfoJson, "bigItemPromiseSendPay", new JSONObject(bigSaveInfo.bigItemPromiseSendPay));
                }
                putIfValid(bigSaveInfoJson, "bigItemBatchId", bigSaveInfo.bigItemBatchId);
                putIfValid(bigSaveInfoJson, "bigItemOffset", bigSaveInfo.bigItemOffset);
                putIfValid(bigSaveInfoJson, "bigItemPromiseSpeedHour", bigSaveInfo.bigItemPromiseSpeedHour);
                putIfValid(bigSaveInfoJson, "bigItemPromiseCodDate", bigSaveInfo.bigItemPromiseCodDate);
                putIfValid(bigSaveInfoJson, "bigItemPromiseSpeedMark", bigSaveInfo.bigItemPromiseSpeedMark);
            }
            putIfValid(shipmentInnerJson, "bigSaveInfo", bigSaveInfoJson);
            SelfDeliveryStoreInfo sopVenderSelfDeliveryStoreVO = shipmentSaveInfo.sopVenderSelfDeliveryStoreVO;
            JSONObject sopVenderSelfDeliveryStoreVOJson = null;
            if (sopVenderSelfDeliveryStoreVO != null) {
                sopVenderSelfDeliveryStoreVOJson = new JSONObject();
                // Store fields go through putIfValid, so each unset field is dropped on its own.
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "venderId", sopVenderSelfDeliveryStoreVO.venderId);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "storeId", sopVenderSelfDeliveryStoreVO.storeId);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "name", sopVenderSelfDeliveryStoreVO.name);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "storeAddress", sopVenderSelfDeliveryStoreVO.storeAddress);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "businessHours", sopVenderSelfDeliveryStoreVO.businessHours);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "longitude", sopVenderSelfDeliveryStoreVO.longitude);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "latitud", sopVenderSelfDeliveryStoreVO.latitude);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "recentlyMark", sopVenderSelfDeliveryStoreVO.recentlyMark);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "stockStatus", sopVenderSelfDeliveryStoreVO.stockStatus);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "warehouseId", sopVenderSelfDeliveryStoreVO.warehouseId);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "distance", sopVenderSelfDeliveryStoreVO.distance);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "vendSource", sopVenderSelfDeliveryStoreVO.vendSource);
                putIfValid(sopVenderSelfDeliveryStoreVOJson, "venderStoreStockTab", sopVenderSelfDeliveryStoreVO.venderStoreStockTab);
            }
            putIfValid(shipmentInnerJson, "sopVenderSelfDeliveryStoreVO", sopVenderSelfDeliveryStoreVOJson);
            ConsolidatorData consolidatorShipmentVO = shipmentSaveInfo.consolidatorShipmentVO;
            JSONObject consolidatorShipmentVOJson = null;
            if (consolidatorShipmentVO != null) {
                // The consolidator object is converted with JDJSON and re-parsed into org.json so
                // it can be nested like the others. A null conversion leaves it out.
                Object object = JDJSON.toJSON(consolidatorShipmentVO);
                if (object != null) {
                    String param = object.toString();
                    consolidatorShipmentVOJson = new JSONObject(param);
                }
            }
            putIfValid(shipmentInnerJson, "consolidatorShipmentVO", consolidatorShipmentVOJson);
            // The inner object is put last, so any earlier failure leaves shipmentParams empty.
            shipmentParams.put(shipmentKey, shipmentInnerJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shipmentParams.toString();
    }

    /**
     * Joins text pieces into one colored, HTML-parsed string and can append a protocol arrow. A
     * piece starting with '#' carries its own color before the first ';', e.g. "#FF0000;Free"
     * shows "Free" in that color; other pieces use defaultColor. Empty pieces are skipped.
     */
    public static SpannableStringBuilder buildColoredText(List<String> textArray, String protocolGo, String defaultColor) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        if (textArray == null || textArray.isEmpty()) {
            return textBuilder;
        }
        for (String text : textArray) {
            if (!TextUtils.isEmpty(text)) {
                if (text.startsWith("#")) {
                    int semicolonIndex = text.indexOf(";");
                    // A '#' piece with no ';' gives -1 and is dropped entirely. Because index 0
                    // holds the '#', any ';' that is found lies past 0.
                    if (semicolonIndex > 0) {
                        String colorValue = text.substring(0, semicolonIndex);
                        String showText = text.substring(semicolonIndex + 1, text.length());
                        // The text passes through Html.fromHtml, so markup and entities inside a
                        // piece are interpreted rather than shown literally.
                        Spanned spanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", colorValue, showText));
                        textBuilder.append(spanned);
                    }
                } else {
                    Spanned spanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", defaultColor, text));
                    textBuilder.append(spanned);
                }
            }
        }
        if (!TextUtils.isEmpty(protocolGo)) {
            // Only protocolGo "1" or "2" adds the arrow: two spaces and the four characters
            // "[GO]", which an image span then covers. For example, a builder of length 10 grows
            // to 16 and the span runs from 12 to 16.
            if ("2".equals(protocolGo) || "1".equals(protocolGo)) {
                String protocolText = "[GO]";
                textBuilder.append("  ");
                textBuilder.append(protocolText);
                Drawable drawable = JdSdk.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.car_delivery_shipment_protocol_arrow_new);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(drawable);
                textBuilder.setSpan(imageSpan, textBuilder.length() - protocolText.length(), textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return textBuilder;
    }

    /**
     * Returns futureHoliday as a span builder, or an empty one for empty input. When isHolidayText
     * is true, the first occurrence of the localized Saturday text gets the R.color.c_F02F0F
     * color; only when there is none does the first Sunday text get it, so at most one is colored.
     */
    public static SpannableStringBuilder buildHolidayText(String futureHoliday, boolean isHolidayText) {
        String saturdayText = JdSdk.getInstance().getApplication().getString(R.string.settlement_fill_order_saturday);
        String sundayText = JdSdk.getInstance().getApplication().getString(R.string.settlement_fill_order_sunday);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (TextUtils.isEmpty(futureHoliday) || !isHolidayText) {
            if (!TextUtils.isEmpty(futureHoliday)) {
                builder = new SpannableStringBuilder(futureHoliday);
            }
        } else {
            try {
                builder = new SpannableStringBuilder(futureHoliday);
                if (futureHoliday.contains(saturdayText)) {// 设置字颜色
                    int index = futureHoliday.indexOf(saturdayText);
                    builder.setSpan(new ForegroundColorSpan(JdSdk.getInstance().getApplication().getResources().getColor(R.color.c_F02F0F)), index, index + saturdayText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (futureHoliday.contains(sundayText)) {// 设置字颜色
                    int index = futureHoliday.indexOf(sundayText);
                    builder.setSpan(new ForegroundColorSpan(JdSdk.getInstance().getApplication().getResources().getColor(R.color.c_F02F0F)), index, index + sundayText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } catch (Exception e) {
                // Any failure while spanning falls back to the plain text.
                builder = new SpannableStringBuilder(futureHoliday);
            }
        }
        return builder;
    }

    /**
     * Shows the text, or hides the view when the text is empty. With a tagColor, two spaces are
     * put in front: the first carries a RoundedTagSpan built from tagColor and dimension
     * resources, and each digit, '-', '¥' or '.' gets a JDFontTypefaceSpan. Without a tagColor,
     * formatting is left to TextFormatUtils.setPriceSpan.
     */
    public static void setHighlightedText(Context context, TextView view, CharSequence text, String tagColor) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tagColor)) {
                StringBuilder globalV3SaveBuilder = new StringBuilder();
                globalV3SaveBuilder.append("  ").append(text);
                SpannableString spannableString = new SpannableString(globalV3SaveBuilder.toString());
                //设置圆角标
                spannableString.setSpan(new RoundedTagSpan(context, R.color.c_F2270C, tagColor, context.getResources().getDimension(R.dimen.fill_order_10dip), context.getResources().getDimension(R.dimen.fill_order_1dip), context.getResources().getDimension(R.dimen.fill_order_1dip), context.getResources().getDimension(R.dimen.fill_order_2dip)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                String lowerCaseText = spannableString.toString();
                if (!TextUtils.isEmpty(lowerCaseText)) {
                    Pattern p = Pattern.compile("[-0-9¥.]");
                    // Walks one character at a time with substring(i - 1, i). For "  ¥12.5",
                    // positions 2 through 6 match and each gets its own span, while the two
                    // leading spaces never match.
                    for (int i = 1, length = lowerCaseText.length(); i <= length; i++) {
                        String char_temp = lowerCaseText.substring(i - 1, i);
                        Matcher m = p.matcher(char_temp);
                        if (m.matches()) {
                            JDFontTypefaceSpan span = new JDFontTypefaceSpan();
                            spannableString.setSpan(span, i - 1, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                view.setText(spannableString);
            } else {
                TextFormatUtils.setPriceSpan(view, text);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
