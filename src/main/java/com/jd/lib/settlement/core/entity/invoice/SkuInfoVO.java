/*
 * Holds one image url string for a sku entry.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class SkuInfoVO implements Serializable {
    public String imgUrl;
}
