package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipVenderSelfModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the store-pickup part of a vender's ship floor; its view observes data. */
public class FillOrderShipVenderSelfViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipVenderSelfModel> data = new BaseLiveData<>();

    public FillOrderShipVenderSelfViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
