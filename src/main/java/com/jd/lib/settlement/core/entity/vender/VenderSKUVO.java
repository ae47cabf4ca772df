/*
 * Serializable commodity section of a vendor: name, icon and self-vendor flag, products grouped by
 * type, commodity floor rows with a second list for more rows, a service floor and a
 * venderUnsupport7Day string.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;
import java.util.ArrayList;

public class VenderSKUVO implements Serializable {
    public String venderName;
    public String venderIcon;
    public boolean isSelfVender;
    public ArrayList<VenderProductVO> productList;
    public ArrayList<VenderCommodityFloorData> venderCommodityFloorData;
    public ArrayList<VenderCommodityFloorData> venderMoreCommodityFloorData;
    public JDVenderCommodityServiceFloorData serviceFloorData;
    public String venderUnsupport7Day;
}
