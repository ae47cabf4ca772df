/*
 * Backs the all-products RecyclerView. Each commodity's viewType picks the row. Type 3 makes a
 * PlusHolder bound to the shared commodityPlus, and type 4 makes a clickable footer wired to the
 * action listener. Any other value makes an OrderCommodityHolder, which reuses the product-list
 * dialog row by turning the commodity into floor data. Freight and price settings come in through
 * the two setters and are copied into commodity holders only when those holders are created.
 */
package com.jd.lib.settlement.commondity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.holder.ClickableCommodityHolder;
import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;
import com.jd.lib.settlement.commondity.holder.OrderCommodityHolder;
import com.jd.lib.settlement.commondity.view.listener.CommodityActionListener;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 全部商品页的列表：viewType 3 为凑单条，4 为价保说明，其余为商品行（与商品清单弹窗同一行样式）
 */
public final class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;
    private final ArrayList<OrderCommodity> commodities;
    private final CommodityActionListener listener;
    private YunfeiPlus commodityPlus;
    /**
     * Set by both setters; whichever ran last wins.
     */
    private ArrayList<YunFeiDetail> yunFeiDetails;
    private boolean showPlusPrice;
    private String plusPriceLabel;
    private String remoteFeeChar;

    public CommodityAdapter(BaseActivity activity, ArrayList<OrderCommodity> commodities, CommodityActionListener listener) {
        this.activity = activity;
        this.commodities = commodities;
        this.listener = listener;
    }

    /**
     * commodityPlus must be set before a type-3 row binds, because PlusHolder reads its fields
     * directly.
     */
    public void setFreightData(YunfeiPlus commodityPlus, ArrayList<YunFeiDetail> yunFeiDetails) {
        this.commodityPlus = commodityPlus;
        this.yunFeiDetails = yunFeiDetails;
    }

    /**
     * 商品行创建时使用，需在列表布局前设置
     */
    public void setPriceData(boolean showPlusPrice, String plusPriceLabel, ArrayList<YunFeiDetail> yunFeiDetails, String remoteFeeChar) {
        this.showPlusPrice = showPlusPrice;
        this.plusPriceLabel = plusPriceLabel;
        this.yunFeiDetails = yunFeiDetails;
        this.remoteFeeChar = remoteFeeChar;
    }

    @Override
    public int getItemCount() {
        return commodities != null ? commodities.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item itself, so every position needs a non-null commodity.
        return commodities.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new PlusHolder(ImageUtil.inflate(activity, R.layout.settlement_commodity_plus_item, parent, false));
        } else if (viewType == 4) {
            CommodityViewHolder holder = new ClickableCommodityHolder(activity, ImageUtil.inflate(activity, R.layout.fill_order_commodity_list_footreview_dialog, parent, false));
            holder.setListener(listener);
            return holder;
        }
        // Price settings are copied at creation, so calling setPriceData after rows exist leaves
        // those holders unchanged.
        OrderCommodityHolder holder = new OrderCommodityHolder(activity, ImageUtil.inflate(activity, R.layout.commodity_common_type_dialog_layout, null));
        holder.setYunFeiData(showPlusPrice, plusPriceLabel, yunFeiDetails, remoteFeeChar);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A product row shows its divider only when the row above has type 0, and the first row
        // never does. Example: types 3, 0, 0 give the third row a line but not the second.
        if (holder instanceof PlusHolder) {
            ((PlusHolder) holder).bind();
        } else if (holder instanceof OrderCommodityHolder) {
            ((OrderCommodityHolder) holder).bind(toFloorData(commodities.get(position), position > 0 && commodities.get(position - 1).viewType == 0));
        }
    }

    /**
     * 商品行按商品清单弹窗的行数据展示
     */
    private static VenderCommodityFloorData toFloorData(OrderCommodity commodity, boolean showLine) {
        // Only the fields below carry over; everything else the dialog row reads stays at its
        // default.
        VenderCommodity item = new VenderCommodity();
        item.id = commodity.id;
        item.name = commodity.name;
        item.imageUrl = commodity.imageUrl;
        item.jdPrice = commodity.jdPrice;
        item.num = commodity.num;
        item.type = commodity.type;
        item.promoId = commodity.promoId;
        item.mark = commodity.mark;
        VenderCommodityFloorData floorData = new VenderCommodityFloorData();
        floorData.mainCommodity = item;
        floorData.isShowLine = showLine;
        return floorData;
    }

    /**
     * Row for the add-on bar; the whole row is clickable and hands the adapter's current
     * commodityPlus to the listener.
     */
    private final class PlusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView msgView;
        private final TextView buttonView;

        PlusHolder(View view) {
            super(view);
            msgView = view.findViewById(R.id.commodity_plus_msg);
            buttonView = view.findViewById(R.id.commodity_plus_button);
            view.setOnClickListener(this);
        }

        /**
         * Reads commodityPlus at bind time, so a new setFreightData followed by a refresh updates
         * the text.
         */
        void bind() {
            CommodityViewHolder.bindText(commodityPlus.plusMsg, msgView);
            CommodityViewHolder.bindText(commodityPlus.buttonMsg, buttonView);
        }

        @Override
        public void onClick(View v) {
            listener.onPlusClick(commodityPlus);
        }
    }
}
