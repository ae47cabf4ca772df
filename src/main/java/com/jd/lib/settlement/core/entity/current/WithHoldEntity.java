/*
 * Groups a title, a protocol text and its selection flag with a list of WithHoldItemEntity
 * entries.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class WithHoldEntity implements Serializable {
    public String withHoldTitle;
    public String authorizationProtocol;
    public boolean selectProtocol;
    public List<WithHoldItemEntity> items;
}
