package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

/**
 * The order's payment-and-shipment block as the older payment-and-delivery page reads it.
 */
public class NewCurrentOrderPayShipMap implements Serializable {
    public RegularBuyShipmentMap regularBuyShipmentMap;
}
