/*
 * Serializable floor row: a view type and line and pack flags, plus the parts one row may show,
 * namely main commodity, gift commodities, location data and suit header data.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderCommodityFloorData implements Serializable {
    public int viewType;
    public boolean isShowLine;
    public boolean isPackProduct;
    public VenderCommodity mainCommodity;
    public VenderCommodity gift16Commodity;
    public VenderCommodityAffiliatedVO giftCommodity;
    public VenderFloorLocData locData;
    public VenderFloorSuitHeadData suitHeadData;
}
