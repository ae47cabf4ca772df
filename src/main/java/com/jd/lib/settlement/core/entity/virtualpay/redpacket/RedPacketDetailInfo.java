/*
 * Extends NotifyMessage with one red packet detail field.
 */
package com.jd.lib.settlement.core.entity.virtualpay.redpacket;

import com.weltetia.common.entity.settlement.NotifyMessage;

public class RedPacketDetailInfo extends NotifyMessage {
    public RedPacketDetail redPacketDetail;
}
