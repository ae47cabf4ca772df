/*
 * Base class for the fill-order page floors. It takes the layout id from the subclass's
 * createLayout when the view is created. It sends events on the SyncEventBus instance resolved
 * from the floor data's mManageKey. It hands each submit-stage mat to the abstract setters that
 * every subclass implements. On the "baseFloorAction" event it may show a virtual-pay bubble, at
 * most once per floor instance, anchored on the view from getLocationView and using key strings
 * looked up in the two bubble maps. showData only applies the bgStyle background, so subclasses
 * call it first and then bind their own content.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.VirtualPayBubble;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.floor.BaseFloor;

import java.util.HashMap;

public abstract class BaseNewFillOrderFloor extends BaseFloor<NewFillOrderFloorData, NewFillOrderFloorTemplate, BaseViewModel, BaseNavigator> {

    /**
     * Both maps are keyed by floor action name: this one supplies the bubble key and the other the
     * stored-preference key passed to showBubble; an action with no entry passes null for that
     * argument.
     */
    protected HashMap<String, String> bubbleKeyMap = new HashMap<>(10);
    protected HashMap<String, String> bubbleSPKeyMap = new HashMap<>(10);

    public BaseNewFillOrderFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    @Override
    protected void onCreatedView() {
        // createLayout is called here at view creation, so a subclass may pick its layout from
        // runtime state such as isSupportNewUIFloor.
        mLayoutId = createLayout();
    }


    protected abstract int createLayout();

    /**
     * 获取用于气泡定位的view
     */
    protected View getLocationView() {
        return null;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return null;
    }

    /**
     * 事件发送
     */
    public void post(String action, Object data) {
        SyncEventBus.getInstances(mFloorData.mManageKey)
                .post("NewFillOrderActiviy", action, data);
    }

    public void post(String action, String tag, Object data) {
        SyncEventBus.getInstances(mFloorData.mManageKey)
                .post(action, tag, data);
    }

    public void post(String action) {
        SyncEventBus.getInstances(mFloorData.mManageKey)
                .post("NewFillOrderActiviy", action);
    }

    /**
     * The auto-submit mat reaches setOrderMat and setAutoSubmitOrderMat but not setSubmitOrderMat,
     * whereas the before- and after-submit variants below each reach three setters.
     */
    public void genarateAutoSubmitOrderMat(AutoSubmitOrderMat mat) {
        setOrderMat(mat);
        setAutoSubmitOrderMat(mat);
    }

    public void genarateBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {
        setOrderMat(mat);
        setSubmitOrderMat(mat);
        setBeforeSubmitOrderMat(mat);
    }

    public void genarateAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {
        setOrderMat(mat);
        setSubmitOrderMat(mat);
        setAfterSubmitOrderSuccessMat(mat);
    }

    public abstract void setOrderMat(OrderMat orderMat);

    public abstract void setSubmitOrderMat(SubmitOrderMat submitMat);

    public abstract void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat);

    public abstract void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat);

    public abstract void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat);

    public static final String EVENT_ACTION = "baseFloorAction";
    @Override
    public void onEvent(String action, Object data) {
        super.onEvent(action, data);
        // Any other action is ignored once the superclass has handled it.
        if (!EVENT_ACTION.equals(action)) {
            return;
        }
        if (mContext instanceof BaseActivity) {
            // Each of the five listed action names leads to createBubble; any other name from
            // getActionName does nothing.
            switch (getActionName()) {
                case "jdBeanFloorActionName":
                    createBubble(getActionName());
                    break;
                case "redPacketFloorActionName":
                    createBubble(getActionName());
                    break;
                case "jdCardFloorActionName":
                    createBubble(getActionName());
                    break;
                case "serviceFloorActionName":
                    createBubble(getActionName());
                    break;
                case "couponFloorActionName":
                    createBubble(getActionName());
                    break;
            }
        }
    }

    /**
     * Set once a bubble has been shown and never reset, so a floor instance shows at most one
     * bubble.
     */
    private boolean isShown;

    // 气泡只显示一次
    private void createBubble(String floorActionName) {
        Object data = mFloorEntity.mData;
        // The floor entity's data must be a NewCurrentOrder; when there is not enough space,
        // isShown stays false and a later event tries again.
        if (!isShown && data instanceof NewCurrentOrder && mContext instanceof BaseActivity) {
            if (VirtualPayBubble.getInstance().isBubbleSpaceEnough(getLocationView())) {
                VirtualPayBubble.getInstance().showBubble((BaseActivity) mContext, bubbleKeyMap.get(floorActionName), getLocationView(), (NewCurrentOrder) data, bubbleSPKeyMap.get(floorActionName));
                isShown = true;
            }
        }
    }

    public JDJSONObject getJSONObject() {
        return mFloorData.getData();
    }


    public void dealFloorBaordeRadius(NewFillOrderFloorTemplate data) {
        // Maps bgStyle to the drawable of the same name on the root view; a null or empty style,
        // or an unknown one, leaves the current background unchanged.
        if(mRootView != null && data != null && !TextUtils.isEmpty(data.bgStyle)){
            switch (data.bgStyle){
                case "floor_top_radius_style_bg":
                    mRootView.setBackgroundResource(R.drawable.floor_top_radius_style_bg);
                    break;
                case "floor_bottom_radius_style_bg":
                    mRootView.setBackgroundResource(R.drawable.floor_bottom_radius_style_bg);
                    break;
                case "floor_all_radius_style_bg":
                    mRootView.setBackgroundResource(R.drawable.floor_all_radius_style_bg);
                    break;
                case "floor_not_radius_style_bg":
                    mRootView.setBackgroundResource(R.drawable.floor_not_radius_style_bg);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        //处理风格背景
        dealFloorBaordeRadius(data);

    }

    public boolean isSupportNewUIFloor(){
        // Subclasses use this to choose between the rounded and the plain layout in createLayout.
        return SettlementOrderUtils.isSupportNewUIFloor();
    }
}
