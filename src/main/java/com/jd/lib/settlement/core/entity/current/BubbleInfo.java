/*
 * Serializable holder of an isShow flag, a message and an int displayTime.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class BubbleInfo implements Serializable {
    public boolean isShow;
    public String message;
    public int displayTime;
}
