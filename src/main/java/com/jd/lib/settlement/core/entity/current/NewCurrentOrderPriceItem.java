/*
 * One row of the order's price summary, with its label, value, sign and operator, plus a helper
 * that reads every row from a JSON object's "priceList" array.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCurrentOrderPriceItem implements Serializable {
    public String label;
    public String value;
    public String sign;
    public String operator;
    public String charKey;
    public boolean hasIChar;

    /**
     * The price rows listed under "priceList" in the given object; an empty list when there are none.
     */
    public static ArrayList<NewCurrentOrderPriceItem> toList(JDJSONObject json) {
        ArrayList<NewCurrentOrderPriceItem> list = new ArrayList<NewCurrentOrderPriceItem>();
        JDJSONArray array = json == null ? null : json.optJSONArray("priceList");
        if (array != null) {
            // Turns the array back into text and lets the JSON library bind each element to this
            // class, so no field is read by hand.
            list.addAll(JDJSONArray.parseArray(array.toString(), NewCurrentOrderPriceItem.class));
        }
        return list;
    }
}
