/*
 * Shows the bean row in a rounded style, following the same data path as the plain bean floor and
 * also sizing the description text to fit. showData passes a valid NewCurrentOrder to refreshData.
 * refreshData sets the label, measures it and subtracts that width plus the paddings, margins and
 * icon or checkbox widths from the screen width to get the description's maximum width. initView
 * binds the views and listeners and measures the checkbox once, and refreshData reuses that width
 * on every call. getJDbeanCheck reports the checkbox state for the stored order as "on", "off" or
 * "no".
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.core.view.SettlementCheckBox;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.OrderDialogHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserInfoJDBeanEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 京豆模块（圆角样式）
 */
public class JDBeanRadiusFloor extends BaseNewFillOrderFloor {
    /**
     * Log tag for refresh failures and the measured checkbox width.
     */
    public static final String TAG = "JDBeanRadiusFloor";
    private TextView textViewJdBeanName;
    private TextView textViewJdBean;
    SettlementCheckBox checkboxJdbean;
    private View mLayoutJDbeanNewruleExplain;     //京豆默认面板
    private TextView textViewModifyView;    //修改京豆的TextView
    private int checkboxWidth;      //checkbox的宽度
    /**
     * Order from the last refreshData, read later by getJDbeanCheck; it is null before the first
     * valid refresh.
     */
    NewCurrentOrder mNewCurrentOrder;
    private ElementNameMap elementNameMap;
    /**
     * Screen widths below this value make initView shrink the description text.
     */
    private static final int SCREEN_WIDTH_720P = 720;
    public JDBeanRadiusFloor(Context context, NewFillOrderFloorData floorData, String mTag, ViewGroup rootView) {
        super(context, floorData, mTag, rootView);
    }

    @Override
    protected int createLayout() {
        return R.layout.fill_order_virtual_jdbean_item_radius_floor_view;
    }

    @Override
    public void showData(final NewFillOrderFloorTemplate template) {
        super.showData(template);

        // Null data or data that is not a NewCurrentOrder hides the floor.
        if (template == null || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
        } else {
            refreshData((NewCurrentOrder) template.mData);
        }

    }

