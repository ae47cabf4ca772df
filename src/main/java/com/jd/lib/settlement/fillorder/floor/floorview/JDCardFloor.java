/*
 * Renders the gift-card payment row of the fill-order page from a NewCurrentOrder. showData hands
 * the order to refreshData, which writes the name, the badge and either the used amount or the
 * availability text. setEntryMsgLable then lets the template's entry message override the badge,
 * the used text and the arrow. initView must have run first, since both methods write to the views
 * it looks up, and it also installs the row's click listener. The order and available count kept
 * from the last refresh back isUseJDCard and getCanUseJDCardCount, which other floors query.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.CouponCardInfo;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 京东卡 视图层处理
 */
public class JDCardFloor extends BaseNewFillOrderFloor {
    /**
     * Log tag used only for the debug message written when refreshData fails.
     */
    private static final String TAG = "JDCardPartView";

    //京东卡名称
    private TextView textViewJdCardName;
    //京东卡可用状态
    private TextView textViewJdCardCount;
    //京东卡是否使用
    private TextView textViewJdCardUsed;
    private ImageView imgJdCardArrow;

    /**
     * Same literal that getActionName returns, so both name this floor identically.
     */
    public static final String ACTION_NAME = "jdCardFloorActionName";
    public static final String EVENT_ACTION = "jdCardFloorShowBubbleAction";


    //存储名称数据映射
    private ElementNameMap elementNameMap;

    private boolean isShown;
    /**
     * Order from the last refreshData call; while it is null, isUseJDCard reports "0".
     */
    NewCurrentOrder mNewCurrentOrder;
    // 可用个数
    private int canUseJDCardCount = 0;

    /**
     * Entry message last applied by setEntryMsgLable; when it is null, no override of the
     * refreshed texts takes place.
     */
    EntryMsgMap entryMsgMap;

    public JDCardFloor(Context context, NewFillOrderFloorData mNewFillOrderFloorData, String floorId, ViewGroup parent) {
        super(context, mNewFillOrderFloorData, floorId, parent);
    }

    /**
     * 其他 floor 获取 当前楼层是否使用
     */
    public String isUseJDCard() {
        // Gives "1" only when an order is loaded, gift cards are not forbidden and the deduction
        // is above zero; for example, discountLipinka 12.5 gives "1" and 0 gives "0".
        String jdCardUseState = "0";
        if (mNewCurrentOrder != null && !mNewCurrentOrder.getForbidGiftCard()) {
            if (mNewCurrentOrder.getNewCurrentOrderVirtualPay().discountLipinka > 0) {
                jdCardUseState = "1";
            }
        }
        return jdCardUseState;
    }

    /**
     * 获取 当前楼层可用数量
     */
    public int getCanUseJDCardCount() {
        // Holds availableNum from the last refresh that got that far; it keeps its previous value
        // (0 at first) when gift cards are forbidden.
        return canUseJDCardCount;
    }

    /**
     * All five tracking setters ignore their argument, so this floor puts nothing into those
     * objects.
     */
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

    @Override
    protected int createLayout() {
        // Picks the rounded-card layout when the new floor UI is supported, otherwise the older
        // layout; both must provide the four ids that initView looks up.
        return isSupportNewUIFloor() ?
                R.layout.virtual_item_radius_floor_view :
                R.layout.new_fill_order_virtual_item_floor_view;
    }

    @Override
    protected View getLocationView() {
        // The used-amount text view is what this floor hands to the base class as its location
        // view.
        return textViewJdCardUsed;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate templateBean) {
        super.showData(templateBean);
        // A template without an order payload hides the whole floor instead of leaving stale
        // values on screen.
        if (templateBean != null && templateBean.mData != null && templateBean.mData instanceof NewCurrentOrder) {
            //存储气泡数据
            bubbleKeyMap.put(getActionName(), "giftCardInfos");
            bubbleSPKeyMap.put(getActionName(), "giftCardTimeInfos");

            NewCurrentOrder currentOrderData = (NewCurrentOrder) templateBean.mData;
            // Order matters: refreshData writes the default texts first, and setEntryMsgLable then
            // overrides them from the entry message.
            refreshData(currentOrderData);
            setEntryMsgLable(templateBean.entryMsgMap);
        } else {
            hideFloor();
        }
    }

    private void setEntryMsgLable(EntryMsgMap msgMap) {
        this.entryMsgMap = msgMap;
        // A null message leaves everything refreshData wrote in place; this runs even when
        // refreshData hid the floor.
        if (entryMsgMap != null) {
            //有角标展示角标，否则展示默认异常文案；有异常文案时隐藏角标；异常类型为 2 时隐藏箭头
            if (!TextUtils.isEmpty(msgMap.entryLabel)) {
                // For example, entryLabel "3 usable" becomes the badge, while an empty label shows
                // the generic exception string; either way the badge is made visible again if
                // refreshData had hidden it.
                textViewJdCardCount.setText(msgMap.entryLabel);
                if(textViewJdCardCount.getVisibility() == View.GONE) {
                    textViewJdCardCount.setVisibility(View.VISIBLE);
                }
            } else {
                textViewJdCardCount.setText(getContext().getString(R.string.settlement_fill_order_virtual_floor_exception));
                if(textViewJdCardCount.getVisibility() == View.GONE) {
                    textViewJdCardCount.setVisibility(View.VISIBLE);
                }
            }

            // An exception message takes over the used-amount slot and hides the badge, so it wins
            // over the label set just above.
            if(!TextUtils.isEmpty(msgMap.exceptionMsg)) {
                textViewJdCardUsed.setText(msgMap.exceptionMsg);
                textViewJdCardCount.setVisibility(View.GONE);
            }

            // Type 2 hides the arrow; the next refreshData shows it again, so this step has to
            // follow the refresh.
            if(msgMap.exceptionType == 2) {
                imgJdCardArrow.setVisibility(View.GONE);
            }

        }
    }

