package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A 211 delivery option, saved by its id as codeTimeId.
 */
public class Promise211Item implements Serializable {
    public int id;
    public String name;
    public boolean selected;
    public boolean canSelected;
}
