/*
 * Serializable holder of an int type, a title, a message and three lists: venderSkuList, showSku
 * and freightList.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class CharKeyObject implements Serializable {
    public int type;
    public String title;
    public String message;
    public List<YunFeiDiscountDetail> venderSkuList;
    public List<PresaleShowSku> showSku;
    public List<PresaleFreight> freightList;
}
