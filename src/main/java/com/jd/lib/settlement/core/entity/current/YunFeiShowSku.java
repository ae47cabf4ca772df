/*
 * One shown sku: a long id, an image url, a remote flag and a Mark.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.Mark;

import java.io.Serializable;

public class YunFeiShowSku implements Serializable {
    public long skuId;
    public String skuImgUrl;
    public boolean isRemoteSku;
    public Mark mark;
}
