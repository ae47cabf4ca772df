package com.weltetia.common.utils;

/** Stand-in for the host library's A/B test switches; no experiment runs here, so each is off. */
public class ABTestUtils {

    public static boolean is800UIStyle() {
        return false;
    }
}
