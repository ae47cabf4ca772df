/*
 * Builds the carousel adapter from the list, selects the start page, then runs the onDataReady
 * callback if one is set.
 */
package com.jd.lib.settlement.completeorder.view;

import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

/**
 * 建立轮播的适配器；多于一条时从第一条真实数据（第1页）开始，然后通知数据就绪
 */
final class AdapterBuildTask implements Runnable {

    final ActivitiesCarouselFigureViewPager pager;
    final ArrayList<CompleteOrderContinue> infoList;

    AdapterBuildTask(ActivitiesCarouselFigureViewPager pager, ArrayList<CompleteOrderContinue> infoList) {
        this.pager = pager;
        this.infoList = infoList;
    }

    @Override
    public void run() {
        pager.setAdapter(pager.createAdapter(infoList));
        // With more than one item, page 0 is a copy and page 1 is the first real item; a single
        // item starts at 0. Example: 3 items start at 1.
        int first = infoList.size() > 1 ? 1 : 0;
        pager.setCurrentItem(first, false);
        pager.setCurrentIndex(first);
        if (pager.onDataReady != null) {
            pager.onDataReady.run();
        }
    }
}
