/*
 * BaseEvent whose type string routes its handling in DeliveryPresenter.onEventMainThread;
 * ShipmentApi.post attaches its Bundle.
 */
package com.jd.lib.settlement.core.payship.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 支付方式请求的结果事件："payship_pay_success" 或 "payship_error"
 */
public final class PayshipEvent extends BaseEvent {

    public PayshipEvent(String type) {
        super(type);
    }
}
