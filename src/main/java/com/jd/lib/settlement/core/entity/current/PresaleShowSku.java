/*
 * One sku shown in a presale order, with its image address, its tax fee as text and a mark.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.Mark;

import java.io.Serializable;

public class PresaleShowSku implements Serializable {
    public String skuImgUrl;
    public String taxFee;
    public Mark mark;
}
