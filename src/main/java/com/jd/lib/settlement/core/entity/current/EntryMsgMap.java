package com.jd.lib.settlement.core.entity.current;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class EntryMsgMap implements Serializable, Cloneable {
    public String message;
    public String messageColor;
    public String backColor;
    public String bgImg;
    public String gradientColor;
    public String transparency;
    public String icon;
    public String clickType;
    public String clickTitle;
    public String clickMsg;
    public ArrayList<String> clickMsgs;
    public String jumpUrl;
    public String entryLabel;
    public int exceptionType;
    public String exceptionMsg;

    /**
     * The notice has something to show: a message or a background image.
     */
    public boolean isShowNoticeContent() {
        return !TextUtils.isEmpty(message) || !TextUtils.isEmpty(bgImg);
    }

    /**
     * A copy whose fields can be written without changing this one.
     */
    @Override
    public EntryMsgMap clone() {
        try {
            return (EntryMsgMap) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
