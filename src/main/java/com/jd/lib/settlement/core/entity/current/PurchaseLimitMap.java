/*
 * Purchase limits for the order: a title and a list of PurchaseMap entries for the limited skus.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class PurchaseLimitMap implements Serializable {
    public String purchaseLimitTitle;
    public List<PurchaseMap> purchaseLimitSkuList;
}
