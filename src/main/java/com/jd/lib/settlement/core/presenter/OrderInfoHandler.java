/*
 * Shared result handler for the model's order requests. It turns event codes into view calls: 1 is
 * loaded, 3 is the submit result, 4 is reloaded and 5 is updated. Other codes get no view call,
 * and errors pass their code to onStatusChanged.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.corelib.utils.Log;

final class OrderInfoHandler implements CardRequestCallback {
    final FillOrderPresenter presenter;

    OrderInfoHandler(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(NewCurrentOrder order, int event, boolean isError) {
        if (Log.D)
            Log.d("NewFillOrderPresenter", " 获取订单信息 -->> resultCode = " + event);

        // isError is passed on for events 1, 3 and 4 but dropped for 5.
        switch (event) {
            case 1:
                ((FillOrderView) this.presenter.getUI()).onOrderLoaded(order, isError);
                break;
            case 3:
                ((FillOrderView) this.presenter.getUI()).onSubmitOrderResult(isError);
                break;
            case 4:
                ((FillOrderView) this.presenter.getUI()).onOrderReloaded(order, isError);
                break;
            case 5:
                ((FillOrderView) this.presenter.getUI()).onOrderUpdated(order);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        ((FillOrderView) this.presenter.getUI()).onStatusChanged(errorCode);
    }
}
