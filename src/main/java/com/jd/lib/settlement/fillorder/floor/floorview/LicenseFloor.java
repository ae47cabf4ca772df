/*
 * Shows the purchase-agreement row, made of a checkbox and a text with a colored clickable part,
 * filled from the order's BuyLicense. The checked state is stored in the shared JSON object under
 * the key "getILicenseView().isCheckLicense()". setBuyLicense both reads and writes that key, and
 * the static isShowLicenseDialog reads it to decide whether the consent dialog is due.
 * showLicenseDialog builds that dialog, and its buttons, the checkbox and the text pass control to
 * listener classes that receive this floor. clickCheck and localCheck let a locally recorded
 * choice replace the server's default selection.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.BuyLicense;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 填写订单 授权协议楼层
 */
public class LicenseFloor extends BaseNewFillOrderFloor {
    /**
     * 勾选的参数
     */
    public static final String ACTION_CHECK = "1";
    /**
     * Same strings that setBuyLicense writes to the shared key for the checked and unchecked
     * states.
     */
    public static final String ACTION_UNCHECK = "0";
    public static final String ACTION_NAME = "LicenseFloor";
    /**
     * onEvent checks the box when it receives this event name.
     */
    public static final String EVENT_ACTION = "LicenseFloorEventAction";

    /**
     * Order from the last showData; showLicenseDialog builds the tracking order source from it.
     */
    NewCurrentOrder mNewCurrentOrder;

    private CheckBox mCheck;
    private TextView mLicenseText;
    /**
     * 本地记录的勾选状态，clickCheck 为 true 时使用
     */
    boolean localCheck;
    //用于区分弹框曝光埋点
    boolean isGlobalorInternational;
    //为 true 时以 localCheck 作为勾选状态
    boolean clickCheck;

    /**
     * License from the last refresh; when it is null, showLicenseDialog and startWeb do nothing.
     */
    private BuyLicense mBuyLicense;


    public LicenseFloor(Context mContext, NewFillOrderFloorData mNewFillOrderFloorData, String floorId, ViewGroup parent) {
        super(mContext, mNewFillOrderFloorData, floorId, parent);
    }

    @Override
    protected int createLayout() {
        // Rounded layout for the new floor UI, otherwise the classic one; both must contain the
        // two ids that initView looks up.
        return isSupportNewUIFloor() ?
                R.layout.new_fill_order_license_floor_view_radius :
                R.layout.new_fill_order_license_floor_view;
    }

    protected void initView() {
        mCheck = (CheckBox) findViewById(R.id.fill_order_license_check);
        mLicenseText = (TextView) findViewById(R.id.fill_order_license_text);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate mData) {
        super.showData(mData);
        // Only an order payload triggers a refresh; any other payload leaves the floor in its
        // previous state rather than hiding it.
        if (mData.mData != null && mData.mData instanceof NewCurrentOrder) {
            NewCurrentOrder currentOrder = (NewCurrentOrder) mData.mData;
            mNewCurrentOrder = currentOrder;
            refreshViewData(currentOrder);
        }
    }

    /**
     * 数据展示
     * 楼层是否显示 以及 内容文案 勾选状态
     */
    public void refreshViewData(NewCurrentOrder currentOrderData) {
        if (currentOrderData == null) {
            hideFloor();
            return;
        }

        mBuyLicense = currentOrderData.buyLicense;
        // A missing license hides the floor, but the tracking flag below is still computed.
        if (mBuyLicense != null) {
            setBuyLicense(mBuyLicense);
        } else {
            hideFloor();
        }
        // International orders always use the non-global exposure event; other orders follow the
        // address's overseas flag.
        if (currentOrderData.getIsInternational()) {
            isGlobalorInternational = false;
            if (Log.D) {
                Log.d("LicenseView", " isGlobalorInternational");
            }
        }else{
            isGlobalorInternational = currentOrderData.getNewCurrentOrderAddress().isForeignOverSea;
            if (Log.D) {
                Log.d("LicenseView", "isGlobalorInternational = " + isGlobalorInternational);
            }
        }
    }

    private void setBuyLicense(BuyLicense buyLicense) {
        String protocolOuterMsg = buyLicense.protocolOuterMsg;
        if (!TextUtils.isEmpty(protocolOuterMsg)) {
            //是否勾选的逻辑
            boolean isCheck = true;

            // Reads the state written by the previous refresh; it is an empty string when the key
            // is absent.
            String storeAmountCache = getJSONObject().optString("getILicenseView().isCheckLicense()");
            // The cache value "1" always wins. Otherwise the server default decides, unless
            // clickCheck is set, in which case localCheck does. For example, default 1 with an
            // empty cache is checked, while default 0 with cache "0" is unchecked.
            if (isCheck(buyLicense.isDefaultSelect == 1) || "1".equals(storeAmountCache)) {
                isCheck = true;
            } else {
                isCheck = false;
            }

            // On the first refresh no listener is attached yet when this runs; on later refreshes
            // the previous refresh's change listener is still set and sees any change.
            mCheck.setChecked(isCheck);
            // Writes the resolved state back as "1" or "0", so isShowLicenseDialog and the next
            // refresh read it.
            getJSONObject().put("getILicenseView().isCheckLicense()", isCheck ? "1" : "0");

            mCheck.setOnClickListener(new LicenseCheckClickListener(this));
            mCheck.setOnCheckedChangeListener(new LicenseCheckChangeListener(this));

            String clickStr = buyLicense.clickStr;
            // The clickable part is colored with clickStrColor, falling back to the default text
            // color if that value cannot be parsed.
            mLicenseText.setText(createSpan(protocolOuterMsg, clickStr, getColor(mBuyLicense.clickStrColor)));
            mLicenseText.setOnClickListener(new LicenseAgreementClickListener(this));

            // 背景色处理
            if(!TextUtils.isEmpty(buyLicense.backColor)) {
                // An empty backColor leaves the background as it is; an unparseable one makes it
                // transparent.
                mRootView.setBackgroundColor(getColor(buyLicense.backColor, Color.TRANSPARENT));
            }

            mRootView.setVisibility(View.VISIBLE);
        } else {
            // An empty outer message hides the floor, even though a license object exists.
            hideFloor();
        }
    }

