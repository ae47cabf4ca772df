/**
 * Stand-in for the host library's JSON array: fastjson's JSONArray with the org.json-style opt*
 * reads.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JDJSON.parseArray(text, clazz);
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        return (JDJSONObject) JDJSON.wrap(super.getJSONObject(index));
    }

    public JDJSONObject optJSONObject(int index) {
        Object value = index < 0 || index >= size() ? null : JDJSON.wrap(get(index));
        return value instanceof JDJSONObject ? (JDJSONObject) value : null;
    }
}
