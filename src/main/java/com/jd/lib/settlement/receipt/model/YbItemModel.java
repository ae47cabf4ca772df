package com.jd.lib.settlement.receipt.model;

import java.io.Serializable;

/**
 * One extended-warranty item of a brand (yanBaoInfo.brands[].ybList[]).
 */
public class YbItemModel implements Serializable {
    public String id;
    public String name;
    public String price;
    public String desc;
    public String discountMsg;
    public boolean isSelected;
}
