/*
 * Serializable holder for pickup-date lists, one general and one per SOP group, plus three message
 * strings; with no logic, every field may be null.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;
import java.util.List;

public class SelfSiteDatesInfo implements Serializable {
    public String NotifyMessage;
    public String unableMessage;
    public String clickNotifyMsg;
    public List<PickDates> pickDates;
    public List<PickDates> sopJdPickDates;
    public List<PickDates> sopOtherPickDates;
    public List<PickDates> sopJdAndOtherPickDates;
}
