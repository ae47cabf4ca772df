/*
 * Serializable holder of a submit mode string, a message and a list of child order entries, each
 * with an order id, an int payment id, a payment type and a price as text.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitChildOrderInfo implements Serializable {
    public String submitModeSwitch;
    public String mixMsg;
    public ArrayList<ChildOrderInfo> childOrderList;

    public String getSubmitModeSwitch() {
        return submitModeSwitch;
    }

    public ArrayList<ChildOrderInfo> getChildOrderList() {
        return childOrderList;
    }

    public static class ChildOrderInfo implements Serializable {
        public String orderId;
        public int paymentId;
        public String paymentType;
        public String price;
    }
}
