package com.weltetia.common.utils;

/** Stand-in for the host library's ad attribution; no ad brought the user here, so there is no id. */
public class AdvertUtils {

    public static String getBusinessId() {
        return null;
    }
}
