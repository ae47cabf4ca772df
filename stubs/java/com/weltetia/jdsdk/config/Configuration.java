package com.weltetia.jdsdk.config;

/**
 * Stand-in for the host app's build configuration. This module is built without one, so every
 * property is unset.
 */
public class Configuration {

    public static String getProperty(String key) {
        return null;
    }
}
