/*
 * Serializable record of an item attached to a commodity: id, name, count, type, title tag, price
 * text, stock status and a last-gift flag.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderCommodityAffiliatedVO implements Serializable {
    public String id;
    public String name;
    public String num;
    public int type;
    public String titleTag;
    public String priceAndNum;
    public String stockStatus;
    public boolean isLastGift;
}
