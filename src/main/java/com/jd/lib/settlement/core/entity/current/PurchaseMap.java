/*
 * Pairs a sku id with the purchase-limit message shown for it.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PurchaseMap implements Serializable {
    public String skuId;
    public String purchaseLimitMessage;
}
