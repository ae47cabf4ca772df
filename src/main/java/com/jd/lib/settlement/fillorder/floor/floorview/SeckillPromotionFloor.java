/*
 * Renders the flash-sale promotion section of the order-filling page from the NewCurrentOrder
 * carried by the floor template: a sold-percentage ring, a lowest-price block, a live countdown
 * and, when only one of those is present, a product picture. showData hands the order to
 * refreshViewData, which calls setView and then sends exposure and split-test tracking. setView
 * decides the layout mode once and passes the same flags to initProgressView, initHistoryView and
 * initCountDownView. Server texts may carry a colour prefix in the form "#colour;text", which
 * setTextAndColor and the countdown title unpack. The countdown runs in a JDMiaoShaUtil created by
 * initView, started only while it is stopped, and torn down by onDestroyView.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.PointData;
import com.jd.lib.settlement.core.entity.current.SeckillCountDownTime;
import com.jd.lib.settlement.core.entity.current.SeckillHistoryPrice;
import com.jd.lib.settlement.core.entity.current.SeckillProgressBar;
import com.jd.lib.settlement.core.entity.current.SeckillPromotion;
import com.jd.lib.settlement.core.ui.CircleProgressBar;
import com.jd.lib.settlement.core.ui.CountdownDrawable;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 新结算页 - 营销信息
 */
public class SeckillPromotionFloor extends BaseNewFillOrderFloor {

    //秒杀SKU
    private static final int KILL_SKU_SOURCE = 1;
    //秒抢SKU
    private static final int FLASH_SKU_SOURCE = 2;
    //按“;”分割后的段数
    private static final int SPLIT_LENGTH = 2;
    /**
     * Divisor that turns the usable screen width into the half a block may fill before it falls
     * back to a stacked layout.
     */
    private static final int HALF_WIDTH = 2;
    //商品图片
    private ImageView seckillImg;
    private TextView countDownTitle;
    private ImageView countDownImageView;
    //倒计时的控件
    private LinearLayout seckCountDown;
    //查看图片LL
    private LinearLayout seckillImgLL;
    //进度条进度
    private CircleProgressBar progressBarView;
    //已抢标题
    private TextView progressTitle;
    private LinearLayout progressLL;
    //历史低价标题
    private TextView historyTitle;
    private LinearLayout historyLL;
    private LinearLayout historyTitleLL;
    private ImageView historyImg;
    //根布局
    private LinearLayout rootView;
    /**
     * Copied from the order on every refresh; 1 and 2 pick the built-in picture in setView, and
     * any other value leaves the picture as it was.
     */
    private int skuSource;
    /**
     * Exposure flags in the order history_progress_countdown, each 1 when that part was sent; the
     * default stands until the first exposure is built.
     */
    private String showMtaParams = "0_0_0";
    /**
     * Split-test code from the order's pointData; it keeps its last value when an order carries no
     * pointData or has skuSource 0.
     */
    private String pointMtaParams = "0";

    //历史低价的提示
    private ImageView iImg;

    /**
     * Drives the countdown ticks; it is null after onDestroyView, which turns setCountDown into a
     * no-op until initView creates a new one.
     */
    private JDMiaoShaUtil jdMiaoShaUtil;

    /**
     * 间距
     */
    private int marginWidth = 20;
    //倒计时
    private CountdownDrawable dateDrawable;

    //文字染色标志
    private String startCharacter = "#";
    //需要字符串长度
    private int stringLength = 8;

    public SeckillPromotionFloor(Context context, NewFillOrderFloorData newFillOrderFloorData, String type, ViewGroup container) {
        super(context, newFillOrderFloorData, type, container);
    }

    @Override
    protected int createLayout() {
        // Layout holding the picture, progress, history and countdown blocks that initView binds.
        return R.layout.settlement_seckill_promotion_three_floor;
    }

