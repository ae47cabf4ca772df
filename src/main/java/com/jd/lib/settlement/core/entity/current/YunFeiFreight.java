/*
 * Pairs one freight message string with its explanation string.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class YunFeiFreight implements Serializable {
    public String yunfeiMessage;
    public String yunfeiExplain;
}
