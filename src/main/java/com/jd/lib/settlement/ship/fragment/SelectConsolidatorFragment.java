/*
 * Shows the consolidators passed in under the "CONSOLIDATOR_DATA" argument as a RecyclerView list
 * where one can be ticked. The list read in onCreate is the shared state. The adapter binds rows
 * from it, updateSelectedConsolidator rewrites its selected flags and refreshes the adapter, and
 * getSelectedConsolidator reads the ticked entry back for setConsolidatorResult. The static
 * helpers take the fragment as a parameter and work on that same list and adapter. addSkuImages
 * builds product thumbnails both for list rows and for the unsupported-products dialog.
 */
package com.jd.lib.settlement.ship.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.statistics.StatisticsHelper;
import com.jd.lib.settlement.ship.entity.ConsolidatorInfo;
import com.jd.lib.settlement.ship.entity.SkuImageInfo;
import com.jd.lib.settlement.ship.utils.ShipImageConfig;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.lib.compact.CompactBaseFragment;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 选择合单Fragment
 */
public class SelectConsolidatorFragment extends CompactBaseFragment {

    private RecyclerView recyclerView;
    private Button confirmButton;
    /**
     * Filled from the arguments in onCreate; selection lives in each entry's selected flag rather
     * than in a separate index, so the adapter, the helpers and the result all see the same state.
     */
    List<ConsolidatorInfo> consolidators;
    /**
     * Created in onCreateView, so updateSelectedConsolidator, which calls notifyDataSetChanged on
     * it, only works once the view exists.
     */
    ConsolidatorAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view for this screen is sent at the end of onCreate under its own page name.
        setIsUseBasePV(false);

        if (getArguments() != null) {
            // Unchecked cast; consolidators stays null when the key is absent, and every reader
            // below guards for that.
            consolidators = (List<ConsolidatorInfo>) getArguments().getSerializable("CONSOLIDATOR_DATA");

            if (consolidators != null && !consolidators.isEmpty()) {
                // At most one exposure event per creation: the loop breaks at the first entry that
                // has unsupported products, however many such entries there are.
                for (ConsolidatorInfo info : consolidators) {
                    if (info.unsupportSkuMap != null && !info.unsupportSkuMap.isEmpty()) {
                        StatisticsHelper.getInstance();
                        StatisticsHelper.sendExposureData(ShipFragment.class.getName(), "NeworderConsolidator_UnsupportedSKUExpo", "Neworder_Consolidator");
                        break;
                    }
                }
            }
        }

