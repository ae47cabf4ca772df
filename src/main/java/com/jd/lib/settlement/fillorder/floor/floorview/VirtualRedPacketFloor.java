/*
 * Shows a red-packet toggle floor on the fill-order page and reports its checked state as a
 * string. showData registers the floor's bubble keys under ACTION_NAME. refreshData then caches
 * the order and hides the floor when the current red packet is missing, not shown or forbidden;
 * otherwise it fills the title, message and checkbox. initView connects the checkbox and the
 * detail text to listener classes that receive this floor. getVirtualRedPacketCheck combines the
 * cached order with the checkbox's visibility to return "on", "off" or "no".
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacket;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.core.view.SettlementCheckBox;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.corelib.utils.Log;

public class VirtualRedPacketFloor extends  BaseNewFillOrderFloor {
    private static final String TAG = "VirtualRedPacketFloor";

    /**
     * Public event action name for this floor's bubble.
     */
    public static final String EVENT_ACTION = "redPacketFloorShowBubbleAction";
    /**
     * Returned by getActionName and used as the key in both bubble maps.
     */
    public static final String ACTION_NAME = "redPacketFloorActionName";

    private SettlementCheckBox checkboxRedPacket;
    private TextView textViewRedPacketName;
    private TextView textViewRedPacketContent;
    private TextView textViewRedPacketDetail;

    /**
     * Set to true once refreshData reaches its end without an exception; it stays false when
     * refreshData throws.
     */
    boolean hasInitVirtualRedPacket = false;
    private boolean isShown = false;
    NewCurrentOrder mNewCurrentOrder;

    public VirtualRedPacketFloor(Context ctx, NewFillOrderFloorData floorData, String style, ViewGroup parent) {
        super(ctx, floorData, style, parent);
    }

    @Override
    protected int createLayout() {
        if (isSupportNewUIFloor()) {
            return R.layout.virtual_red_packet_radius_floor_view;
        } else {
            return R.layout.new_fill_order_virtual_red_packet_floor_view;
        }
    }

    @Override
    protected View getLocationView() {
        return checkboxRedPacket;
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

    @Override
    public void showData(NewFillOrderFloorTemplate floorTemplate) {
        super.showData(floorTemplate);
        if (floorTemplate == null || floorTemplate.mData == null || !(floorTemplate.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }

        // Both inherited bubble maps are written on every showData; the fixed key means each write
        // replaces the previous value.
        bubbleKeyMap.put(ACTION_NAME, "redPacketMap");
        bubbleSPKeyMap.put(ACTION_NAME, "redPacketTimeMap");

        refreshData((NewCurrentOrder) floorTemplate.mData);
    }

    private void refreshData(NewCurrentOrder newCurrentOrder) {
        mNewCurrentOrder = newCurrentOrder;
        // Any exception is caught, and its stack trace is printed only when error logging is on.
        // The floor is left as it was and hasInitVirtualRedPacket is not set.
        try {
            RedPacket redPacket = mNewCurrentOrder.getCurrRedPacket();
            if (isHideRedPacketLayout(redPacket)) {
                hideFloor();
            } else {
                // Made visible explicitly because an earlier refresh may have hidden it.
                mRootView.setVisibility(View.VISIBLE);
                textViewRedPacketName.setText(getContext().getResources().getString(R.string.settlement_fill_order_virtyal_red_packet_item_title));
                String orderRedPacketContent = redPacket.getRedPacketMessage();
                // An empty message leaves the previous content text in place.
                if (!TextUtils.isEmpty(orderRedPacketContent)) {
                    TextFormatUtils.setPriceText(textViewRedPacketContent,orderRedPacketContent);
                }

                if (Log.D) {
                    Log.d(TAG, "IsUseRedPacket -->> " + redPacket.IsUseRedPacket);
                }
                // The checkbox follows the packet's IsUseRedPacket flag on each refresh.
                checkboxRedPacket.updateChecked(redPacket.IsUseRedPacket);
            }

            hasInitVirtualRedPacket = true;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: a null packet hides the floor; a shown packet on an order that forbids red packets
     * hides it; a shown packet on an order that does not forbid them keeps it visible.
     */
    private boolean isHideRedPacketLayout(RedPacket redPacket) {
        boolean result = false;
        if (redPacket == null || !redPacket.isShowRedPacket()) {
            result = true;
        } else {
            if (mNewCurrentOrder.getForbidRedPacket()) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        textViewRedPacketName = (TextView) findViewById(R.id.fill_order_virtual_red_packet_name);
        textViewRedPacketContent = (TextView) findViewById(R.id.fill_order_red_packet_content);
        textViewRedPacketDetail = (TextView) findViewById(R.id.fill_order_red_packet_detail_title);
        checkboxRedPacket = (SettlementCheckBox) findViewById(R.id.checkbox_fill_order_virtual_red_packet_index);

        PriceTextStyler.styleRedPacketDetailText(textViewRedPacketDetail);

        handleClickEvent();
    }

    private void handleClickEvent() {
        checkboxRedPacket.setOnCheckedChangeListener(new VirtualRedPacketCheckListener(this));
        textViewRedPacketDetail.setOnClickListener(new RedPacketClickListener(this));
    }


    /**
     * Returns "no" when there is no cached order, when the order forbids red packets, or when the
     * floor is not visible. Otherwise it returns "on" or "off" from the checkbox. Example: visible
     * floor with the box unchecked returns "off".
     */
    public String getVirtualRedPacketCheck() {
        String checkValue = "no";
        if (mNewCurrentOrder != null && !mNewCurrentOrder.getForbidRedPacket()
                && isVirtualRedPacketLayoutVisible()) {
            if (isCheckedVirtualRedPacket()) {
                checkValue = "on";
            } else {
                checkValue = "off";
            }
        }
        return checkValue;
    }

    public boolean isCheckedVirtualRedPacket() {
        return checkboxRedPacket != null && checkboxRedPacket.isChecked();
    }

    /**
     * 获取floor是否可见
     */
    public boolean isVirtualRedPacketLayoutVisible() {
        // True only when the root view is visible and the checkbox has been found.
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE && checkboxRedPacket != null;
    }

    /**
     * The same key that showData uses for the bubble maps.
     */
    @Override
    public String getActionName() {
        return ACTION_NAME;
    }
}
