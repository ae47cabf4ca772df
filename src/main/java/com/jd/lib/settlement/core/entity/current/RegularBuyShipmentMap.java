/*
 * Holds the timeOrderParam string for a regular-buy shipment.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class RegularBuyShipmentMap implements Serializable {
    public String timeOrderParam;
}
