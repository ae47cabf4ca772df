/*
 * Callback interface whose single method takes a String type name.
 */
package com.jd.lib.settlement.core.notify;

/**
 * 公告被关闭时回调公告类型名称
 */
public interface NotifyCallback {

    void onNoticeCancel(String typeName);
}
