/** Stand-in for the host app's notice-bar message entity: the notice and how the page supports it. */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

public class NotifyMessage implements Serializable {
    public NotifyInfos notifyInfos;
    public int supportType;
}
