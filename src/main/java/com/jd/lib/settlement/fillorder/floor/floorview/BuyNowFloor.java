/*
 * Binds the buy-now atmosphere strip from the VenderData's venderAtmosphereVO and hides the floor
 * when either is absent. Binding sets corner radii from bgStyle and a left-to-right gradient
 * background. The message becomes a ticking countdown when type is 3 and highlighted text
 * otherwise. Binding also loads the left icon and, for type 1, shows an info icon whose click
 * listener holds this floor. The countdown utility is created in initView and cancelled and
 * cleared in onDestroyView, and the exposure event is sent only on the first successful bind.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.current.AtmosphereVO;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.BounceAnimatorSet;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.common.widget.shadow.widget.JDShadowViewGroup;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.Locale;

/**
 * @Description  立即购买楼层
 */
public class BuyNowFloor extends BaseNewFillOrderFloor{

    ImageView buyNowFloorSplash;//闪的效果图

    View buyNowFloorLayout;//闪的动画控件的父布局

    private SimpleDraweeView buyNowFloorLeftIcon;//左侧提示图

    private TextView buyNowFloorContent;

    private ImageView buyNowPromotionI;

    private JDShadowViewGroup buyNowRootLayout;


    /**
     * 是否播放动画
     */
    boolean isPlayAnimation = false;

    /**
     * 倒计时文案复用的StringBuilder
     */
    StringBuilder secondsBuilder;

    /**
     * 倒计时工具类
     */
    private JDMiaoShaUtil jdMiaoShaUtil;
    /**
     * 用于处理埋点的状态
     */
    private boolean isExpoMta = false;
    public BuyNowFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    @Override
    protected int createLayout() {
        return R.layout.buy_now_floor_view;
    }

    @Override
    protected void onDestroyView() {
        if (jdMiaoShaUtil != null) {
            jdMiaoShaUtil.countdownCancel();
            // Clearing the utility makes any later setCountDown return at its first check.
            jdMiaoShaUtil = null;
        }
    }

    @Override
    protected void initView() {
        // A fresh countdown utility for each view; setCountDown only starts a countdown while this
        // one reports isStop.
        jdMiaoShaUtil = new JDMiaoShaUtil();
        buyNowRootLayout = (JDShadowViewGroup) findViewById(R.id.buy_now_root_layout);
        buyNowFloorLeftIcon = (SimpleDraweeView) findViewById(R.id.buy_now_floor_left_icon);
        buyNowFloorSplash = (ImageView) findViewById(R.id.buy_now_floor_splash);
        buyNowFloorLayout = findViewById(R.id.buy_now_floor_layout);
        buyNowFloorContent = (TextView) findViewById(R.id.buy_now_floor_content);
        buyNowPromotionI = (ImageView) findViewById(R.id.buy_now_promotion_i);
        buyNowPromotionI.setOnClickListener(new BuyNowLowestPriceClickListener(this));
    }


    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        // Unlike the sibling floors, super.showData is not called, so bgStyle never sets a root
        // background drawable here; it only selects the corner radii below.
        if (data == null || !(data.mData instanceof VenderData)) {
            hideFloor();
            return;
        }

        VenderData venderData = (VenderData) data.mData;

