/*
 * Plain Serializable holder of ten public fields, with getters and setters for some of them; since
 * the fields are public, the accessors and direct access share the same state. selected and
 * initSelected are separate fields with separate setters, as are the counts checkedNum and
 * unCheckedNum.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class FreightRiskList implements Serializable {
    public String venderId;
    public String venderName;
    public String insuranceFee;
    public String description;
    public boolean selected;
    public int type;
    public int insuranceType;
    public boolean initSelected;
    public int checkedNum;
    public int unCheckedNum;

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only selected; initSelected keeps its value until setInitSelected is called.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInitSelected() {
        return initSelected;
    }

    public void setInitSelected(boolean initSelected) {
        this.initSelected = initSelected;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    /**
     * Independent of unCheckedNum: setting one count does not adjust the other.
     */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public int getUnCheckedNum() {
        return unCheckedNum;
    }
}
