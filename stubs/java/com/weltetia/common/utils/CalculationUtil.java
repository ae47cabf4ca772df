package com.weltetia.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Stand-in for the host library's amount helper: an amount with two decimals. */
public class CalculationUtil {

    public static String resultDecimalFormat(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
