/*
 * Sizes the carousel cursor to the adapter's real item count and starts auto-scroll unless running
 * is already set.
 */
package com.jd.lib.settlement.completeorder.view;

/**
 * 轮播数据就绪：按条数建游标，多于一条时开始自动轮播
 */
final class ReadyRunnable implements Runnable {

    final ActivitiesCarouselFigureView view;

    ReadyRunnable(ActivitiesCarouselFigureView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int size = view.pager.adapter.getRealCount();
        view.updateCursor(size);
        if (size > 1 && !view.running) {
            // The flag is set before starting, so a second run while scrolling skips the start.
            view.running = true;
            view.startAutoScroll();
        }
    }
}
