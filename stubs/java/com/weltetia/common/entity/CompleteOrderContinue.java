/** Stand-in for the host app's entity of an "after the order" entry (carousel picture or shortcut): a native page or a web link. */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CompleteOrderContinue implements Serializable {
    /** 1 a native page chosen by id, 2 a web page at url. */
    public int type;
    public int id;
    public String name;
    public String img;
    public String imgBig;
    public String url;
    public String subType;
    public String jumpData;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSubType() {
        return subType;
    }

    public String getJumpData() {
        return jumpData;
    }

    /**
     * The native entries (type 1) of the list, in order, as grid rows: "img" and "name" for the
     * cell, "item" the entry itself.
     */
    public static ArrayList<HashMap<String, Object>> lookupAllNative(ArrayList<CompleteOrderContinue> list) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (CompleteOrderContinue item : list) {
            if (item != null && item.type == 1) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("img", item.img);
                row.put("name", item.name);
                row.put("item", item);
                rows.add(row);
            }
        }
        return rows;
    }
}
