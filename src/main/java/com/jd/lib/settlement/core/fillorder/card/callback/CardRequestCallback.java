package com.jd.lib.settlement.core.fillorder.card.callback;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

/**
 * 订单请求回调
 */
public interface CardRequestCallback {

    /**
     * @param order   the order the answer was parsed into
     * @param event   which request answered: 1 first load, 3 submit, 4 reload, 5 open-password refresh
     * @param success false when the request failed
     */
    void onResult(NewCurrentOrder order, int event, boolean success);

    /**
     * @param errorCode the non-zero "code" of an answer
     */
    void onError(int errorCode);
}
