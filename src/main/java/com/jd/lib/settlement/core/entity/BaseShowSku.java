/*
 * Serializable holder of skuId, skuName, skuImgUrl and a Mark, with no logic.
 */
package com.jd.lib.settlement.core.entity;

import java.io.Serializable;

public class BaseShowSku implements Serializable {
    public long skuId;
    public String skuName;
    public String skuImgUrl;
    public Mark mark;
}
