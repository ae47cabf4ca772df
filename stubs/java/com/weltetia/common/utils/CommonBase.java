package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.Map;

/**
 * Stand-in for the host library's common helpers: the shared settings and the query of a web
 * page's address, a backend call with the given functionId whose answer carries it under "url".
 */
public class CommonBase {

    public static SharedPreferences getJdSharedPreferences() {
        return SharedPreferencesUtil.getSharedPreferences();
    }

    public static void queryBrowserUrl(String functionId, URLParamMap params, final BrowserUrlListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        for (Map.Entry<String, String> param : params.entrySet()) {
            setting.putJsonParam(param.getKey(), param.getValue());
        }
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams settingParams) {
                if (listener instanceof BrowserAllUrlListener) {
                    ((BrowserAllUrlListener) listener).onReady();
                }
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                listener.onComplete(answer.getString("url"));
            }

            @Override
            public void onError(HttpError error) {
                if (listener instanceof BrowserAllUrlListener) {
                    ((BrowserAllUrlListener) listener).onError(error);
                }
            }
        });
        new HttpGroup().add(setting);
    }

    public interface BrowserUrlListener {
        void onComplete(String url);
    }

    public interface BrowserAllUrlListener extends BrowserUrlListener {
        void onReady();

        void onError(HttpError error);
    }
}
