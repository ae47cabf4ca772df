package com.jd.lib.settlement.ship.model;

import java.io.Serializable;

/**
 * Fifth level of the time tree: a delivery time of a range.
 */
public class DeliveryMinute implements Serializable {
    public String itemName;
    public String itemSubName;
    public String itemSubColor;
    public boolean isSelected;
    public int batchId;
    public int curOrder;
    public int dayPeriodType;
    public String promiseSendPay;
    public String promiseTimeRange;
    public Object data;
}
