package com.jd.lib.settlement.fillorder.floor;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.ArrayList;

/**
 * Builds the floor list of the fill-order page from an order (buildFloors) and, after a change
 * that keeps the list, updates the visibility and data of the floors it keeps (updateFloors).
 */
public abstract class FloorBuilderBase {
    /** The cart the page was opened with. */
    public SubmitOrderProductInfo cartProductInfo;

    public abstract ArrayList<BaseTemplateEntity> buildFloors(NewCurrentOrder order);

    /** Coupon, red packet, card, consignment, balance and bean floors. */
    public abstract void refreshFloorsState(NewCurrentOrder order);

    /** Remark floors, after buildFloors. */
    public abstract void refreshRemarkFloors(NewCurrentOrder order);

    public abstract void clearFloors();

    public void updateFloors(NewCurrentOrder order) {
        refreshFloorsState(order);
        refreshRemarkFloors(order);
    }
}
