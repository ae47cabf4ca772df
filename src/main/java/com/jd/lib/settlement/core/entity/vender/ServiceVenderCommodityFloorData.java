/*
 * Serializable row of data that pairs a view type with one vendor's name, icon and main commodity.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class ServiceVenderCommodityFloorData implements Serializable {
    public int viewType;
    public String venderName;
    public String venderIcon;
    public VenderCommodity mainCommodity;
}
