/*
 * Serializable header of a suit group: line flag, price, hidden price text and count.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderFloorSuitHeadData implements Serializable {
    public boolean isShowLine;
    public String jdPrice;
    public String priceHide;
    public String num;
}