    private boolean isCheck(boolean isCheck) {
        // When clickCheck is set, localCheck replaces the server default that was passed in.
        if (clickCheck) {
            isCheck = localCheck;
        }
        return isCheck;
    }

    protected void onDestroyView() {

    }

    private SpannableString createSpan(String label, String click, int color) {
        SpannableString sp = null;
        if (TextUtils.isEmpty(label)) {
            return sp;
        }
        sp = new SpannableString(label);
        if (!TextUtils.isEmpty(click)) {
            int begin = 0;
            int end = label.length();
            // Only the first occurrence of the click text is colored.
            if (label.contains(click)) {
                int startIndex = label.indexOf(click);
                int endIndex = startIndex + click.length();

                begin = startIndex;
                end = endIndex;
            }
            ForegroundColorSpan clickSpan = new ForegroundColorSpan(color);
            sp.setSpan(clickSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }

    final void startWeb() {
        String url;
        // Nothing opens when there is no license or its clickUrl is empty.
        if (mBuyLicense != null && !TextUtils.isEmpty(url = mBuyLicense.clickUrl)) {
            DeepLinkMHelper.startWebActivity(mContext, url);
        }
    }

    private int getColor(String colorStr) {
        // Default color for the clickable text when clickStrColor is missing or invalid.
        return getColor(colorStr, ContextCompat.getColor(mContext, R.color.fill_order_232326));
    }

    private int getColor(String colorStr, int defColor) {
        int color = defColor;
        try {
            // A null or unparseable string throws here and leaves the given default in place.
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    public boolean isCheckLicense() {
        // Returns false before initView has found the checkbox.
        return mCheck != null && mCheck.isChecked();
    }

    public void showLicenseDialog(final View.OnClickListener listener) {
        if (mBuyLicense != null) {
            //埋点
            if(isGlobalorInternational) {
                FillOrderMtaUtil.sendClickWithPageId(
                        "Neworder_SubmitOrder_GlobalAgreementPopupExpo",
                        "SettleAccounts_OrderNew");
            } else {
                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(),
                        "SettleAccounts_OrderNew",
                        OrderUtils.buildOrderSource(mNewCurrentOrder),
                        "Neworder_SubmitOrder_InternationalAgreementPopupExpo",
                        "");
            }

            try {
                // The dialog shows protocolName; when it is empty, createSpan returns null and no
                // dialog appears, though tracking has already been sent.
                SpannableString span = createSpan(mBuyLicense.protocolName,
                        mBuyLicense.clickStr, getColor(mBuyLicense.clickStrColor));
                if (span != null) {
                    // Empty button labels from the server fall back to the built-in "let me think"
                    // and "agree and submit" strings.
                    String button1 = TextUtils.isEmpty(mBuyLicense.button1Str) ? getResources().getString(R.string.settlement_fill_order_let_me_think) : mBuyLicense.button1Str;
                    String button2 = TextUtils.isEmpty(mBuyLicense.button2Str) ? getResources().getString(R.string.settlement_fill_order_agree_submit) : mBuyLicense.button2Str;
                    final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mContext,
                            span, button1, button2);
                    // Only the right, agreeing button receives the caller's listener; the left
                    // button and the message text get their own handlers.
                    dialog.setOnRightButtonClickListener(new LicenseAgreeDialogClickListener(this, dialog, listener));
                    dialog.setOnLeftButtonClickListener(new LicenseThinkTwiceClickListener(this, dialog));
                    dialog.messageView.setOnClickListener(new LicenseAgreementPopupClickListener(this));
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like any setChecked call, this notifies the attached change listener when the state actually
     * changes.
     */
    public void onCheckLicense(boolean isCheck) {
        if (mCheck != null) {
            mCheck.setChecked(isCheck);
        }
    }

    public int getVisibility() {
        // Reports GONE while the root view does not exist yet.
        return mRootView != null ? mRootView.getVisibility() : View.GONE;
    }

    /**
     * All five tracking setters ignore their argument.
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
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // Checking the box here also reaches the change listener if the box was unchecked.
        if (EVENT_ACTION.equals(eventName) && mCheck != null) {
            mCheck.setChecked(true);
        }
    }

    /**
     * Returns true when the default is unselected and the cache is not "1", or when the default is
     * selected but the cache is "0". For example, default 0 with an empty cache gives true, and
     * default 1 with an empty cache gives false.
     */
    public static boolean isShowLicenseDialog(BuyLicense mBuyLicense, JDJSONObject getJSONObject) {
        boolean isShowDialog = false;
        if (mBuyLicense == null) {
            return isShowDialog;
        }
        String storeAmountCache = getJSONObject.optString("getILicenseView().isCheckLicense()");
        if ((mBuyLicense.isDefaultSelect != 1 && !"1".equals(storeAmountCache))
                || (mBuyLicense.isDefaultSelect == 1 && "0".equals(storeAmountCache))) {
            isShowDialog = true;
        } else {
            isShowDialog = false;
        }
        return isShowDialog;
    }
}
