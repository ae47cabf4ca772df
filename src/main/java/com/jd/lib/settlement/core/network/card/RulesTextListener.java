/*
 * Response listener for rule-text requests such as CardRequest.requestRules. It picks the JSON
 * object under the key given at construction, turns it into dialog entries and passes them to the
 * callback.
 */
package com.jd.lib.settlement.core.network.card;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

/**
 * 规则说明返回后，把key下的条目交给回调；出错时不回调
 */
public final class RulesTextListener implements HttpGroup.OnCommonListener {

    final String key;
    final ResultCallback<List<ListDialogEntity>> callback;

    public RulesTextListener(String key, ResultCallback<List<ListDialogEntity>> callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject data = response.getFastJsonObject();
        // A response with no JSON object is dropped silently, the same as a transport error.
        if (data != null) {
            // The result code is always 0 here, and the entries come from parseDialogEntities.
            callback.onResult(0, SettlementOrderUtils.parseDialogEntities(data.optJSONObject(key)));
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}
