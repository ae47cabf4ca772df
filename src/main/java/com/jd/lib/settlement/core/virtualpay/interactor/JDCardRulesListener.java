/*
 * Handles the rules reply for a card type: the field named by key is parsed into dialog entities
 * and posted as a getJDCardNewRulesStart event holding them under "items". Errors and missing data
 * post nothing.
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

final class JDCardRulesListener implements HttpGroup.OnCommonListener {

    final JDCardInteractor interactor;

    /**
     * Response field to read, chosen by the caller of JDCardInteractor.getJDCardRules.
     */
    final String           key;

    JDCardRulesListener(JDCardInteractor interactor, String key) {
        this.interactor = interactor;
        this.key = key;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams mSettingParams) {
    }

    @Override
    public final void onError(HttpError error) {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        try {
            JDJSONObject jObject = httpResponse.getFastJsonObject();
            if (jObject != null) {
                JDJSONObject mObject = jObject.optJSONObject(key);
                // Missing field: return without an event, so any waiting UI hears nothing.
                if (mObject == null) {
                    return;
                }
                // If the returned list is not an ArrayList the cast throws and the catch below
                // drops the event.
                ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>) SettlementOrderUtils.parseDialogEntities(mObject);
                // 通知列表数据
                VirtualPayEvent event = new VirtualPayEvent("getJDCardNewRulesStart");
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("items", items);
                event.setBundle(mBundle);
                interactor.postEvent(event);
            }
        } catch (Exception e) {
            // Any exception ends with a log only; this listener has no error event.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
