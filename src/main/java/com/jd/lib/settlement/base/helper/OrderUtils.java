/*
 * Builds tracking strings, cache keys and masked or encrypted values from a NewCurrentOrder and
 * device state, and styles settlement dialogs. Most public methods are thin aliases that delegate
 * to a few builders here, such as getOrderParam, getInternationalParam, getPresaleParam and
 * applyDialogStyle, or to inherited SettlementOrderUtils helpers. decryptMobile passes its result
 * through maskMobile. getDefaultShipTypeParam reads the static aiPoint and predictDeliveryType
 * fields, so its result depends on what was last written there. applyDialogStyle and its aliases
 * pick the dialog look from the inherited supportNewUIFloor flag.
 */
package com.jd.lib.settlement.base.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderVirtualPay;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.PurchaseLimitMap;
import com.jd.lib.settlement.core.entity.current.VenderEntryMsgMap;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.location.LocationCache;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class OrderUtils extends SettlementOrderUtils {

    /***
     * 获取解密后的手机号内容
     * @param encodedText
     * @return
     */
    public static String decryptMobile(final String encodedText) {
        // Empty or null input skips both decryption and masking, so the result is an empty string.
        final StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(encodedText)) {
            // If decryption throws, the raw encoded text is masked instead, so the caller still
            // gets a string rather than an exception.
            try {
                //des解密
                String decryptStr = DesCommonUtils.decryptThreeDESECB(encodedText, DesCommonUtils.key);
                //脱敏处理
                buffer.append(maskMobile(decryptStr));
            } catch (Exception ex) {
                if (Log.E) {
                    ex.printStackTrace();
                }
                //脱敏处理
                buffer.append(maskMobile(encodedText));
            }
        }
        return buffer.toString();
    }

    /***
     * 手机号脱敏处理：保留前3位和第8至11位，中间用****代替
     * @param mobile
     * @return
     */
    private static String maskMobile(final String mobile) {
        StringBuffer buffer = new StringBuffer();
        // Masks only numbers that are not yet masked and have at least 11 characters, keeping
        // indices 0-2 and 7-10: "12345678901" becomes "123****8901", and anything past the
        // eleventh character is dropped.
        if (!TextUtils.isEmpty(mobile) && !mobile.contains("*") && mobile.length() >= 11) {
            buffer.append(mobile.substring(0, 3)).append("****").append(mobile.substring(7, 11));
        } else if (!TextUtils.isEmpty(mobile) && mobile.contains("*")) {//已脱敏
            // Input that already contains '*' and input shorter than 11 characters both come back
            // unchanged.
            buffer.append(mobile);
        } else {
            buffer.append(mobile);
        }
        return buffer.toString();
    }

    /**
     * 根据NewCurrentOrder得到这个对象一组参数key
     *
     * @param currentOrder
     * @return
     */
    public static String buildOrderKey(NewCurrentOrder currentOrder, int position) {
        // Joins the add-item split flag, coupon count, coupon discount, commodity total, paid
        // total, coupon split flag and position with '_'. With add-item split set, 2 coupons,
        // discount 10, total 99, paid 89, no coupon split and position 3, the result is
        // "A_2_10.0_99.0_89.0_B_3", because doubles print with a decimal part.
        if (currentOrder != null) {
            // 优惠券使用张数
            int couponUseNum = currentOrder.getCouponInfos().usedNum;
            // getCouponInfos() and getNewCurrentOrderVirtualPay() are dereferenced without checks,
            // so both must be non-null for a non-null order.
            NewCurrentOrderVirtualPay currentOrderVirtualPay = currentOrder.getNewCurrentOrderVirtualPay();
            // 优惠券的金额
            double couponDiscount = currentOrderVirtualPay.couponDiscount;
            // 商品总额
            double commodityPrice = currentOrderVirtualPay.CommodityPrice;
            double factPrice = currentOrderVirtualPay.FactPrice;
            return (currentOrder != null ? (currentOrder.isCanAddItemSplit ? "A" : "B") : "B") + "_" + couponUseNum + "_" + couponDiscount + "_" + commodityPrice + "_" + factPrice + "_" + (currentOrder.isCouponsSplit ? "A" : "B") + "_" + position;
        }
        // A null order yields an empty key.
        return "";
    }

    /**
     * 拼接加价购拆单与优惠券拆单标记
     *
     * @param currentOrder
     * @return
     */
    public static String buildSplitFlags(NewCurrentOrder currentOrder) {
        // 'A' marks a set flag and 'B' a cleared one, add-item split first; a null order gives
        // "B_B", the same value as both flags cleared.
        return currentOrder != null ? (currentOrder.isCanAddItemSplit ? "A" : "B") + "_" + (currentOrder.isCouponsSplit ? "A" : "B") : "B_B";
    }

    /**
     * 加密经纬度与网络类型，信息不全时返回空串
     *
     * @return
     */
    public static String encryptLocationInfo() {
        //纬度
        double latitude = LocationCache.latitude;
        //经度
        double longitude = LocationCache.longitude;
        //网络类型
        String networkType = NetUtils.getNetworkType();
        String encodeText = "";
        // Encrypts only when both coordinates are non-zero and the network type is known; an exact
        // 0 in either coordinate counts as missing, and the result is then an empty string.
        if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(networkType) && !"UNKNOWN".equals(networkType)) {
            try {
                // The plain text is longitude, latitude, network type and a literal "null", joined
                // by '_'; longitude 116.4 and latitude 39.9 give "116.4_39.9_<type>_null".
                String sourceText = longitude + "_" + latitude + "_" + networkType + "_null";
                encodeText = DesCommonUtils.encryptThreeDESECB(sourceText, "LOCATION_DES_KEY_PLACEHOLDER");
            } catch (Exception ex) {
                // An encryption failure falls back to the empty string, the same value callers get
                // for missing data.
                encodeText = "";
                if (Log.E) {
                    ex.printStackTrace();
                }
            }
        }
        return encodeText;
    }

    /***
     * 根据标记位二选一
     * @param flag 标记位
     * @param A A
     * @param B B
     * @return flag为0时返回A，否则返回B
     */
    public static String selectByFlag(int flag, String A, String B) {
        return flag == 0 ? A : B;
    }

    /***
     * 判断是否包含国际项
     * @param currentOrder
     * @return
     */
    public static boolean hasInternationalItem(final NewCurrentOrder currentOrder) {
        // Only orders flagged international are scanned; the scan returns true at the first
        // commodity whose internationalType is 4 and skips null entries.
        if (currentOrder != null && currentOrder.getIsInternational()) {
            ArrayList<OrderCommodity> orderCommodityArrayList = currentOrder.getOrderCommodityArrayList();
            if (orderCommodityArrayList == null) {
                return false;
            }
            for (OrderCommodity commodity : orderCommodityArrayList) {
                //4 为国际项类型
                if (commodity != null && commodity.internationalType == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null arguments are treated as absent rather than appended as text; two nulls give an empty
     * string.
     */
    public static String concatNullable(String a, String b) {
        StringBuilder builder = new StringBuilder();
        if (a != null) {
            builder.append(a);
        }
        if (b != null) {
            builder.append(b);
        }
        return builder.toString();
    }

    /**
     * Builds one "<kind>#<label>" token per vendor that has an entry label and joins the tokens
     * with '_'. Kind is 1 for self-run vendors and 2 for others, as in "1#labelA_2#labelB". A null
     * order or vendor list gives an empty string.
     */
    public static String buildEntryLabels(NewCurrentOrder order){
        if(order == null){
            return "";
        }
        List<VenderData> venderDataList = order.venderDataList;
        if(order.venderDataList != null){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < venderDataList.size(); i++) {
                VenderData venderData = venderDataList.get(i);
                if(venderData == null){
                    // A null vendor entry ends the scan, so vendors after it add no token.
                    break;
                }
                // The key selects the self-run or the other shipment entry in both the order-level
                // and the vendor-level maps.
                String key;
                if(venderData.isSelfVender){
                    key = "selfVenderShipment";
                } else{
                    key = "sopVenderShipment";
                }
                EntryMsgMap msgMap = null;
                if(order.entryMsgMaps != null){
                    if(!TextUtils.isEmpty(key) && order.entryMsgMaps.containsKey(key)){
                        if(!TextUtils.isEmpty(key)){
                            msgMap = order.entryMsgMaps.get(key);
                        }
                    }
                }
                // A vendor-level label for the same key, looked up by venderID, replaces the
                // order-level label. When no order-level map exists, a new EntryMsgMap is created
                // to hold the label.
                if(order.venderEntryMsgMaps != null){
                    if(!TextUtils.isEmpty(venderData.venderID) && order.venderEntryMsgMaps.containsKey(venderData.venderID)) {
                        VenderEntryMsgMap venderEntryMsgMap = order.venderEntryMsgMaps.get(venderData.venderID);
                        if (venderEntryMsgMap != null && venderEntryMsgMap.category != null && venderEntryMsgMap.category.containsKey(key)) {
                            HashMap<String, String> entryMsg = venderEntryMsgMap.category.get(key);
                            if (entryMsg != null) {
                                msgMap = msgMap == null ? new EntryMsgMap() : msgMap.clone();
                                msgMap.entryLabel = entryMsg.get("entryLabel");
                            }
                        }
                    }
                }

                // A vendor with no non-empty label after both lookups contributes nothing, and '_'
                // is added only between tokens.
                if(msgMap != null && !TextUtils.isEmpty(msgMap.entryLabel)){
                    if(stringBuilder.length() > 0){
                        stringBuilder.append("_");
                    }
                    stringBuilder.append(venderData.isSelfVender ? "1" : "2");
                    stringBuilder.append("#");
                    stringBuilder.append(msgMap.entryLabel);
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

	 /**
     * 应用结算页弹框样式
     * @param view 弹框View
     */
    public static void applyDialogStyle(View view){
        // A null view is ignored.
        if(view == null) {
            return;
        }
        // Exceptions from the lookups and casts, such as a close-button view that is not a
        // SimpleDraweeView, are caught here and do not reach the caller.
        try {
            // When supportNewUIFloor is set, the rounded background and close icon are used;
            // otherwise the right-angled ones are used.
            if(SettlementOrderUtils.supportNewUIFloor){
                view.setBackgroundResource(R.drawable.settlement_dialog_radius_base_bg);
            } else {
                view.setBackgroundResource(R.drawable.settlement_dialog_right_angle_base_bg);
            }
            SimpleDraweeView currentCloseBtn = (SimpleDraweeView) view.findViewById(R.id.settlement_common_close_button);
            if(currentCloseBtn != null) {
                if (SettlementOrderUtils.supportNewUIFloor) {
                    currentCloseBtn.setImageResource(R.drawable.settlement_fragment_dialog_radius_close_icon);
                }else{
                    currentCloseBtn.setImageResource(R.drawable.settlement_fragment_dialog_close_icon);
                }
            }
            Button btnComfirm = (Button)view.findViewById(R.id.btn_comfirm);
            // Only the old style fixes the confirm button width, at 250dp converted to pixels.
            if(btnComfirm != null && !SettlementOrderUtils.supportNewUIFloor){
                btnComfirm.getLayoutParams().width = DPIUtil.dip2px(250);
            }
        }catch (Exception ex){
            if(Log.D){
                ex.printStackTrace();
            }
        }
    }

    /**
     * 本单的智能配送埋点值，订单加载后写入
     */
    public static String aiPoint;
    /**
     * Shared static state like aiPoint, read by getDefaultShipTypeParam; the value stays across
     * orders until it is overwritten.
     */
    public static String predictDeliveryType;

    /**
     * Prefixes '_' so builders can append parts, e.g. "3" becomes "_3".
     */
    public static String withSeparator(String value) {
        return "_" + value;
    }

    /**
     * 商品Id串，如 11-22
     */
    public static String getSkuParam(NewCurrentOrder order) {
        // A null order gives an empty id string instead of calling buildCommodityIds.
        return order == null ? "" : buildCommodityIds(order.getOrderCommodityArrayList());
    }

    /**
     * True only for an immediate-buy order; a null order gives false.
     */
    public static boolean hasPageFlag(NewCurrentOrder order) {
        return order != null && order.getIsImmediateOrder();
    }

    public static String getPageTypeParam(NewCurrentOrder order) {
        return getOrderType(order);
    }

    public static String getSourceParam(NewCurrentOrder order) {
        return order == null ? "" : String.valueOf(order.mSourceType);
    }

    /**
     * Counts list entries, null ones included; a null order or list counts as 0.
     */
    public static int getSkuNum(NewCurrentOrder order) {
        return order == null || order.getOrderCommodityArrayList() == null ? 0 : order.getOrderCommodityArrayList().size();
    }

    /**
     * Same rule as getSkuNum, applied to the vendor list.
     */
    public static int getVenderNum(NewCurrentOrder order) {
        return order == null || order.venderDataList == null ? 0 : order.venderDataList.size();
    }

    /**
     * 页面埋点参数：商品Id串_订单类型
     */
    public static String getOrderParam(NewCurrentOrder order) {
        // Item id string plus '_' and the order type, so "11-22" with type t gives "11-22_t". Each
        // one-line alias below returns exactly this value.
        return getSkuParam(order) + withSeparator(getOrderType(order));
    }

    public static String buildOrderTag(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String getMtaParam(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String getCommonMtaParam(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildOrderParam(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildPageParam(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildReportKey(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildPresaleTag(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildMtaParam(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    public static String buildOrderSource(NewCurrentOrder order) {
        return getOrderParam(order);
    }

    /**
     * 国际订单埋点参数：商品Id串_国际订单类型
     */
    public static String getInternationalParam(NewCurrentOrder order) {
        // Same shape as getOrderParam but uses the international order type; the three aliases
        // below return it unchanged.
        return getSkuParam(order) + withSeparator(getInternationalOrderType(order));
    }

    public static String getGlobalMtaParam(NewCurrentOrder order) {
        return getInternationalParam(order);
    }

    public static String getMtaSkuParam(NewCurrentOrder order) {
        return getInternationalParam(order);
    }

    public static String getInternationalId(NewCurrentOrder order) {
        return getInternationalParam(order);
    }

    /**
     * 预售订单埋点参数：商品Id串_预售类型
     */
    public static String getPresaleParam(NewCurrentOrder order) {
        // Unlike getOrderParam, a null order here gives an empty string rather than a value that
        // starts with the separator.
        return order == null ? "" : getSkuParam(order) + withSeparator(getPresellType(order));
    }

    public static String getPresaleMtaParam(NewCurrentOrder order) {
        return getPresaleParam(order);
    }

    public static String getPresaleType(NewCurrentOrder order) {
        return getPresaleParam(order);
    }

    public static String buildPresellKey(NewCurrentOrder order) {
        return getPresaleParam(order);
    }

    /**
     * Returns the literal "NULL" when the order or its payment is missing, otherwise the payment
     * id as text.
     */
    public static String getPayType(NewCurrentOrder order) {
        return order == null || order.payment == null ? "NULL" : String.valueOf(order.payment.paymentId);
    }

    /**
     * 全球购（收货地址在境外）为1，否则为0
     */
    public static String getGlobalSellFlag(NewCurrentOrder order) {
        // For a non-null order, getNewCurrentOrderAddress() is dereferenced unchecked and must be
        // non-null.
        return order != null && order.getNewCurrentOrderAddress().isForeignOverSea ? "1" : "0";
    }

    public static String getGlobalSell(NewCurrentOrder order) {
        return getGlobalSellFlag(order);
    }

    /**
     * True exactly when getGlobalSellFlag returns "1".
     */
    public static boolean hasSupportYBExport(NewCurrentOrder order) {
        return "1".equals(getGlobalSellFlag(order));
    }

    /**
     * 自营合并配送类型
     */
    public static String getOneDeliveryFlag(NewCurrentOrder order) {
        return getSelfVenderCombineType(order);
    }

    public static String getOneDeliveryParam(NewCurrentOrder order) {
        return getSelfVenderCombineType(order);
    }

    public static String getTransactionPasswordFlag(NewCurrentOrder order) {
        return getPaymentPasswordState(order);
    }

    /**
     * Three '_'-joined parts, each passed through orNullString: the order's supported ship type
     * and the two static fields, which are read at call time.
     */
    public static String getDefaultShipTypeParam(NewCurrentOrder order) {
        return orNullString(order == null ? null : order.orderSupportShipType) + "_" + orNullString(aiPoint) + "_" + orNullString(predictDeliveryType);
    }

    public static int getErrorCode(NewCurrentOrder order) {
        return getCurrentResultCode(order);
    }

    /**
     * The split code and the used code, joined by '_'.
     */
    public static String getBestCouponsAbFlag(NewCurrentOrder order) {
        return getBestCouponsSplitCode(order) + "_" + getBestCouponsUsedCode(order);
    }

    /**
     * Appends the flow type to the split flags, so flags "A_B" and type 2 give "A_B_2".
     */
    public static String getSubmitFlowParam(NewCurrentOrder order, int submitFlowType) {
        return buildSplitFlags(order) + "_" + submitFlowType;
    }

    public static String buildLimitKey(PurchaseLimitMap limitMap) {
        return buildPurchaseLimitMessage(limitMap);
    }

    public static String buildLimitLabels(PurchaseLimitMap limitMap) {
        return buildPurchaseLimitMessage(limitMap);
    }

    public static String getLocationData() {
        return encryptLocationInfo();
    }

    /**
     * 商品清单里Plus价的标签
     */
    public static String getOrderExtra(NewCurrentOrder order) {
        // Empty string when the order or its commodityPlus is missing.
        return order == null || order.commodityPlus == null ? "" : order.commodityPlus.plusMsg;
    }

    /**
     * 立即购买的商品串
     */
    public static JSONObject buildCartJson(String wareId, int wareNum) {
        return buildSkuJson(wareId, wareNum);
    }

    /**
     * Returns null, not an empty object, when there is no order or ware id.
     */
    public static JSONObject buildImmediateCartJson(NewCurrentOrder order) {
        return order == null || TextUtils.isEmpty(order.getWareId()) ? null : getSkusJson(order);
    }

    /**
     * URL编码后上报，空值为NULL
     */
    public static String encodeValue(String value) {
        // Empty or null input and any encoding failure map to the literal "NULL"; otherwise form
        // encoding applies, so "a b" becomes "a+b".
        if (TextUtils.isEmpty(value)) {
            return "NULL";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "NULL";
        }
    }

    /**
     * 点击公告后弹框中的文案，去掉空行
     */
    public static List<String> toDialogMessages(List<String> messages) {
        // Always returns a new list and leaves the input untouched; null and empty messages are
        // dropped, and a null input gives an empty list.
        List<String> result = new ArrayList<>();
        if (messages != null) {
            for (String message : messages) {
                if (!TextUtils.isEmpty(message)) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    public static List<String> buildClickMessages(List<String> messages) {
        return toDialogMessages(messages);
    }

    /**
     * 无法解析为整数时为null
     */
    public static Integer parseIntegerValue(String value) {
        // Integer.valueOf throws NumberFormatException for null, blank, decimal or out-of-range
        // text, so all of those give null: "12" gives 12, while "1.5" and " 3" give null.
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 发票抬头类型：4个人，5单位；无法解析为-1
     */
    public static int toInvoiceTitleType(String key) {
        return parseInteger(key);
    }

    public static String getProductType(NewCurrentOrder order) {
        return getOrderType(order);
    }

    /**
     * These five methods only delegate to applyDialogStyle and style the view identically.
     */
    public static void applyDialogRadiusStyle(View view) {
        applyDialogStyle(view);
    }

    public static void applyRootView(View view) {
        applyDialogStyle(view);
    }

    public static void applyStyle(View view) {
        applyDialogStyle(view);
    }

    public static void applyCouponViewStyle(View view) {
        applyDialogStyle(view);
    }

    public static void applySecureFlag(View view) {
        applyDialogStyle(view);
    }
}
