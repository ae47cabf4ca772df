/*
 * Holds the order's price figures (commodity price, actual price, total fee and several discounts)
 * plus flags for balance use and virtual pay.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class NewCurrentOrderVirtualPay implements Serializable {
    public double CommodityPrice;
    public double FactPrice;
    public double totalFee;
    public double couponDiscount;
    public double discountLipinka;
    public double ConsignmentGiftDiscount;
    public boolean IsUseBalance;
    public boolean isUsedVirtualPay;

    public boolean getIsUsedVirtualPay() {
        return isUsedVirtualPay;
    }
}
