/*
 * Serializable holder of three double values, with no logic.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class FreightDetail implements Serializable {
    public double baseFreightFresh;
    public double xuzhongFreightFresh;
    public double xuzhongFreightOther;
}
