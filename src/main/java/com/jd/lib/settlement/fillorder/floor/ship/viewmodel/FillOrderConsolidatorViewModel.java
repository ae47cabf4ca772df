package com.jd.lib.settlement.fillorder.floor.ship.viewmodel;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipConsolidatorModel;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/** Holds the model of the consolidator part of a vender's ship floor; its view observes data. */
public class FillOrderConsolidatorViewModel extends BaseViewModel {
    public final BaseLiveData<FillOrderShipConsolidatorModel> data = new BaseLiveData<>();

    public FillOrderConsolidatorViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }
}
