/*
 * Serializable holder of venderId, venderName, deliveryfei both as a string and as a double, and a
 * showSku list. setShowSku stores the list it is given, so later edits to that list show here.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.BaseShowSku;

import java.io.Serializable;
import java.util.List;

public class DeliveryServiceDetail implements Serializable {
    public String imageDomain;
    public String venderId;
    public String venderName;
    public String deliveryfeiStr;
    public double deliveryfei;
    public String leaveDeliveryfei;
    public List<BaseShowSku> showSku;

    public void setShowSku(List<BaseShowSku> showSku) {
        this.showSku = showSku;
    }
}
