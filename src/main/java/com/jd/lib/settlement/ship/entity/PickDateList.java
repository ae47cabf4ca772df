package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of pickSiteDate.
 */
public class PickDateList implements Serializable {
    public List<PickDate> pickDates;
}
