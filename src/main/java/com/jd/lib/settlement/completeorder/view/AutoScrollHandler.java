/*
 * Main-thread handler that advances the carousel by one page.
 */
package com.jd.lib.settlement.completeorder.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 自动轮播：只处理最近一次安排的消息（obj等于lastSwitchTime），翻到下一页
 */
final class AutoScrollHandler extends Handler {

    final ActivitiesCarouselFigureView view;

    AutoScrollHandler(ActivitiesCarouselFigureView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what carries the current page and msg.obj the schedule time; a stale message or a
        // stopped view is dropped, so only the latest timer moves the pager.
        if (view.running && msg.obj instanceof Long && (Long) msg.obj == view.lastSwitchTime) {
            view.pager.setCurrentItem(msg.what + 1, true);
        }
    }
}
