/*
 * Supplies the inputs for the virtual-asset entry bubbles. The bubble configuration is looked up
 * by key in the order's bubbleMap, and getBubbleInfo returns null when the order, its map or the
 * key is null. The last display time of each floor's bubble is read from the app's shared
 * preferences under the fixed keys below.
 */
package com.jd.lib.settlement.core.utils;

import android.content.SharedPreferences;

import com.jd.lib.settlement.core.entity.current.BubbleInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.utils.CommonBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟资产入口气泡：气泡配置取自订单的bubbleMap，上次展示时间存于本地（由各楼层的时间Key记录）
 */
public final class TimeInfoStore {

    private static final String[] TIME_KEYS = {"couponTimeInfos", "giftCardTimeInfos", "usedJdBeanTimeMap", "redPacketTimeMap", "serviceTimeMap"};

    public static BubbleInfo getBubbleInfo(NewCurrentOrder order, String bubbleKey) {
        if (order == null || order.bubbleMap == null || bubbleKey == null) {
            return null;
        }
        return order.bubbleMap.get(bubbleKey);
    }

    /**
     * 各气泡上次展示的时间，未展示过为0
     */
    public static Map<String, Long> getTimeInfoMap() {
        SharedPreferences preferences = CommonBase.getJdSharedPreferences();
        Map<String, Long> timeInfo = new HashMap<>();
        // Every key in TIME_KEYS is present in the result, so callers can unbox each value without
        // a null check.
        for (String key : TIME_KEYS) {
            timeInfo.put(key, preferences.getLong(key, 0L));
        }
        return timeInfo;
    }
}
