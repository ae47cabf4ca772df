package com.jd.lib.settlement.fillorder.floor;

import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPriceItem;
import com.jd.lib.settlement.core.entity.current.PresellPaymentInfo;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.ArrayList;

/**
 * One row of the fill-order floor list: the floor id (mId) picks the floor class, mData and the
 * fields below carry what the floor shows. The builders set them; the adapter shows the rows
 * marked addToFloor.
 */
public class NewFillOrderFloorTemplate extends BaseTemplateEntity {
    /** The adapter reports to this floor whether it has scrolled off the top. */
    public boolean listenEdgeChange;
    /** A divider floor id the adapter puts above this floor (old style). */
    public String divideLine;
    public EntryMsgMap entryMsgMap;
    public String noticeType;
    public boolean isLastFloor;
    /** VenderData, VenderSKUVO, the freight risk or the service data, as the floor expects. */
    public Object venderData;
    public NewCurrentOrderPriceItem priceItem;
    public boolean isFirstPosition;
    public boolean isLastPosition;
    public PresellPaymentInfo presellPaymentInfo;
    public VenderCommodityFloorData orderCommodityForFloor;
    public ArrayList<VenderCommodityFloorData> moreCommodityForFloor;
    public boolean isShowRemarkDivider;
    public boolean isOnlyOneCommodity;
    /** 1: a block floor whose corners follow the dividers around it; 2: keeps its own style. */
    public int floorViewType = 1;
    /** Whether the adapter gives the floor the default white background. */
    public boolean canUseDefaultBgColor = true;

    public NewFillOrderFloorTemplate(String mId, String bId) {
        super(mId, bId);
    }
}
