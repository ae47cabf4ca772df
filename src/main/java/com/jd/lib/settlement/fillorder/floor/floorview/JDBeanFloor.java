/*
 * Shows the bean row of the order-filling page from a NewCurrentOrder and reports the user's
 * choice back to the caller. showData checks that the template carries a NewCurrentOrder and
 * passes it to refreshData. refreshData either hides the floor or fills the label, the
 * description, the checkbox or explain icon and the used-count panel. It also posts action_2006
 * when a real-name prompt is due. refreshData and the click listeners use the views that initView
 * binds, so initView has to run before any data is shown. getJDbeanCheck later reads the stored
 * order and the checkbox to report "on", "off" or "no".
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.JDUseRule;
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
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.OrderDialogHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserInfoJDBeanEntity;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 京豆模块
 */
public class JDBeanFloor extends BaseNewFillOrderFloor {
    /**
     * Returned by getActionName and used as the key under which showData registers this floor's
     * bubble map keys.
     */
    public static final String ACTION_NAME = "jdBeanFloorActionName";
    public static final String EVENT_ACTION = "jdBeanFloorShowBubbleAction";
    /**
     * Log tag for the debug output written when refreshData fails.
     */
    public static final String TAG = "JDBeanPartView";
    private TextView textViewJdBeanName;
    private TextView textViewJdBean;
    SettlementCheckBox checkboxJdbean;
    private View mLayoutJDbeanNewruleExplain;

    private RelativeLayout mLayoutUseJDbeanEditNew;//编辑京豆功能父布局

    private TextView mTextViewNewRuleUseJDCount;  //显示使用京豆数量的TextView

    private LinearLayout mLayoutNewRuleSelectJDCount;//使用京豆的布局

    private TextView mTextViewNewRuleDeduction;//显示可抵扣的金额

    private View mLayoutNewRuleExplain;//说明的布局

    /**
     * Order from the last refreshData. It stays null until the first valid showData, and until
     * then getJDbeanCheck returns "no".
     */
    NewCurrentOrder mNewCurrentOrder;

    private ElementNameMap elementNameMap;
    private boolean isShown = false;
    /**
     * Screen widths below this value make initView shrink the description text.
     */
    private static final int SCREEN_WIDTH_720P = 720;
    private View jdBeanExceptionLayout;

