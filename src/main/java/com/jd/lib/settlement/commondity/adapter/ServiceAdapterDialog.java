/*
 * Feeds service-detail floors into a RecyclerView inside a dialog. Each floor's viewType chooses
 * one of five layouts and holder classes, and binding passes the floor object to the holder. Only
 * the header holder receives the adapter's listener.
 */
package com.jd.lib.settlement.commondity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.holder.BaseServiceDetailHolderDialog;
import com.jd.lib.settlement.commondity.holder.ServiceBottomHolder;
import com.jd.lib.settlement.commondity.holder.ServiceCommonHolderDialog;
import com.jd.lib.settlement.commondity.holder.ServiceHeaderHolder;
import com.jd.lib.settlement.commondity.holder.ServiceInnerBlockHolder;
import com.jd.lib.settlement.commondity.holder.ServiceOuterBlockHolder;
import com.jd.lib.settlement.core.entity.vender.ServiceVenderCommodityFloorData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.platform.lib.utils.InflateUtil;

import java.util.ArrayList;

public class ServiceAdapterDialog extends
        RecyclerView.Adapter<BaseServiceDetailHolderDialog> {

    private CompactBaseActivity activity;
    /**
     * The list is held by reference, so later changes to it show up once the adapter is notified.
     */
    private ArrayList<ServiceVenderCommodityFloorData> floors;
    private BaseServiceDetailHolderDialog.ServiceDetailHolderListener listener;

    public ServiceAdapterDialog(CompactBaseActivity activity, ArrayList<ServiceVenderCommodityFloorData> floors) {
        this.activity = activity;
        this.floors = floors;
        listener = null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return floors != null ? floors.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null floor falls back to the default type 0, the header.
        ServiceVenderCommodityFloorData floor = floors.get(position);
        if (floor != null) {
            return floor.viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseServiceDetailHolderDialog onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type map: 0 header, 1 commodity, 4 inner block, 5 bottom, 6 outer block; types 2, 3 and
        // any others return null.
        if (viewType == 0) {
            // Each layout is inflated against the parent without attaching it, so its XML layout
            // parameters are kept.
            View inflate = InflateUtil.inflate(activity, R.layout.service_charge_header, viewGroup, false);
            BaseServiceDetailHolderDialog serviceHeaderHolder = new ServiceHeaderHolder(activity, inflate);
            serviceHeaderHolder.setListener(listener);
            return serviceHeaderHolder;
        } else if (viewType == 1) {
            View inflate = InflateUtil.inflate(activity, R.layout.service_commodity_holder, viewGroup, false);
            return new ServiceCommonHolderDialog(activity, inflate);
        } else if (viewType == 4) {
            View inflate = InflateUtil.inflate(activity, R.layout.service_inner_block_holder, viewGroup, false);
            return new ServiceInnerBlockHolder(activity, inflate);
        } else if (viewType == 5) {
            View inflate = InflateUtil.inflate(activity, R.layout.service_bottom_holder, viewGroup, false);
            return new ServiceBottomHolder(activity, inflate);
        } else if (viewType == 6) {
            View inflate = InflateUtil.inflate(activity, R.layout.service_outer_block_holder, viewGroup, false);
            return new ServiceOuterBlockHolder(activity, inflate);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseServiceDetailHolderDialog holder, int i) {
        // Skips binding when no holder was created.
        if (holder != null) {
            holder.bindData(floors.get(i));
        }
    }

}