        StatisticsHelper.getInstance();
        String name = SelectConsolidatorFragment.class.getName();
        // A failure while sending the page view is swallowed and only printed when OKLog.E is on,
        // so onCreate still completes.
        try {
            OpenApiHelper.getIJDMtaUtils().sendPagePv(JdSdk.getInstance().getApplication().getBaseContext(), name, "", "Neworder_Consolidator", "");
        } catch (Exception e) {
            if (OKLog.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settlement_select_consolidator_fragment, container, false);
        recyclerView = v.findViewById(R.id.consolidatorRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConsolidatorAdapter();
        recyclerView.setAdapter(adapter);
        confirmButton = v.findViewById(R.id.btn_comfirm);
        confirmButton.setOnClickListener(new ConsolidatorConfirmClickListener(this));
        return v;
    }

    /**
     * Returns the first non-null entry whose selected flag is set, or null for a null or empty
     * list or when nothing is ticked; for [A false, B true, C true] it returns B.
     */
    final ConsolidatorInfo getSelectedConsolidator() {
        if (consolidators == null || consolidators.size() == 0) {
            return null;
        }

        for (ConsolidatorInfo consolidator : consolidators) {
            if (consolidator != null && consolidator.selected) {
                return consolidator;
            }
        }

        return null;
    }

    /**
     * Shows the dialog that offers to remove the products the consolidator does not support.
     */
    static void showRemoveUnsupportDialog(SelectConsolidatorFragment fragment, List<SkuImageInfo> skuImages) {
        // Inflated without a parent because the view becomes the dialog's content.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.settlement_select_consolidator_item_un_support_layout, null, false);
        LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.notSupportProductLayout);
        // Skipped for a null or empty list because addSkuImages iterates the list without checking
        // it for null.
        if (skuImages != null && !skuImages.isEmpty()) {
            fragment.addSkuImages(productLayout, skuImages);
        }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(fragment.getActivity(),
                fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support_title), null, view,
                fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support_later),
                fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support));
        // Left button is the "later" choice, right button the "remove" choice, matching the string
        // order passed above.
        dialog.setOnLeftButtonClickListener(new UnsupportDialogLaterListener(fragment, dialog));
        dialog.setOnRightButtonClickListener(new UnsupportDialogRemoveListener(fragment));
        dialog.show();
        StatisticsHelper.getInstance();
        // Sent every time the dialog is shown, not once per page.
        StatisticsHelper.sendExposureData(ShipFragment.class.getName(), "NeworderConsolidator_RemoveSKUPopupExpo", "Neworder_Consolidator");
    }

    /**
     * Hands the selected consolidator back to the calling activity.
     */
    static void setConsolidatorResult(SelectConsolidatorFragment fragment) {
        Intent intent = new Intent();
        // The extra is null when nothing is ticked; ShipFragment reads this same key for request
        // code 3000. The fragment must still be attached, since getActivity() is used without a
        // check.
        intent.putExtra("CONSOLIDATOR_DATA", fragment.getSelectedConsolidator());
        fragment.getActivity().setResult(4097, intent);
    }

    /**
     * Marks only the consolidator with the given id as selected, or clears the selection when null.
     */
    static void updateSelectedConsolidator(SelectConsolidatorFragment fragment, ConsolidatorInfo consolidator) {
        // Nothing changes and the adapter is not refreshed when the list is null or empty.
        if (fragment.consolidators == null || fragment.consolidators.size() == 0) {
            return;
        }

        // Every entry with a matching id gets selected and all others are cleared; for ids [1, 2,
        // 3] and a consolidator with id 2 the flags become [false, true, false]. Entries are
        // dereferenced without a null check, so the list must not hold nulls here.
        if (consolidator != null) {
            for (ConsolidatorInfo info : fragment.consolidators) {
                if (info.id == consolidator.id) {
                    info.selected = true;
                } else {
                    info.selected = false;
                }
            }
        } else {
            // A null consolidator clears every flag.
            for (ConsolidatorInfo info : fragment.consolidators) {
                info.selected = false;
            }
        }

        // Redraws all rows so each checkbox reflects the new flags.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key, back included, unhandled by this fragment.
        return false;
    }

    private final class ConsolidatorAdapter extends RecyclerView.Adapter<ConsolidatorViewHolder> {

        @Override
        public void onBindViewHolder(ConsolidatorViewHolder viewHolder, final int position) {
            if (consolidators == null || consolidators.size() == 0) {
                return;
            }

            ConsolidatorInfo info = consolidators.get(position);
            if (info != null) {
                // One listener instance serves every row; the bound entry is stored as the tag so
                // the clicked view carries it.
                viewHolder.infoLayout.setOnClickListener(itemClickListener);
                viewHolder.infoLayout.setTag(info);

                if (!TextUtils.isEmpty(info.name)) {
                    viewHolder.nameView.setText(info.name);
                    viewHolder.nameView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.nameView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.appLogoUrl)) {
                    JDImageUtils.displayImage(info.appLogoUrl, viewHolder.iconView);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iconView.setVisibility(View.GONE);
                }

                // Checkbox state is always taken from the entry's selected flag, so a recycled row
                // cannot keep a stale tick.
                if (info.selected) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }

                viewHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                viewHolder.checkBox.setTag(info);

                if (!TextUtils.isEmpty(info.detailAddr)) {
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setText(info.detailAddr);
                } else {
                    viewHolder.addressView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.chargeStandard)) {
                    viewHolder.chargeView.setVisibility(View.VISIBLE);
                    viewHolder.chargeView.setText(info.chargeStandard);

                    // Space left for the charge text is screen width minus 25dp minus the measured
                    // label width; at density 3 on a 1080px screen with a 150px label that is 1080
                    // - 75 - 150 = 855px, so a 900px charge text counts as needing two lines.
                    int chargeLabelWidth = (int) viewHolder.chargeLabel.getPaint().measureText(getString(R.string.settlement_consolidator_warehouse_charge_label));
                    int supportChargeViewWidth = DPIUtil.getWidth(getContext()) - DPIUtil.dip2px(25) - chargeLabelWidth;
                    int chargeViewWidth = (int) viewHolder.chargeView.getPaint().measureText(info.chargeStandard);
                    boolean needTwoLine = chargeViewWidth > supportChargeViewWidth;

                    if (viewHolder.chargeLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.chargeLayout.getLayoutParams();
                        if (needTwoLine) {
                            layoutParams.bottomMargin = DPIUtil.dip2px(10);
                            viewHolder.chargeLayout.setLayoutParams(layoutParams);
                        } else {
                            layoutParams.bottomMargin = DPIUtil.dip2px(15);
                            viewHolder.chargeLayout.setLayoutParams(layoutParams);
                        }
                    }
                } else {
                    // Only the value view is hidden; chargeLayout and its label keep their
                    // visibility.
                    viewHolder.chargeView.setVisibility(View.GONE);
                }

                if (info.unsupportSkuMap != null && !info.unsupportSkuMap.isEmpty()) {
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                    viewHolder.notSupportLayout.setVisibility(View.VISIBLE);
                    viewHolder.notSupportLabel.setVisibility(View.VISIBLE);
                    viewHolder.notSupportProductLayout.setVisibility(View.VISIBLE);

                    // Rebuilt on every bind; addSkuImages clears old children first, so a recycled
                    // row does not keep another entry's thumbnails.
                    addSkuImages(viewHolder.notSupportProductLayout, info.unsupportSkuMap);
                } else {
                    viewHolder.dividerView.setVisibility(View.GONE);
                    viewHolder.notSupportLayout.setVisibility(View.GONE);
                    viewHolder.notSupportLabel.setVisibility(View.GONE);
                    viewHolder.notSupportProductLayout.setVisibility(View.GONE);
                }
            }

            // Divider on every row but the last; with three entries positions 0 and 1 show it and
            // position 2 hides it.
            if (position < consolidators.size() - 1) {
                viewHolder.itemDividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemDividerView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return consolidators != null ? consolidators.size() : 0;
        }

        @Override
        public ConsolidatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets RecyclerView layout
            // params.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.settlement_select_consolidator_item_layout, parent, false);
            return new ConsolidatorViewHolder(v);
        }
    }

    /**
     * Looks up each row view once per holder so binding does not repeat findViewById.
     */
    private final class ConsolidatorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout infoLayout;
        private TextView nameView;
        private SimpleDraweeView iconView;
        private CheckBox checkBox;
        private TextView addressView;
        private LinearLayout chargeLayout;
        private TextView chargeLabel;
        private TextView chargeView;
        private View dividerView;
        private LinearLayout notSupportLayout;
        private TextView notSupportLabel;
        private LinearLayout notSupportProductLayout;
        private View itemDividerView;

        public ConsolidatorViewHolder(View itemView) {
            super(itemView);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.consolidatorInfoLayout);
            nameView = (TextView) itemView.findViewById(R.id.consolidatorNameTextView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.consolidatorIconView);
            checkBox = (CheckBox) itemView.findViewById(R.id.consolidatorCheckBox);
            addressView = (TextView) itemView.findViewById(R.id.warehouseAddressTextView);
            chargeLayout = (LinearLayout) itemView.findViewById(R.id.warehouseChargeLayout);
            chargeLabel = (TextView) itemView.findViewById(R.id.warehouseChargeLabel);
            chargeView = (TextView) itemView.findViewById(R.id.warehouseChargeTextView);
            dividerView = (View) itemView.findViewById(R.id.dividerLineView);
            notSupportLayout = (LinearLayout) itemView.findViewById(R.id.notSupportLayout);
            notSupportLabel = (TextView) itemView.findViewById(R.id.notSupportLabel);
            notSupportProductLayout = (LinearLayout) itemView.findViewById(R.id.notSupportProductLayout);
            itemDividerView = (View) itemView.findViewById(R.id.itemDividerLineView);
        }
    }

    /**
     * Created once at field initialisation and shared by all rows; the adapter attaches it to each
     * checkbox during binding.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ConsolidatorCheckedChangeListener(this);

    private View.OnClickListener itemClickListener = new ConsolidatorItemClickListener(this);

    /**
     * skuImages must not be null. Existing children are removed first, so repeated calls replace
     * thumbnails instead of stacking them.
     */
    final void addSkuImages(LinearLayout parentView, List<SkuImageInfo> skuImages) {
        int childCount = parentView.getChildCount();

        if (childCount > 0) {
            parentView.removeAllViews();
        }

        for (SkuImageInfo imageInfo : skuImages) {
            if (imageInfo == null) {
                // Null entries are skipped and add no thumbnail.
                continue;
            }

            SimpleDraweeView iconView = new SimpleDraweeView(getActivity());
            iconView.setBackgroundResource(R.drawable.settlement_select_consolidator_product_bg);

            // An empty image path leaves a thumbnail showing only its background drawable;
            // non-empty paths are prefixed with the configured image domain.
            if (!TextUtils.isEmpty(imageInfo.skuImgUrl)) {
                JDImageUtils.displayImage(ShipImageConfig.getInstance().getImageDomain() + imageInfo.skuImgUrl, iconView);
            }

            // Each thumbnail is 45dp square with a 15dp left margin and 1dp padding that keeps its
            // background visible as a border.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DPIUtil.dip2px(45), DPIUtil.dip2px(45));
            layoutParams.leftMargin = DPIUtil.dip2px(15);
            iconView.setPadding(DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1));
            parentView.addView(iconView, layoutParams);
        }
    }
}
