package com.weltetia.sdk.platform.lib.utils;

import com.weltetia.jdsdk.utils.JdStringUtils;

/** Stand-in for the host platform's string helper; see {@link JdStringUtils#getPhoneNumber}. */
public class StringUtils {

    public static String getPhoneNumber(String text) {
        return JdStringUtils.getPhoneNumber(text);
    }
}
