/*
 * Sits between the carousel pager and the user's page listener, keeping currentIndex in step with
 * the raw position and passing real positions on.
 */
package com.jd.lib.settlement.completeorder.view;

import android.support.v4.view.ViewPager;

/**
 * 循环翻页：停在首尾的复制页时跳到它对应的真实页；用户监听收到的是真实位置
 */
final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivitiesCarouselFigureViewPager pager;

    InternalPageChangeListener(ActivitiesCarouselFigureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrolled(pager.getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The raw position is stored first, because the idle-state check later reads it.
        pager.setCurrentIndex(position);
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageSelected(pager.getRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only on idle, so the jump happens after the swipe settles; normalizePosition maps a
        // copy page to its real twin, and the unanimated setCurrentItem hides the jump.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.adapter != null) {
            int normalized = pager.adapter.normalizePosition(pager.getCurrentIndex());
            if (normalized != pager.getCurrentIndex()) {
                pager.setCurrentItem(normalized, false);
            }
        }
        if (pager.userPageListener != null) {
            // State changes pass through unmapped because they carry no position.
            pager.userPageListener.onPageScrollStateChanged(state);
        }
    }
}
