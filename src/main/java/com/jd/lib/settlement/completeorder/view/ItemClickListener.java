/*
 * Click listener for one carousel item: on a tap it passes the tapped view's parent and the stored
 * CompleteOrderContinue to ActivitiesCarouselFigureViewPager.doStartActivity.
 */
package com.jd.lib.settlement.completeorder.view;

import android.view.View;

import com.weltetia.common.entity.CompleteOrderContinue;

/**
 * 轮播图点击：页面控件加在轮播ViewPager上，由它处理跳转
 */
final class ItemClickListener implements View.OnClickListener {

    final ActivitiesCarouselFigureViewPager.ImageAdapter adapter;
    final CompleteOrderContinue info;

    ItemClickListener(ActivitiesCarouselFigureViewPager.ImageAdapter adapter, CompleteOrderContinue info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's parent must be the pager itself, or this cast throws
        // ClassCastException.
        ActivitiesCarouselFigureViewPager.doStartActivity((ActivitiesCarouselFigureViewPager) v.getParent(), info);
    }
}