    protected void onDestroyView() {
    }

    private void refreshData(NewCurrentOrder orderData) {
        mNewCurrentOrder = orderData;
        //数据映射关系
        elementNameMap = mNewCurrentOrder.elementNameMap;
        // Any exception in the body is only logged in debug builds, and the views stay as far as
        // they were updated; for example, a null getGiftCardInfos result stops after the name is
        // set.
        try {
            // Forbidden gift cards hide the floor and leave canUseJDCardCount and all texts
            // untouched.
            if (mNewCurrentOrder.getForbidGiftCard()) {
                hideFloor();
            } else {
                mRootView.setVisibility(View.VISIBLE);
                //名称优先取映射字段，为空时使用默认文案
                String jdCardName = "";
                if (elementNameMap != null) {
                    jdCardName = elementNameMap.giftCardName;
                }
                // An empty or missing mapped name falls back to the default string resource.
                if (TextUtils.isEmpty(jdCardName)) {
                    jdCardName = getContext().getResources().getString(R.string.settlement_fill_order_jdcard_name);
                }
                textViewJdCardName.setText(jdCardName);

                CouponCardInfo cardInfo = mNewCurrentOrder.getGiftCardInfos();
                canUseJDCardCount = cardInfo.availableNum;

                double jdVirtualUsed = 0.0;
                // The badge shows the card sign only when at least one card is used and the sign
                // is non-empty; otherwise it is cleared and hidden.
                if (cardInfo.usedNum > 0 && !TextUtils.isEmpty(cardInfo.giftCardSign)) {
                    textViewJdCardCount.setText(cardInfo.giftCardSign);
                    textViewJdCardCount.setVisibility(View.VISIBLE);
                } else {
                    textViewJdCardCount.setText("");
                    textViewJdCardCount.setVisibility(View.GONE);
                }

                // The amount comes from the virtual-pay block of the order, not from the card
                // info.
                jdVirtualUsed = mNewCurrentOrder.getNewCurrentOrderVirtualPay().discountLipinka;

                //更新已使用的金额
                textViewJdCardUsed.setVisibility(View.VISIBLE);
                // These are made visible again because a previous entry message may have hidden
                // the arrow.
                imgJdCardArrow.setVisibility(View.VISIBLE);

                String showText = "";
                // For example, usedNum 1 with discountLipinka 20 formats the amount 20; on the new
                // UI, the deduction label and currency string are placed before it and the result
                // goes through setPriceText.
                if (cardInfo.usedNum > 0) {
                        showText = CalculationUtil.resultDecimalFormat(jdVirtualUsed) + "";

                    if (isSupportNewUIFloor()) {

                        StringBuilder stringBuilder = new StringBuilder(getResources().getString(R.string.settlement_red_packet_order_deduction_text))
                                .append(getResources().getString(R.string.settlement_public_RMB))
                                .append(showText);

                        TextFormatUtils.setPriceText(textViewJdCardUsed, stringBuilder.toString());
                    } else {
                        textViewJdCardUsed.setText(showText);
                    }
                } else {
                    // With no card used, the card sign is shown when any card is available; for
                    // example, availableNum 2 shows giftCardSign, and 0 shows the none-usable
                    // string.
                    if (cardInfo.availableNum > 0) {
                        showText = cardInfo.giftCardSign;
                    } else {
                        showText = getContext().getString(R.string.settlement_fill_order_virtualpay_null_can_useable);
                    }

                    if (isSupportNewUIFloor()) {
                        TextFormatUtils.setPriceText(textViewJdCardUsed, showText);
                    } else {
                        textViewJdCardUsed.setText(showText);
                    }
                }
                // The row becomes clickable only when the refresh reaches this point without
                // throwing.
                mRootView.setClickable(true);

            }
        } catch (Exception ex) {
            if (Log.D) {
                Log.d(TAG, "showJdCardView.Exception-->" + ex.getMessage());
            }
        }
    }

    protected void initView() {
        // These lookups must run before showData, since refreshData and setEntryMsgLable write to
        // these views without null checks.
        textViewJdCardName = (TextView) findViewById(R.id.fill_order_virtual_name);
        textViewJdCardCount = (TextView) findViewById(R.id.fill_order_virtual_count);
        textViewJdCardUsed = (TextView) findViewById(R.id.fill_order_virtual_used);
        imgJdCardArrow = (ImageView) findViewById(R.id.fill_order_virtual_index);

        handleClickEvent();
    }


    /**
     * 点击方法
     */
    private void handleClickEvent() {
        // The listener receives this floor and is attached once here rather than on every refresh.
        mRootView.setOnClickListener(new JdCardClickListener(this));
    }

    /**
     * 获取埋点信息
     */
    public String getJDCardMatData(NewCurrentOrder orderData) {
        // Returns the card sign as the tracking value, or the literal "NULL" when there is no
        // order or the sign is empty.
        String resultData = "NULL";
        if(orderData != null) {
            resultData = orderData.getGiftCardInfos().giftCardSign;
            if (TextUtils.isEmpty(resultData)) {
                resultData = "NULL";
            }
        }
        return resultData;
    }

    @Override
    public String getActionName() {
        return "jdCardFloorActionName";
    }

}
