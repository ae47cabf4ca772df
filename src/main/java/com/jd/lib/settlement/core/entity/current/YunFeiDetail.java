/*
 * Freight detail for one vender: freight amounts as strings, a double total, a FreightDetail, and
 * lists of shown skus and freight messages. The list getters and setters hand over references
 * without copying.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class YunFeiDetail implements Serializable {
    public String imageDomain;
    public String venderId;
    public String venderName;
    public String yunfei;
    public String yunfeiJSD;
    public String yunfeiJZD;
    public String remoteYunfei;
    public String remoteYunfeiExplainMsg;
    /**
     * Numeric, unlike the string freight fields above, so it defaults to 0.0 when absent.
     */
    public double selfTotalFreight;
    public FreightDetail freightDetail;
    public List<YunFeiShowSku> showSku;
    public List<YunFeiFreight> freights;

    public String getVenderName() {
        return venderName;
    }

    public List<YunFeiShowSku> getShowSku() {
        return showSku;
    }

    public void setShowSku(List<YunFeiShowSku> showSku) {
        this.showSku = showSku;
    }

    public List<YunFeiFreight> getFreights() {
        return freights;
    }

    public void setFreights(List<YunFeiFreight> freights) {
        this.freights = freights;
    }
}
