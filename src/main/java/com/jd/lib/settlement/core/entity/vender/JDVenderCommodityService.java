/*
 * Holds a selection flag, a message, point data and a list of VenderCommodityAffiliatedVO
 * services.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;
import java.util.ArrayList;

public class JDVenderCommodityService implements Serializable {
    public boolean isSelected;
    public String message;
    public String pointData;
    public ArrayList<VenderCommodityAffiliatedVO> serviceList;
}
