/*
 * Handles a ServiceItemView checkbox being toggled. It recolours the box, keeps the brand's
 * selection in step through the ServiceItemCallback, records click tracking, and posts selection
 * changes on the SyncEventBus instance for the item's busKey. requestKey is the serviceId string
 * from bind and is sent as "common_key". Both branches end with a RefreshFootHintEventAction post.
 */
package com.jd.lib.settlement.receipt.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import com.jd.lib.settlement.receipt.model.ServiceItemModel;
import com.jd.lib.settlement.receipt.util.ReceiptTrackHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class ServiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ServiceItemView.ServiceItemCallback callback;
    final ServiceItemView itemView;
    final ServiceItemModel service;
    final String requestKey;

    ServiceCheckedListener(ServiceItemView itemView, ServiceItemView.ServiceItemCallback serviceItemCallback, ServiceItemModel service, String indexStr) {
        this.itemView = itemView;
        this.callback = serviceItemCallback;
        this.service = service;
        this.requestKey = indexStr;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Log.D) {
            Log.d(ServiceItemView.TAG, " onCheckedChanged---> isChecked ： " + isChecked);
        }
        if (isChecked){
            // 选中状态：深红色
            itemView.checkBox.setAccentColor(ContextCompat.getColor(itemView.context, com.weltetia.common.R.color.c_F0250F));
            if (callback != null) {
                // resetSelection must run before onServiceChanged: selectedIndex still points at
                // the previous item, which gets unchecked and re-enters this listener with false.
                // If the order were reversed, the index would already be this item's and reset
                // would uncheck the item just chosen.
                callback.resetSelection();
                ReceiptTrackHelper.trackClick("NeworderService_ChooseService", ReceiptTrackHelper.buildServiceParam(1, service), "", "Neworder_Service");
                callback.onServiceChanged(service, itemView.index);
            }
            // notify data changed
            Bundle bundle = new Bundle();
            bundle.putString("common_key", requestKey);
            // A selection sends both the key and the model in a Bundle, while deselection below
            // sends only the key string.
            bundle.putSerializable("selected_service_add_model",service);
            SyncEventBus.getInstances(itemView.busKey).post("ServiceViewModelAction", "ServiceSelectedUpdateEventAction", bundle);
        } else {
            // 非选中状态灰色
            itemView.checkBox.setAccentColor(ContextCompat.getColor(itemView.context, com.weltetia.common.R.color.c_848484));
            // notify data changed
            SyncEventBus.getInstances(itemView.busKey).post("ServiceViewModelAction", "ServiceUnselectedUpdateEventAction", requestKey);
            // set selected label to nothing
            if (callback != null) {
                // A false flag means the uncheck came from resetSelection after another item was
                // picked, so tracking is skipped once and the flag restored; a user's own uncheck
                // is tracked with 0.
                if (itemView.reportEnabled) {
                    ReceiptTrackHelper.trackClick("NeworderService_ChooseService", ReceiptTrackHelper.buildServiceParam(0, service), "", "Neworder_Service");
                } else {
                    itemView.reportEnabled = true;
                }
                // Reporting null sets selectedIndex to -1; during a reset this nested call
                // finishes before the outer onServiceChanged records the new index.
                callback.onServiceChanged(null, itemView.index);
            }
        }
        // Posted on both branches, after the selection events.
        SyncEventBus.getInstances(itemView.busKey).post("ServiceViewModelAction", "RefreshFootHintEventAction");
    }
}
