/*
 * Serializable bean request values: total, rate, used and usable counts, plus a transferJson
 * string.
 */
package com.jd.lib.settlement.core.entity.virtualpay.jdbean;

import java.io.Serializable;

public class JDBeanRequestBean implements Serializable {
    public int totalJdBeanCount;
    public int rate;
    public int useJdBeanCount;
    public int canUseJdBeanCount;
    public String transferJson;
}
