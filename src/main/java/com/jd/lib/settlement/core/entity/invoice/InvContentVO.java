/*
 * Pairs a content name with a list of SkuInfoVO entries, each holding one image url.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;
import java.util.ArrayList;

public class InvContentVO implements Serializable {
    public String ivcContentName;
    public ArrayList<SkuInfoVO> skuList;
}