    public JDBeanFloor(Context context, NewFillOrderFloorData floorData, String mTag, ViewGroup rootView) {
        super(context, floorData, mTag, rootView);
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    protected int createLayout() {
        return R.layout.fill_order_virtual_jdbean_item_floor_view;
    }

    @Override
    protected View getLocationView() {
        // The checkbox is reported as this floor's location view.
        return checkboxJdbean;
    }

    @Override
    public void showData(final NewFillOrderFloorTemplate template) {
        super.showData(template);

        // Null data and data of any other type fail the instanceof check, so the whole floor is
        // hidden instead of refreshed.
        if (template == null || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
        } else {
            // Both bubble maps are filled under ACTION_NAME before the refresh, on every valid
            // showData call.
            bubbleKeyMap.put(ACTION_NAME, "usedJdBeanMap");
            bubbleSPKeyMap.put(ACTION_NAME, "usedJdBeanTimeMap");
            refreshData((NewCurrentOrder) template.mData);
        }

    }

    private void refreshData(NewCurrentOrder newCurrentOrder) {
        // The order is stored first so getJDbeanCheck and isHideJDBeanLayout see it even if a
        // later step throws.
        this.mNewCurrentOrder = newCurrentOrder;
        elementNameMap = this.mNewCurrentOrder.elementNameMap;

        try {
            UsedJdbean usedJdbeanEntity = this.mNewCurrentOrder.getCurrJdbean();
            // With no current bean entity, or with beans forbidden, the row is hidden and the
            // order's use flag is cleared so the order does not keep using beans.
            if (isHideJDBeanLayout(usedJdbeanEntity)) {
                hideFloor();
                this.mNewCurrentOrder.setIsUseJdBean(false);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                // Without an open payment password the order's use flag is cleared, but the row
                // itself stays visible.
                if (!this.mNewCurrentOrder.getIsOpenPaymentPassword()) {
                    this.mNewCurrentOrder.setIsUseJdBean(false);

                }

                // The resource label is the default, and a non-empty server name in elementNameMap
                // replaces it.
                String name = this.getContext().getResources().getString(R.string.settlement_fill_order_jing_dou_item_text);
                if (elementNameMap != null && !TextUtils.isEmpty(elementNameMap.jdBeanName)) {
                    name = elementNameMap.jdBeanName;
                }
                textViewJdBeanName.setText(name);
                String jdDes = usedJdbeanEntity.jdbeanName;
                // An empty description leaves the text from the previous refresh in place.
                if (!TextUtils.isEmpty(jdDes)) {
                    TextFormatUtils.setPriceText(textViewJdBean, jdDes);
                }
                // Shows either the checkbox, set to the entity's use flag, or the explain layout
                // in its place, never both.
                if (usedJdbeanEntity.getIsShowJdbean()) {
                    checkboxJdbean.setVisibility(View.VISIBLE);
                    checkboxJdbean.setCheckedState(usedJdbeanEntity.getIsUseJdbean());
                    mLayoutJDbeanNewruleExplain.setVisibility(View.GONE);
                } else {
                    checkboxJdbean.setVisibility(View.GONE);
                    mLayoutJDbeanNewruleExplain.setVisibility(View.VISIBLE);
                }
                // The panel is made visible here, but dealNewRuleEditJDBeanViewEvents decides its
                // final state and may hide it again.
                mLayoutUseJDbeanEditNew.setVisibility(View.VISIBLE);
                dealNewRuleEditJDBeanViewEvents(usedJdbeanEntity);
                String jdBeanRealNameMessage = this.mNewCurrentOrder.getJdBeanRealNameMessage();
                UserInfoJDBeanEntity userInfo = this.mNewCurrentOrder.getUserInfo();
                // Missing user info counts as real-name verified, so no prompt is posted in that
                // case.
                boolean isRealName = true;
                if (userInfo != null) {
                    isRealName = userInfo.isRealName();
                }
                // Posts only when all three hold. For example, a message is present, the total is
                // 5000 against a limit of 5000, and the user is not verified.
                if (!TextUtils.isEmpty(jdBeanRealNameMessage) && usedJdbeanEntity.getTotalJdBeanCount() >= mNewCurrentOrder.jdBeanLimit && !isRealName) {
                    Bundle b = new Bundle();
                    b.putString("jdBeanRealNameMessage", jdBeanRealNameMessage);
                    b.putString("functionID", "jdBeanRealNameMessage");
                    post("action_2006",b);
                }

            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "showJdbeanView.Exception-->" + e.getMessage());
            }
        }
    }

    private boolean isHideJDBeanLayout(UsedJdbean usedJdbeanEntity) {
        return usedJdbeanEntity == null || mNewCurrentOrder.getForbidJdBean();
    }


    /**
     * Returns "no" when no order is stored, beans are forbidden, or the checkbox is hidden.
     * Otherwise it returns "on" or "off" from the checkbox state.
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

    /**
     * Binds the row's views and then attaches the listeners, so every view must exist in the
     * layout returned by createLayout.
     */
    protected void initView() {
        textViewJdBeanName = (TextView) findViewById(R.id.fill_order_virtual_name);
        textViewJdBean = (TextView) findViewById(R.id.fill_order_content);
        // On narrow screens the description size is set from 16 px converted to sp.
        if (DPIUtil.getWidth() < SCREEN_WIDTH_720P) {
            textViewJdBean.setTextSize(DPIUtil.px2sp(JdSdk.getInstance().getApplication(), 16.0F));
        }
        checkboxJdbean = (SettlementCheckBox) findViewById(R.id.checkbox_fill_order_virtual_index);
        mLayoutJDbeanNewruleExplain = findViewById(R.id.jdbean_newrule_explain);//使用京豆面板
        mTextViewNewRuleUseJDCount = (TextView) findViewById(R.id.fill_order_use_jdbean_edit_newRule);//显示使用京豆数量
        PriceTextStyler.applyPriceStyle(mTextViewNewRuleUseJDCount);
        mLayoutNewRuleSelectJDCount = (LinearLayout) findViewById(R.id.layout_use_jdbean_edit_newRule);//使用京豆布局

        mTextViewNewRuleDeduction = (TextView) findViewById(R.id.use_jdbean_newRule_deduction);//显示可抵扣的金额
        PriceTextStyler.applyPriceStyle(mTextViewNewRuleDeduction);
        mLayoutNewRuleExplain = findViewById(R.id.use_jdbean_newrule_explain);
        mLayoutUseJDbeanEditNew = (RelativeLayout) findViewById(R.id.fill_order_use_jdbean_newRule);//使用京豆布局
        handleClickEvent();
    }

