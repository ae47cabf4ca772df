package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONArray;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host library's JSON helper: a JSON array's items as texts. */
public class JsonHelper {

    public static List<String> toList(JDJSONArray array) {
        List<String> list = new ArrayList<String>();
        for (Object item : array) {
            list.add(item == null ? null : item.toString());
        }
        return list;
    }
}
