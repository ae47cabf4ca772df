/**
 * Stand-in for the host library's JSON facade: fastjson's JSON, whose parsed objects and arrays
 * come back as JDJSONObject and JDJSONArray, and whose bean binding honours the host's
 * {@link JSONField} names.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider;
import com.alibaba.fastjson.util.TypeUtils;
import com.jd.framework.json.anotation.JSONField;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JDJSON extends JSON {

    public static JDJSONObject parseObject(String text) {
        return (JDJSONObject) wrap(JSON.parse(text, Feature.OrderedField));
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz, FieldNames.INSTANCE);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        DefaultJSONParser parser = new DefaultJSONParser(text, ParserConfig.getGlobalInstance());
        parser.getExtraProcessors().add(FieldNames.INSTANCE);
        parser.getExtraTypeProviders().add(FieldNames.INSTANCE);
        List<T> list = new ArrayList<T>();
        parser.parseArray(clazz, list);
        parser.handleResovleTask(list);
        parser.close();
        return list;
    }

    /** Turns fastjson's objects and arrays, nested ones too, into JDJSONObject and JDJSONArray. */
    static Object wrap(Object value) {
        if (value instanceof JSONObject && !(value instanceof JDJSONObject)) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                map.put(entry.getKey(), wrap(entry.getValue()));
            }
            return new JDJSONObject(map);
        }
        if (value instanceof JSONArray && !(value instanceof JDJSONArray)) {
            JDJSONArray array = new JDJSONArray();
            for (Object item : (JSONArray) value) {
                array.add(wrap(item));
            }
            return array;
        }
        return value;
    }

    /** Binds a key that no field is named after to the field whose {@link JSONField} names it. */
    private static final class FieldNames implements ExtraProcessor, ExtraTypeProvider {
        static final FieldNames INSTANCE = new FieldNames();

        private static Field find(Object object, String key) {
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JSONField named = field.getAnnotation(JSONField.class);
                    if (named != null && named.name().equals(key)) {
                        return field;
                    }
                }
            }
            return null;
        }

        @Override
        public Type getExtraType(Object object, String key) {
            Field field = find(object, key);
            return field == null ? null : field.getGenericType();
        }

        @Override
        public void processExtra(Object object, String key, Object value) {
            Field field = find(object, key);
            if (field != null) {
                try {
                    field.setAccessible(true);
                    field.set(object, TypeUtils.cast(value, field.getGenericType(), ParserConfig.getGlobalInstance()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
