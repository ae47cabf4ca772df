package com.weltetia.jdsdk.utils;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for the host SDK's wrapper that puts a map of URL parameters into a Bundle. */
public class SerializableContainer implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
