package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipJdModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the delivery part of a vender's ship floor; its view observes data. */
public class FillOrderShipJdViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipJdModel> data = new BaseLiveData<>();

    public FillOrderShipJdViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
