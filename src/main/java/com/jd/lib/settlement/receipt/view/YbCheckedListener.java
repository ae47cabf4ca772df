/*
 * Reacts to the checkbox of one YbItemView being checked or unchecked. It recolors the checkbox,
 * notifies the optional YbItemCallback, sends tracking events, and posts select, unselect and foot
 * hint refresh events to the SyncEventBus instance for the item's busKey. It reads and sets the
 * owner's reportEnabled flag, which is shared with the item view.
 */
package com.jd.lib.settlement.receipt.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import com.jd.lib.settlement.receipt.model.YbItemModel;
import com.jd.lib.settlement.receipt.util.ReceiptTrackHelper;
import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class YbCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final YbItemView owner;
    final YbItemView.YbItemCallback callback;
    final YbItemModel ybModel;
    /**
     * This key is sent both in the selected bundle and as the payload of the unselected event.
     */
    final String key;

    YbCheckedListener(YbItemView owner, YbItemView.YbItemCallback callback, YbItemModel ybModel, String key) {
        this.owner = owner;
        this.callback = callback;
        this.ybModel = ybModel;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (Log.D) {
            Log.d(YbItemView.TAG, " onCheckedChanged---> isChecked \uff1a " + isChecked);
        }
        // On check, callback.resetSelection runs before the tracking event, which carries 1, and
        // before onYbChanged. All three are skipped when callback is null, but the bus event below
        // is posted either way.
        if (isChecked) {
            owner.checkBox.setAccentColor(ContextCompat.getColor(owner.context, R.color.c_F0250F));
            if (callback != null) {
                callback.resetSelection();
                ReceiptTrackHelper.sendClickEvent("NeworderService_ChooseService", ReceiptTrackHelper.buildYbEventParam(1, ybModel), "", "Neworder_Service");
                callback.onYbChanged(ybModel, owner.index);
            }
            // The bundle carries the key under common_key and the YbItemModel under
            // selected_yb_model for YbSelectedUpdateEventAction.
            Bundle bundle = new Bundle();
            bundle.putString("common_key", key);
            bundle.putSerializable("selected_yb_model", ybModel);
            SyncEventBus.getInstances(owner.busKey).post("ServiceViewModelAction", "YbSelectedUpdateEventAction", bundle);

        } else {
            // On uncheck, the unselect event carries only the key, and onYbChanged later receives
            // null together with this item's index.
            owner.checkBox.setAccentColor(ContextCompat.getColor(owner.context, R.color.c_848484));
            SyncEventBus.getInstances(owner.busKey).post("ServiceViewModelAction", "YbUnselectedUpdateEventAction", key);
            if (callback != null) {
                // When reporting is off, it is re-armed instead of sending the tracking event.
                if (owner.reportEnabled) {
                    ReceiptTrackHelper.sendClickEvent("NeworderService_ChooseService", ReceiptTrackHelper.buildYbEventParam(0, ybModel), "", "Neworder_Service");
                } else {
                    // Example: with reportEnabled false, the first uncheck sends no tracking event
                    // and sets the flag to true, so the next uncheck is tracked with 0.
                    owner.reportEnabled = true;
                }
                callback.onYbChanged(null, owner.index);
            }
        }
        // This is posted after either branch, so every check change asks for a foot hint refresh.
        SyncEventBus.getInstances(owner.busKey).post("ServiceViewModelAction", "RefreshFootHintEventAction");
    }
}
