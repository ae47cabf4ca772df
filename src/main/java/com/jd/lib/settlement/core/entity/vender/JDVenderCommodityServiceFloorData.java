/*
 * Floor data for one vender sku: ids, an int type, price and refer strings, shown and selected
 * flags, a service list with selected ids, an extension map, three category ids and four int
 * region ids.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JDVenderCommodityServiceFloorData implements Serializable {
    public String venderId;
    public String skuId;
    public int type;
    public String promoId;
    public String price;
    public String refer;
    public boolean isShown;
    public boolean isSelected;
    public String message;
    public String pointData;
    public ArrayList<VenderCommodityAffiliatedVO> serviceList;
    public List<String> selectedServiceIds;
    public HashMap<String, String> extMap;
    public String firstCategoryId;
    public String secondCategoryId;
    public String thirdCategoryId;
    public int idProvince;
    public int idCity;
    public int idArea;
    public int idTown;
}
