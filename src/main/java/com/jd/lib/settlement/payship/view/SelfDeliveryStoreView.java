/*
 * UI contract for choosing a self delivery store: one callback receives the loaded stores together
 * with the current choice, and the other receives the store that was chosen.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.entity.SelfDeliveryStore;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface SelfDeliveryStoreView extends IBaseUI {

    void onStoresLoaded(List<SopVenderSelfDeliveryStoreVO> stores, SelfDeliveryStore currentSelectedStore);

    void onStoreSelected(SelfDeliveryStore store);
}
