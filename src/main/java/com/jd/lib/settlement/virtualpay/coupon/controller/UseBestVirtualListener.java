/*
 * Handles the reply to the useBestVertualCoupons request from
 * CouponController.requestUseBestVirtualCoupons. A completed response first posts a data-change
 * event, then either a success event carrying the parsed CouponResponse or an error event.
 * Transport errors post only the error event.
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

final class UseBestVirtualListener implements HttpGroup.OnAllListener {
    final CouponController controller;

    UseBestVirtualListener(CouponController controller) {
        this.controller = controller;
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            // The data-change event is posted before parsing, so subscribers refresh even when the
            // reply then turns out to be an error.
            SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "UseOrCancelCouponNotifyDataChangeEventAction");
            if (httpResponse != null) {
                CouponResponse couponResponse = JDJSON.parseObject(httpResponse.getString(), CouponResponse.class);
                // A reply counts as a success only when it parses and carries usedElecCoupons. For
                // example, a body without that field posts UseBestVertualErrorEventAction and
                // returns.
                if(couponResponse == null || couponResponse.usedElecCoupons == null) {
                    SyncEventBus.getInstances(controller.tag).postToMainThread(
                            "CouponViewModelAction",
                            "UseBestVertualErrorEventAction");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("COUPON_RESPONSE", couponResponse);
                SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction",
                        "UseBestVertualSuccessEventAction", bundle);
            } else {
                SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "UseBestVertualErrorEventAction");
            }
        } catch (Exception e) {
            // Unlike CashCouponsNewListener, a parse exception here is only logged, and no error
            // event follows the data-change event.
            if (Log.D) {
                Log.d("CouponController", "Exception-->" + e.getMessage());
            }
        }
    }

    public final void onError(HttpError httpError) {
        SyncEventBus.getInstances(controller.tag).postToMainThread("CouponViewModelAction", "UseBestVertualErrorEventAction");
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
