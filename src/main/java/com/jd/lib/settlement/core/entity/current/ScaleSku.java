/*
 * Holds only a sku quantity, kept as a string.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class ScaleSku implements Serializable {
    public String num;
}
