/** Stand-in for the host app's notice entity ("notifyInfos"): the notice text, its look and what a click on it does. */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;
import java.util.List;

public class NotifyInfos implements Serializable {
    public String notifyMessage;
    public String notifyMessageColor;
    public String notifyMessageBgColor;
    public String notifyMessageBgOpacity;
    public String notifyMessageBgImg;
    public String notifyMessageIcon;
    /** 0 no click, 1 a text dialog, 2 a link. */
    public int clickNotifyType;
    public String clickTitle;
    public String clickNotifyMsg;
    public List<String> clickNotifyMsgs;
    public String clickNotifyUrl;
    public Integer pointType;
}
