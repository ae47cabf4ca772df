/*
 * Hands the carousel list to the pager's loadAdapter when run, so loading waits until this task is
 * posted and executed.
 */
package com.jd.lib.settlement.completeorder.view;

import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

/**
 * 延后加载轮播数据
 */
final class DataLoadTask implements Runnable {

    final ActivitiesCarouselFigureViewPager pager;
    final ArrayList<CompleteOrderContinue> infoList;

    DataLoadTask(ActivitiesCarouselFigureViewPager pager, ArrayList<CompleteOrderContinue> infoList) {
        this.pager = pager;
        this.infoList = infoList;
    }

    @Override
    public void run() {
        pager.loadAdapter(infoList);
    }
}
