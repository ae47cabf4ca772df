/*
 * Handles the reply to the useOrCancelCoupon request queued by
 * CouponController.requestUseOrCancelCoupon. Each completed response first posts a data-change
 * event. The usedElecCoupons.Flag field then chooses between a failure event carrying the server
 * message and a success event carrying the whole CouponResponse.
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

final class UseCouponListener implements HttpGroup.OnAllListener {
    final CouponController controller;

    UseCouponListener(CouponController controller) {
        this.controller = controller;
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            // Posted first on every onEnd, including a null response, before any result event.
            SyncEventBus.getInstances(controller.tag).
                    postToMainThread("CouponViewModelAction", "UseOrCancelCouponNotifyDataChangeEventAction");
            if (httpResponse != null) {
                CouponResponse couponResponse = JDJSON.parseObject(httpResponse.getString(), CouponResponse.class);
                // A reply that fails to parse or lacks usedElecCoupons returns after the
                // data-change event with no result event. UseBestVirtualListener posts an error
                // event in this case.
                if(couponResponse == null) return;
                if(couponResponse.usedElecCoupons == null) return;
                // When Flag is false, the code routes to the failure event, and its payload is the
                // message string itself rather than a Bundle.
                if (!couponResponse.usedElecCoupons.Flag) {
                    SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction",
                            "UseOrCancelCouponFailedEventAction", couponResponse.usedElecCoupons.message);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("COUPON_RESPONSE", couponResponse);
                    SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction",
                            "UseOrCancelCouponSuccessEventAction", bundle);
                }
            } else {
                SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction",
                        "UseOrCancelCouponErrorEventAction");
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("CouponController", "Exception-->" + e.getMessage());
            }
        }
    }

    /**
     * Transport errors skip the data-change event and post only the error event.
     */
    public final void onError(HttpError httpError) {
        SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction",
                "UseOrCancelCouponErrorEventAction");
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
