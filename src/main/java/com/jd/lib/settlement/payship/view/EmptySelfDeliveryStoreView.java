/*
 * A do-nothing SelfDeliveryStoreView: the store callbacks and the progress and toast methods have
 * empty bodies, and isRetain returns false. It can be passed wherever a store view is required but
 * nothing should be shown.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.entity.SelfDeliveryStore;

import java.util.List;

public final class EmptySelfDeliveryStoreView implements SelfDeliveryStoreView {

    @Override
    public final void onStoresLoaded(List<SopVenderSelfDeliveryStoreVO> stores,
            SelfDeliveryStore currentSelectedStore) {
    }

    @Override
    public final void onStoreSelected(SelfDeliveryStore store) {
    }

    public final void showProgress() {
    }

    public final void hideProgress() {
    }

    public final void showToast(String message) {
    }

    public final boolean isRetain() {
        return false;
    }
}
