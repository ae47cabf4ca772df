package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A piece of a protocol text; the last piece's type says what a tap does (1 dialog, 2 web page).
 */
public class ProtocolMessage implements Serializable {
    public String content;
    public String color;
    public int type;
    public String url;
    public DialogMsg dialogMsg;

    public static class DialogMsg implements Serializable {
        public String dialogTitle;
        public List<String> dialogContent;
    }
}
