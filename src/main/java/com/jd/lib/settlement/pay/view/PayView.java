package com.jd.lib.settlement.pay.view;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

/**
 * 支付方式页面
 */
public interface PayView extends IBaseUI {

    /**
     * 展示支付方式，paymentId为当前选中的支付方式
     */
    void bindPaymentView(NotifyMessage noticeMessage, String pickMessage, String paymentId,
                         ArrayList<PaymentInfoAll> list, ElementNameMap paymentElementNameMap);

    /**
     * 请求失败时的空白页
     */
    void showBlankView();
}
