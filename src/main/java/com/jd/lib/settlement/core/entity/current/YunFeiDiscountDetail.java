/*
 * Holds a vender name, a list of message strings and the skus shown for it.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class YunFeiDiscountDetail implements Serializable {
    public String venderName;
    public List<String> messageList;
    public List<YunFeiShowSku> showSku;
}
