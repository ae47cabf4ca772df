package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipSelfModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the self-pickup part of a vender's ship floor; its view observes data. */
public class FillOrderShipSelfViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipSelfModel> data = new BaseLiveData<>();

    public FillOrderShipSelfViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
