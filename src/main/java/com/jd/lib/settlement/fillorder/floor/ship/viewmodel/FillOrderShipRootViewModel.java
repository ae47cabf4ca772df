package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipRootModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the whole ship floor of a vender's ship floor; its view observes data. */
public class FillOrderShipRootViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipRootModel> data = new BaseLiveData<>();

    public FillOrderShipRootViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
