package com.jd.lib.settlement.common.utils;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

/**
 * Invoice type keys of the invoice answers ("1" normal, "2" VAT, "3" electronic) and the page
 * choices that depend on a type.
 */
public final class InvoiceTypeUtils {

    /**
     * The type id of a key, -1 when the key is no number.
     */
    public static int parseInvoiceType(String key) {
        Integer type = OrderUtils.parseIntegerValue(key);
        return type == null ? -1 : type;
    }

    public static int getInvoiceTypeId(String key) {
        return parseInvoiceType(key);
    }

    public static String getMtaParam(NewCurrentOrder order) {
        return OrderUtils.getMtaParam(order);
    }

    /**
     * The first value for gift type 0 (gift cards), the second for the other types (codes).
     */
    public static String pickByType(int giftType, String cardValue, String codeValue) {
        return giftType == 0 ? cardValue : codeValue;
    }
}
