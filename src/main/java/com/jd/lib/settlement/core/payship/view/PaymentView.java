/*
 * Callbacks the payment-method page gets from PaymentPresenter. onEnd calls onTitleReady,
 * showNotifyMessage, showElementNameMap, showPaymentTypes and updatePaymentInfo in that order, and
 * skips showElementNameMap when the reply has no element names.
 */
package com.jd.lib.settlement.core.payship.view;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentShowSkus;
import com.jd.lib.settlement.core.entity.payment.PaymentType;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

/**
 * 选择支付方式页
 */
public interface PaymentView extends IBaseUI {

    /**
     * When PaymentPresenter calls this, payments and showSkus are never null, though either may be
     * empty.
     */
    void showPaymentTypes(ArrayList<PaymentType> payments, ArrayList<PaymentShowSkus> showSkus, boolean supportMultiPseudoPayments);

    void onTitleReady();

    void showNotifyMessage(NotifyMessage notifyMessage, String pageName);

    void updatePaymentInfo(String bottomWarm, String info);

    void showElementNameMap(ElementNameMap elementNameMap);
}
