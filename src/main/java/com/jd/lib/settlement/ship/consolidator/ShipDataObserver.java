/*
 * Reacts to each shipping model that the fragment's view model publishes. For a non-null model it
 * fills the notice bar from the model's notify infos and builds the shipping root view into the
 * layout's shipRootView container. It then makes confirming possible and posts the fragment's
 * payment-and-delivery and self-pickup address as init data to four sub view models. Those posts
 * go through the event bus tied to the fragment's manager key.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.factory.ShipRootCreator;
import com.jd.lib.settlement.ship.model.ShipModel;
import com.jd.lib.settlement.ship.view.ShipRootView;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class ShipDataObserver implements Observer<ShipModel> {
    final ShipTypeFragment fragment;

    ShipDataObserver(final ShipTypeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(@Nullable final ShipModel shipModel) {
        // A null model leaves the page as it was, so the bottom bar stays hidden and confirm stays
        // disabled as set in onCreateView.
        if (shipModel != null) {

            // 不再使用Notice系统，自行查 NotifyInfo字段
            NotifyMessage message = new NotifyMessage();
            message.notifyInfos = shipModel.notifyInfos;
            // The notify infos are wrapped by hand into a NotifyMessage instead of going through
            // the Notice system; "shipmentTypes" is passed as the notice's key.
            message.supportType = 1;
            this.fragment.showNoticeView(message, "shipmentTypes");

            ViewGroup shipRootView = (ViewGroup) this.fragment.rootView.findViewById(R.id.shipRootView);
            ShipRootView viewGroupEntity = new ShipRootCreator(this.fragment.getManagerKey())
                    .createRootView(this.fragment, shipModel, this.fragment);

            // If the creator returns no root view, nothing is attached, but the bar and confirm
            // button below are still enabled.
            if (viewGroupEntity != null) {
                viewGroupEntity.attachViewGroup(shipRootView, true);
            }

            this.fragment.bottomBar.setVisibility(View.VISIBLE);
            this.fragment.confirmButton.setEnabled(true);

            // init数据
            Bundle bundleData = new Bundle();
            // One Bundle is shared by all four posts; each receiver gets the same two parcelables,
            // which may be null when the fragment had no arguments.
            bundleData.putParcelable("paymentAndDelivery", this.fragment.paymentAndDelivery);
            bundleData.putParcelable("selfUserAddress", this.fragment.selfUserAddress);
            SyncEventBus.getInstances(this.fragment.getManagerKey())
                    .post("shipInfoVenderPickViewModelAction", "shipInfoVenderPickInitDataViewModelAction", bundleData);
            SyncEventBus.getInstances(this.fragment.getManagerKey())
                    .post("shipInfoPickViewModelAction", "shipInfoPickInitDataViewModelAction", bundleData);
            SyncEventBus.getInstances(this.fragment.getManagerKey())
                    .post("shipInfoTimeViewModelAction", "shipInfoTimeInitDataViewModelAction", bundleData);
            // The combined-time receiver is sent the same init action name as the plain time
            // receiver.
            SyncEventBus.getInstances(this.fragment.getManagerKey())
                    .post("shipInfoCombineTimeViewModelAction", "shipInfoTimeInitDataViewModelAction", bundleData);
        }
    }
}
