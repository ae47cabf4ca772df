/*
 * One item: a pay type string, a tool name and two independent boolean flags, open and select.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class WithHoldItemEntity implements Serializable {
    public String payType;
    public String payToolName;
    public boolean openFlag;
    public boolean selectFlag;
}
