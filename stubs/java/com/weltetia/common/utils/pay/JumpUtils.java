package com.weltetia.common.utils.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the host library's reading of the pay SDK's result: the payStatus of its JSON
 * (such as JDP_PAY_SUCCESS), or the text itself when it is no JSON object.
 */
public class JumpUtils {

    public static String parserJDPayResult(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            return json == null ? result : json.getString("payStatus");
        } catch (RuntimeException e) {
            return result;
        }
    }
}
