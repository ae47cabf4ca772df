package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

/**
 * Serializable holder of a single iconMsg string, with no logic.
 */
public class IconList implements Serializable {
    public String iconMsg;
}
