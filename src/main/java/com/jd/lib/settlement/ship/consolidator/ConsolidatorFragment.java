/*
 * Shows the consolidators passed in the fragment arguments as a single-choice RecyclerView list
 * and sends analytics on creation. The list field is shared with the package's listener classes.
 * The row-tap and checkbox listeners rewrite each item's selected flag and call
 * adapter.notifyDataSetChanged, and the confirm listener reads the result through getSelectedItem.
 * Each row shows a name, logo, address, service charge and, when present, images of SKUs the
 * consolidator cannot take. showUnsupportedSkus also fills the confirm dialog. The list is read in
 * onCreate, before onCreateView builds the adapter that reads it.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.ship.binding.ShipmentHelper;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.jd.lib.settlement.ship.entity.ShowSkuItem;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 集运仓Fragment
 */
public class ConsolidatorFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private Button confirmButton;
    /**
     * Read from the arguments in onCreate, then read and mutated directly by the listener classes.
     * It may be null, which the adapter treats as an empty list.
     */
    List<ConsolidatorData> consolidators;
    /**
     * Created in onCreateView, so the listeners that call notifyDataSetChanged depend on the view
     * having been created.
     */
    ConsolidatorAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
        if (this.getArguments() != null) {
            // Unchecked cast: the arguments must hold a serializable List<ConsolidatorData> under
            // "CONSOLIDATOR_DATA". If the key is absent, the list stays null.
            consolidators = (List<ConsolidatorData>) this.getArguments().getSerializable("CONSOLIDATOR_DATA");
            if (consolidators != null && !consolidators.isEmpty()) {
                // Sends the unsupported-SKU exposure event at most once, for the first item that
                // has any unsupported SKUs, and then stops scanning.
                for (ConsolidatorData consolidatorData : consolidators) {
                    if (consolidatorData.unsupportSkuMap != null && !consolidatorData.unsupportSkuMap.isEmpty()) {
                        MtaTracker.getInstance().sendExposureSimple(ShipTypeFragment.class.getName(), "NeworderConsolidator_UnsupportedSKUExpo", "Neworder_Consolidator");
                        break;
                    }
                }
            }
        }
        MtaTracker.getInstance();
        String pageName = ConsolidatorFragment.class.getName();
        // Any exception from page-view reporting is caught and printed only when Log.E is on.
        // Creation continues either way.
        try {
            JDMtaUtils.sendPagePv(JdSdk.getInstance().getApplication().getBaseContext(), pageName, "", "Neworder_Consolidator", "");
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settlement_select_consolidator_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.consolidatorRecyclerView);
        // Vertical list. The adapter shows whatever the consolidators field holds when it binds.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConsolidatorAdapter();
        recyclerView.setAdapter(adapter);
        confirmButton = (Button) rootView.findViewById(R.id.btn_comfirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * One listener of each kind is shared by all rows. Each finds its row's data through the view
     * tag set in onBindViewHolder.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);

    private View.OnClickListener clickListener = new ItemClickListener(this);

    /**
     * 获取到当前选中的集运仓
     */
    final ConsolidatorData getSelectedItem() {
        // Returns the first item whose selected flag is set, skipping null entries. Returns null
        // if nothing is selected or the list is null or empty. The checking listeners leave at
        // most one item flagged when ids are distinct.
        if (consolidators != null && consolidators.size() != 0) {
            ConsolidatorData selectData = null;
            for (ConsolidatorData tempData : consolidators) {
                if (tempData != null && tempData.selected) {
                    selectData = tempData;
                    break;
                }
            }
            return selectData;
        }
        return null;
    }

    /**
     * Fills the given layout with one 45dp square image per non-null SKU, each with a 15dp left
     * margin and 1dp padding. Each image loads from the ShipmentHelper message prefix joined with
     * skuImgUrl, and items without a URL show only the background. skuItemList must be non-null,
     * and callers check this first.
     */
    final void showUnsupportedSkus(LinearLayout notSupportProductLayout, List<ShowSkuItem> skuItemList) {
        // Clears earlier images first, because a recycled row would otherwise keep the previous
        // item's images and add to them.
        if (notSupportProductLayout.getChildCount() > 0) {
            notSupportProductLayout.removeAllViews();
        }
        for (ShowSkuItem skuItem : skuItemList) {
            if (skuItem != null) {
                SimpleDraweeView skuTextView = new SimpleDraweeView(this.getActivity());
                skuTextView.setBackgroundResource(R.drawable.settlement_select_consolidator_product_bg);
                if (!TextUtils.isEmpty(skuItem.skuImgUrl)) {
                    JDImageUtils.displayImage(ShipmentHelper.getInstance().getMessage() + skuItem.skuImgUrl, skuTextView);
                }
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(45), DPIUtil.dip2px(45));
                linearParams.leftMargin = DPIUtil.dip2px(15);
                skuTextView.setPadding(DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1));
                notSupportProductLayout.addView(skuTextView, linearParams);
            }
        }
    }

    /**
     * 自定义recyclerView的item，包括区域名和详细地址
     *
     */
    private final class ConsolidatorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout infoLayout;
        private TextView nameText;
        private SimpleDraweeView iconView;
        private CheckBox checkBox;
        private TextView addressText; //地址
        private LinearLayout chargeLayout;
        private TextView chargeLabel; //仓库服务费
        private TextView chargeText; //仓库服务费
        private View dividerLine;
        /**
         * 不支持购买的商品
         */
        private LinearLayout notSupportLayout;
        private TextView notSupportLabel;
        private LinearLayout notSupportProductLayout;
        private View itemDividerLine;

        /**
         * Looks up each child view once, so binding does not search the item layout again.
         */
        public ConsolidatorViewHolder(View itemView) {
            super(itemView);
            this.infoLayout = itemView.findViewById(R.id.consolidatorInfoLayout);
            this.nameText = itemView.findViewById(R.id.consolidatorNameTextView);
            this.iconView = itemView.findViewById(R.id.consolidatorIconView);
            this.checkBox = itemView.findViewById(R.id.consolidatorCheckBox);
            this.addressText = itemView.findViewById(R.id.warehouseAddressTextView);
            this.chargeLayout = itemView.findViewById(R.id.warehouseChargeLayout);
            this.chargeLabel = itemView.findViewById(R.id.warehouseChargeLabel);
            this.chargeText = itemView.findViewById(R.id.warehouseChargeTextView);
            this.dividerLine = itemView.findViewById(R.id.dividerLineView);
            this.notSupportLayout = itemView.findViewById(R.id.notSupportLayout);
            this.notSupportLabel = itemView.findViewById(R.id.notSupportLabel);
            this.notSupportProductLayout = itemView.findViewById(R.id.notSupportProductLayout);
            this.itemDividerLine = itemView.findViewById(R.id.itemDividerLineView);
        }
    }

    /**
     * 自定义Adapter，数据源为List<ConsolidatorData>
     */
    final class ConsolidatorAdapter extends RecyclerView.Adapter<ConsolidatorViewHolder> {

        @Override
        public final void onBindViewHolder(ConsolidatorViewHolder viewHolder, int position) {

            // Returns early on a null or empty list, which matches getItemCount reporting zero.
            if (consolidators == null || consolidators.size() == 0) {
                return;
            }
            ConsolidatorData data = consolidators.get(position);
            if (data != null) {
                // The data is stored as the tag on the tappable info area and on the checkbox, so
                // the shared listeners can tell which item was touched.
                viewHolder.infoLayout.setOnClickListener(clickListener);
                viewHolder.infoLayout.setTag(data);

                // Each optional field sets its view to VISIBLE or GONE on every bind, because
                // recycled holders carry over state from earlier items.
                if (!TextUtils.isEmpty(data.name)) {
                    viewHolder.nameText.setText(data.name);
                    viewHolder.nameText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.nameText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.appLogoUrl)) {
                    JDImageUtils.displayImage(data.appLogoUrl, viewHolder.iconView);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iconView.setVisibility(View.GONE);
                }
                // The checkbox is set before this bind's listener is attached. A recycled holder
                // still carries the old listener, but it ignores the change because the box is not
                // pressed.
                if (data.selected) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
                viewHolder.checkBox.setOnCheckedChangeListener(checkedListener);
                viewHolder.checkBox.setTag(data);

                if (!TextUtils.isEmpty(data.detailAddr)) {
                    viewHolder.addressText.setVisibility(View.VISIBLE);
                    viewHolder.addressText.setText(data.detailAddr);
                } else {
                    viewHolder.addressText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.chargeStandard)) {
                    viewHolder.chargeText.setVisibility(View.VISIBLE);
                    viewHolder.chargeText.setText(data.chargeStandard);
                    // Decides whether the charge text fits beside its label: the available width
                    // is the screen width minus 25dp minus the label's measured width. For
                    // example, on a 1080px screen at density 3, 25dp is 75px, and a 200px label
                    // leaves 805px. A 900px charge text then overflows and gets a 10dp bottom
                    // margin; text that fits gets 15dp.
                    int textWidth1 = (int) viewHolder.chargeLabel.getPaint().measureText(getString(R.string.settlement_consolidator_warehouse_charge_label));
                    int maxWidth = DPIUtil.getWidth(getContext()) - DPIUtil.dip2px(25) - textWidth1;
                    int textWidth2 = (int) viewHolder.chargeText.getPaint().measureText(data.chargeStandard);
                    boolean moveToNewLine = textWidth2 > maxWidth;
                    // The cast is guarded, so a charge row whose params are not LinearLayout
                    // params keeps its margins unchanged.
                    if (viewHolder.chargeLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.chargeLayout.getLayoutParams();
                        if (moveToNewLine) {
                            linearParams.bottomMargin = DPIUtil.dip2px(10);
                            viewHolder.chargeLayout.setLayoutParams(linearParams);
                        } else {
                            linearParams.bottomMargin = DPIUtil.dip2px(15);
                            viewHolder.chargeLayout.setLayoutParams(linearParams);
                        }
                    }
                } else {
                    viewHolder.chargeText.setVisibility(View.GONE);
                }
                // Rows with unsupported SKUs show the divider, the label and the image strip, and
                // showUnsupportedSkus rebuilds the images on each bind.
                if (data.unsupportSkuMap != null && !data.unsupportSkuMap.isEmpty()) {
                    viewHolder.dividerLine.setVisibility(View.VISIBLE);
                    viewHolder.notSupportLayout.setVisibility(View.VISIBLE);
                    viewHolder.notSupportLabel.setVisibility(View.VISIBLE);
                    viewHolder.notSupportProductLayout.setVisibility(View.VISIBLE);
                    showUnsupportedSkus(viewHolder.notSupportProductLayout, data.unsupportSkuMap);
                } else {
                    viewHolder.dividerLine.setVisibility(View.GONE);
                    viewHolder.notSupportLayout.setVisibility(View.GONE);
                    viewHolder.notSupportLabel.setVisibility(View.GONE);
                    viewHolder.notSupportProductLayout.setVisibility(View.GONE);
                }
            }
            // Runs even for a null item. Every row but the last shows the bottom divider: with 3
            // items, positions 0 and 1 show it and position 2 hides it.
            if (position < consolidators.size() - 1) {
                viewHolder.itemDividerLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemDividerLine.setVisibility(View.GONE);
            }
        }

        @Override
        public final ConsolidatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets layout params from
            // the parent and RecyclerView adds it itself.
            return new ConsolidatorViewHolder(LayoutInflater.from(getActivity()).inflate(
                    R.layout.settlement_select_consolidator_item_layout, parent, false));
        }

        @Override
        public final int getItemCount() {
            return consolidators != null ? consolidators.size() : 0;
        }
    }

}
