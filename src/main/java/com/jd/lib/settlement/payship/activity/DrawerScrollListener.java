/*
 * Links the bottom drawer's scrolling to the rest of the page. While the drawer moves, its
 * background alpha follows the scroll progress and the footer opener and its top line are hidden.
 * When it settles in the exit state the footer comes back, and when it settles open with stores
 * listed, the list jumps to the top.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

import com.weltetia.common.unification.jdbottomdrawer.JDBottomDrawer;

final class DrawerScrollListener implements JDBottomDrawer.OnScrollChangedListener {

    final SelfDeliveryStoreActivity activity;

    DrawerScrollListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildScroll(int top) {
    }

    @Override
    public final void onScrollProgressChanged(float currentProgress) {
        // Example: progress 0.4 gives 102, so the background alpha becomes 255 - 102 = 153. The
        // clamp keeps the value between 0 and 255 when progress exceeds 1, and negative progress
        // leaves the alpha unchanged.
        if (currentProgress >= 0) {
            final float maxAlpha = 255;
            float mCurrentAlpha = 255 * currentProgress;
            if (mCurrentAlpha > maxAlpha) {
                mCurrentAlpha = maxAlpha;
            } else if (mCurrentAlpha < 0) {
                mCurrentAlpha = 0;
            }
            // 背景透明度随滚动进度变化
            activity.drawer.getBackground().setAlpha(0xFF - (int) mCurrentAlpha);
        }

        if (activity.footOpenText.getVisibility() == View.VISIBLE) {
            activity.footOpenText.setVisibility(View.GONE);
        }
        activity.footOpenTopLine.setVisibility(View.GONE);
    }

    @Override
    public final void onScrollFinished(JDBottomDrawer.Status currentStatus) {
        if (JDBottomDrawer.Status.EXIT.equals(currentStatus)) {
            activity.footOpenText.setVisibility(View.VISIBLE);
            activity.footOpenTopLine.setVisibility(View.VISIBLE);
        }
        if (JDBottomDrawer.Status.OPENED.equals(currentStatus) && activity.storesRecyclerView.getAdapter() != null && activity.storesRecyclerView.getAdapter().getItemCount() > 0) {
            activity.storesRecyclerView.scrollToPosition(0);
        }
    }
}
