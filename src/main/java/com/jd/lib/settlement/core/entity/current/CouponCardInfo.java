/*
 * Serializable holder of three int counts, totalNum, availableNum and usedNum, and three sign
 * strings.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class CouponCardInfo implements Serializable {
    public int totalNum;
    public int availableNum;
    public int usedNum;
    public String couponSign;
    public String giftCardSign;
    public String consignmentGiftSign;
}
