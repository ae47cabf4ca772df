/**
 * The add-on service part of the backend stand-in: an item's services ("services" on the item in
 * cart.json: warranty brands, home services, gift boxes) for the service page (getServerService),
 * the cart's change of them (cartModifyService: add or delete a warranty, home-service or gift-box
 * pack of the item), and the chosen ones in the current order: on the item (its "service") and as
 * one price item that adds their price to the total.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ServiceDesk implements BackendStandIn.Desk {

    /** The kinds of service: the key of their groups in the data, and of each group's list. */
    private static final String[][] KINDS = {{"brands", "ybList"}, {"homeServiceGroups", "serviceList"}, {null, "giftBoxList"}};

    private final BackendStandIn backend;
    /** Per item and list key, the chosen service ids. */
    private final Map<String, Map<String, List<String>>> chosen = new HashMap<>();

    ServiceDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if ("getServerService".equals(functionId)) {
            String skuId = params.getString("skuId");
            JSONObject services = services(skuId);
            JSONObject answer = BackendStandIn.ok();
            if (services == null) {
                return answer;
            }
            JSONObject yanBao = new JSONObject();
            yanBao.put("skuId", skuId);
            yanBao.put("brands", marked(skuId, services.getJSONArray("brands"), "ybList"));
            answer.put("yanBaoInfo", yanBao);
            JSONObject home = new JSONObject();
            home.put("skuId", skuId);
            home.put("homeServiceGroups", marked(skuId, services.getJSONArray("homeServiceGroups"), "serviceList"));
            answer.put("homeServiceInfo", home);
            JSONObject giftBox = new JSONObject();
            giftBox.put("skuId", skuId);
            giftBox.put("title", services.getString("giftBoxTitle"));
            giftBox.put("icon", "");
            giftBox.put("giftBoxList", mark(skuId, "giftBoxList", services.getJSONArray("giftBoxList")));
            answer.put("jdGiftBoxInfo", giftBox);
            return answer;
        } else if ("cartModifyService".equals(functionId)) {
            change(params.getJSONObject("addYbPack"), params.getJSONObject("delYbPack"), "ybList", "packId");
            change(params.getJSONObject("addHsPack"), params.getJSONObject("delHsPack"), "serviceList", "packId");
            change(params.getJSONObject("addGiftCardPack"), params.getJSONObject("delGiftCardPack"), "giftBoxList", "mainSkuId");
            JSONObject answer = BackendStandIn.ok();
            answer.put("resultCode", 0);
            return answer;
        }
        return null;
    }

    /** An added pack chooses its services for the item (a gift box pack is itself the choice); a deleted one clears them. */
    private void change(JSONObject add, JSONObject delete, String list, String itemKey) {
        if (add != null) {
            List<String> ids = new ArrayList<>();
            JSONArray skus = add.getJSONArray("skus");
            if ("giftBoxList".equals(list)) {
                ids.add(add.getString("packId"));
            }
            for (int i = 0; skus != null && i < skus.size(); i++) {
                ids.add(skus.getJSONObject(i).getString("skuId"));
            }
            chosen.computeIfAbsent(add.getString(itemKey), k -> new HashMap<>()).put(list, ids);
        } else if (delete != null) {
            chosen.computeIfAbsent(delete.getString(itemKey), k -> new HashMap<>()).remove(list);
        }
    }

    private JSONArray marked(String skuId, JSONArray groups, String list) {
        JSONArray result = new JSONArray();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = (JSONObject) groups.getJSONObject(i).clone();
            group.put(list, mark(skuId, list, group.getJSONArray(list)));
            result.add(group);
        }
        return result;
    }

    private JSONArray mark(String skuId, String list, JSONArray services) {
        JSONArray result = new JSONArray();
        for (int i = 0; services != null && i < services.size(); i++) {
            JSONObject service = (JSONObject) services.getJSONObject(i).clone();
            service.put("isSelected", chosen(skuId, list).contains(service.getString("id")));
            result.add(service);
        }
        return result;
    }

    private List<String> chosen(String skuId, String list) {
        Map<String, List<String>> lists = chosen.get(skuId);
        List<String> ids = lists == null ? null : lists.get(list);
        return ids == null ? new ArrayList<>() : ids;
    }

    private JSONObject services(String skuId) {
        JSONObject item = backend.findItem(skuId);
        return item == null ? null : item.getJSONObject("services");
    }

    /** The services of one kind the item offers: those of every group, or the kind's own list. */
    private static JSONArray offered(JSONObject services, String[] kind) {
        if (kind[0] == null) {
            return services.getJSONArray(kind[1]);
        }
        JSONArray offered = new JSONArray();
        JSONArray groups = services.getJSONArray(kind[0]);
        for (int g = 0; g < groups.size(); g++) {
            offered.addAll(groups.getJSONObject(g).getJSONArray(kind[1]));
        }
        return offered;
    }

    /** Each item that offers services shows the chosen ones; their price is added to the total. */
    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray commodities = answer.getJSONObject("lastOderInfo").getJSONArray("commodities");
        for (int c = 0; c < commodities.size(); c++) {
            JSONObject commodity = commodities.getJSONObject(c);
            JSONObject services = (JSONObject) commodity.remove("services");
            if (services == null) {
                continue;
            }
            String skuId = commodity.getString("id");
            JSONArray serviceList = new JSONArray();
            for (String[] kind : KINDS) {
                JSONArray offered = offered(services, kind);
                for (int i = 0; i < offered.size(); i++) {
                    JSONObject service = offered.getJSONObject(i);
                    if (chosen(skuId, kind[1]).contains(service.getString("id"))) {
                        BigDecimal price = new BigDecimal(service.getString("price"));
                        JSONObject vo = new JSONObject();
                        vo.put("id", service.getString("id"));
                        vo.put("name", service.getString("name"));
                        vo.put("num", "1");
                        vo.put("priceAndNum", "¥" + BackendStandIn.money(price) + "×1");
                        serviceList.add(vo);
                        sum = sum.add(price);
                    }
                }
            }
            JSONObject service = new JSONObject();
            service.put("isSelected", !serviceList.isEmpty());
            service.put("message", services.getString("message"));
            service.put("serviceList", serviceList);
            commodity.put("service", service);
        }
        BackendStandIn.addPrice(answer.getJSONArray("priceList"), backend.cart.getString("servicePriceLabel"), "+", sum);
        return total.add(sum);
    }
}
