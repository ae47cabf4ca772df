/*
 * Serializable list of selectable bean amounts together with a message.
 */
package com.jd.lib.settlement.core.entity.virtualpay.jdbean;

import java.io.Serializable;
import java.util.ArrayList;

public class JDBeanInfo implements Serializable {
    public ArrayList<JDBeanCanSelectedListItem> canSelectedList;
    public String message;
}
