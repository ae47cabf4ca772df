package com.weltetia.common.utils;

/** Stand-in for the host library's gateway queue helper: only its cancel callback type. */
public class JDGetWayQueueTools {

    public interface OnQueueCancelListener {
        void onCancel();
    }
}
