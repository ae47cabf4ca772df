package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A promise tag a day supports.
 */
public class PromiseTag implements Serializable {
    public String promiseTagType;
    public String promiseTagName;
}
