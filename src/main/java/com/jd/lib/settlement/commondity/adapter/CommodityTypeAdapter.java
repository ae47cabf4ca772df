/*
 * Adapts a list of VenderCommodityFloorData to RecyclerView rows. Each row is turned into a
 * CommodityViewHolder subclass chosen by the item's viewType. Holders are created per type in
 * onCreateViewHolder and filled by their own bind in onBindViewHolder. The shared activity and
 * listener are passed in through the constructor. setExtras supplies header and freight details
 * that reach only the type-0 holder, at the moment it is created.
 */
package com.jd.lib.settlement.commondity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.holder.ClickableCommodityHolder;
import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;
import com.jd.lib.settlement.commondity.holder.LocationHolder;
import com.jd.lib.settlement.commondity.holder.MustGiftCommodityHolder;
import com.jd.lib.settlement.commondity.holder.OrderCommodityHolder;
import com.jd.lib.settlement.commondity.holder.RedemptionCommodityHolder;
import com.jd.lib.settlement.commondity.holder.SuitHeadHolder;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public final class CommodityTypeAdapter extends
        RecyclerView.Adapter<CommodityViewHolder> {

    private boolean hasHeader;
    private String subtitle;
    private String hint;

    /**
     * The extras are copied into OrderCommodityHolder only in onCreateViewHolder. They must
     * therefore be set before those holders are created, and holders that already exist keep the
     * old values.
     */
    public void setExtras(boolean hasHeader, String subtitle, ArrayList yunFeeDetails, String hint) {
        this.hasHeader = hasHeader;
        this.subtitle = subtitle;
        this.yunFeeDetails = yunFeeDetails;
        this.hint = hint;
    }

    private BaseActivity activity;
    private ArrayList<VenderCommodityFloorData> floorDataList;
    private CommodityViewHolder.CommodityListener listener;
    private ArrayList<YunFeiDetail> yunFeeDetails;

    public CommodityTypeAdapter(BaseActivity mActivity, ArrayList<VenderCommodityFloorData> mFloorDataList, CommodityViewHolder.CommodityListener itemListener) {
        this.activity = mActivity;
        this.floorDataList = mFloorDataList;
        listener = itemListener;
    }

    @Override
    public int getItemCount() {
        return floorDataList != null ? floorDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For a null entry, the base adapter's default type is used. The RecyclerView.Adapter
        // default is 0, so the row is built as an order commodity holder and then bound with null.
        VenderCommodityFloorData data = floorDataList.get(position);
        return data != null ? data.viewType : super.getItemViewType(position);
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommodityViewHolder commodityViewHolder = null;
        // Types map as 0 order, 1 suit head, 2 redemption, 4 clickable footer, 6 must-gift and 5
        // location. Any other type returns null. Only types 0 and 4 receive the listener.
        if (viewType == 0) {
            View view = ImageUtil.inflate(activity, R.layout.commodity_common_type_dialog_layout, null);
            commodityViewHolder = new OrderCommodityHolder(activity, view);
            ((OrderCommodityHolder) commodityViewHolder).setYunFeiData(hasHeader, subtitle, yunFeeDetails, hint);
            commodityViewHolder.setListener(listener);
        } else if (viewType == 1) {
            View view = ImageUtil.inflate(activity, R.layout.commodity_suit_head_type_dialog_layout, null);
            commodityViewHolder = new SuitHeadHolder(activity, view);
        } else if (viewType == 2) {
            View view = ImageUtil.inflate(activity, R.layout.commodity_redemption_item_dialog_layout, null);
            commodityViewHolder = new RedemptionCommodityHolder(activity, view);
        } else if (viewType == 4) {
            View view = ImageUtil.inflate(activity, R.layout.fill_order_commodity_list_footreview_dialog, parent, false);
            commodityViewHolder = new ClickableCommodityHolder(activity, view);
            commodityViewHolder.setListener(listener);
        } else if (viewType == 6) {
            View view = ImageUtil.inflate(activity, R.layout.commodity_gifts_radius_floor_view, parent, false);
            commodityViewHolder = new MustGiftCommodityHolder(activity, view);
        } else if (viewType == 5) {
            View view = ImageUtil.inflate(activity, R.layout.commodity_loc_radius_floor_view, parent, false);
            commodityViewHolder = new LocationHolder(activity, view);
        }
        return commodityViewHolder;
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        // Guards rows whose view type matched no branch above and so have no holder.
        if (holder != null) {
            holder.bind(floorDataList.get(position));
        }
    }
}
