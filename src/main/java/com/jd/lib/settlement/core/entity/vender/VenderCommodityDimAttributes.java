/*
 * Serializable name and value pair for one sale attribute of a commodity.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderCommodityDimAttributes implements Serializable {
    public String saleName;
    public String saleValue;
}
