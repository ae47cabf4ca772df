/*
 * Five independent boolean flags held in one serializable object, each false until set.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceInfoParams implements Serializable {
    public boolean giftbuy;
    public boolean mIsYYS;
    public boolean solidCard;
    public boolean isIousBuy;
    public boolean isRegularBuy;
}
