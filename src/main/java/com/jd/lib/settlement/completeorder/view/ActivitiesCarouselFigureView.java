/*
 * Wraps a carousel pager in a FrameLayout and overlays a row of page-indicator dots at its bottom
 * centre. setData builds the pager and the dot row once and hands the data to the pager.
 * updateCursor needs setData to have run first; it then shows or hides the whole view and rebuilds
 * one dot per item. Each page selection repaints the dots and queues the next delayed auto-scroll
 * message on the handler.
 */
package com.jd.lib.settlement.completeorder.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.completeorder.activity.CompleteOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ActivitiesCarouselFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private LinearLayout cursorLayout;
    ActivitiesCarouselFigureViewPager pager;
    /**
     * Time in milliseconds of the latest startAutoScroll call, also sent in each delayed message;
     * it stays -1 until the first call.
     */
    long lastSwitchTime = -1;
    /**
     * Index of the dot currently drawn white, so the next selection knows which dot to turn grey.
     */
    private int currentPosition;
    boolean running;

    public ActivitiesCarouselFigureView(Context context) {
        super(context);
    }

    public ActivitiesCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 自动轮播的handler
    private Handler handler = new AutoScrollHandler(this);

    /**
     * 给轮播view设置数据
     *
     * @param infos      轮播内容
     * @param parent     控件的父控件，非必传，传了会优化touch事件，以便滚动条内嵌到scrollview中
     * @param viewHeight 控件高度
     */
    public final void setData(BaseActivity activity, ArrayList<CompleteOrderContinue> infos, ViewGroup parent, int viewHeight, CompleteOrderActivity.ContinueActions action, String pageid, String pageName) {
        // The pager and dot row are created only on the first call. Later calls reuse them and
        // only pass new data to setup, so viewHeight and the listeners from the first call stay in
        // effect.
        if (pager == null) {

            pager = new ActivitiesCarouselFigureViewPager(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
            params.setMargins(0, 0, 0, 0);
            pager.setPadding(0, 0, 0, 0);
            pager.setLayoutParams(params);
            pager.setOnPageChangeListener(this);
            // The pager's setOnPageChangeListener only records this view as its listener; the
            // pager registers its own internal listener with ViewPager.
            pager.setOnDataReady(new ReadyRunnable(this));
            this.addView(pager);
        }

        // The dot row is configured here but not yet added as a child. updateCursor adds it once
        // there are at least two items, bottom-centre and 6dp above the edge.
        if (cursorLayout == null) {
            cursorLayout = new LinearLayout(this.getContext());
            LayoutParams cursorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            cursorParams.setMargins(0, 0, 0, DPIUtil.dip2px(6));
            cursorParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            cursorLayout.setPadding(0, 0, 0, 0);
            cursorLayout.setOrientation(LinearLayout.HORIZONTAL);
            cursorLayout.setLayoutParams(cursorParams);
        }

        pager.setup(activity, infos, parent, action, pageid, pageName);

    }

    public final void updateCursor(final int size) {
        if (Log.D) {
            Log.d("CarouselFigureView", " -->> createCursor size = " + size);
        }

        // A size of zero or less hides the entire carousel. One item shows the pager but hides the
        // dots, since there is nothing to page between.
        if (size <= 0) {
            this.setVisibility(View.GONE);
        } else {
            if (this.getVisibility() == View.GONE) {
                this.setVisibility(View.VISIBLE);
            }

            if (size < 2) {
                cursorLayout.setVisibility(View.GONE);
            } else {
                if (cursorLayout.getVisibility() == View.GONE) {
                    cursorLayout.setVisibility(View.VISIBLE);
                }

                // Dots are rebuilt from scratch on every call, each 13dp square with a 7dp right
                // margin and all starting grey.
                cursorLayout.removeAllViews();
                for (int i = 0; (i < size && size > 1); i++) {
                    View view = ImageUtil.inflate(this.getContext() ,R.layout.cursor_item, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.cursor_item_image);
                    LinearLayout.LayoutParams cursorItemParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(13), DPIUtil.dip2px(13));
                    cursorItemParams.gravity = Gravity.CENTER;
                    cursorItemParams.setMargins(0, 0, DPIUtil.dip2px(7), 0);
                    imageView.setLayoutParams(cursorItemParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setImageResource(com.weltetia.common.R.drawable.icon_gallery_point_grey);
                    cursorLayout.addView(view);
                }
                // Marks the dot of the current real item; with three items and the pager on page
                // 0, getRealPosition gives 2, so the last dot is selected.
                setCursorSelected(pager.getRealPosition(pager.getCurrentItem()));
                // Keeps the dot row from being added twice when updateCursor runs again.
                if (cursorLayout.getParent() == null) {
                    this.addView(cursorLayout);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int state, float offset, int offsetPix) {
    }

    @Override
    public void onPageSelected(int position) {
        // The previously selected dot goes back to grey before the new one is marked, so one dot
        // is white after each selection; every selection also queues another auto-scroll step.
        int previous = currentPosition;
        if (cursorLayout != null) {
            ImageView imageView = (ImageView) cursorLayout.getChildAt(previous);
            if (imageView != null) {
                imageView.setImageResource(com.weltetia.common.R.drawable.icon_gallery_point_grey);
            }
        }
        setCursorSelected(position);

        startAutoScroll();
    }

    /**
     * 发送延迟消息控制轮播
     */
    final synchronized void startAutoScroll() {
        // Nothing is queued before setData has created the pager. Each call posts a new message
        // 4000 ms ahead, with the current item in what and the timestamp in obj; earlier pending
        // messages are not removed.
        if (pager != null) {
            lastSwitchTime = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = pager.getCurrentItem();
            message.obj = lastSwitchTime;
            handler.sendMessageDelayed(message, 4000);
        }
    }

    /**
     * 设置游标
     */
    private void setCursorSelected(int position) {
        // A position with no dot gives a null child and no repaint, but currentPosition is still
        // updated.
        if (cursorLayout != null) {
            ImageView imageView = (ImageView) cursorLayout.getChildAt(position);
            if (imageView != null) {
                imageView.setImageResource(com.weltetia.common.R.drawable.icon_gallery_point_white);
            }
        }
        currentPosition = position;
    }

}
