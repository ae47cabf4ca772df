/*
 * Progress bar data: a message and the percent, kept both as text and as an int.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SeckillProgressBar implements Serializable {
    public String progressBarMsg;
    public String percentStr;
    public int percent;
}
