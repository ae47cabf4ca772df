/**
 * The shipment part of the backend stand-in: each vender's shipment types (shipmentTypes), the
 * time ranges of a delivery day (getJZDTimeRang), a pickup site's dates (pickSiteDate) and a
 * vender's stores (venderSelfDeliveryStores), all from cart.json. The shipment an order request
 * saves (OrderStr.venderShipmentSaveInfo, per vender) becomes the vender's shipment in the order
 * and, with its day, time and install date, the selected one in the next shipmentTypes answer.
 * Nothing here costs money.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class ShipmentDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;
    /** Per vender, the shipment save info the order last took. */
    private final Map<String, JSONObject> saved = new HashMap<>();

    ShipmentDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("shipmentTypes".equals(functionId)) {
            JSONObject orderStr = params.getJSONObject("OrderStr");
            String venderId = orderStr == null ? null : orderStr.getString("venderId");
            JSONArray venders = backend.cart.getJSONArray("venders");
            for (int v = 0; venderId == null && v < venders.size(); v++) {
                if (backend.subtotal(venders.getJSONObject(v)).signum() > 0) {
                    venderId = venders.getJSONObject(v).getString("venderId");
                }
            }
            JSONObject answer = BackendStandIn.ok();
            answer.put("imageDomain", "");
            answer.put("venderSupportShipmentList", shipments(venderId));
            return answer;
        } else if ("getJZDTimeRang".equals(functionId)) {
            JSONObject orderStr = params.getJSONObject("OrderStr");
            JSONObject day = backend.cart.getJSONObject("jzdTimeRanges").getJSONObject(orderStr.getString("promiseDate"));
            JSONObject ranges = day == null ? null : day.getJSONObject(orderStr.getString("promiseTagType"));
            JSONObject answer = BackendStandIn.ok();
            if (ranges == null) {
                answer.put("errorCode", 1);
                answer.put("errorMsg", "No time slots on " + orderStr.getString("promiseDate"));
            } else {
                answer.putAll(ranges);
            }
            return answer;
        } else if ("pickSiteDate".equals(functionId)) {
            JSONObject site = BackendStandIn.find(backend.cart.getJSONArray("pickSites"), "id", params.getString("pickSiteId"));
            JSONObject answer = BackendStandIn.ok();
            answer.put("pickDates", site == null ? new JSONArray() : site.getJSONArray("pickDates"));
            if (site == null) {
                answer.put("unableMessage", "No pickup at site " + params.getString("pickSiteId"));
            }
            return answer;
        } else if ("venderSelfDeliveryStores".equals(functionId)) {
            JSONArray stores = backend.cart.getJSONObject("selfDeliveryStores").getJSONArray(params.getString("venderId"));
            JSONObject answer = BackendStandIn.ok();
            answer.put("where", params.getString("where"));
            answer.put("venderStoreList", stores == null ? new JSONArray() : stores);
            JSONObject address = backend.findAddress(backend.addressId);
            answer.put("latitude", address.getDoubleValue("latitude"));
            answer.put("longtitude", address.getDoubleValue("longitude"));
            return answer;
        }
        return null;
    }

    /** The order chooses payment and delivery together (supportPaymentType), as cart.json says. */
    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        answer.getJSONObject("lastOderInfo").put("supportPaymentType", backend.cart.getIntValue("supportPaymentType"));
        return total;
    }

    /** A vender's shipment types, the saved one selected with what was chosen in it. */
    private JSONArray shipments(String venderId) {
        JSONArray given = backend.cart.getJSONObject("shipmentTypes").getJSONArray(venderId);
        JSONArray list = given == null ? new JSONArray() : JSON.parseArray(given.toJSONString());
        JSONObject save = saved.get(venderId);
        if (save == null) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject shipment = list.getJSONObject(i);
            shipment.put("selected", shipment.getIntValue("id") == save.getIntValue("shipmentId"));
            if (!shipment.getBooleanValue("selected")) {
                continue;
            }
            JSONObject pick = shipment.getJSONObject("pickShipmentVo");
            JSONObject site = BackendStandIn.find(backend.cart.getJSONArray("pickSites"), "id", save.getString("pickSiteId"));
            if (pick != null && site != null) {
                pick.put("pickId", site.getIntValue("id"));
                pick.put("pickName", site.getString("name"));
                pick.put("codDate", save.getString("pickDateId"));
                pick.put("pickDates", site.getJSONArray("pickDates"));
            }
            JSONObject promise = shipment.getJSONObject("midSmallPromise");
            JSONObject midSmall = save.getJSONObject("midSmallSaveInfo");
            if (promise != null && midSmall != null && midSmall.containsKey("promiseDate")) {
                markTime(promise, "promise311", "midSmallInstallDatesList", midSmall);
                markTime(promise, "midSmallJZD", "midSmallJzdInstallDatesList", midSmall);
            }
            if (shipment.containsKey("venderPickShipment") && save.containsKey("sopVenderSelfDeliveryStoreVO")) {
                shipment.getJSONObject("venderPickShipment").put("isSelectedStore", true);
                shipment.getJSONObject("venderPickShipment").put("venderPickShipmentVo", save.getJSONObject("sopVenderSelfDeliveryStoreVO"));
            }
            if (shipment.containsKey("consolidatorShipment") && save.containsKey("consolidatorShipmentVO")) {
                shipment.getJSONObject("consolidatorShipment").put("isSelectConsolidator", true);
                shipment.getJSONObject("consolidatorShipment").put("consolidatorSkuVO", save.getJSONObject("consolidatorShipmentVO"));
            }
        }
        return list;
    }

    /**
     * Selects the promise (311 or JZD) of the saved type, with the saved day, time and install
     * date; the other one is no longer selected.
     */
    private static void markTime(JSONObject promise, String key, String installKey, JSONObject midSmall) {
        JSONObject detail = promise.getJSONObject(key);
        if (detail == null) {
            return;
        }
        detail.put("selected", detail.getIntValue("promiseType") == midSmall.getIntValue("promiseType"));
        if (!detail.getBooleanValue("selected")) {
            return;
        }
        detail.put("batchId", midSmall.getIntValue("midSmallBatchId"));
        detail.put("promiseDate", midSmall.getString("promiseDate"));
        detail.put("promiseTimeRange", midSmall.getString("promiseTimeRange"));
        JSONArray days = detail.getJSONArray("days");
        for (int i = 0; i < days.size(); i++) {
            days.getJSONObject(i).put("selected", days.getJSONObject(i).getString("date").equals(midSmall.getString("promiseDate")));
            if (days.getJSONObject(i).getBooleanValue("selected")) {
                detail.put("show311Text", days.getJSONObject(i).getString("dateStr") + " " + midSmall.getString("promiseTimeRange"));
            }
        }
        JSONArray installs = promise.getJSONArray(installKey);
        for (int g = 0; installs != null && midSmall.containsKey("midSmallInstallDate") && g < installs.size(); g++) {
            for (int i = 0; i < installs.getJSONArray(g).size(); i++) {
                JSONObject date = installs.getJSONArray(g).getJSONObject(i);
                date.put("selected", date.getString("value").equals(midSmall.getString("midSmallInstallDate")));
            }
        }
    }

    /** Takes each vender's saved shipment: it becomes the vender's shipment in the order. */
    @Override
    public void apply(JSONObject orderStr) {
        JSONObject saveInfo = orderStr.getJSONObject("venderShipmentSaveInfo");
        if (saveInfo == null) {
            return;
        }
        for (String venderId : saveInfo.keySet()) {
            JSONObject save = saveInfo.getJSONObject(venderId);
            JSONObject vender = backend.findVender(venderId);
            JSONObject shipment = BackendStandIn.find(backend.cart.getJSONObject("shipmentTypes").getJSONArray(venderId), "id", save.getString("shipmentId"));
            if (vender != null && shipment != null) {
                saved.put(venderId, save);
                vender.put("shipment", orderShipment(shipment, save));
            }
        }
    }

    /** The vender's shipment as the order names it: its type and name and what was chosen in it. */
    private JSONObject orderShipment(JSONObject shipment, JSONObject save) {
        JSONObject result = new JSONObject();
        result.put("type", shipment.getIntValue("type"));
        result.put("name", shipment.getString("name"));
        result.put("isSupportShipmentTypes", true);
        result.put("hasSelectedTime", true);
        JSONObject site = BackendStandIn.find(backend.cart.getJSONArray("pickSites"), "id", save.getString("pickSiteId"));
        JSONObject store = save.getJSONObject("sopVenderSelfDeliveryStoreVO");
        JSONObject consolidator = save.getJSONObject("consolidatorShipmentVO");
        JSONObject midSmall = save.getJSONObject("midSmallSaveInfo");
        if (site != null) {
            result.put("name", site.getString("name"));
            JSONObject date = BackendStandIn.find(site.getJSONArray("pickDates"), "id", save.getString("pickDateId"));
            result.put("midSmallDate", date == null ? null : date.getString("name"));
        } else if (store != null) {
            result.put("name", store.getString("name"));
            result.put("midSmallDate", store.getString("storeAddress"));
        } else if (consolidator != null) {
            JSONObject map = new JSONObject();
            map.put("isSelectConsolidatorShipment", true);
            map.put("consolidatorShipmentName", consolidator.getString("name"));
            result.put("consolidatorShipmentMap", map);
        } else if (midSmall != null && midSmall.containsKey("promiseDate")) {
            JSONObject promise = shipment.getJSONObject("midSmallPromise");
            JSONObject day = BackendStandIn.find(promise.getJSONObject("promise311").getJSONArray("days"), "date", midSmall.getString("promiseDate"));
            if (day == null && promise.containsKey("midSmallJZD")) {
                day = BackendStandIn.find(promise.getJSONObject("midSmallJZD").getJSONArray("days"), "date", midSmall.getString("promiseDate"));
            }
            result.put("midSmallDate", (day == null ? midSmall.getString("promiseDate") : day.getString("dateStr"))
                    + " " + midSmall.getString("promiseTimeRange"));
        }
        return result;
    }
}
