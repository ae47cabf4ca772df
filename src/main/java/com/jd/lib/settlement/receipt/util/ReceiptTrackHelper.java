/*
 * Builds and sends the click-tracking params of the service page, keeping no state. The per-item
 * builders join a 1/0 checked flag and an item id with an underscore. buildConfirmParam joins the
 * chosen warranty ids, the service ids and the gift box id into three underscore-separated parts.
 * The send methods pass their strings unchanged to InvoiceMtaUtils.
 */
package com.jd.lib.settlement.receipt.util;

import com.jd.lib.settlement.receipt.model.GiftBox;
import com.jd.lib.settlement.receipt.model.ServiceData;
import com.jd.lib.settlement.receipt.model.ServiceItemModel;
import com.jd.lib.settlement.receipt.model.YbItemModel;

import java.util.Map;

/**
 * Click tracking of the service page. Events go out through InvoiceMtaUtils; the event params are
 * "checked_id" for one item (1 checked, 0 unchecked) and the chosen ids for the confirm click.
 */
public final class ReceiptTrackHelper {

    public static void sendClickEvent(String clickId, String eventParam, String pageParam, String pageId) {
        InvoiceMtaUtils.sendClickEventWithParams(clickId, eventParam, pageParam, pageId);
    }

    /**
     * Makes the same call as sendClickEvent, so either name sends an identical event.
     */
    public static void trackClick(String clickId, String eventParam, String pageParam, String pageId) {
        InvoiceMtaUtils.sendClickEventWithParams(clickId, eventParam, pageParam, pageId);
    }

    /**
     * For example, checked 1 with id "y7" gives "1_y7"; a null item gives "1_" and keeps the
     * separator.
     */
    public static String buildYbEventParam(int checked, YbItemModel yb) {
        return checked + "_" + (yb == null ? "" : yb.id);
    }

    public static String buildServiceParam(int checked, ServiceItemModel service) {
        return checked + "_" + (service == null ? "" : service.id);
    }

    public static String buildGiftBoxParam(int checked, GiftBox giftBox) {
        return checked + "_" + (giftBox == null ? "" : giftBox.id);
    }

    /**
     * The ids of the chosen warranties, services and gift box, e.g. "y1,y2_s1_g1".
     */
    public static String buildConfirmParam(ServiceData serviceData, Map<String, YbItemModel> ybMap, Map<String, ServiceItemModel> serviceMap) {
        // Both maps must be non-null; serviceData may be null.
        StringBuilder yb = new StringBuilder();
        // Ids come from the map values in the map's iteration order; null values are skipped, so
        // no empty slot appears between commas.
        for (YbItemModel item : ybMap.values()) {
            if (item != null) {
                yb.append(yb.length() > 0 ? "," : "").append(item.id);
            }
        }
        StringBuilder service = new StringBuilder();
        for (ServiceItemModel item : serviceMap.values()) {
            if (item != null) {
                service.append(service.length() > 0 ? "," : "").append(item.id);
            }
        }
        // The gift box counts only when it is present and selected; otherwise the last part is
        // empty, so one chosen warranty alone gives "y1__".
        GiftBox giftBox = serviceData == null ? null : serviceData.giftBox;
        String gift = giftBox != null && giftBox.isSelected ? giftBox.id : "";
        return yb + "_" + service + "_" + gift;
    }
}
