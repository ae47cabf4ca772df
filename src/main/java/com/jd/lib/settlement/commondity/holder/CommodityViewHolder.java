/*
 * Defines the base holder for commodity list rows. The adapter supplies the activity, and each
 * subclass fills its row from one VenderCommodityFloorData in bind. The static helpers show an
 * image or text when the value is non-empty and set the view to GONE otherwise. They change
 * visibility only when it differs from the target state. CommodityListener carries a single
 * no-argument callback that holders can invoke.
 */
package com.jd.lib.settlement.commondity.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 商品清单抽象ViewHolder
 */
public abstract class CommodityViewHolder extends RecyclerView.ViewHolder {

    public BaseActivity activity;
    protected CommodityViewHolder.CommodityListener listener;

    public void setListener(CommodityViewHolder.CommodityListener mlistener) {
        listener = mlistener;
    }

    public CommodityViewHolder(BaseActivity mactivity, View view) {
        super(view);
        this.activity = mactivity;
    }

    /**
     * The adapter calls this for every bound row. The argument can be null when the list holds a
     * null entry, which then renders as type 0.
     */
    public abstract void bind(VenderCommodityFloorData floorData);

    /**
     * 绑定图片，地址为空时隐藏
     */
    public static void bindImage(String imgUrl, ImageView img, boolean isScale) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Images are loaded asynchronously through JDImageUtils with placeholder option 17.
            // isScale is passed straight through to the display options.
            JDImageUtils.displayImage(imgUrl, img, new JDDisplayImageOptions().setPlaceholder(17).isScale(isScale));
            if (img.getVisibility() != View.VISIBLE) {
                img.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != img.getVisibility()) {
                img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定文字，文字为空时隐藏
     */
    public static void bindText(CharSequence str, TextView view) {
        // Accepts any CharSequence, so styled text such as spans is kept. Null and empty values
        // both hide the view.
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != view.getVisibility()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 事件监听器
     */
    public interface CommodityListener {

        /**
         * 动作
         */
        void onAction();
    }
}
