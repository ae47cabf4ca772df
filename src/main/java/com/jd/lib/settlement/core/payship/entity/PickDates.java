/*
 * A pick date with an id and a name, where getId returns the id.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * 自提日期
 */
public class PickDates implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }
}
