package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the host library's answer to a request: the body text and its fastjson parse. */
public class HttpResponse {

    private final String string;
    private final JDJSONObject fastJsonObject;

    public HttpResponse(String string, JDJSONObject fastJsonObject) {
        this.string = string;
        this.fastJsonObject = fastJsonObject;
    }

    public String getString() {
        return string;
    }

    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }

    /** The body as an org.json object, or null when it is none. */
    public JSONObject getJSONObject() {
        try {
            return new JSONObject(string);
        } catch (JSONException e) {
            return null;
        }
    }
}
