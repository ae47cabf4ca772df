/*
 * Shows a list of CompleteOrderContinue entries as a paged image carousel that wraps around: with
 * more than one item, the adapter adds a copy of the last item before the first and a copy of the
 * first after the last. setup stores the caller's activity, parent and click handler, then posts a
 * DataLoadTask; loadAdapter posts an AdapterBuildTask through the activity. The caller's page
 * listener is only stored, while an internal listener is registered with ViewPager itself. During
 * a gesture the enclosing parent is kept from taking the touches, and taps go to doStartActivity
 * by item type.
 */
package com.jd.lib.settlement.completeorder.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.completeorder.activity.CompleteOrderActivity;
import com.jd.lib.settlement.core.util.ClickGuard;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import java.util.ArrayList;

public class ActivitiesCarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
    Runnable onDataReady;
    private int padding = -DPIUtil.dip2px(2);
    int currentIndex;
    BaseActivity activity;
    ImageAdapter adapter;
    private UseCacheHttpGroupUtil cacheHttpUtil = new UseCacheHttpGroupUtil();
    private ViewGroup parentGroup;
    private boolean firstAttach = true;
    ViewPager.OnPageChangeListener userPageListener;
    /**
     * Registered in setup through super, because this class's setOnPageChangeListener only records
     * the listener it is given.
     */
    private OnPageChangeListener internalPageListener = new InternalPageChangeListener(this);
    CompleteOrderActivity.ContinueActions clickListener;
    private String pageId;
    String pageSource;

    public ActivitiesCarouselFigureViewPager(Context context) {
        super(context);
    }

    public ActivitiesCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setup(BaseActivity activity, ArrayList<CompleteOrderContinue> infoList, ViewGroup parent, CompleteOrderActivity.ContinueActions action, String pageid, String pageName) {
        cacheHttpUtil.setOnlyUseCache(false);
        this.parentGroup = parent;
        this.activity = activity;
        this.clickListener = action;
        pageId = pageid;
        pageSource = pageName;

        // The pager is its own touch listener; onTouch consumes every event.
        setOnTouchListener(this);
        // Data loading is posted to the view's queue, so it runs after setup returns rather than
        // inside this call.
        post(new DataLoadTask(this, infoList));
        // Calls super because the overridden setOnPageChangeListener would only store the listener
        // in userPageListener instead of registering it.
        super.setOnPageChangeListener(internalPageListener);
    }

    /**
     * 因为控件嵌套可能导致子控件无法获取touch事件，所有这里重写一下<p>
     * <p>
     * 同时将父控件的touch事件也self-handle
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN falls into the default branch, so from the first touch the parent is asked
        // not to intercept; UP or CANCEL hands interception back.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 这里放掉事件
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
            default:
                // 得在头上掐断，并且手握事件
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        try {
            // Called directly because when an OnTouchListener returns true, View does not call
            // onTouchEvent itself. Any throwable is swallowed and printed only when error logging
            // is on.
            onTouchEvent(event);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return true;
    }

    protected final void loadAdapter(ArrayList<CompleteOrderContinue> infoList) {
        // Adapter construction is queued on the activity, not run inline.
        activity.post(new AdapterBuildTask(this, infoList));
    }

    @Override
    protected void onAttachedToWindow() {
        // ViewPager's attach handling runs only on the first attach; later re-attachments skip
        // super.
        if (firstAttach) {
            super.onAttachedToWindow();
        }
        firstAttach = false;
    }

    /**
     * 重定义用户的滚动监听，接管该方法
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    protected final void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }


    /**
     * Maps an adapter page to an item index. With three items, pages 0 to 4 map to 2, 0, 1, 2, 0:
     * for page 0, (0-1)%3 is -1, and adding 3 gives 2. Returns 0 when there is no adapter or no
     * items, and 0 for every position with one item.
     */
    public final int getRealPosition(int position) {
        int realPosition = 0;
        if (adapter != null) {
            int realcount = adapter.getRealCount();
            realPosition = realcount == 0 ? 0 : (position - 1) % realcount;
            if (realPosition < 0) {
                realPosition += realcount;
            }
        }
        return realPosition;
    }

    public final ImageAdapter createAdapter(ArrayList<CompleteOrderContinue> infoList) {
        // Stored in adapter as well, which getRealPosition reads.
        adapter = new ImageAdapter(infoList);
        return adapter;
    }

    public final void setOnDataReady(Runnable onDataReady) {
        this.onDataReady = onDataReady;
    }

    /**
     * 处理轮播图点击：type为2时打开网页并上报点击，type为1时交给点击监听处理
     */
    static void doStartActivity(ActivitiesCarouselFigureViewPager pager, CompleteOrderContinue info) {
        // Nothing happens when ClickGuard refuses the click or the item is null. Type 2 uses
        // request code 1000 and reports a label of type_name_pageSource, and a failure while
        // reporting is only printed. Other types are ignored.
        if (ClickGuard.canClick() && info != null) {
            if (Log.D) {
                Log.d("CarouselFigureViewPager", "commercial.getType()=" + info.type);
            }
            int type = info.type;
            if (Log.D) {
                Log.d("CarouselFigureViewPager", "doStartActivity() type : " + type);
            }
            if (type == 2) {
                CommonBridge.goToWebActivityForResultWithUrl(pager.activity, info.getUrl(), null, 1000);
                if (pager.activity != null) {
                    try {
                        JDMtaUtils.sendCommonData(pager.activity, "OrderFinish_FocusPic",
                                info.type + "_" + info.getName() + "_" + pager.pageSource, "onClick",
                                pager.activity.getClass().getName(), "", "", "", "Neworder_Success", "");
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (type == 1) {
                pager.clickListener.onContinueItemClick(info);
            }
        }
    }

    final class ImageAdapter extends PagerAdapter {
        private ArrayList<CompleteOrderContinue> items;
        private ArrayList<ImageView> itemViews = new ArrayList<>();
        private ArrayList<String> imageUrls = new ArrayList<>();
        Drawable errorDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "商城");
        /**
         * Views are not reset before loading, and a failed load shows errorDrawable.
         */
        JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().setPlaceholder(4).resetViewBeforeLoading(false).showImageOnFail(errorDrawable);

        public ImageAdapter(ArrayList<CompleteOrderContinue> infoList) {
            // Keeps the caller's list itself, not a copy; getRealCount reads its size.
            this.items = infoList;
            buildItems(infoList);
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the cached page view
            // itself as the key.
            return view == obj;
        }

        @Override
        public final int getCount() {
            // Page count, which includes the two wrap-around copies when there is more than one
            // item.
            return itemViews.size();
        }

        public final int getRealCount() {
            return items.size();
        }

        /**
         * normalize position, from left to right
         */
        public final int normalizePosition(int position) {
            // Maps the two copy pages onto the real pages that show the same item. With three
            // items, page 0 becomes 3 and page 4 becomes 1; other positions, and lists of one or
            // no items, pass through unchanged.
            if (items.size() > 1) {
                if (position == 0) {
                    return items.size();
                }
                if (position == items.size() + 1) {
                    return 1;
                }

            }
            return position;
        }

        /**
         * 用原始数据创建各页控件，同时初始化每个控件
         *
         * @param infoList - origin datalist
         */
        private void buildItems(ArrayList<CompleteOrderContinue> infoList) {
            itemViews.clear();
            imageUrls.clear();
            // All page views and URLs are built up front. With n > 1 items, n+2 pages are made:
            // page 0 shows item n-1, page n+1 shows item 0, and any other page i shows item i-1.
            // For three items that is 2, 0, 1, 2, 0. One item gives one page, and an empty list
            // gives none.
            int getCount = infoList.size();
            if (getCount > 1) {
                getCount += 2;
            }
            for (int i = 0; i < getCount; i++) {
                CompleteOrderContinue info = infoList.get(getCount > 1 ? (i == 0 ? (infoList.size() - 1) : i == (infoList.size() + 1) ? 0 : i - 1) : i);
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(new LayoutParams());
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each page's listener is bound to the item it shows, so a tap on a copy page acts
                // on the same item as its original.
                imageView.setOnClickListener(new ItemClickListener(this, info));
                imageUrls.add(info.imgBig);
                itemViews.add(imageView);
            }
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Out-of-range positions are skipped, and any exception is only printed.
                if (!itemViews.isEmpty() && position < itemViews.size()) {
                    // 取Cache的控件而不取自动生成的obj引用
                    container.removeView(itemViews.get(position));
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            final ImageView view;
            try {
                // The same cached view is added back whenever ViewPager asks for this position,
                // and its image load starts again.
                view = itemViews.get(position);
                container.addView(view);
                // Set Img
                JDImageUtils.displayImage(imageUrls.get(position), view, imageOptions);
            } catch (Exception e) {
                // On failure, returns a new empty view that is not added to the container.
                return new SimpleDraweeView(getContext());
            }
            return view;
        }
    }
}
