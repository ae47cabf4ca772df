/*
 * Builds the consolidator ship floor. It inflates one of two layouts, looks up five TextViews, and
 * subscribes a ConsolidatorModelObserver to its view model's LiveData. refreshView only stores the
 * model in that LiveData, and the observer fills the TextViews while the lifecycle owner is
 * active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipConsolidatorModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderConsolidatorViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class FillOrderShipConsolidatorView extends BaseFillOrderShipView<FillOrderConsolidatorViewModel, BaseNavigator, FillOrderShipConsolidatorModel> {

    /**
     * These fields are package-private so ConsolidatorModelObserver can write to them. They are
     * assigned from the base constructor, and the values survive because the fields have no
     * initializers that would run afterwards.
     */
    TextView fillOrderShipConsolidatorDes;
    TextView fillOrderShipConsolidatorNameDes;
    TextView fillOrderShipConsolidatorName;
    TextView fillOrderShipConsolidatorShipName;
    TextView fillOrderShipConsolidatorMsg;

    public FillOrderShipConsolidatorView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // This is never reached: a generated layout id is nonzero, so the base class always
        // inflates instead.
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Evaluated during construction: true picks the radius layout, false picks the plain one.
        return SettlementOrderUtils.isSupportNewUIFloor()?
                R.layout.fill_order_ship_consolidator_radius_layout: R.layout.fill_order_ship_consolidator_layout;
    }

    @Override
    protected void initView() {
        fillOrderShipConsolidatorDes = rootView.findViewById(R.id.fillOrderShipConsolidatorDes);
        fillOrderShipConsolidatorNameDes = rootView.findViewById(R.id.fillOrderShipConsolidatorNameDes);
        fillOrderShipConsolidatorName = rootView.findViewById(R.id.fillOrderShipConsolidatorName);
        fillOrderShipConsolidatorShipName = rootView.findViewById(R.id.fillOrderShipConsolidatorShipName);
        fillOrderShipConsolidatorMsg = rootView.findViewById(R.id.fillOrderShipConsolidatorMsg);
        // Registered once per view. LiveData calls the observer only while lifecycleOwner is at
        // least started, and removes it when the owner is destroyed.
        getViewModel().data.observe(lifecycleOwner, new ConsolidatorModelObserver(this));
    }


    @Override
    public void refreshView(FillOrderShipConsolidatorModel model) {
        // Must be called on the main thread. A null model is stored but ignored by the observer.
        getViewModel().data.setValue(model);
    }

    public void setVisiblility(int visiblility) {
        // Takes a View visibility constant and applies it to the whole floor root.
        rootView.setVisibility(visiblility);
    }

    protected BaseNavigator createNavigator() {
        // Returns null, so this view supplies no navigator of its own.
        return null;
    }

    public Class<FillOrderConsolidatorViewModel> getViewModelClass() {
        return FillOrderConsolidatorViewModel.class;
    }

    @Override
    public FillOrderConsolidatorViewModel createViewModel() {
        return null;
    }

}
