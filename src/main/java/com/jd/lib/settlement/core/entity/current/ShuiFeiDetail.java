/*
 * Tax fee details for one vendor: the image domain, the vendor id and name, a taxfei string and
 * the skus shown with their own fees. Getters and setters cover the vendor name, the fee and the
 * sku list.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class ShuiFeiDetail implements Serializable {
    public String imageDomain;
    public String venderId;
    public String venderName;
    public String taxfei;
    public List<ShuiFeiShowSku> showSku;

    public String getVenderName() {
        return venderName;
    }

    public String getTaxfei() {
        return taxfei;
    }

    public void setTaxfei(String taxfei) {
        this.taxfei = taxfei;
    }

    public List<ShuiFeiShowSku> getShowSku() {
        return showSku;
    }

    public void setShowSku(List<ShuiFeiShowSku> showSku) {
        this.showSku = showSku;
    }
}
