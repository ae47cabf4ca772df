/*
 * Feeds commodity floors into a RecyclerView inside a dialog. Each floor's viewType picks a layout
 * and a holder class in onCreateViewHolder, and onBindViewHolder hands the floor itself to that
 * holder. The selectable flag, vendor id, freight details and banner text from setHolderData are
 * copied into common-type holders only when those holders are created, so they must be set before
 * the list is laid out.
 */
package com.jd.lib.settlement.commondity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.holder.BaseOrderCommodityHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommodityCommonHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommodityFooterHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommodityGiftChooseHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommodityGiftHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommodityLocHolderDialog;
import com.jd.lib.settlement.commondity.holder.OrderCommoditySuitHeadHolderDialog;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.platform.lib.utils.InflateUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

public class OrderCommodityAdapterDialog extends RecyclerView.Adapter<BaseOrderCommodityHolderDialog> {

    private CompactBaseActivity activity;

    private ArrayList<VenderCommodityFloorData> floors;

    /**
     * Settings shared by every common-type holder, supplied through setHolderData.
     */
    private boolean selectable;
    private String venderId;
    private ArrayList<YunFeiDetail> yunFeiDetails;
    private String bannerText;

    private BaseOrderCommodityHolderDialog.OrderCommodityHolderListener listener;

    public OrderCommodityAdapterDialog(CompactBaseActivity activity, ArrayList<VenderCommodityFloorData> floors,
                                 BaseOrderCommodityHolderDialog.OrderCommodityHolderListener listener) {
        this.activity = activity;
        this.floors = floors;
        this.listener = listener;
    }

    /**
     * Accepts a raw list assigned to the typed field. Holders created earlier keep the old values;
     * only holders created later see the new ones.
     */
    public final void setHolderData(boolean selectable, String venderId,
                                    ArrayList yunFeiDetails, String bannerText) {
        this.selectable = selectable;
        this.venderId = venderId;
        this.yunFeiDetails = yunFeiDetails;
        this.bannerText = bannerText;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return floors != null ? floors.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null floor falls back to the default type 0, the common layout.
        VenderCommodityFloorData floor = floors.get(position);
        if (floor != null) {
            return floor.viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseOrderCommodityHolderDialog onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseOrderCommodityHolderDialog commodityHolder = null;
        View inflate;
        // Type map: 0 common, 1 suit head, 2 gift choice, 4 footer, 5 location, 6 gifts; any other
        // type returns a null holder.
        if (viewType == 0) {
            // Inflated without a parent, so the root layout parameters from XML are not applied;
            // types 4, 5 and 6 inflate against the parent to keep them.
            inflate = InflateUtil.inflate(activity, R.layout.commodity_common_type_dialog_layout, null);
            commodityHolder = new OrderCommodityCommonHolderDialog(activity, inflate);
            ((OrderCommodityCommonHolderDialog)commodityHolder).setHolderData(selectable, venderId, yunFeiDetails, bannerText);
            // Only common and footer holders receive the listener.
            commodityHolder.setListener(listener);
        } else if (viewType == 1) {
            inflate = InflateUtil.inflate(activity, R.layout.commodity_suit_head_type_dialog_layout, null);
            commodityHolder = new OrderCommoditySuitHeadHolderDialog(activity, inflate);
        } else if (viewType == 2) {
            inflate = InflateUtil.inflate(activity, R.layout.commodity_redemption_item_dialog_layout, null);
            // Indents the gift-choice row by 15 dp on the left and 3 dp on the other sides.
            inflate.setPadding(DPIUtil.dip2px(15), DPIUtil.dip2px(3), DPIUtil.dip2px(3), DPIUtil.dip2px(3));
            commodityHolder = new OrderCommodityGiftChooseHolderDialog(activity, inflate);
        } else if (viewType == 4) {
            inflate = InflateUtil.inflate(activity, R.layout.fill_order_commodity_list_footreview_dialog, viewGroup, false);
            commodityHolder = new OrderCommodityFooterHolderDialog(activity, inflate);
            commodityHolder.setListener(listener);
        } else if (viewType == 6) {
            inflate = InflateUtil.inflate(activity, R.layout.new_fill_order_commodity_gifts_floor_view, viewGroup, false);
            commodityHolder = new OrderCommodityGiftHolderDialog(activity, inflate);
        } else if (viewType == 5) {
            inflate = InflateUtil.inflate(activity, R.layout.new_fill_order_commodity_loc_floor_view, viewGroup, false);
            commodityHolder = new OrderCommodityLocHolderDialog(activity, inflate);
        }
        return commodityHolder;
    }

    @Override
    public void onBindViewHolder(BaseOrderCommodityHolderDialog holder, int i) {
        // Skips binding when creation produced no holder.
        if (holder != null) {
            holder.bindData(floors.get(i));
        }
    }

}
