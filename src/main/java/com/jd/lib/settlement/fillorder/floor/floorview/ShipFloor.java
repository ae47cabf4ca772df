/*
 * Renders the shipment floor of the fill-order page for one vendor, and opens the shipment-type
 * dialog when tapped. showData caches the order and vendor data, then builds a root model from the
 * vendor's shipment info, the entry label, the exception message and a title, and creates or
 * refreshes the root view with it. showData depends on the views that initView finds. The listener
 * set in initView calls startShipFragmentDialog, which packs the cached order and vendor into a
 * Bundle for ShipTypeFragment and registers a dismiss callback.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.SupportActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.helper.ShipRootModelBuilder;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipRootModel;
import com.jd.lib.settlement.fillorder.floor.ship.view.FillOrderShipRootView;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.weltetia.common.BaseActivity;

public class ShipFloor extends  BaseNewFillOrderFloor {
    /**
     * Container that the shipment root view is attached to on its first display.
     */
    private ViewGroup mShipFloorRootView;
    /**
     * Created on the first showData when the context is a SupportActivity, then reused and only
     * refreshed on later calls.
     */
    private FillOrderShipRootView fillOrderShipRootView;
    /**
     * Tappable area that opens the shipment dialog. setRootViewClickable enables or disables it.
     */
    private View shipFloorView;

    /**
     * The entry label from the template's entry message map, passed to the model builder as the
     * name description.
     */
    String mNameDes;
    /**
     * Cached by showData and read later by startShipFragmentDialog when it builds the dialog
     * arguments.
     */
    VenderData mVenderData;
    NewCurrentOrder mNewCurrentOrder;

    /**
     * Arrow that is visible only while the floor can be opened.
     */
    private SimpleDraweeView mShipFloorArrow;

    /**
     * Kept so that showData and startShipFragmentDialog can check which activity type hosts the
     * floor.
     */
    private Context mContext;

    public ShipFloor(Context ctx, NewFillOrderFloorData floorData, String style, ViewGroup parent) {
        super(ctx, floorData, style, parent);
        mContext = ctx;
    }

    @Override
    protected int createLayout() {
        // The new-UI flag chooses the radius layout variant.
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            return R.layout.new_fill_order_ship_radius_floor_view;
        } else {
            return R.layout.new_fill_order_ship_floor_view;
        }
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
        // The order is stored only when the template data is a NewCurrentOrder; otherwise the
        // earlier value stays. getTitle returns an empty title when no order is cached.
        if (floorTemplate.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder)floorTemplate.mData;
        }

        // Without vendor data no model can be built, so the floor is hidden and the earlier cached
        // vendor is left unchanged.
        if (floorTemplate.venderData != null && floorTemplate.venderData instanceof VenderData) {
            mVenderData = (VenderData)floorTemplate.venderData;
        } else {
            hideFloor();
            return;
        }
        mNameDes = getNameDes(floorTemplate);
        // Must run after mNewCurrentOrder is set above, because getTitle reads the order's element
        // name map.
        String title = getTitle(mVenderData.isSelfVender);

        FillOrderShipRootModel fillOrderShipRootModel = ShipRootModelBuilder.getInstance().buildShipRootModel(mVenderData.venderShipmentVO, mNameDes, getExceptionMsg(floorTemplate), title);
        // When the builder returns null, the floor is hidden rather than showing an empty view.
        if (fillOrderShipRootModel == null) {
            hideFloor();
            return;
        }

        // On the first display, creates the view with the floor's manage key and the activity as
        // owner, fills it, and attaches it to the container. Later displays only refresh the
        // existing view.
        if (fillOrderShipRootView == null && mContext instanceof SupportActivity) {
            fillOrderShipRootView = new FillOrderShipRootView(mContext, mFloorData.mManageKey, (SupportActivity)mContext);
            fillOrderShipRootView.refreshView(fillOrderShipRootModel);
            fillOrderShipRootView.attachViewGroup(mShipFloorRootView, true);
        } else {
            fillOrderShipRootView.refreshView(fillOrderShipRootModel);
        }

        setRootViewClickable(floorTemplate);

        // Sets the static combineEnabled flag to true and sends an exposure event. This class sets
        // the flag only to true and never resets it.
        if (hasCombineTag(mVenderData)) {
            SettlementOrderUtils.combineEnabled = true;
            MtaTracker.getInstance().sendExposureSimple(NewFillOrderActivity.class.getSimpleName(), "Neworder_OneDeliveryTextExpo", "SettleAccounts_OrderNew");
        }
    }


    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        mShipFloorRootView = (ViewGroup)findViewById(R.id.shipFloorRootView);
        shipFloorView = findViewById(R.id.shipFloorView);
        mShipFloorArrow = (SimpleDraweeView) findViewById(R.id.shipFloorArrow);
        // Accessibility description for the arrow.
        mShipFloorArrow.setContentDescription(getResources().getString(R.string.settlement_talk_back_ship));
        // The listener receives this floor so that a tap can reach startShipFragmentDialog.
        shipFloorView.setOnClickListener(new ShipClickListener(this));
    }

    @Override
    public void onEvent(String eventAction, Object object) {
        super.onEvent(eventAction, object);
    }

    @Override
    public String getActionName() {
        return super.getActionName();
    }

    /**
     * Null-safe walk through the shipment VO and its combine promise map; returns false when
     * either is missing.
     */
    private boolean hasCombineTag(VenderData venderData) {
        return venderData.venderShipmentVO != null && venderData.venderShipmentVO.combinePromiseMap != null && venderData.venderShipmentVO.combinePromiseMap.isSupportCombineTag;
    }


    /**
     * Takes the self-vendor or the sop element name from the order's name map. An empty name falls
     * back to a fixed literal. A missing order or map returns an empty string.
     */
    private String getTitle(boolean isSelfVender) {
        String title = "";
        if (mNewCurrentOrder != null && mNewCurrentOrder.elementNameMap != null) {
            if (isSelfVender) {
                if (TextUtils.isEmpty(mNewCurrentOrder.elementNameMap.selfVenderShipment)) {
                    title = "配送";
                } else {
                    title = mNewCurrentOrder.elementNameMap.selfVenderShipment;
                }
            } else {
                if (TextUtils.isEmpty(mNewCurrentOrder.elementNameMap.sopVenderShipment)) {
                    title = "配送";
                } else {
                    title = mNewCurrentOrder.elementNameMap.sopVenderShipment;
                }
            }
        }
        return title;
    }

    final void startShipFragmentDialog(){
        Bundle bundle = new Bundle();
        NewCurrentOrder orderData = mNewCurrentOrder;
        VenderData venderData = mVenderData;
        // Stays null when no order is cached, and that null is still put into the bundle.
        PaymentAndDelivery paymentAndDelivery = null;
        if (orderData != null) {
            // Carries the main SKU count and the user info converted to the old model.
            LastOrderInfo lastOrderInfo = new LastOrderInfo();
            lastOrderInfo.mainSkuNum = orderData.mainSkuNum;
            //UserInfo是老的模型类，转换
            lastOrderInfo.mUserInfo = orderData.toOldModelForUserInfo();

            paymentAndDelivery = new PaymentAndDelivery();
            paymentAndDelivery.isPresale = orderData.getIsPresale();
            paymentAndDelivery.is170 = orderData.is170();
            paymentAndDelivery.isGiftBuy = orderData.isGiftbuy();
            paymentAndDelivery.isSolidCard = orderData.isSolidCard();
            paymentAndDelivery.isYYS = orderData.isYYS();
            // The payment type id is copied only when the order has a payment.
            if (orderData.payment != null) {
                paymentAndDelivery.paymentTypeId = orderData.payment.paymentId;
            }
            if (venderData != null ) {
                paymentAndDelivery.venderId = venderData.venderID;
            }
            paymentAndDelivery.setLastOrderInfo(lastOrderInfo);
            paymentAndDelivery.isInternational = orderData.getIsInternational();
            paymentAndDelivery.isIousBuy = orderData.isIousBuy();
            paymentAndDelivery.transferJson = orderData.transferJson;
            paymentAndDelivery.addTransferJson = orderData.addTransferJson;
            paymentAndDelivery.isRegularBuy = orderData.isRegularBuy();
            paymentAndDelivery.setDeliverySkuList(orderData.getDeliverySkuList());
            paymentAndDelivery.isSelfVender = venderData.isSelfVender;
            paymentAndDelivery.selfVenderIdString = orderData.selfVenderIdString;
        }
        bundle.putParcelable("paymentAndDelivery", paymentAndDelivery);

        // The address is converted from the same cached order and passed along with it.
        bundle.putParcelable("selfUserAddress", ShipViewHelper.convertToUserAddress(mNewCurrentOrder));

        // The dialog is shown only when the context is a BaseActivity, because its support
        // fragment manager hosts the dialog. Other contexts skip it without notice.
        if (mContext instanceof BaseActivity) {

            com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment.Builder builder = new com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment.Builder(((BaseActivity)mContext).getSupportFragmentManager());

            builder.setContentClass(ShipTypeFragment.class);
            builder.setTag("ship");
            // Dismiss handling goes to ShipFragmentCallback, which holds this floor.
            builder.setDismissListener(new ShipFragmentCallback(this));
            builder.setArguments(bundle);
            com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment dialog = builder.build();
            dialog.showDialog();

        }
    }

    /**
     * The arrow and the tappable view are switched together, so a visible arrow always means the
     * floor can be tapped.
     */
    private void setRootViewClickable(NewFillOrderFloorTemplate floorTemplate) {
        if (isOpenShip(floorTemplate)) {
            mShipFloorArrow.setVisibility(View.VISIBLE);
            shipFloorView.setEnabled(true);
        } else {
            mShipFloorArrow.setVisibility(View.GONE);
            shipFloorView.setEnabled(false);
        }
    }


    /**
     * Returns the entry label, or an empty string when the template or its entry map is missing.
     */
    private String getNameDes(NewFillOrderFloorTemplate floorTemplate) {
        String exceptionMsg = "";
        if (floorTemplate != null && floorTemplate.entryMsgMap != null) {
            exceptionMsg = floorTemplate.entryMsgMap.entryLabel;
        }

        return exceptionMsg;
    }

    /**
     * check exception type
     *
     * @return -1 initValue
     * 2: 选择所有配送方式都不可达
     */
    private int getExceptionType(NewFillOrderFloorTemplate floorTemplate) {
        // Stays -1 when the template or its entry map is missing.
        int exceptionType = -1;
        if (floorTemplate != null && floorTemplate.entryMsgMap != null) {
            exceptionType = floorTemplate.entryMsgMap.exceptionType;
        }

        return exceptionType;
    }

    private String getExceptionMsg(NewFillOrderFloorTemplate floorTemplate) {
        String exceptionMsg = "";
        if (floorTemplate != null && floorTemplate.entryMsgMap != null) {
            exceptionMsg = floorTemplate.entryMsgMap.exceptionMsg;
        }

        return exceptionMsg;
    }

    /**
     * Example: with no shipment VO the result is true. With a VO whose isSupportShipmentTypes is
     * false the result is false. An exception type of 2 forces false even when the VO supports
     * shipment types. Non-vendor data also starts as true.
     */
    private boolean isOpenShip(NewFillOrderFloorTemplate floorTemplate) {
        boolean result = false;

        if (floorTemplate.venderData != null && floorTemplate.venderData instanceof VenderData) {
            VenderData venderData = (VenderData) floorTemplate.venderData;
            if (null == venderData.venderShipmentVO) {
                result = true;
            } else {
                result = venderData.venderShipmentVO.isSupportShipmentTypes;
            }
        } else {
            result = true;
        }
        return getExceptionType(floorTemplate) == 2 ? false : result;
    }

}