        if(venderData.venderAtmosphereVO != null) {
            int borderRadius = DPIUtil.dip2px(12);
            float[] cornerRadii;
            // The array holds four x/y radius pairs: the bottom style rounds only the last four
            // values, the top style only the first four, and any other style, including null,
            // gives square corners.
            if ("floor_bottom_radius_style_bg".equals(data.bgStyle)) {
                cornerRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, borderRadius, borderRadius, borderRadius, borderRadius};
            }else if ("floor_top_radius_style_bg".equals(data.bgStyle)){
                cornerRadii = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, 0.0f, 0.0f, 0.0f, 0.0f};
            } else  if("floor_all_radius_style_bg".equals(data.bgStyle)){
                cornerRadii = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
            }else {
                cornerRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            }
            buyNowRootLayout.setCornerRadii(cornerRadii);
        //设置背景渐变色
        setBacgroud(venderData.venderAtmosphereVO.gradientColor);
        //判断是否是倒计时
        if(venderData.venderAtmosphereVO.type == 3){
            //倒计时处理
            setCountDown(buyNowFloorContent, venderData.venderAtmosphereVO);
        }else {
            // necessaryKey and messageColor are passed through to setHighlightText, whereas the
            // countdown path passes an empty key.
            TextFormatUtils.setHighlightText(buyNowFloorContent, venderData.venderAtmosphereVO.showMsg, venderData.venderAtmosphereVO.necessaryKey, venderData.venderAtmosphereVO.messageColor);
        }
        //加载左侧图标
        JDImageUtils.displayImage(venderData.venderAtmosphereVO.iconUrl, buyNowFloorLeftIcon, new BuyNowImageLoadingListener(this));
        //type = 1 需要显示i图标
        if (venderData.venderAtmosphereVO.type == 1) {
            // Only type 1 shows the info icon; every other type, including the countdown type 3,
            // hides it.
            buyNowPromotionI.setVisibility(View.VISIBLE);
        } else {
            buyNowPromotionI.setVisibility(View.GONE);
        }

        // Re-binding the same floor instance does not resend the exposure, which carries the
        // atmosphere type as its parameter.
        if (!isExpoMta) {
            isExpoMta = true;
            MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_BuyNowFloorExpo", Integer.toString(venderData.venderAtmosphereVO.type));
        }
        }else {
            // A VenderData without venderAtmosphereVO also hides the floor.
            hideFloor();
        }
    }

    /**
     * 开启动画
     */
    final void startAnimation() {
        new BounceAnimatorSet(buyNowFloorLeftIcon).buildAnimator().start();
        // The splash is posted to the layout rather than run directly, so it runs on a later turn
        // of the UI thread, after the bounce has started.
        buyNowFloorLayout.post(new BuyNowSplashRunnable(this));
    }

    /**
     * 进行背景渐变实现
     */
    private void setBacgroud(String gradientColor) {
        // Needs exactly two comma-separated colours: "#FF7A00,#FF3300" puts startColor on the left
        // and endColor on the right. Any other count leaves the background untouched. Spaces after
        // the comma are not trimmed, and Color.parseColor throws IllegalArgumentException on a
        // malformed colour.
        if (!TextUtils.isEmpty(gradientColor)) {
            String[] colors = gradientColor.split(",");
            if (colors.length == 2) {
                int startColor = Color.parseColor(colors[0]);
                int endColor = Color.parseColor(colors[1]);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {startColor,endColor});
                // Below Jelly Bean only setBackgroundDrawable exists; in both branches the
                // gradient goes on buyNowFloorLayout, not on the shadow root.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    buyNowFloorLayout.setBackgroundDrawable(drawable);
                } else {
                    buyNowFloorLayout.setBackground(drawable);
                }
            }
        }
    }

    /**
     * 秒杀的倒计时
     */
    private void setCountDown(final TextView textView, AtmosphereVO atmosphereVO) {
        // Returns early while a countdown is running, so re-binding does not restart or stack
        // timers; it also returns after onDestroyView has cleared the utility.
        if (atmosphereVO == null || jdMiaoShaUtil == null || TextUtils.isEmpty(atmosphereVO.showMsg) || !jdMiaoShaUtil.isStop()) {
            return;
        }
        // leftTime is in seconds; hours are not wrapped at one day.
        long leftTime = atmosphereVO.leftTime;
        // For example, leftTime 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5
        // seconds, so "01:02:05"; 90000 gives "25:00:00".
        String dateString = String.format(Locale.US, "%02d:%02d:%02d", leftTime / 3600, (leftTime % 3600) / 60, leftTime % 60);
        String showMsg = atmosphereVO.showMsg;
        // Every "%s" in showMsg gets the starting time text; later ticks are drawn by the
        // listener, which receives the same atmosphereVO and view.
        showMsg = showMsg.replace("%s", dateString);
        //显示剩余时间的文案
        TextFormatUtils.setHighlightText(textView, showMsg, "", atmosphereVO.messageColor);
        // leftTime is converted to milliseconds, so 3725 seconds becomes 3725000.
        jdMiaoShaUtil.setCountdown(-1, atmosphereVO.leftTime * 1000L, new BuyNowCountDownListener(this, atmosphereVO, textView));
    }

    final void showLowestPriceRule() {
        String title = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
        String buttonText = getResources().getString(R.string.settlement_public_i_know);
        Bundle bundle = new Bundle();
        // The dialog is described only by this bundle, which holds type 7 and the title and button
        // text from resources; it is sent under "fillOrderDialog_seckillHistory" with the
        // "NewFillOrderActiviy" tag.
        bundle.putInt("type", 7);
        bundle.putString("title", title);
        bundle.putString("buttonText", buttonText);
        post("fillOrderDialog_seckillHistory", bundle);
    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitMat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat) {
    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat) {
    }
}
