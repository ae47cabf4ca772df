/*
 * Builds the info parameter for the risk-control page. encodeParams packs the order id, order date
 * and return link into one JSON object and passes its text through
 * DesCommonUtils.encryptThreeDESECB with DesCommonUtils.key, giving an empty string if anything
 * throws. appendInfo then attaches that result to a link, and it treats an empty result as nothing
 * to attach.
 */
package com.jd.lib.settlement.core.utils;

import android.text.TextUtils;

import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 风控页参数：订单号、下单时间与回跳链接以3DES加密后拼在风控链接上
 */
public final class ParamCipher {

    public static String encodeParams(Object orderId, Object orderDate, String returnUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("orderDate", orderDate);
            json.put("returnUrl", returnUrl);
            return DesCommonUtils.encryptThreeDESECB(json.toString(), DesCommonUtils.key);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static String appendInfo(String url, String info) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(info)) {
            return url;
        }
        try {
            // The separator is chosen from the link: a/b?x=1 becomes a/b?x=1&info=..., while a/b
            // becomes a/b?info=.... The value is UTF-8 URL-encoded so characters such as + or =
            // don't break the query.
            return url + (url.contains("?") ? "&" : "?") + "info=" + URLEncoder.encode(info, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }
}
