/*
 * Maps integer codes received as an IntValueListener to actions on the fill-order activity:
 * logging a click, unregistering the presenter's order listener, or syncing the cart with a
 * listener that wraps the activity's update listener.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.fillorder.callback.IntValueListener;
import com.weltetia.common.controller.ShoppingBaseController;

// IntValueListener
final class ActionEventListener implements IntValueListener {

    final NewFillOrderActivity activity;

    ActionEventListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        switch (value) {
            case 1008:
                activity.onClickEvent("Neworder_GlobalPurchsNameToEdit");
                break;
            case 4000:
                activity.getPresenter().unregisterOrderListener();
                break;
            case 4001:
                NewFillOrderActivity.syncCartWith(activity, new ShoppingBaseController.ShoppingHttpListener(activity.createUpdateListener()));
                break;
            // Any value not listed above is ignored, so unknown codes have no effect.
            default:
                break;
        }
    }

}
