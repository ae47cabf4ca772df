/*
 * Wraps a two-level string map: outer keys lead to inner maps of string keys to string values.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.HashMap;

public class VenderEntryMsgMap implements Serializable {
    public HashMap<String, HashMap<String, String>> category;
}
