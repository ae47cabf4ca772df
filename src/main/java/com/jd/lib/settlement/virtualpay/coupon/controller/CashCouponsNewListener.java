/*
 * Receives the outcome of the getCashCouponsNew request queued by
 * CouponController.requestCashCoupons and turns it into events for CouponViewModelAction. The
 * events go on the SyncEventBus instance keyed by the controller's tag and are posted to the main
 * thread. A response body becomes a success event. A null response, a parse exception or an HTTP
 * error each post the same error event.
 */
package com.jd.lib.settlement.virtualpay.coupon.controller;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class CashCouponsNewListener implements HttpGroup.OnAllListener {
    final CouponController controller;

    CashCouponsNewListener(CouponController controller) {
        this.controller = controller;
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            if (httpResponse != null) {
                // The raw body string is mapped onto CouponResponse, and whatever parseObject
                // returns is stored under COUPON_RESPONSE, the key subscribers read it back by.
                CouponResponse couponResponse = JDJSON.parseObject(httpResponse.getString(), CouponResponse.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("COUPON_RESPONSE", couponResponse);
                SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "GetCashCouponsNewSuccessEventAction", bundle);
            } else {
                SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "GetCashCouponsNewErrorEventAction");
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("CouponController", "Exception-->" + e.getMessage());
            }
            // Any exception while parsing or posting falls through to the error event, so a
            // malformed body is reported the same way as a network error.
            SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "GetCashCouponsNewErrorEventAction");
        }
    }

    public final void onError(HttpError httpError) {
        SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "GetCashCouponsNewErrorEventAction");
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
