/*
 * Serializable group of a vendor's commodities that share one int type.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;
import java.util.ArrayList;

public class VenderProductVO implements Serializable {
    public int type;
    public ArrayList<VenderCommodity> venderCommodityList;
}
