/*
 * Groups six code strings for coupons, pay pre-entry, first-order and first-buy offers and the
 * promotion bar.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PointData implements Serializable {
    public String bestCouponsSplitCode;
    public String bestCouponsUsedCode;
    public String payMarketPreEntryKey;
    public String firstOrderFreeCode;
    public String firstBuyCode;
    public String promotionBarSplitCode;
}
