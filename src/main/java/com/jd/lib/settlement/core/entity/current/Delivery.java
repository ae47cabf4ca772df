/*
 * Serializable holder of a shipmentInfoName and a selectedFlag, with no logic.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class Delivery implements Serializable {
    public String shipmentInfoName;
    public boolean selectedFlag;
}
