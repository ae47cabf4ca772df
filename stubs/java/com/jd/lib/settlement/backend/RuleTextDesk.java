/**
 * Part of the backend stand-in (see BackendStandIn): the rule texts (getRuleText). cart.json's
 * "ruleTexts" holds each text with its type and the key the page reads it under; the answer
 * carries every text of the requested type.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RuleTextDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;

    RuleTextDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    public JSONObject answer(String functionId, JSONObject params) {
        if (!"getRuleText".equals(functionId)) {
            return null;
        }
        JSONObject answer = BackendStandIn.ok();
        JSONArray texts = backend.cart.getJSONArray("ruleTexts");
        for (int i = 0; i < texts.size(); i++) {
            JSONObject text = texts.getJSONObject(i);
            if (text.getIntValue("type") == params.getIntValue("type")) {
                JSONObject rule = new JSONObject();
                rule.put("title", text.getJSONArray("title"));
                rule.put("content", text.getJSONArray("content"));
                answer.put(text.getString("key"), rule);
            }
        }
        return answer;
    }
}
