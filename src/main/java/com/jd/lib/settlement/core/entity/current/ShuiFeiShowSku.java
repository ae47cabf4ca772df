/*
 * One sku in a vendor's tax detail, with its id, name, image, its own tax fee text and a mark, and
 * getters for the image and the fee.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.Mark;

import java.io.Serializable;

public class ShuiFeiShowSku implements Serializable {
    public long skuId;
    public String skuName;
    public String skuImgUrl;
    public String taxFee;
    public Mark mark;

    public String getSkuImgUrl() {
        return skuImgUrl;
    }

    public String getTaxFee() {
        return taxFee;
    }
}
