/*
 * Serializable choice of a bean amount to use, with its selection state and display message.
 */
package com.jd.lib.settlement.core.entity.virtualpay.jdbean;

import java.io.Serializable;

public class JDBeanCanSelectedListItem implements Serializable {
    public int useJdBeanCount;
    public boolean selected;
    public String showMsg;
}
