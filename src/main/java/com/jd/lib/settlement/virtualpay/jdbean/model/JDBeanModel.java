/*
 * Mutable holder for one JDBeanInfo, published through the view model's live data.
 */
package com.jd.lib.settlement.virtualpay.jdbean.model;

import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanInfo;

public final class JDBeanModel {
    public JDBeanInfo info;
}
