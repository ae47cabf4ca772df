/*
 * Handles the reply to requestJdBeanUseRule. It reads the couponsUseRule object from the response,
 * converts it into dialog list items through SettlementOrderUtils.parseDialogEntities, and posts
 * the list under RULE_ITEMS to CouponViewModelAction on the controller's event bus. Only the
 * success path posts an event.
 */
package com.jd.lib.settlement.virtualpay.coupon.controller;

import android.os.Bundle;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.List;

final class CouponUseRuleListener implements HttpGroup.OnCommonListener {
    final CouponController controller;

    CouponUseRuleListener(CouponController controller) {
        this.controller = controller;
    }

    /**
     * onReady and onError are empty, so a failed request leaves subscribers without any event.
     */
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    public final void onError(HttpError httpError) {
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            JDJSONObject fastJsonObject=httpResponse.getFastJsonObject();
            if (fastJsonObject != null) {
                // A null fast-JSON object or a missing couponsUseRule key ends silently. A null
                // httpResponse throws inside the try and is only logged.
                JDJSONObject couponsUseRules = fastJsonObject.optJSONObject("couponsUseRule");
                if (couponsUseRules != null) {
                    List<ListDialogEntity> parseDialogEntities =
                            SettlementOrderUtils.parseDialogEntities(couponsUseRules);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RULE_ITEMS", (Serializable) parseDialogEntities);
                    SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "GetCouponUseRulesSuccessEventAction", bundle);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
