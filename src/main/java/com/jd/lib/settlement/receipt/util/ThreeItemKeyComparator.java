/*
 * Orders map entries by key in descending string order, for the three-entry case of
 * OrderJsonUtils.sortEntries.
 */
package com.jd.lib.settlement.receipt.util;

import java.util.Comparator;
import java.util.Map;

/**
 * 按key倒序比较
 */
final class ThreeItemKeyComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry<String, Object> entry1 = (Map.Entry<String, Object>) o1;
        Map.Entry<String, Object> entry2 = (Map.Entry<String, Object>) o2;
        if (entry1 == null || entry2 == null) {
            return -1;
        }
        // The arguments are swapped to get descending order, so "4" precedes "3".
        return  entry2.getKey().compareTo(entry1.getKey());
    }
}
