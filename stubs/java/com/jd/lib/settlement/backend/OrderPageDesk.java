/**
 * Part of the backend stand-in (see BackendStandIn): what the fill-order page itself offers
 * around the order. The host cart's calls: its count change (cartEdit, items alone or in packs),
 * refused above the item's stock or purchase limit (cart.json "stock", "maxBuy"), and its checked
 * items (cartSync); a lone item's quantity bounds (minBuy, maxBuy); each vendor's freight lines
 * (yunfeiDetail.freightList, texts from cart.json "orderPage"); and, switched on by a test's own
 * call, the new floor style, a seckill countdown and the offer to add items for free freight
 * (yunfeiCoudan) for the first vendor below its free-freight amount.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class OrderPageDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;
    private boolean newStyle;
    private boolean freightTopUp;
    private String countdownMessage;
    private long countdownSeconds;

    OrderPageDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    void newStyle() {
        newStyle = true;
    }

    void offerFreightTopUp() {
        freightTopUp = true;
    }

    void countdown(String message, long seconds) {
        countdownMessage = message;
        countdownSeconds = seconds;
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("cartSync".equals(functionId)) {
            return cartSync();
        } else if (!"cartEdit".equals(functionId)) {
            return null;
        }
        JSONArray skus = new JSONArray();
        if (params.getJSONArray("skuList") != null) {
            skus.addAll(params.getJSONArray("skuList"));
        }
        JSONArray packs = params.getJSONArray("packList");
        for (int i = 0; packs != null && i < packs.size(); i++) {
            skus.addAll(packs.getJSONObject(i).getJSONArray("skus"));
        }
        boolean done = true;
        for (int i = 0; i < skus.size(); i++) {
            JSONObject item = item(skus.getJSONObject(i).getString("skuId"));
            int num = skus.getJSONObject(i).getIntValue("num");
            if (item == null || num > item.getIntValue("stock") && item.containsKey("stock")
                    || num > item.getIntValue("maxBuy") && item.getIntValue("maxBuy") > 0) {
                done = false;
            } else {
                item.put("num", num);
            }
        }
        JSONObject answer = BackendStandIn.ok();
        answer.put("resultCode", done ? 0 : 1);
        return answer;
    }

    /** The checked items of the cart with their counts now. */
    private JSONObject cartSync() {
        JSONArray checked = new JSONArray();
        JSONArray venders = backend.cart.getJSONArray("venders");
        for (int v = 0; v < venders.size(); v++) {
            JSONArray items = venders.getJSONObject(v).getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                String id = items.getJSONObject(i).getString("id");
                if (backend.checkedSkus.isEmpty() || backend.checkedSkus.contains(id)) {
                    JSONObject sku = new JSONObject();
                    sku.put("skuId", id);
                    sku.put("num", items.getJSONObject(i).getIntValue("num"));
                    checked.add(sku);
                }
            }
        }
        JSONObject info = new JSONObject();
        info.put("checkedStatisticsSkuList", checked);
        JSONObject answer = BackendStandIn.ok();
        answer.put("resultCode", 0);
        answer.put("info", info);
        return answer;
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONObject last = answer.getJSONObject("lastOderInfo");
        JSONArray commodities = last.getJSONArray("commodities");
        if (commodities.size() == 1) {
            JSONObject item = item(commodities.getJSONObject(0).getString("id"));
            last.put("minBuy", item.containsKey("minBuy") ? item.getIntValue("minBuy") : 1);
            last.put("maxBuy", item.getIntValue("maxBuy"));
        }
        last.put("isSupportNewUIFloor", newStyle);
        JSONObject texts = backend.cart.getJSONObject("orderPage");
        JSONArray yunfeiDetail = last.getJSONArray("yunfeiDetail");
        JSONObject topUp = null;
        for (int i = 0; i < yunfeiDetail.size(); i++) {
            JSONObject detail = yunfeiDetail.getJSONObject(i);
            JSONObject vender = vender(detail.getString("venderId"));
            BigDecimal from = new BigDecimal(vender.getString("freeFreightFrom"));
            JSONObject line = new JSONObject();
            line.put("yunfeiMessage", String.format(texts.getString("freightMessage"), detail.getString("yunfei")));
            line.put("yunfeiExplain", String.format(texts.getString("freightExplain"), vender.getString("freeFreightFrom")));
            JSONArray freightList = new JSONArray();
            freightList.add(line);
            detail.put("freightList", freightList);
            BigDecimal missing = from.subtract(subtotal(vender));
            if (freightTopUp && topUp == null && missing.signum() > 0) {
                topUp = topUp(vender, missing, texts);
            }
        }
        if (topUp != null) {
            last.put("yunfeiCoudan", topUp);
        }
        if (countdownSeconds > 0) {
            last.put("promotionTime", countdownSeconds);
            answer.put("promotionTimeMsg", countdownMessage);
        }
        return total;
    }

    /** The offer to add items worth missing at the vendor, for its free freight. */
    private JSONObject topUp(JSONObject vender, BigDecimal missing, JSONObject texts) {
        JSONArray skuList = new JSONArray();
        JSONArray items = vender.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            skuList.add(items.getJSONObject(i).getString("id"));
        }
        JSONObject coudan = new JSONObject();
        coudan.put("coudanMainMsg", String.format(texts.getString("topUpMessage"), BackendStandIn.money(missing), vender.getString("venderName")));
        coudan.put("coudanPrice", missing.doubleValue());
        coudan.put("skuList", skuList);
        JSONObject topUp = new JSONObject();
        topUp.put("venderId", vender.getString("venderId"));
        topUp.put("venderType", vender.getBooleanValue("isSelfVender") ? "self" : "pop");
        topUp.put("buttonMsg", texts.getString("topUpButton"));
        topUp.put("goOrderMsg", texts.getString("topUpBack"));
        topUp.put("otherTabMsg", texts.getString("topUpTab"));
        topUp.put("transparency", "1");
        topUp.put("otherCoudan", coudan);
        return topUp;
    }

    /** What the vendor's items of the order cost. */
    private BigDecimal subtotal(JSONObject vender) {
        BigDecimal subtotal = BigDecimal.ZERO;
        JSONArray items = vender.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (backend.checkedSkus.isEmpty() || backend.checkedSkus.contains(item.getString("id"))) {
                subtotal = subtotal.add(new BigDecimal(item.getString("jdPrice")).multiply(BigDecimal.valueOf(item.getIntValue("num"))));
            }
        }
        return subtotal;
    }

    private JSONObject vender(String venderId) {
        JSONArray venders = backend.cart.getJSONArray("venders");
        for (int v = 0; v < venders.size(); v++) {
            if (venders.getJSONObject(v).getString("venderId").equals(venderId)) {
                return venders.getJSONObject(v);
            }
        }
        return null;
    }

    /** The item of cart.json with the given id, or null. */
    private JSONObject item(String id) {
        JSONArray venders = backend.cart.getJSONArray("venders");
        for (int v = 0; v < venders.size(); v++) {
            JSONArray items = venders.getJSONObject(v).getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                if (items.getJSONObject(i).getString("id").equals(id)) {
                    return items.getJSONObject(i);
                }
            }
        }
        return null;
    }
}
