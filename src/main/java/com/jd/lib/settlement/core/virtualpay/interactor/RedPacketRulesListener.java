/*
 * Handles the response of a red-packet rules request. It reads the JSON object stored under the
 * key given at construction, turns it into list-dialog items and posts them through the interactor
 * as a "getRedPacketNewRulesStart" event. A network error, a missing body, a missing key or a
 * parse failure posts nothing, so the page simply shows no dialog.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.virtualpay.event.VirtualPayEvent;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 请求监听器
 */
final class RedPacketRulesListener implements HttpGroup.OnCommonListener {

    /**
     * 外部类
     */
    final RedPacketInteractor interactor;

    /**
     * 新规则key
     */
    final String rulesKey;

    RedPacketRulesListener(RedPacketInteractor interactor, String rulesKey) {
        this.interactor = interactor;
        // rulesKey picks which top-level object of the response holds the rules;
        // RedPacketPresenter passes "useRedPacketRule".
        this.rulesKey = rulesKey;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        try {
            JDJSONObject rootJSONObject = httpResponse.getFastJsonObject();

            if (rootJSONObject != null) {
                JDJSONObject objectJSONObject = rootJSONObject.optJSONObject(rulesKey);
                if (objectJSONObject != null) {
                    // If parseDialogEntities returns a List that is not an ArrayList, this cast
                    // throws, the catch below swallows it, and no event is posted.
                    ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>) SettlementOrderUtils.parseDialogEntities(objectJSONObject);

                    // 发布业务事件
                    VirtualPayEvent businessEvent = new VirtualPayEvent("getRedPacketNewRulesStart");
                    Bundle sufBundle = new Bundle();

                    // An empty list is still posted; the presenter opens no dialog when the list
                    // is empty.
                    sufBundle.putSerializable("items", items);
                    businessEvent.setBundle(sufBundle);
                    interactor.postEvent(businessEvent);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                // Every failure in parsing or posting ends here without an event; the stack trace
                // is printed only when debug logging is on.
                e.printStackTrace();
            }
        }
    }
}
