/*
 * Serializable holder of a FreightRiskList list and the flags and messages that go with it. Every
 * field is public and its setter only assigns it, so setters and direct writes are
 * interchangeable; note the isOnlyOne field is written by setOnlyOne. setFreightRiskList keeps the
 * list it is given, not a copy.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class FreightRiskInfos implements Serializable {
    public boolean isOnlyOne;
    public String insuranceFeeMsg;
    public String freightRiskDescription;
    public List<FreightRiskList> freightRiskList;
    public boolean used;
    public int type;

    public void setOnlyOne(boolean isOnlyOne) {
        this.isOnlyOne = isOnlyOne;
    }

    public void setInsuranceFeeMsg(String insuranceFeeMsg) {
        this.insuranceFeeMsg = insuranceFeeMsg;
    }

    public void setFreightRiskDescription(String freightRiskDescription) {
        this.freightRiskDescription = freightRiskDescription;
    }

    public void setFreightRiskList(List<FreightRiskList> freightRiskList) {
        this.freightRiskList = freightRiskList;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setType(int type) {
        this.type = type;
    }
}
