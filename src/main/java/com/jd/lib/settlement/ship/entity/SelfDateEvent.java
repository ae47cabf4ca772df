package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen self-pickup date of shipment id.
 */
public class SelfDateEvent implements Serializable {
    public int id;
    public String pickDateId;
}
