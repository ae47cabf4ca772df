/**
 * Stand-in for the host library's JSON object: fastjson's JSONObject with the org.json-style
 * opt* reads (a missing or unconvertible value gives "", 0 or false).
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JDJSON.parseObject(text, clazz);
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        return (JDJSONObject) JDJSON.wrap(super.getJSONObject(key));
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        return (JDJSONArray) JDJSON.wrap(super.getJSONArray(key));
    }

    public JDJSONObject optJSONObject(String key) {
        Object value = JDJSON.wrap(get(key));
        return value instanceof JDJSONObject ? (JDJSONObject) value : null;
    }

    public JDJSONArray optJSONArray(String key) {
        Object value = JDJSON.wrap(get(key));
        return value instanceof JDJSONArray ? (JDJSONArray) value : null;
    }

    public boolean isNull(String key) {
        return get(key) == null;
    }

    public String optString(String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }

    public int optInt(String key) {
        try {
            Integer value = TypeUtils.castToInt(get(key));
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long optLong(String key) {
        try {
            Long value = TypeUtils.castToLong(get(key));
            return value == null ? 0L : value;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public double optDouble(String key) {
        try {
            Double value = TypeUtils.castToDouble(get(key));
            return value == null ? 0D : value;
        } catch (RuntimeException e) {
            return 0D;
        }
    }

    public boolean optBoolean(String key) {
        try {
            Boolean value = TypeUtils.castToBoolean(get(key));
            return value != null && value;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
