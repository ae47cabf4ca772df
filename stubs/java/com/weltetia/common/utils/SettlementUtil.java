package com.weltetia.common.utils;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the host library's record of the notices the user closed, by functionId. */
public class SettlementUtil {

    private static final Set<String> CLOSED = new HashSet<String>();

    public static void addNoitfyClosedFunctionId(String functionId) {
        CLOSED.add(functionId);
    }

    public static boolean hasAddFunctionId(String functionId) {
        return CLOSED.contains(functionId);
    }

    public static void clearAllFunctionId() {
        CLOSED.clear();
    }
}