    /**
     * Binds every child view; the JDMiaoShaUtil is created only when none exists, so a repeated
     * call keeps a countdown that is already running.
     */
    protected void initView() {
        rootView = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_root_view);
        seckillImgLL = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_img_ll);
        seckCountDown = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_countdown_ll);
        countDownTitle = (TextView) findViewById(R.id.settlement_seckill_promotion_countdown_text);
        countDownImageView = (ImageView) findViewById(R.id.settlement_seckill_promotion_countDown);
        seckillImg = (ImageView) findViewById(R.id.settlement_seckill_promotion_img);
        progressLL = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_progress_ll);
        progressTitle = (TextView) findViewById(R.id.settlement_seckill_promotion_progress_text);
        progressBarView = (CircleProgressBar) findViewById(R.id.settlement_seckill_promotion_progressBar);
        historyLL = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_15day_ll);
        historyTitleLL = (LinearLayout) findViewById(R.id.settlement_seckill_promotion_15day_title);
        historyTitle = (TextView) findViewById(R.id.settlement_seckill_promotion_15day_text);
        historyImg = (ImageView) findViewById(R.id.settlement_seckill_promotion_15day_img);
        iImg = (ImageView) findViewById(R.id.settlement_seckill_promotion_i);
        if (jdMiaoShaUtil == null) {
            jdMiaoShaUtil = new JDMiaoShaUtil();
        }
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        super.showData(template);
        // Any other payload, including a null template, hides the floor instead of rendering it.
        if (template != null && template.mData != null && template.mData instanceof NewCurrentOrder) {
            NewCurrentOrder newCurrentOrder = (NewCurrentOrder) template.mData;
            refreshViewData(newCurrentOrder);
        } else {
            hideFloor();
        }
    }

    /**
     * 刷新view
     * @param newCurrentOrder
     */
    public void refreshViewData(NewCurrentOrder newCurrentOrder) {
        // The order is read without a null check, so callers must pass one, as showData does;
        // skuSource is stored first because setView reads it to choose the default picture.
        SeckillPromotion seckillPromotion = newCurrentOrder.seckillPromotion;
        skuSource = newCurrentOrder.skuSource;
        // Without a bound rootView nothing is shown or hidden, but the split-test tracking below
        // still runs.
        if(seckillPromotion != null && rootView != null) {
            SeckillCountDownTime countDownTime = seckillPromotion.countDownTime;
            SeckillHistoryPrice historyPrice = seckillPromotion.historyPrice;
            SeckillProgressBar progressBar = seckillPromotion.progressBar;
            // All three parts missing hides the floor and sends no exposure.
            if (countDownTime == null && progressBar == null && historyPrice == null) {
                hideFloor();
            } else {
                rootView.setVisibility(View.VISIBLE);
                setView(seckillPromotion.onePicUrl, countDownTime, historyPrice, progressBar);
                //记录曝光数据
                String historyParam = historyPrice == null ? "0" : "1";
                String progressParam = progressBar == null ? "_0" : "_1";
                String countDownParam = countDownTime == null ? "_0" : "_1";
                StringBuilder showMtaParamsBuild = new StringBuilder();
                showMtaParamsBuild.append(historyParam).append(progressParam).append(countDownParam);
                showMtaParams =  showMtaParamsBuild.toString();
                MtaTracker.getInstance().sendExposure(SeckillPromotionFloor.class.getSimpleName(), "SettleAccounts_OrderNew", "", "Neworder_BuyNowInfoBarExpo", showMtaParams);
            }
        } else if (rootView != null) {
            hideFloor();
        }

        //更新ABTest参数
        PointData pointData = newCurrentOrder.pointData;
        // Split-test data is reported only for orders with a non-zero skuSource.
        if(pointData != null && newCurrentOrder.skuSource != 0) {
            //记录ABTest的数据更新
            pointMtaParams = pointData.promotionBarSplitCode;
            FillOrderMtaUtil.sendClickCommonData("Neworder_BuyNowInfoBarABTest", pointMtaParams, "", "SettleAccounts_OrderNew");
        }

        // Runs on every refresh, even when the floor was hidden, so the stored value combines the
        // latest split-test code and exposure flags as built by getMTAParams.
        getJSONObject().put("getISeckillView().getMTAParams()", getMTAParams());

    }

    /**
     * 设置view值
     */
    private void setView(String onPicUrl, SeckillCountDownTime countDownTime, SeckillHistoryPrice historyPrice, SeckillProgressBar progressBar) {

        // isNeedHide ends true exactly when one of the three parts is present, and side only when
        // all three are; two parts leave both false. Example: countdown alone gives isNeedHide
        // true, countdown plus history gives both false.
        boolean isNeedHide = false;
        boolean side = false;
        if (countDownTime != null) {
            if (progressBar == null || historyPrice == null) {
                if(progressBar == null && historyPrice != null) {
                    side = false;
                } else if(progressBar == null) {
                    isNeedHide = true;
                }
            } else {
                side = true;
            }
        } else if(progressBar != null && historyPrice != null) {

        } else {
            // Reached with no countdown and at most one other part; refreshViewData has already
            // hidden the floor when all three are missing.
            isNeedHide = true;
        }

        // The picture fills the spare space only in the single-part case, since side is never true
        // together with isNeedHide.
        if(!side && isNeedHide) {
            seckillImgLL.setVisibility(View.VISIBLE);
            //处理图片，有后台下发用后台下发的图片
            if(onPicUrl != null) {
                JDImageUtils.displayImage(onPicUrl, seckillImg, null, false);
            } else if( KILL_SKU_SOURCE == skuSource) {
                seckillImg.setImageResource(R.drawable.settlement_seckill_promotion_img_floor);
            } else if(FLASH_SKU_SOURCE == skuSource) {
                seckillImg.setImageResource(R.drawable.settlement_seckill_promotion_img_shan_floor);
            }
        } else {
            seckillImgLL.setVisibility(View.GONE);
        }
        //展示进度条
        initProgressView(progressBar, isNeedHide, side);
        // Each block decides its own orientation from isNeedHide and its own measured width.
        initHistoryView(historyPrice, isNeedHide, side);
        initCountDownView(countDownTime, isNeedHide, side);
    }

    /**
     * 设置进度条
     * @param progressBar
     */
    private void initProgressView(SeckillProgressBar progressBar, boolean isNeedHideImg, boolean side) {
        // A missing progress part collapses the whole ring block.
        if(progressBar == null) {
            progressLL.setVisibility(View.GONE);
        } else {
            progressLL.setVisibility(View.VISIBLE);
            // Falls back to the fixed label when no message is sent; a coloured percentStr is
            // highlighted inside the message text.
            setTextAndColor(progressTitle, progressBar.progressBarMsg, progressBar.percentStr, "已抢");

            // Passed to the ring as sent, with no clamping here.
            int progress = progressBar.percent;
            progressBarView.setProgress(progress);

            ViewGroup.LayoutParams layoutParams = progressTitle.getLayoutParams();
            if(layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutParams;
                // Measures the text just set by setTextAndColor, so that call must come first.
                float progressTitleWidth = progressTitle.getPaint().measureText(progressTitle.getText().toString());
                float otherWidth = DPIUtil.dip2px(60f) + DPIUtil.dip2px(10f);
                float needWidth = progressTitleWidth + otherWidth;
                // The row layout is used only in the single-part case and when the title plus 70
                // dp of ring and spacing fit in half the screen, after subtracting marginWidth as
                // raw pixels. Example: a 1080 px wide screen allows (1080 - 20) / 2 = 530 px.
                if (isNeedHideImg && !(needWidth > (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - marginWidth) / HALF_WIDTH)) {
                    progressLL.setOrientation(LinearLayout.HORIZONTAL);
                    progressLL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    // For the row layout the title gets 10 dp and the ring 20 dp of right margin,
                    // changed on the existing params objects.
                    param.rightMargin = DPIUtil.dip2px(10f);
                    ViewGroup.LayoutParams layoutParams1 = progressBarView.getLayoutParams();
                    if(layoutParams1 != null && layoutParams1 instanceof  LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) layoutParams1;
                        param2.rightMargin = DPIUtil.dip2px(20f);
                        progressBarView.setLayoutParams(param2);
                    }
                } else {
                    // Otherwise the block stacks title over ring and centres it.
                    progressLL.setOrientation(LinearLayout.VERTICAL);
                    progressLL.setGravity(Gravity.CENTER);
                }
            }

        }
    }

    /**
     * 设置历史最低价
     * @param historyPrice
     */
    private void initHistoryView(SeckillHistoryPrice historyPrice, boolean isNeedHideImg, boolean side) {
        // A missing history part collapses its block.
        if(historyPrice == null) {
            historyLL.setVisibility(View.GONE);
        } else {
            historyLL.setVisibility(View.VISIBLE);
            // Falls back to a string resource when no message is sent; a coloured nday is
            // highlighted within the message.
            setTextAndColor(historyTitle, historyPrice.historyPriceMsg, historyPrice.nday, mContext.getResources().getString(R.string.settlement_fill_order_history_text));
            String showImg = historyPrice.showImg;
            // A server picture URL replaces the built-in history picture.
            if(!TextUtils.isEmpty(showImg)) {
                JDImageUtils.displayImage(showImg,  historyImg, null, false);
            } else {
                historyImg.setImageResource(R.drawable.settlement_seckill_promotion_history_floor);
            }
            // The info icon's listener is given this floor; a new one is attached on every
            // refresh.
            iImg.setOnClickListener(new SeckillLowestPriceListener(this));
            ViewGroup.LayoutParams layoutParams = historyTitleLL.getLayoutParams();

            if(layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutParams;
                float historyTitleWidth = historyTitle.getPaint().measureText(historyTitle.getText().toString());
                float iWidth = DPIUtil.dip2px(4f);
                float iconWidth = DPIUtil.dip2px(12f);
                float imgWidth = DPIUtil.dip2px(90f);
                float historyImgWidth = DPIUtil.dip2px(20f);
                float otherWidth = DPIUtil.dip2px(10f);
                // Row width sums the title with 136 dp of icon, picture and spacing, checked
                // against the same half-screen limit as the progress block.
                float needWidth = historyTitleWidth + iWidth + iconWidth + imgWidth + historyImgWidth + otherWidth;
                if (isNeedHideImg && !(needWidth > (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - marginWidth) / HALF_WIDTH)) {
                    historyLL.setOrientation(LinearLayout.HORIZONTAL);
                    historyLL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    param.rightMargin = DPIUtil.dip2px(10f);
                    ViewGroup.LayoutParams layoutParams1 = historyImg.getLayoutParams();
                    if(layoutParams1 != null && layoutParams1 instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) layoutParams1;
                        param2.rightMargin = DPIUtil.dip2px(20f);
                        historyImg.setLayoutParams(param2);
                    }
                } else {
                    historyLL.setOrientation(LinearLayout.VERTICAL);
                    historyLL.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * 展示历史最低价规则弹窗
     */
    final void showLowestPriceRule(){
        // Sends the click event, then requests the dialog through post with a Bundle of type,
        // title and button text; this method builds no view itself.
        FillOrderMtaUtil.sendClickCommonData("Neworder_BuyNowInfoBar_BottomPriceInfo", "", "", "SettleAccounts_OrderNew");
        final String title = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
        final String message = getResources().getString(R.string.settlement_public_i_know);
        Bundle data = new Bundle();
        data.putInt("type", 7);
        data.putString("title", title);
        data.putString("buttonText", message);
        post("fillOrderDialog_seckillHistory", data);
    }

    /**
     * 初始化倒计时的view
     * @param countDownTime
     */
    private void initCountDownView(SeckillCountDownTime countDownTime, boolean isNeedHideImg, boolean side) {

        // A missing countdown or a leftTime of zero or less hides the block and starts no timer.
        if(countDownTime == null || countDownTime.leftTime <= 0) {
            seckCountDown.setVisibility(View.GONE);
        } else {
            seckCountDown.setVisibility(View.VISIBLE);
            // The drawable is built once and reused; it is rebuilt only after onDestroyView clears
            // it.
            if(dateDrawable == null) {
                dateDrawable = createCountdown();
                countDownImageView.setImageDrawable(dateDrawable);
            }

            //展示秒杀后台下发文字
            String backMsg = countDownTime.countDownTimeMsg;
            if(!TextUtils.isEmpty(backMsg)) {
                // Only messages longer than 8 characters that start with # are split on ; into
                // colour and text. Example: "#333333;Ends in" shows "Ends in" in that colour,
                // "#333333;a;b" has three parts and falls back to the default title, and "#3;Ends"
                // is too short and is shown as is.
                if(backMsg.length() > stringLength && backMsg.startsWith(startCharacter)) {
                    String[] array = backMsg.split(";");
                    if(array.length == SPLIT_LENGTH) {
                        countDownTitle.setText(array[1]);
                        // c_2E2D2D is passed as the fallback colour for the parse.
                        countDownTitle.setTextColor(ColorUtil.parseColor(array[0], ContextCompat.getColor(mContext, R.color.c_2E2D2D)));
                    } else {
                        countDownTitle.setText(mContext.getResources().getString(R.string.settlement_fill_order_countdown_text));
                        countDownTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
                    }
                } else {
                    countDownTitle.setText(countDownTime.countDownTimeMsg);
                    countDownTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
                }
            } else {
                countDownTitle.setText(mContext.getResources().getString(R.string.settlement_fill_order_countdown_text));
                countDownTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
            }

            // leftTime is in seconds here; setCountDown converts it to milliseconds.
            setCountDown(dateDrawable, countDownTime.leftTime, countDownTitle);

            ViewGroup.LayoutParams layoutParams = countDownTitle.getLayoutParams();

            if(layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutParams;
                // Row check uses the title width plus 110 dp for timer, picture allowance and
                // spacing, against the same half-screen limit.
                float countDownTitleWidth = countDownTitle.getPaint().measureText(countDownTitle.getText().toString());
                float imgWidth = DPIUtil.dip2px(80f);
                float historyImgWidth = DPIUtil.dip2px(20f);
                float otherWidth = DPIUtil.dip2px(10f);
                float needWidth = countDownTitleWidth + imgWidth + otherWidth + historyImgWidth;
                if (isNeedHideImg && !(needWidth > (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - marginWidth) / HALF_WIDTH)) {
                    seckCountDown.setOrientation(LinearLayout.HORIZONTAL);
                    seckCountDown.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    param.rightMargin = DPIUtil.dip2px(10f);
                    ViewGroup.LayoutParams layoutParams1 = countDownImageView.getLayoutParams();
                    if(layoutParams1 != null && layoutParams1 instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) layoutParams1;
                        param2.rightMargin = DPIUtil.dip2px(20f);
                        countDownImageView.setLayoutParams(param2);
                    }
                } else {
                    seckCountDown.setOrientation(LinearLayout.VERTICAL);
                    seckCountDown.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * 创建倒计时的drawable
     * @return
     */
    private CountdownDrawable createCountdown() {
        // Digits start at 00 until the first tick; separator and background share c_F0250F and the
        // text is white.
        CountdownDrawable dateDrawable = new CountdownDrawable();
        dateDrawable.setFilled();
        dateDrawable.setCompact();
        dateDrawable.setGap(DPIUtil.dip2px(20f));
        dateDrawable.setHeight(DPIUtil.dip2px(25f));
        dateDrawable.setTextSize((float)DPIUtil.dip2px(10f));
        dateDrawable.setHourText("00");
        dateDrawable.setMinuteText("00");
        dateDrawable.setSecondText("00");
        dateDrawable.setSeparatorColor(ContextCompat.getColor(mContext, R.color.c_F0250F));
        dateDrawable.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F0250F));
        dateDrawable.setTextColor(ContextCompat.getColor(mContext, com.weltetia.common.R.color.white));
        return dateDrawable;
    }

    /**
     * 设置倒计时
     * @param countDownTime
     */
    private void setCountDown(CountdownDrawable drawable, long countDownTime, TextView tv) {
        // Starts only while the helper is stopped, so refreshing the floor does not restart a
        // running countdown; 90 seconds become 90000 ms.
        if(jdMiaoShaUtil != null && jdMiaoShaUtil.isStop()) {
            jdMiaoShaUtil.setCountdown(-1,countDownTime * 1000, new SeckillCountdownListener(this, tv, drawable));
        }
    }

    /**
     * 销毁页面时需要 cancel掉计时器
     */
    public void onDestroyView() {
        // Cancels the countdown, then clears both references; a second call does nothing because
        // the helper is already null.
        if (jdMiaoShaUtil != null) {
            jdMiaoShaUtil.countdownCancel();
            dateDrawable = null;
            jdMiaoShaUtil = null;
        }
    }

    /**
     * 给字符串染色
     * @param tv 控件
     * @param source #标注的文字
     * @param source2 强调的文字
     * @param nullText 如果第一个字符串为空时的对应字符串
     */
    private void setTextAndColor(TextView tv, String source, String source2, String nullText) {
        //给标题染色
        if(!TextUtils.isEmpty(source)) {
            // Same format as the countdown title: source must exceed 8 characters, start with #
            // and split into exactly two parts, otherwise it is shown verbatim in c_2E2D2D.
            if(source.length() > stringLength && source.startsWith(startCharacter)) {
                String[] array = source.split(";");
                if(array.length == SPLIT_LENGTH) {
                    //给金额染色：强调的那部分字符串 + 对应颜色字符串
                    if (!TextUtils.isEmpty(source2) && source2.length() > stringLength && source2.startsWith(startCharacter)) {
                        String[] array2 = source2.split(";");
                        if(array2.length == SPLIT_LENGTH) {
                            tv.setText(array2[1]);
                            // This Spanned replaces the text set on the line above.
                            tv.setText(setPartStringColor(array[1], array[0], array2[1], array2[0]));
                        } else {
                            tv.setText(array[1]);
                            tv.setTextColor(ColorUtil.parseColor(array[0], ContextCompat.getColor(mContext, R.color.c_2E2D2D)));
                        }
                    } else {
                        tv.setText(array[1]);
                        tv.setTextColor(ColorUtil.parseColor(array[0], ContextCompat.getColor(mContext, R.color.c_2E2D2D)));
                    }
                } else {
                    tv.setText(source);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
                }
            } else {
                tv.setText(source);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
            }
        } else {
            // An empty or null source shows nullText.
            tv.setText(nullText);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_2E2D2D));
        }
    }


    /**
     * 为组合字符串设置颜色值
     * @param string 原字符串
     * @param color1 字符串
     * @param string2
     * @param color2
     * @return
     */
    private Spanned setPartStringColor(String string, String color1, String string2, String color2) {
        // string2 in color2 and the rest of string in color1, as SettlementUiUtils.highlightText
        // colours them. Example: "Sold 35%" with "35%" gives "Sold " in color1 and "35%" in color2.
        return SettlementUiUtils.highlightText(string, string2, color1, color2);
    }

    /**
     * Joins the split-test code and the exposure flags; before any refresh this gives "0_0_0_0",
     * and code "B" with history and countdown gives "B_1_0_1".
     */
    public String getMTAParams() {
        StringBuilder build = new StringBuilder();
        build.append(pointMtaParams).append("_").append(showMtaParams);
        return build.toString();
    }

    /**
     * The submit-stage hooks are empty, so this floor adds nothing at any submission stage.
     */
    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }
}
