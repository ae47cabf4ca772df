package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipExceptionModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the exception part of a vender's ship floor; its view observes data. */
public class FillOrderShipExceptionViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipExceptionModel> data = new BaseLiveData<>();

    public FillOrderShipExceptionViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
