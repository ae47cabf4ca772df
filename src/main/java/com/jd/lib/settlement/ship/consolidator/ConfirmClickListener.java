/*
 * Handles the confirm button. With nothing selected it shows a toast. If the selection has
 * unsupported SKUs, it opens a dialog listing their images: the left button only dismisses it, and
 * the right button returns the selection. Otherwise it returns the selection at once. The
 * selection goes back to the calling activity as the "CONSOLIDATOR_DATA" extra under result code
 * 4097, and the activity is finished.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 点击确认按钮的监听
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ConsolidatorFragment fragment;

    ConfirmClickListener(ConsolidatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ConsolidatorData data = fragment.getSelectedItem();
        if (data != null) {
            MtaTracker.getInstance().sendClickDetail(ShipTypeFragment.class.getName(), "NeworderConsolidator_Confirm",data.name,"Neworder_Consolidator");
            if (data.unsupportSkuMap != null && !data.unsupportSkuMap.isEmpty()) {
                // Inflated with no parent because it becomes the dialog's body rather than part of
                // the fragment's view hierarchy.
                View notSupportLayout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.settlement_select_consolidator_item_un_support_layout, null, false);
                LinearLayout notSupportProductLayout = (LinearLayout) notSupportLayout.findViewById(R.id.notSupportProductLayout);
                if (data.unsupportSkuMap != null && !data.unsupportSkuMap.isEmpty()) {
                    fragment.showUnsupportedSkus(notSupportProductLayout, data.unsupportSkuMap);
                }
                // Arguments are the title, no message, the SKU image layout as the body, and then
                // the texts for the left and right buttons.
                JDDialog removeUnSupportDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(fragment.getActivity(),
                        fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support_title), null, notSupportLayout,
                        fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support_later),
                        fragment.getResources().getString(R.string.settlement_consolidator_remove_un_support));

                removeUnSupportDialog.setOnLeftButtonClickListener(new RemoveNoClickListener(fragment, removeUnSupportDialog));
                removeUnSupportDialog.setOnRightButtonClickListener(new RemoveYesClickListener(fragment));

                removeUnSupportDialog.show();
                MtaTracker.getInstance().sendExposureSimple(ShipTypeFragment.class.getName(), "NeworderConsolidator_RemoveSKUPopupExpo","Neworder_Consolidator");
            } else {
                Intent intent = new Intent();
                intent.putExtra("CONSOLIDATOR_DATA", fragment.getSelectedItem());
                // The activity is null once the fragment is detached, so each use is guarded. The
                // result is set before finish so the caller receives it.
                if (fragment.getActivity() != null)
                    fragment.getActivity().setResult(4097, intent);
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
                    fragment.getActivity().finish();
            }
        } else {
            SettlementUiUtils.showCenterToast(fragment.getResources().getString(R.string.settlement_consolidator_has_no_select));
        }
    }
}
