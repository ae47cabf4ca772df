package com.weltetia.common.utils;

/**
 * Stand-in for the host library's order request that the gateway may hold in a queue. The
 * backend stand-in never queues, so the cancel listener is never called.
 */
public class OrderQueueHttpSetting extends OrderHttpSetting {

    public void setOnQueueCancelListener(JDGetWayQueueTools.OnQueueCancelListener onQueueCancelListener) {
    }
}
