/**
 * Part of the backend stand-in (see BackendStandIn): what the fill-order page itself offers
 * around the order. A seckill countdown on the order, switched on by a test's own call.
 */
package com.jd.lib.settlement.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class OrderPageDesk implements BackendStandIn.Desk {

    private final BackendStandIn backend;
    private String countdownMessage;
    private long countdownSeconds;

    OrderPageDesk(BackendStandIn backend) {
        this.backend = backend;
    }

    void countdown(String message, long seconds) {
        countdownMessage = message;
        countdownSeconds = seconds;
    }

    @Override
    public BigDecimal addTo(JSONObject answer, BigDecimal total) {
        JSONObject last = answer.getJSONObject("lastOderInfo");
        if (countdownSeconds > 0) {
            last.put("promotionTime", countdownSeconds);
            answer.put("promotionTimeMsg", countdownMessage);
        }
        return total;
    }
}
