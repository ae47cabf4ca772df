/*
 * One payment choice: an int id, a name, selected and available flags, and a nested holder of two
 * message strings that stays null until assigned.
 */
package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
    public int paymentId;
    public String name;
    public boolean selected;
    public boolean available;
    public PaymentMsgInfos paymentMsgInfos;

    public String getName() {
        return name;
    }

    public static class PaymentMsgInfos implements Serializable {
        public String paymentMsg;
        public String unAvailableToast;
    }
}
