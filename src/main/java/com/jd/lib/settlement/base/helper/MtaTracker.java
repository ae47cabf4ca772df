package com.jd.lib.settlement.base.helper;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class MtaTracker {

    private static final class SingletonHolder {
        public static MtaTracker INSTANCE = new MtaTracker();
    }

    public static MtaTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MtaTracker() {
    }

    /**
     * 点击统计
     *
     * @param page    page
     * @param eventId eventId
     * @param pageId  pageId
     */
    public static void sendClick(String page, String eventId, String pageId) {
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), eventId, "", "onClick", page, "", "", "", pageId, "");
    }

    /**
     * 点击统计(带eventParam)
     *
     * @param page       page
     * @param eventId    eventId
     * @param eventParam eventParam
     * @param pageId     pageId
     */
    public static void sendClickDetail(String page, String eventId, String eventParam, String pageId) {
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), eventId, eventParam, "onClick", page, "", "", "", pageId, "");
    }

    /**
     * 曝光统计
     *
     * @param pageId      pageId
     * @param pageParam   pageParam
     * @param eventId     eventId
     * @param eventName   eventName
     * @param eventParam  eventParam
     */
    public static void sendExposure(String pageId, String pageParam, String eventId, String eventName, String eventParam) {
        JDMtaUtils.sendExposureData(JdSdk.getInstance().getApplication().getBaseContext(), pageId, pageParam, eventId, eventName, eventParam, "", "", "");
    }

    /**
     * 曝光统计(简单的eventID)
     *
     * @param pageId      pageId
     * @param fplc        eventId
     * @param event_param pageParam
     */
    public static void sendExposureSimple(String pageId, String fplc, String event_param) {
        JDMtaUtils.sendExposureData(JdSdk.getInstance().getApplication().getBaseContext(), pageId, event_param, "", fplc, "", "", "", "");
    }

    /**
     * 弹框曝光，同sendExposureSimple
     */
    public static void sendPopupExposure(String pageId, String eventId, String eventParam) {
        sendExposureSimple(pageId, eventId, eventParam);
    }

    /**
     * 点击统计，同sendClickDetail
     */
    public static void trackClick(String page, String eventId, String eventParam, String pageId) {
        sendClickDetail(page, eventId, eventParam, pageId);
    }
}
