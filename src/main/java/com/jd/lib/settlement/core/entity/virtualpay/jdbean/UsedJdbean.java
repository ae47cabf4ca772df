/*
 * Serializable bean usage state holding flags, counts, a rate and a minimum use unit; its getters
 * expose the flags and counts.
 */
package com.jd.lib.settlement.core.entity.virtualpay.jdbean;

import java.io.Serializable;

public class UsedJdbean implements Serializable {
    public boolean isUseJdbean;
    public boolean isShowJdbean;
    public String jdbeanName;
    public int totalJdBeanCount;
    public int canUseJdBeanCount;
    public Integer useJdBeanCount;
    public int rate;
    public double minUseUnit;

    /**
     * The primitive field is boxed into the Boolean, so this never returns null.
     */
    public Boolean getIsUseJdbean() {
        return isUseJdbean;
    }

    public boolean getIsShowJdbean() {
        return isShowJdbean;
    }

    public int getTotalJdBeanCount() {
        return totalJdBeanCount;
    }

    public int getCanUseJdBeanCount() {
        return canUseJdBeanCount;
    }

    /**
     * useJdBeanCount is a nullable Integer, so an unset count reads as 0 here instead of throwing
     * on unboxing.
     */
    public int getUseJdBeanCount() {
        return useJdBeanCount == null ? 0 : useJdBeanCount;
    }
}
