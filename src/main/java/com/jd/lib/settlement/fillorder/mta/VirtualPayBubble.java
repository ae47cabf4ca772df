/*
 * Shows a server-configured tip bubble beside an anchor view and removes it after a set number of
 * seconds. showBubble reads the BubbleInfo for a key from the order and inflates the bubble layout
 * into a non-focusable PopupWindow. It then posts BubbleShowTask to the anchor and schedules
 * BubbleDismissTask on the activity. getLocationY is shared with BubbleShowTask for placement, and
 * isBubbleSpaceEnough is a separate room check that callers can run first.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.BubbleInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.TimeInfoStore;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 虚拟资产支付气泡
 */
public final class VirtualPayBubble {

    /**
     * Created on the first getInstance call. It holds no state, so the single instance only groups
     * the methods.
     */
    private static VirtualPayBubble instance;
    public static final String TAG = NewFillOrderActivity.class.getSimpleName();

    private VirtualPayBubble() {
    }

    public static VirtualPayBubble getInstance() {
        if (instance == null) instance = new VirtualPayBubble();
        return instance;
    }

    /**
     * True only when there is more than half the anchor's height of room both above and below.
     * Example on a 1x screen (60dp = 60px): screen 800, status bar 24, anchor y=300 and height 100
     * give lenTop 316 and lenBottom 410, both above 50, so it returns true. A null anchor returns
     * false.
     */
    public static boolean isBubbleSpaceEnough(View anchor) {
        boolean flag = false;
        if (anchor != null) {
            int anchorHeight = anchor.getHeight();
            int anchorY = getLocationY(anchor);
            int screenHeight = DPIUtil.getHeight(JdSdk.getInstance().getApplicationContext());
            int titleHeight = UnStatusBarTintUtil.getStatusBarHeight(JdSdk.getInstance().getApplicationContext());
            int bubHeight = DPIUtil.dip2px(60.0f);
            int threshold_bottom_height = DPIUtil.dip2px(90.0f);
            // lenTop is room above the anchor's bottom after removing the status bar and a 60dp
            // bubble. lenBottom is room below the anchor's top after keeping 90dp clear at the
            // screen bottom.
            int lenTop = anchorY + anchorHeight - titleHeight - bubHeight;
            int lenBottom = screenHeight - threshold_bottom_height - anchorY;
            flag = (lenTop > (anchorHeight / 2)) && (lenBottom > (anchorHeight / 2));
        }
        return flag;
    }

    /**
     * 获取控件在窗口中的Y坐标值
     */
    static int getLocationY(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationInWindow(locations);
        return locations[1];
    }

    /**
     * 显示气泡提示
     *
     * @param activity         当前页面
     * @param bubbleKey        提供服务端气泡配置信息Key值
     * @param anchor           气泡显示的位置控件
     * @param currentOrderInfo 订单信息
     * @param lastShowTimeKey  存储上次显示时间Key值
     */
    public final void showBubble(BaseActivity activity, String bubbleKey, View anchor, NewCurrentOrder currentOrderInfo, String lastShowTimeKey) {
        BubbleInfo bubbleInfo = TimeInfoStore.getBubbleInfo(currentOrderInfo, bubbleKey); // 获取气泡提示
        // The bubble needs server config that is marked to show and has a positive display time in
        // seconds; otherwise nothing is inflated or scheduled.
        if (bubbleInfo != null && bubbleInfo.isShow && bubbleInfo.displayTime > 0) {
            View virtual_pay_bubble_root = ImageUtil.inflate(activity, R.layout.fill_order_virtual_pay_bubble_popwin_layout, null);
            TextView virtual_pay_bubble_popwin_tv = (TextView) virtual_pay_bubble_root.findViewById(R.id.virtual_pay_bubble_popwin_tv);
            final PopupWindow pop_window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so the outside-touch setting below takes effect and a
            // tap outside closes the bubble.
            pop_window.setBackgroundDrawable(new BitmapDrawable());
            pop_window.setContentView(virtual_pay_bubble_root);
            pop_window.setOutsideTouchable(true);
            // Not focusable, so the bubble does not take focus or key input from the page
            // underneath.
            pop_window.setFocusable(false);
            virtual_pay_bubble_popwin_tv.setText(bubbleInfo.message);
            if (anchor !=
                    null) {
                anchor.post(new BubbleShowTask(this, activity, anchor, pop_window, bubbleKey, lastShowTimeKey));
            }
            // displayTime is in seconds, so 3 becomes 3000 ms. The dismiss is scheduled even when
            // the anchor is null and nothing was shown; BubbleDismissTask then finds the window
            // not showing and does nothing.
            activity.post(new BubbleDismissTask(this, activity, pop_window), bubbleInfo.displayTime * 1000); // 多少秒消失
        }
    }

}
