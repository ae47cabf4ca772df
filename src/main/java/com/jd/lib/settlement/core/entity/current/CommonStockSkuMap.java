/*
 * Serializable holder of an int type, a skuList of strings and a bottomMessage.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonStockSkuMap implements Serializable {
    public int type;
    public ArrayList<String> skuList;
    public String bottomMessage;
}
