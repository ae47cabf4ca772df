package com.jd.lib.settlement.fillorder.util;

import android.text.TextUtils;

import com.weltetia.common.entity.AddressGlobal;

import java.util.regex.Pattern;

/**
 * Region text of an address: province, city, area and town joined, e.g. "北京朝阳区" or
 * "Hong Kong Kowloon"; an all-Latin part is followed by a space.
 */
public final class AddressFormatUtil {
    private static final Pattern LATIN = Pattern.compile("^[a-zA-Z]+(?:[\\s-][a-zA-Z]+)*$");

    public static String formatPart(String part) {
        if (TextUtils.isEmpty(part)) {
            return "";
        }
        return LATIN.matcher(part).matches() ? part + " " : part;
    }

    public static String formatRegion(AddressGlobal address) {
        if (address == null) {
            return "";
        }
        return (formatPart(address.getProvinceName()) + formatPart(address.getCityName())
                + formatPart(address.getAreaName()) + formatPart(address.getTownName())).trim();
    }
}
