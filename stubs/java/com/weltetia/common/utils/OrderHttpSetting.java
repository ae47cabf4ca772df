package com.weltetia.common.utils;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the host library's order request: an HttpSetting whose body also carries the
 * order's transferJson and addTransferJson (as JSON where they parse) and the settlement version
 * code.
 */
public class OrderHttpSetting extends HttpSetting {

    private static String settlementVersionCode;

    private String transferJson;
    private String addTransferJson;

    public static void setSettlementVersionCode(String versionCode) {
        settlementVersionCode = versionCode;
    }

    public void setTransferJson(String transferJson) {
        this.transferJson = transferJson;
    }

    public void setAddTransferJson(String addTransferJson) {
        this.addTransferJson = addTransferJson;
    }

    public void setAllTransferJson(NewCurrentOrder order) {
        transferJson = order.transferJson;
        addTransferJson = order.addTransferJson;
    }

    @Override
    public JSONObject getJsonParams() {
        JSONObject body = super.getJsonParams();
        putText(body, "transferJson", transferJson);
        putText(body, "addTransferJson", addTransferJson);
        putText(body, "settlementVersionCode", settlementVersionCode);
        return body;
    }

    private static void putText(JSONObject body, String key, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Object value;
        try {
            value = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            value = text;
        }
        try {
            body.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
