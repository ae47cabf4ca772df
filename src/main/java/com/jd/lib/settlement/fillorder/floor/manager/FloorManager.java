package com.jd.lib.settlement.fillorder.floor.manager;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

/**
 * Decides the popups the fill-order page shows after an order is shown. The builders hand it the
 * product and freight amounts of each order they build; when the freight changes while the
 * product amount stays the same and the order explains the change (deliveryChangeMsg), a popup
 * task waits until the page asks for it. reset() forgets everything when the page goes.
 */
public final class FloorManager {
    private static final FloorManager INSTANCE = new FloorManager();

    private String productPrice;
    private boolean productPriceChanged;
    private String deliveryPrice;
    private boolean popupTask;

    private FloorManager() {
    }

    public static FloorManager getInstance() {
        return INSTANCE;
    }

    public void setProductPrice(String price, NewCurrentOrder order) {
        productPriceChanged = productPrice != null && !TextUtils.equals(productPrice, price);
        productPrice = price;
    }

    public void setDeliveryPrice(String price, NewCurrentOrder order) {
        if (deliveryPrice != null && !TextUtils.equals(deliveryPrice, price) && !productPriceChanged
                && !TextUtils.isEmpty(order.getDeliveryChangeMsg())) {
            popupTask = true;
        }
        deliveryPrice = price;
    }

    /** Whether a freight-change popup waits; asking takes it. */
    public boolean hasPopupTask() {
        boolean task = popupTask;
        popupTask = false;
        return task;
    }

    /** The order moved the delivery area: its changeAreaMessage is shown. */
    public boolean shouldShowPopup(NewCurrentOrder order) {
        return order != null && !TextUtils.isEmpty(order.getChangeAreaMessage());
    }

    public void reset() {
        productPrice = null;
        productPriceChanged = false;
        deliveryPrice = null;
        popupTask = false;
    }
}
