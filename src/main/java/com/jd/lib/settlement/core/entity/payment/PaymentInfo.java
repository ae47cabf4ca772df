package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
    public String name;
    public PaymentMsgInfos paymentMsgInfos;

    public String getName() {
        return name;
    }

    public static class PaymentMsgInfos implements Serializable {
        public String unAvailableToast;
    }
}
