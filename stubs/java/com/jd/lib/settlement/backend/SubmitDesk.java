/**
 * Part of the backend stand-in (see BackendStandIn): why a submit is refused. From the order's
 * state: an item bought beyond its stock or beyond the user's purchase limit (the item's "stock"
 * and "maxBuy" in cart.json), or an item whose price moved since the order was last shown.
 * By a test's own call (refuseNextSubmit): the checks the backend makes on the user, answered with
 * the fields the page reads for them (wrong area, risk control, payment password, SMS check,
 * captcha).
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class SubmitDesk implements BackendStandIn.Desk {

    private final BackendStandIn stand;
    /** The price of each item as the order was last shown. */
    private final Map<String, String> shownPrices = new HashMap<>();
    private String check;

    SubmitDesk(BackendStandIn stand) {
        this.stand = stand;
    }

    /** The next submit is refused by check: "area", "risk", "password", "sms" (until a submit carries the SMS code) or "captcha". */
    void refuseNextSubmit(String check) {
        this.check = check;
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONArray commodities = answer.getJSONObject("lastOderInfo").getJSONArray("commodities");
        for (int i = 0; i < commodities.size(); i++) {
            shownPrices.put(commodities.getJSONObject(i).getString("id"), commodities.getJSONObject(i).getString("jdPrice"));
        }
        return total;
    }

    /** The answer that refuses this submit, or null when the order may be taken. */
    JSONObject refusal(JSONObject orderStr) {
        JSONObject answer = BackendStandIn.ok();
        answer.put("orderId", "");
        answer.put("messageType", 0);
        answer.put("stockStatus", 0);
        String asked = check;
        if (!"sms".equals(check) || orderStr.containsKey("msgCode")) {
            check = null;
        }
        if ("area".equals(asked)) {
            answer.put("isAreaWrong", true);
            answer.put("areaWrongMsg", "The items can't be delivered to this address");
            return answer;
        } else if ("risk".equals(asked)) {
            JSONObject riskCodeMap = new JSONObject();
            riskCodeMap.put("showMsg", "This account can't order now");
            riskCodeMap.put("jumpUrl", "https://example.com/risk-rules");
            answer.put("messageType", 600204);
            answer.put("riskCodeMap", riskCodeMap);
            return answer;
        } else if ("password".equals(asked)) {
            answer.put("messageType", 60123);
            return answer;
        } else if ("sms".equals(asked) && check != null) {
            answer.put("messageType", 600201);
            JSONObject riskOrderMap = new JSONObject();
            riskOrderMap.put("title", "SMS check");
            riskOrderMap.put("content", "A code was sent to 138****0001");
            riskOrderMap.put("cancelMsg", "Leave the check? The order is not submitted without it");
            answer.put("riskOrderMap", riskOrderMap);
            return answer;
        } else if ("captcha".equals(asked)) {
            answer.put("captchaUrl", "https://example.com/captcha");
            answer.put("message", "Enter the characters shown");
            return answer;
        }
        JSONArray noStock = new JSONArray();
        JSONArray priceChanged = new JSONArray();
        JSONArray limited = new JSONArray();
        for (JSONObject item : stand.items()) {
            if (!stand.inOrder(item)) {
                continue;
            }
            String id = item.getString("id");
            if (BackendStandIn.beyondStock(item, item.getIntValue("num"))) {
                noStock.add(item);
            }
            if (BackendStandIn.beyondLimit(item, item.getIntValue("num"))) {
                JSONObject limit = new JSONObject();
                limit.put("skuId", id);
                limit.put("purchaseLimitMessage", item.getString("name") + ": at most " + item.getIntValue("maxBuy"));
                limited.add(limit);
            }
            String shown = shownPrices.get(id);
            if (shown != null && !shown.equals(item.getString("jdPrice"))) {
                JSONObject changed = new JSONObject();
                changed.put("name", item.getString("name"));
                changed.put("jdPrice", item.getString("jdPrice"));
                changed.put("priceDisparities", BackendStandIn.money(new BigDecimal(item.getString("jdPrice")).subtract(new BigDecimal(shown))));
                priceChanged.add(changed);
            }
        }
        if (!noStock.isEmpty()) {
            answer.put("stockStatus", 3);
            answer.put("noStockOrderCommodityList", noStock);
            answer.put("showNoStockOrderCommodityList", noStock);
        } else if (!priceChanged.isEmpty()) {
            answer.put("messageType", 600160);
            answer.put("priceChangeCommodities", priceChanged);
        } else if (!limited.isEmpty()) {
            JSONObject purchaseLimitMap = new JSONObject();
            purchaseLimitMap.put("purchaseLimitSkuList", limited);
            answer.put("purchaseLimitMap", purchaseLimitMap);
        } else {
            return null;
        }
        return answer;
    }
}
