/*
 * Receives the result of the CardRequest started by CouponController.refreshOpenPassword and
 * forwards the refreshed order to CouponViewModelAction under NEW_CURRENT_ORDER.
 */
package com.jd.lib.settlement.virtualpay.coupon.controller;

import android.os.Bundle;

import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class OpenPasswordRefreshListener implements CardRequest.CardRequestCallback {
    final CouponController controller;

    OpenPasswordRefreshListener(CouponController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(NewCurrentOrder newCurrentOrder, int type, boolean success) {
        // Only a successful callback with type 5 posts an event; other types and failed results
        // return without notifying subscribers.
        switch (type) {
            case 5:
                if (success) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("NEW_CURRENT_ORDER", newCurrentOrder);
                    SyncEventBus.getInstances(controller.tag)
                            .postToMainThread("CouponViewModelAction", "OpenPasswordRefreshSuccessEventAction", bundle);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Error codes are ignored, so no event follows an error.
     */
    @Override
    public final void onError(int code) {
    }
}