    /**
     * Each listener receives this floor so it can call back into it.
     */
    private void handleClickEvent() {
        checkboxJdbean.setOnCheckedChangeListener(new JDBeanCheckedListener(this));
        mLayoutNewRuleSelectJDCount.setOnClickListener(new JDBeanQuantityDownListener(this));
        mLayoutNewRuleExplain.setOnClickListener(new JdBeanDefaultYesClickListener(this));
        mLayoutJDbeanNewruleExplain.setOnClickListener(new JdBeanDefaultNoClickListener(this));
    }

    private void dealNewRuleEditJDBeanViewEvents(UsedJdbean usedJdbean) {
        // The count panel shows only when the use flag is on and the count is above zero. For
        // example, 1500 beans show "1500" and the RMB sign with the formatted value of 1500 / 100
        // = 15.0.
        if (usedJdbean.getIsUseJdbean() && usedJdbean.useJdBeanCount > 0) {
            mTextViewNewRuleUseJDCount.setText(DecimalFormatUtils.format(usedJdbean.useJdBeanCount.doubleValue(), "#"));
            // 100 京豆抵 1 元
            String str = getContext().getResources().getString(R.string.settlement_public_RMB) + String.valueOf(DecimalFormatUtils.format(usedJdbean.useJdBeanCount.doubleValue() / 100.0));
            mTextViewNewRuleDeduction.setText(str);
            mLayoutUseJDbeanEditNew.setVisibility(View.VISIBLE);
        } else {
            mLayoutUseJDbeanEditNew.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when one unit exceeds the maximum. Otherwise it lists every whole multiple of
     * the unit up to the maximum. For example, unit 100 and max 350 give size 3 and "100", "200",
     * "300".
     */
    final ArrayList<String> createJDUseList(double unitPireJD, double maxJDbean) {
        ArrayList<String> newJDUseList = null;
        if (unitPireJD <= maxJDbean) {
            //按单位京豆数的倍数生成可选数量列表
            newJDUseList = new ArrayList<>();
            int size = (int) (maxJDbean / unitPireJD);
            // The "#" pattern prints no fraction digits, so each multiple is written as a whole
            // number.
            DecimalFormat df = new DecimalFormat("#");
            for (int i = 1; i <= size; i++) {
                newJDUseList.add(df.format(i * unitPireJD));
            }
        }
        return newJDUseList;
    }

    /**
     * Builds a type-0 tip bundle with the rule title and an acknowledge button text taken from
     * application resources. The dialog shows only when the floor's context is a BaseActivity.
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
     * Pairs titles and contents by index and returns an empty list if either is null. The longer
     * list is cut to the shorter one, so 3 titles and 2 contents give 2 entries.
     */
    private List<ListDialogEntity> prepareListDialogEntity(JDUseRule mJDUseRule) {
        List<ListDialogEntity> dialogEntities = new ArrayList<>();
        List<String> title = mJDUseRule.getTitle();
        List<String> content = mJDUseRule.getContent();

        if (title == null || content == null) {
            return dialogEntities;
        }

        int size = Math.min(title.size(), content.size());

        for (int i = 0; i < size; i++) {
            dialogEntities.add(new ListDialogEntity(title.get(i), content.get(i)));
        }

        return dialogEntities;
    }

}
