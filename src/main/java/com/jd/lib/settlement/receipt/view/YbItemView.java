/*
 * One selectable Yb cell: a FrameLayout holding an AutoAdjustCheckbox with name, divider and
 * price, plus a small discount label pinned to its top right corner. The constructor creates and
 * styles both widgets. bind fills them from a YbItemModel, announces an already selected item on
 * the SyncEventBus and to the callback, attaches a YbCheckedListener and adds the views.
 * YbBrandCallback switches the label through getDiscountView and clears this item through
 * disableReport and uncheck.
 */
package com.jd.lib.settlement.receipt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.view.AutoAdjustCheckbox;
import com.jd.lib.settlement.receipt.model.YbItemModel;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 延保项View
 */
public class YbItemView extends LinearLayout{
    /**
     * Package-private so that related classes in this package can use it for logging.
     */
    static final String TAG = YbItemView.class.getSimpleName();

    // 容器
    private FrameLayout container;

    // 选择框
    AutoAdjustCheckbox checkBox;

    // 促销提示
    private TextView discountView;

    Context context;
    // 数据事件通信标识
    String busKey;

    // 坐标
    int index;

    /**
     * Set false by disableReport just before a programmatic uncheck from resetSelection.
     */
    boolean reportEnabled = true;

    public YbItemView(Context context, String busKey, int coordinate) {
        super(context);
        this.context = context;
        this.busKey = busKey;

        // coordinate is the position in the brand's list, reported back through onYbChanged.
        this.index = coordinate;
        // 容器
        container = new FrameLayout(this.context);
        //选择框
        checkBox = new AutoAdjustCheckbox(this.context, (byte) 0);
        checkBox.setBackgroundResource(R.drawable.settlement_yb_item_selector);
        // A drawable with color 0 (fully transparent) hides the default check mark, leaving the
        // selector background to show state.
        checkBox.setButtonDrawable(new ColorDrawable(0));
        checkBox.setPadding(DPIUtil.dip2px(5), DPIUtil.dip2px(3), DPIUtil.dip2px(5), DPIUtil.dip2px(3));
        checkBox.setSingleLine(true);
        checkBox.setTextSize(13);

        // 特惠提示
        discountView = new TextView(this.context);
        discountView.setSingleLine(true);
        discountView.setTextSize(8);
        discountView.setTextColor(Color.WHITE);
        discountView.setIncludeFontPadding(false);
        discountView.setBackgroundResource(R.drawable.settlement_yb_item_discountmsg_selector);
        // Stays invisible until bind finds a non-empty discountMsg.
        discountView.setVisibility(INVISIBLE);
        discountView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * callbackIndex is the brand-level value shared by every item of a block and becomes the
     * request key string; a null model leaves the cell empty.
     */
    public final void bind(YbItemModel yb, int callbackIndex, YbItemCallback itemCallback){
        if (yb != null) {
            String indexStr = String.valueOf(callbackIndex);
            // The state is set before the listener is attached, so restoring a selection fires no
            // listener; the init event below is posted instead.
            checkBox.setChecked(yb.isSelected);
            if (yb.isSelected) {
                Bundle bundle = new Bundle();
                bundle.putString("common_key", indexStr);
                bundle.putSerializable("selected_yb_model", yb);
                SyncEventBus.getInstances(busKey).post("ServiceViewModelAction", "YbInitSelectedEventAction", bundle);
                // The callback enables this item's label and disables the one it held before, so
                // if several items arrive selected, the last one bound keeps the record.
                itemCallback.onYbChanged(yb, index);
                // The label's enabled state follows selection; its visibility depends only on
                // whether there is a discount message.
                discountView.setEnabled(true);
            } else {
                discountView.setEnabled(false);
            }
            if (TextUtils.isEmpty(yb.discountMsg)) {
                discountView.setVisibility(INVISIBLE);
            } else {
                discountView.setText(yb.discountMsg);
                discountView.setVisibility(VISIBLE);
            }
            // 设置名称
            String name = yb.name;
            checkBox.setNameText(name);
            // 添加分割符-
            checkBox.setDividerText(context.getString(R.string.settlement_yb_middle_divider));
            // 设置价格
            String price = context.getString(R.string.settlement_jdpirce, yb.price);
            checkBox.setPriceText(price);
            // Name and price together are used as the accessibility description.
            checkBox.setContentDescription(name + price);
            // 设置颜色
            checkBox.setTextColor(ContextCompat.getColorStateList(context, R.color.settlement_cb_font_color));
            if (yb.isSelected) {
                // The initial accent follows isSelected; later changes come from the checked
                // listener.
                checkBox.setAccentColor(ContextCompat.getColor(context, R.color.c_F2270C));
            } else {
                checkBox.setAccentColor(ContextCompat.getColor(context, com.weltetia.common.R.color.c_BFBFBF));
            }
            //字体大小
            checkBox.setMinTextSize(context.getResources().getDimensionPixelSize(R.dimen.settlement_yanbao_min_text));

            //监听
            checkBox.setOnCheckedChangeListener(new YbCheckedListener(this, itemCallback, yb, indexStr));

            // 添加到容器中
            FrameLayout.LayoutParams cbParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30));
            cbParams.setMargins(0, DPIUtil.dip2px(8), 0, 0);
            // The checkbox is 30 dp high with an 8 dp top margin, which leaves room above it for
            // the label.
            container.addView(checkBox, cbParams);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Added after the checkbox, so the label is drawn on top of its top right corner.
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            // 添加到容器
            container.addView(discountView, lp);

            // 添加到当前view中
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(container, layoutParams);
        }
    }


    /**
     * Used by YbBrandCallback to enable or disable the label of the selected item.
     */
    public final TextView getDiscountView(){
        return discountView;
    }

    /**
     * CompoundButton notifies its listener only when the state actually changes, so this reaches
     * the listener only for a box that is checked.
     */
    public final void uncheck(){
        if (checkBox != null){
            checkBox.setChecked(false);
        }
    }

    /**
     * Must be called right before uncheck; it affects only the next unchecked event.
     */
    public final void disableReport(){
        this.reportEnabled = false;
    }

    /**
     * 事件回调接口
     */
    public interface YbItemCallback {
        /**
         * 延保项改变观察接口
         * @param yb {@link YbItemModel}
         * @param child {@link #index}
         */
        void onYbChanged(YbItemModel yb, int child);

        /**
         * 重置
         */
        void resetSelection();
    }
}
