package com.weltetia.jdsdk.mta;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the host's tracking (clicks, page views, exposures, orders), which is not rebuilt: each event is logged. */
public class JDMtaUtils {

    public static void onClick(Context context, String eventId, String page) {
        log("click", eventId, page);
    }

    public static void onClick(Context context, String eventId, String page, String eventParam) {
        log("click", eventId, page, eventParam);
    }

    public static void onClick(Context context, String eventId, String page, String eventParam, String pageParam) {
        log("click", eventId, page, eventParam, pageParam);
    }

    public static void onClickWithPageId(Context context, String eventId, String page, String pageId) {
        log("click", eventId, page, pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String page, String eventParam, String pageId) {
        log("click", eventId, page, eventParam, pageId);
    }

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc, String page,
            String pageParam, String nextPage, String nextParam, String pageId, String shopId) {
        log("event", eventId, eventParam, eventFunc, page, pageParam, nextPage, nextParam, pageId, shopId);
    }

    public static void sendCommonData(Context context, Map<String, String> data) {
        log("event", data);
    }

    public static void sendExposureData(Context context, String eventId, String page, String pageParam, String eventParam,
            String pageId, String nextPage, String nextParam, String shopId) {
        log("exposure", eventId, page, pageParam, eventParam, pageId, nextPage, nextParam, shopId);
    }

    public static void sendPagePv(Context context, Object page, String pageParam, String pageId, String shopId) {
        log("pv", page, pageParam, pageId, shopId);
    }

    public static void sendOrderDatas(Context context, String page, String source, String skuId, String num,
            boolean isPack, String extra) {
        log("order", page, source, skuId, num, isPack, extra);
    }

    public static void sendOrderDatasOnlyForPack(Context context, String page, String source, String packId, String skuId,
            String num, boolean isPack, String extra) {
        log("order pack", page, source, packId, skuId, num, isPack, extra);
    }

    private static void log(String kind, Object... values) {
        StringBuilder text = new StringBuilder(kind);
        for (Object value : values) {
            text.append(' ').append(value);
        }
        Log.i("JDMta", text.toString());
    }
}
