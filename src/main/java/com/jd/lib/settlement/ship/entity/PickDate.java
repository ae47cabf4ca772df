/*
 * Serializable id and display name pair.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A self-pickup date.
 */
public class PickDate implements Serializable {
    public String id;
    public String name;
}
