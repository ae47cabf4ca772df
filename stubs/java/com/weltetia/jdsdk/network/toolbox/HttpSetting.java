package com.weltetia.jdsdk.network.toolbox;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host library's request description: the functionId, the JSON params sent as
 * the body and the listener of one call that {@link HttpGroup#add} sends. The host's loading
 * overlay, error dialog and local file cache are not rebuilt: their settings are accepted and
 * change nothing.
 */
public class HttpSetting {

    private String functionId;
    private JSONObject jsonParams = new JSONObject();
    private HttpGroup.HttpTaskListener listener;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

    public void putJsonParam(String key, Object value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public HttpGroup.HttpTaskListener getListener() {
        return listener;
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public void setPost(boolean post) {
    }

    public void setEffect(int effect) {
    }

    public void setNotifyUser(boolean notifyUser) {
    }

    public void setOnTouchEvent(boolean onTouchEvent) {
    }

    public void setLocalFileCache(boolean localFileCache) {
    }

    public void setLocalFileCacheTime(long localFileCacheTime) {
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
    }
}
