/*
 * Holds a single freight message text for a presale order.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PresaleFreight implements Serializable {
    public String yunfeiMessage;
}