    /**
     *  <p> 1、使用京豆面板逻辑处理
     *  <p> 2、获取实名认证信息，满足条件时发送实名认证提示
     */
    private void refreshData(NewCurrentOrder newCurrentOrder) {
        // Stored before the try block so later reads see this order even if the refresh fails.
        this.mNewCurrentOrder = newCurrentOrder;
        elementNameMap = this.mNewCurrentOrder.elementNameMap;
        try {
            UsedJdbean usedJdbeanEntity = this.mNewCurrentOrder.getCurrJdbean();
            // A missing bean entity or a forbidden order hides the row and clears the order's use
            // flag.
            if (isHideJDBeanLayout(usedJdbeanEntity)) {
                hideFloor();
                this.mNewCurrentOrder.setIsUseJdBean(false);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                // Without an open payment password the use flag is cleared, but the row still
                // shows.
                if (!this.mNewCurrentOrder.getIsOpenPaymentPassword()) {
                    this.mNewCurrentOrder.setIsUseJdBean(false);

                }

                String name = this.getContext().getResources().getString(R.string.settlement_fill_order_jing_dou_item_text);
                if (elementNameMap != null && !TextUtils.isEmpty(elementNameMap.jdBeanName)) {
                    name = elementNameMap.jdBeanName;
                }
                textViewJdBeanName.setText(name);

                // All widths here are in pixels: 36dp left padding and 5dp right padding converted
                // by dip2px.
                int leftPadding = DPIUtil.dip2px(36);
                // Measured after setText, so the width reflects the label actually shown, server
                // name or default.
                int jdNameWidth = getTextViewContentWidth(textViewJdBeanName);
                int rightPadding = DPIUtil.dip2px(5);
                int rightWidth;

                if (usedJdbeanEntity.getIsShowJdbean()) {
                    int checkLeftMargin = DPIUtil.dip2px(18);
                    // The checkbox's horizontal margins are 22dp plus 18dp; its own width comes
                    // from checkboxWidth measured in initView.
                    int checkboxMargins = DPIUtil.dip2px(22) + checkLeftMargin;
                    checkboxJdbean.setVisibility(View.VISIBLE);
                    checkboxJdbean.setCheckedState(usedJdbeanEntity.getIsUseJdbean());
                    mLayoutJDbeanNewruleExplain.setVisibility(View.GONE);

                    // The null check makes a missing flag count as not using beans, which hides
                    // the modify text.
                    if (usedJdbeanEntity.getIsUseJdbean() != null && usedJdbeanEntity.getIsUseJdbean()) {//使用京豆时才显示修改
                        textViewModifyView.setVisibility(View.VISIBLE);
                        // Space kept for the modify text is its measured width plus 18dp.
                        rightWidth = getTextViewContentWidth(textViewModifyView) + DPIUtil.dip2px(18);
                    } else {
                        textViewModifyView.setVisibility(View.GONE);
                        rightWidth = 0;
                    }
                    // At density 3 on a 1080 px screen, 108 + 120 + 60 checkbox + 150 label + 0 +
                    // 15 = 453 gives a maximum of 627 px.
                    int jdBeanMaxWidth = getJdBeanMaxWidth(leftPadding,//布局的paddingLeft
                            checkboxMargins, //checkbox的边距
                            checkboxWidth, // checkbox的宽度
                            jdNameWidth,//左侧文字宽度
                            rightWidth, //修改文字和padding
                            rightPadding //布局的paddingRight
                    );
                    textViewJdBean.setMaxWidth(jdBeanMaxWidth);
                } else {
                    // Without the checkbox, the explain icon's 13dp width and its 18dp plus 6dp
                    // margins are subtracted instead, with no modify text width.
                    int checkboxRightMargin = DPIUtil.dip2px(6);
                    int jdBeanMaxWidth = getJdBeanMaxWidth(leftPadding,//布局的paddingLeft
                            DPIUtil.dip2px(18) + checkboxRightMargin,//说明icon两侧的边距
                            DPIUtil.dip2px(13), //说明icon的宽度
                            jdNameWidth, //左侧文字宽度
                            rightPadding //布局的paddingRight
                    );
                    textViewJdBean.setMaxWidth(jdBeanMaxWidth);

                    checkboxJdbean.setVisibility(View.GONE);
                    mLayoutJDbeanNewruleExplain.setVisibility(View.VISIBLE);
                    textViewModifyView.setVisibility(View.GONE);
                }
                // The description text is set after the maximum width, so the new limit already
                // applies to it.
                String jdDes = usedJdbeanEntity.jdbeanName;
                if (!TextUtils.isEmpty(jdDes)) {
                    TextFormatUtils.setPriceText(textViewJdBean, jdDes);
                }

                String jdBeanRealNameMessage = this.mNewCurrentOrder.getJdBeanRealNameMessage();
                UserInfoJDBeanEntity userInfo = this.mNewCurrentOrder.getUserInfo();
                boolean isRealName = true;
                if (userInfo != null) {
                    isRealName = userInfo.isRealName();
                }
                // A prompt is posted only for a non-empty message, a total at or above
                // jdBeanLimit, and a user who is not verified; missing user info counts as
                // verified.
                if (!TextUtils.isEmpty(jdBeanRealNameMessage) && usedJdbeanEntity.getTotalJdBeanCount() >= mNewCurrentOrder.jdBeanLimit && !isRealName) {
                    Bundle b = new Bundle();
                    b.putString("jdBeanRealNameMessage", jdBeanRealNameMessage);
                    b.putString("functionID", "jdBeanRealNameMessage");
                    post("action_2006",b);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged under Log.D, so the views keep what was set before the
            // exception.
            if (Log.D) {
                Log.d(TAG, "showJdbeanView.Exception-->" + e.getMessage());
            }
        }
    }

    private boolean isHideJDBeanLayout(UsedJdbean usedJdbeanEntity) {
        return usedJdbeanEntity == null || mNewCurrentOrder.getForbidJdBean();
    }


    /**
     * Returns "no" without an order, when beans are forbidden, or when the checkbox is hidden, and
     * otherwise "on" or "off".
     */
    public String getJDbeanCheck() {
        if (mNewCurrentOrder != null && !mNewCurrentOrder.getForbidJdBean() && isJDBeanLayoutVisible()) {
            return isCheckedJDBean() ? "on" : "off";
        } else
            return "no";
    }

    public boolean isCheckedJDBean() {
        return checkboxJdbean != null && checkboxJdbean.isChecked();
    }

    public boolean isJDBeanLayoutVisible() {
        return checkboxJdbean != null && checkboxJdbean.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    protected void onDestroyView() {

    }

    protected void initView() {
        textViewJdBeanName = (TextView) findViewById(R.id.jd_bean_title_text_view);
        textViewJdBean = (TextView) findViewById(R.id.jd_bean_content_text_view);
        // Here the screen width is read through the application context, the same source
        // getJdBeanMaxWidth uses.
        if (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) < SCREEN_WIDTH_720P) {
            textViewJdBean.setTextSize(DPIUtil.px2sp(JdSdk.getInstance().getApplication(), 16.0F));
        }
        checkboxJdbean = (SettlementCheckBox) findViewById(R.id.checkbox_fill_order_virtual_index);
        mLayoutJDbeanNewruleExplain = findViewById(R.id.jd_bean_new_rule_explain);//说明
        textViewModifyView = (TextView) findViewById(R.id.jd_bean_modify_title);//修改TextView
        handleClickEvent();
        // Measured once after binding and kept for every later refresh, so a change in checkbox
        // size is not picked up.
        checkboxWidth = getMeasuredWidth(checkboxJdbean);//测量后的宽度
    }

    /**
     * Attaches the listeners, each given this floor, for the checkbox, the modify text and the
     * explain icon.
     */
    private void handleClickEvent() {
        checkboxJdbean.setOnCheckedChangeListener(new JdBeanRadiusCheckChangeListener(this));
        textViewModifyView.setOnClickListener(new JdBeanRadiusEditClickListener(this));//修改点击事件
        mLayoutJDbeanNewruleExplain.setOnClickListener(new JdBeanRadiusDefaultNoClickListener(this));
    }


    /**
     * Builds a type-0 tip bundle with title and button text from application resources, and shows
     * it only when the context is a BaseActivity.
     */
    final void showNewUseJDRule() {
        String titleStr = JdSdk.getInstance().getApplication().getBaseContext().getResources().getString(R.string.settlement_fill_order_jdbean_use_rule);
        String iKnow = JdSdk.getInstance().getApplication().getBaseContext().getResources().getString(R.string.settlement_public_i_know);
        Bundle b = new Bundle();
        b.putInt("type", 0);
        b.putString("title", titleStr);
        b.putString("buttonText", iKnow);


        Context context = getContext();
        if (context != null && context instanceof BaseActivity) {
            OrderDialogHelper.showTipDialog((BaseActivity) context, b);
        }
    }

    /**
     * @param params 需要从屏幕宽度中减去的各部分宽度（px）
     * @return 屏幕宽度减去各部分宽度之和
     */
    private int getJdBeanMaxWidth(int... params) {
        int totalWidth = 0;
        for (int param : params) {
            totalWidth += param;
        }
        return DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - totalWidth;
    }

    /**
     * 获取TextView自身字符串宽度
     */
    private int getTextViewContentWidth(TextView textView) {
        // Returns 0 for a null view or when measuring throws. Otherwise the view's own paint
        // measures its current text, and the result is cut to an int.
        int textWidth = 0;
        try {
            if (textView != null) {
                Paint paint = textView.getPaint();
                String str = textView.getText().toString();
                textWidth = (int) (paint.measureText(str));
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        return textWidth;
    }

    /**
     * 测量View的宽度
     */
    private int getMeasuredWidth(View view) {
        int measuredWidth = 0;
        if (view != null) {
            // UNSPECIFIED specs on both axes give the view's wanted size with no parent limit, not
            // its laid-out width.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredWidth = view.getMeasuredWidth();
        }
        if (Log.D) {
            Log.d(TAG, "measuredWidth = " + measuredWidth);
        }
        return measuredWidth;
    }
}
