package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of pickSiteDate.
 */
public class PickDateList implements Serializable {
    public List<PickDate> pickDates;
    /** Why the site has no dates, where it has none. */
    public String unableMessage;
}
