package com.jd.lib.settlement.core.entity.current;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCurrentOrderPayWaysItem implements Serializable {

    /**
     * The pay ways listed under "payWays" in the given object; an empty list when there are none.
     */
    public static ArrayList<NewCurrentOrderPayWaysItem> toList(JDJSONObject json) {
        ArrayList<NewCurrentOrderPayWaysItem> list = new ArrayList<NewCurrentOrderPayWaysItem>();
        JDJSONArray array = json == null ? null : json.optJSONArray("payWays");
        if (array != null) {
            list.addAll(JDJSONArray.parseArray(array.toString(), NewCurrentOrderPayWaysItem.class));
        }
        return list;
    }
}
