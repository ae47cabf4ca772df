/*
 * Serializable holder of a delivery option's id, name and selection flag.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * 配送方式的公共部分
 */
public class BaseShipment implements Serializable {
    public int id;
    public String name;
    public boolean selected;
}
