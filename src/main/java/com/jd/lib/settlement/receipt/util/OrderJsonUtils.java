/*
 * Builds the JSON bodies the settlement flow submits. buildOrderJson wraps the order string, the
 * cart string and the order flags. buildInvoiceJson turns an InvoiceSaveInfo into a string through
 * per-type builders and the put helpers. Those helpers share one rule: a key is written only when
 * its value is meaningful, so -1 ints, empty strings and null children are left out rather than
 * sent as blanks. JSON errors are caught and printed only in debug builds, so each method returns
 * whatever it built before the failure.
 */
package com.jd.lib.settlement.receipt.util;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceAptitudeSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContentSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceReceiveSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTitleSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceWaySaveInfo;
import com.jd.lib.settlement.core.utils.NewCurrentOrderHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Util for new order json
 */
public final class OrderJsonUtils {

    /**
     * build order json
     *
     * @param currentOrder      订单
     * @param checkedCartStrObj 商品信息
     * @return orderJson
     */
    public static JSONObject buildOrderJson(NewCurrentOrder currentOrder, SubmitOrderProductInfo checkedCartStrObj) {

        // The four flags are read up front, and each is added below only when true, so a false
        // flag is absent rather than sent as false.
        final boolean isGiftBuy = currentOrder.isGiftbuy();
        final boolean isSolidCard = currentOrder.isSolidCard();
        final boolean isYYS = currentOrder.isYYS();
        final boolean isRegularBuy = currentOrder.isRegularBuy;

        JSONObject jsonResult = new JSONObject();

        JSONObject orderStr = NewCurrentOrderHelper.toOrderStr(currentOrder);
        // optInt returns 0 for a missing key, so an absent payment type is left unchanged.
        try {
            // 支付方式为4时按1提交
            if (orderStr.optInt("IdPaymentType") == 4) {
                orderStr.put("IdPaymentType", 1);
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // All keys share one try block. A JSONException, such as an unparseable transferJson,
        // stops the remaining puts and the caller gets only the keys added up to that point.
        try {
            jsonResult.put("OrderStr", orderStr);
            // When buildCartJson returns null, org.json's put removes the key, so CartStr is
            // simply absent.
            jsonResult.put("CartStr", buildCartJson(checkedCartStrObj));
            // 支持所有发票
            jsonResult.put("isSupportAllInvoice", true);

            if (!TextUtils.isEmpty(currentOrder.transferJson)) {
                jsonResult.put("transferJson", new JSONObject(currentOrder.transferJson));
            }

            if (isGiftBuy) {
                jsonResult.put("giftBuy", isGiftBuy);
            }

            if (isSolidCard) {
                jsonResult.put("solidCard", isSolidCard);
            }

            if (currentOrder.isIousBuy()) {
                jsonResult.put("isIousBuy", currentOrder.isIousBuy());
            }

            if (isYYS) {
                jsonResult.put("isYYS", isYYS);
            }
            if (isRegularBuy) {
                jsonResult.put("isRegularBuy", isRegularBuy);
            }

            if (currentOrder.getHasSopSku()) {
                jsonResult.put("hasSopSku", currentOrder.getHasSopSku());
            }
            if (currentOrder.getIsPresale()) {
                jsonResult.put("isPresale", true);
            }

            // 加上登录用户pin
            JSONObject loginUserInfo = LoginUserBase.getLoginUserInfo();
            // pin is added only when a login info object exists. getString throws if that object
            // lacks pin, which ends the block before businessId.
            if (loginUserInfo != null) {
                jsonResult.put("pin", loginUserInfo.getString("pin"));
            }

            String businessId = AdvertUtils.getBusinessId();
            if (!TextUtils.isEmpty(businessId)) {
                jsonResult.put("businessId", businessId);
            }

        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return jsonResult;
    }

    /**
     * Cart JSON
     *
     * @param checkedCartStrObj 商品
     * @return json
     */
    private static JSONObject buildCartJson(SubmitOrderProductInfo checkedCartStrObj) {
        // Stays null when neither branch fills it, that is, when easy-buy is off and no checked
        // cart is passed.
        JSONObject cartStr = null;

        // The global easy-buy switch takes precedence over the passed cart. The cart becomes a
        // single SKU, Constants.easyBuyProdId, with num sent as the string "1", and
        // checkedCartStrObj is ignored.
        if (Constants.bEasyBuy) {
            // 立即购买
            JSONObject sku = new JSONObject();
            JSONArray skuArray = new JSONArray();
            try {
                sku.put("Id", Constants.easyBuyProdId);
                sku.put("num", "1");
                skuArray.put(sku);

                cartStr = new JSONObject();
                cartStr.put("TheSkus", skuArray);
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        } else {
            // 组合正常的CartStr
            if (checkedCartStrObj != null) {
                cartStr = checkedCartStrObj.toCheckedCartStr();
            }
        }
        return cartStr;
    }

    //打开发票提交orderjson

    public static String buildInvoiceJson(InvoiceSaveInfo saveInfo) {
        // The top level carries IdInvoiceType, an optional sendSeparate true and InvoiceInfo.
        // saveInfo must be non-null, since only JSONException is caught here.
        JSONObject jsonObject = new JSONObject();
        try {
            putInt(jsonObject, "IdInvoiceType", saveInfo.idInvoiceType);
            if (saveInfo.sendSeparate) {
                putBoolean(jsonObject, "sendSeparate", true);
            }
            putJson(jsonObject, "InvoiceInfo", buildInvoiceInfoJson(saveInfo));
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // Returned as a string, unlike buildOrderJson, which returns the JSONObject.
        return jsonObject.toString();
    }

    private static JSONObject buildInvoiceInfoJson(InvoiceSaveInfo saveInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Exactly one typed child is chosen: type 1 goes under NormalInvoice, 3 under EInvoice
            // and 2 under VATInvoice. Any other type yields an empty InvoiceInfo object, which
            // putJson still writes because it is non-null.
            switch (saveInfo.idInvoiceType) {
                case 1:
                    putJson(jsonObject, "NormalInvoice", buildNormalInvoiceJson(saveInfo));
                    break;
                case 3:
                    putJson(jsonObject, "EInvoice", buildElectroInvoiceJson(saveInfo));
                    break;
                case 2:
                    putJson(jsonObject, "VATInvoice", buildVatInvoiceJson(saveInfo));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    //普票json

    private static JSONObject buildNormalInvoiceJson(InvoiceSaveInfo saveInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            putInt(jsonObject, "IdInvoiceType", saveInfo.idInvoiceType);
            // Receiver fields are written only when sendSeparate is set, and are otherwise left
            // out of the normal invoice.
            if (saveInfo.sendSeparate) { // 寄送
                putReceiveInfo(jsonObject, saveInfo.invoiceReceiveSaveInfo);
            }
            InvoiceContentSaveInfo contentSaveInfo = saveInfo.invoiceContentSaveInfo;
            // When the content info is null or marks no invoice, the title and invoicePutType are
            // skipped and sendSeparate false is written instead. Missing way info sends
            // invoicePutType 0.
            if (contentSaveInfo != null && !contentSaveInfo.isNotNeedInvoice) { // 暂不开票
                putInt(jsonObject, "invoicePutType", saveInfo.invoiceWaySaveInfo == null ? 0 : saveInfo.invoiceWaySaveInfo.invoicePutType); //发票方式
                putTitleInfo(jsonObject, saveInfo.invoiceTitleSaveInfo);
            } else {
                putBoolean(jsonObject, "sendSeparate", false);
            }
            // Content ids go out in both branches whenever contentSaveInfo is non-null, including
            // when no invoice is needed.
            putContentInfo(jsonObject, contentSaveInfo);
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    //电子json

    private static JSONObject buildElectroInvoiceJson(InvoiceSaveInfo saveInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            putInt(jsonObject, "IdInvoiceType", saveInfo.idInvoiceType);
            // Receiver info contributes only the email and the phone, and the phone is passed
            // through encryptIfNeeded with true. No postal address fields are sent for this type.
            InvoiceReceiveSaveInfo receiveSaveInfo = saveInfo.invoiceReceiveSaveInfo;
            if (receiveSaveInfo != null) { // 收件信息
                putString(jsonObject, "electroInvoiceEmail", receiveSaveInfo.electroInvoiceEmail);
                putString(jsonObject, "electroInvoicePhone", SettlementOrderUtils.encryptIfNeeded(true, receiveSaveInfo.consigneePhoneReal));
            }
            // Unlike the normal builder, this one always writes invoicePutType, defaulting to 0
            // when there is no way info.
            putInt(jsonObject, "invoicePutType", saveInfo.invoiceWaySaveInfo == null ? 0 : saveInfo.invoiceWaySaveInfo.invoicePutType); //发票方式
            InvoiceContentSaveInfo contentSaveInfo = saveInfo.invoiceContentSaveInfo;
            // Title and content are both dropped when no invoice is needed, so such an invoice
            // carries only the type, the contact fields and the put type.
            if (contentSaveInfo != null && !contentSaveInfo.isNotNeedInvoice) { // 暂不开票
                putTitleInfo(jsonObject, saveInfo.invoiceTitleSaveInfo);
                putContentInfo(jsonObject, contentSaveInfo);
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    //增票json

    private static JSONObject buildVatInvoiceJson(InvoiceSaveInfo saveInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            putInt(jsonObject, "IdInvoiceType", saveInfo.idInvoiceType);
            // Receiver fields are written whenever present, regardless of sendSeparate. They are
            // followed by the qualification fields from aptitude info, each omitted when empty.
            putReceiveInfo(jsonObject, saveInfo.invoiceReceiveSaveInfo);
            InvoiceAptitudeSaveInfo aptitudeSaveInfo = saveInfo.invoiceAptitudeSaveInfo;
            if (aptitudeSaveInfo != null) {
                putString(jsonObject, "code", aptitudeSaveInfo.code);
                putString(jsonObject, "regAddr", aptitudeSaveInfo.regAddr);
                putString(jsonObject, "regPhone", aptitudeSaveInfo.regPhone);
                putString(jsonObject, "regBankAccount", aptitudeSaveInfo.regBankAccount);
                putString(jsonObject, "regBank", aptitudeSaveInfo.regBank);
                putString(jsonObject, "vatCompanyName", aptitudeSaveInfo.vatCompanyName);
            }
            putInt(jsonObject, "invoicePutType", saveInfo.invoiceWaySaveInfo == null ? 0 : saveInfo.invoiceWaySaveInfo.invoicePutType); //发票方式
            // Content is written even when isNotNeedInvoice is set, since this builder makes no
            // need check.
            putContentInfo(jsonObject, saveInfo.invoiceContentSaveInfo);
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    //收件信息

    private static void putReceiveInfo(JSONObject jsonObject, InvoiceReceiveSaveInfo receiveSaveInfo) {
        // A null receiver adds nothing. Otherwise each string is skipped when empty and each id
        // when -1, so a partly filled address gives a partial block.
        if (receiveSaveInfo != null) {
            try {
                putString(jsonObject, "consigneeName", receiveSaveInfo.consigneeName);//收件人
                putString(jsonObject, "consigneeProvince", receiveSaveInfo.consigneeProvince);//省
                putInt(jsonObject, "consigneeProvinceId", receiveSaveInfo.consigneeProvinceId);//省id
                putString(jsonObject, "consigneeCity", receiveSaveInfo.consigneeCity);//市
                putInt(jsonObject, "consigneeCityId", receiveSaveInfo.consigneeCityId);//市id
                putString(jsonObject, "consigneeCounty", receiveSaveInfo.consigneeCountry);//区
                putInt(jsonObject, "consigneeCountyId", receiveSaveInfo.consigneeCountyId);//区id
                putString(jsonObject, "consigneeTown", receiveSaveInfo.consigneeTown);//街道
                putInt(jsonObject, "consigneeTownId", receiveSaveInfo.consigneeTownId);//街道id
                putString(jsonObject, "consigneeAddress", receiveSaveInfo.consigneeAddress);//收件人地址
                putString(jsonObject, "consigneePhone", SettlementOrderUtils.encryptIfNeeded(true, receiveSaveInfo.consigneePhoneReal));//收件人电话
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    //发票抬头

    private static void putTitleInfo(JSONObject jsonObject, InvoiceTitleSaveInfo titleSaveInfo) {
        if (titleSaveInfo != null) {
            try {
                putInt(jsonObject, "idInvoiceHeaderType", titleSaveInfo.idInvoiceHeaderType);
                putString(jsonObject, "invoiceTitle", titleSaveInfo.invoiceTitle);
                // Only header type 5 adds companyName and invoiceCode. Every other header type
                // sends just the type and the title.
                if (titleSaveInfo.idInvoiceHeaderType == 5) {
                    //公司发票
                    putString(jsonObject, "companyName", titleSaveInfo.companyName);//公司名称
                    putString(jsonObject, "invoiceCode", titleSaveInfo.invoiceCode);//发票税号
                }
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }


    //发票内容

    private static void putContentInfo(JSONObject jsonObject, InvoiceContentSaveInfo contentSaveInfo) {
        if (contentSaveInfo != null) {
            try {
                putInt(jsonObject, "idInvoiceContentsType", contentSaveInfo.idInvoiceContentsType);
                // idInvoiceContentTypeBook is always sent as 0, whatever the content info holds.
                putInt(jsonObject, "idInvoiceContentTypeBook", 0);
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按照指定key排序
     *
     * @param entrySet source
     * @return list
     */
    public static List<Map.Entry<String, Object>> sortEntries(Set<Map.Entry<String, Object>> entrySet) {
        // Entries are copied in the set's iteration order, so the result depends on that order.
        // Sizes other than 2 or 3, including an empty set, return an empty list.
        List<Map.Entry<String, Object>> internalList = new ArrayList<>();
        List<Map.Entry<String, Object>> sortedEntry = new ArrayList<>();
        sortedEntry.addAll(entrySet);
        // With three entries the first stays in place and, unless the third key is "2", the last
        // two are sorted by key, descending. For example, keys "1","3","4" become "1","4","3".
        // Sorting the subList writes through to sortedEntry, not to the caller's set.
        if (sortedEntry.size() == 3) {
            Map.Entry<String, Object> entry = sortedEntry.get(2);
            if (entry != null && !"2".equals(entry.getKey())) {
                //如果第三个key不是"2"，则对后两个进行排序
                List<Map.Entry<String, Object>> divideList = sortedEntry.subList(1, sortedEntry.size());
                Collections.sort(divideList, new ThreeItemKeyComparator());

                internalList.add(sortedEntry.get(0));
                internalList.addAll(divideList);
            } else {
                internalList.addAll(sortedEntry);
            }
        } else if (sortedEntry.size() == 2) {
            Map.Entry<String, Object> entry = sortedEntry.get(0);
            if (entry != null && !"1".equals(entry.getKey())) {
                List<Map.Entry<String, Object>> divideList = sortedEntry.subList(0, sortedEntry.size());
                Collections.sort(divideList, new TwoItemKeyComparator());
                internalList.addAll(divideList);
            } else {
                internalList.addAll(sortedEntry);
            }
        }
        return internalList;
    }

    /**
     * 填充int
     *
     * @param jsonObject json
     * @param name       name
     * @param value      值
     */
    private static void putInt(JSONObject jsonObject, String name, int value) throws JSONException {
        // -1 serves as the no-value marker: such ints are skipped silently, as are calls with a
        // null object or an empty name.
        if (jsonObject != null && value != -1 && !TextUtils.isEmpty(name)) {
            jsonObject.put(name, value);
        }
    }

    /**
     * 填充string
     *
     * @param jsonObject json
     * @param name       name
     * @param value      值
     */
    private static void putString(JSONObject jsonObject, String name, String value) throws JSONException {
        // Null or empty values are never written, so the receiver sees the key missing rather than
        // an empty string.
        if (jsonObject != null && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(name)) {
            jsonObject.put(name, value);
        }
    }


    /**
     * 填充json
     *
     * @param fatherJson     父json
     * @param sonJsonName    子JsonName
     * @param sonJsonContent 子JsonContent
     */
    private static void putJson(JSONObject fatherJson, String sonJsonName, JSONObject sonJsonContent) throws JSONException {
        // fatherJson must be non-null. A null child is skipped, but an empty non-null child is
        // still written.
        if (sonJsonContent != null && !TextUtils.isEmpty(sonJsonName)) {
            fatherJson.put(sonJsonName, sonJsonContent);
        }
    }

    private static void putBoolean(JSONObject jsonObject, String name, boolean value) throws JSONException {
        // false is written too, so a caller that wants the key absent must skip the call.
        if (!TextUtils.isEmpty(name)) {
            jsonObject.put(name, value);
        }
    }
}
