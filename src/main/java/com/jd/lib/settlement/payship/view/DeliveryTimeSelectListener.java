package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.ship.model.DeliveryGroup;

/**
 * Listener notified when a delivery time item is selected.
 */
public interface DeliveryTimeSelectListener {

    /**
     * Time change callback
     *
     * @param index current item index
     * @param item  current selected item
     */
    void onTimeSelected(int index, DeliveryGroup item);
}
