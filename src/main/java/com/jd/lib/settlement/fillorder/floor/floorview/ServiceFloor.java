/*
 * Shows the extra services chosen for the order's goods as price-and-name rows, or as a single
 * message row, together with an entry label, an exception message and an arrow. showData accepts a
 * template whose venderData is a JDVenderCommodityServiceFloorData and hides the floor when that
 * data is not marked shown or the order forbids services. Otherwise it fills the rows through
 * refreshViewData, and setEntryMsgLable then adjusts the surrounding views. Taps anywhere on the
 * root view go to a ServiceClickListener built with this floor, and ACTION_NAME keys the floor in
 * the inherited bubble maps.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityAffiliatedVO;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceFloor extends BaseNewFillOrderFloor {
    public static final String ACTION_NAME = "serviceFloorActionName";
    public static final String EVENT_ACTION = "serviceFloorShowBubbleAction";
    private LinearLayout serviceContainer;
    private TextView serviceEntryLabel;
    private TextView serviceEntryMsg;
    private ImageView imgServiceArrow;
    /**
     * Last data shown; refreshViewData also writes the ids of the listed services back into it.
     */
    JDVenderCommodityServiceFloorData serviceFloor;
    /**
     * Keeps its value from an earlier showData when the new template's mData is not a
     * NewCurrentOrder.
     */
    NewCurrentOrder mNewCurrentOrder;
    /**
     * Copy of the last entry map's exceptionType; the value 2 also hides the arrow.
     */
    int exceptionType;

    public ServiceFloor(Context Context, NewFillOrderFloorData mData, String mItemType, ViewGroup parent) {
        super(Context, mData, mItemType, parent);
    }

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

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_service_floor_view;
    }

    @Override
    protected View getLocationView() {
        // The service rows container is the view reported as this floor's location.
        return serviceContainer;
    }

    /**
     * Empty because the floor starts no timer that would need cancelling.
     */
    protected void onDestroyView() {

    }

    protected void initView() {
        serviceContainer = (LinearLayout) findViewById(R.id.settlement_service_container);
        serviceEntryLabel = (TextView) findViewById(R.id.settlement_service_label);
        serviceEntryMsg = (TextView) findViewById(R.id.settlement_service_msg);
        imgServiceArrow = (ImageView) findViewById(R.id.fill_order_service_index);
        // The click listener is attached once when views are bound, not on every showData.
        handleClickEvent();

    }

    private void handleClickEvent() {
        mRootView.setOnClickListener(new ServiceClickListener(this));
    }

    @Override
    public void showData(NewFillOrderFloorTemplate mTemplate) {
        super.showData(mTemplate);
        if (mTemplate.venderData != null && mTemplate.venderData instanceof JDVenderCommodityServiceFloorData) {

            serviceFloor = (JDVenderCommodityServiceFloorData) mTemplate.venderData;
            if (mTemplate.mData != null && mTemplate.mData instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) mTemplate.mData;
            }
            // Hides the floor before any row is built when the data is not marked shown or the
            // order forbids services.
            if (!serviceFloor.isShown || mNewCurrentOrder.forbidService) {
                hideFloor();
            } else {
                // Both inherited bubble maps get their key names under ACTION_NAME before
                // rendering.
                bubbleKeyMap.put(ACTION_NAME, "serviceMap");
                bubbleSPKeyMap.put(ACTION_NAME, "serviceTimeMap");
                refreshViewData(serviceFloor);
                setEntryMsgLable(mTemplate.entryMsgMap != null ? mTemplate.entryMsgMap : new EntryMsgMap());
            }
        } else {
            hideFloor();
        }
    }

    private void refreshViewData(JDVenderCommodityServiceFloorData serviceFloor) {
        if (serviceFloor != null) {
            // Old rows are removed first, so each refresh rebuilds the list instead of appending
            // to it.
            serviceContainer.removeAllViews();
            // The service list is shown when isSelected is true or no message exists. Example:
            // isSelected false with a message gives one row of that message.
            if (serviceFloor.isSelected || TextUtils.isEmpty(serviceFloor.message)) {
                ArrayList<VenderCommodityAffiliatedVO> list = serviceFloor.serviceList;
                if (!list.isEmpty()) {
                    View item = null;
                    TextView servicePrice;
                    TextView serviceName;
                    List<String> id = new ArrayList<>();
                    for (VenderCommodityAffiliatedVO service : list) {
                        if (service != null) {
                            item = ImageUtil.inflate(mContext, R.layout.new_fill_order_service_item_view, null);
                            servicePrice = (TextView) item.findViewById(R.id.settlement_service_price);
                            serviceName = (TextView) item.findViewById(R.id.settlement_service_name);
                            servicePrice.setText(service.priceAndNum);
                            PriceTextStyler.apply(servicePrice);
                            servicePrice.setVisibility(View.VISIBLE);
                            serviceName.setText(service.name);
                            serviceContainer.addView(item);
                            id.add(service.id);
                        }
                    }
                    // Replaced by the ids of the rows just built, in list order, with null entries
                    // skipped; an empty list leaves the previous ids.
                    serviceFloor.selectedServiceIds = id;
                }
            } else {
                // The message row uses the same item layout but fills only the name view.
                View item = ImageUtil.inflate(mContext, R.layout.new_fill_order_service_item_view, null);
                TextView serviceName = (TextView) item.findViewById(R.id.settlement_service_name);
                serviceName.setText(serviceFloor.message);
                serviceContainer.addView(item);
            }
        }
    }

    private void setEntryMsgLable(EntryMsgMap entryMsgMap) {
        // A null map would leave the views and exceptionType unchanged, so showData passes an
        // empty map for an order without one, which resets them.
        if (entryMsgMap != null) {
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                serviceEntryLabel.setText(entryMsgMap.entryLabel);
                serviceEntryLabel.setVisibility(View.VISIBLE);
            } else {
                serviceEntryLabel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entryMsgMap.exceptionMsg)) {
                serviceEntryMsg.setText(entryMsgMap.exceptionMsg);
                serviceEntryMsg.setVisibility(View.VISIBLE);
                // The label is hidden after the check above, so an exception message wins over the
                // label and also hides the service rows.
                serviceEntryLabel.setVisibility(View.GONE);
                serviceContainer.setVisibility(View.GONE);

            } else {
                serviceEntryMsg.setVisibility(View.GONE);
                serviceContainer.setVisibility(View.VISIBLE);
            }
            // exceptionType 2 removes the arrow; every other value shows it.
            if (entryMsgMap.exceptionType == 2) {
                imgServiceArrow.setVisibility(View.GONE);
            } else {
                imgServiceArrow.setVisibility(View.VISIBLE);
            }
            exceptionType = entryMsgMap.exceptionType;
        }
    }

    @Override
    public String getActionName() {
        // Same constant the bubble maps are keyed under in showData.
        return ACTION_NAME;
    }
}
