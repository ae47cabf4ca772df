/*
 * Builds the ship exception floor. It inflates a layout chosen by isSupportNewUIFloor, binds three
 * TextViews, and registers an ExceptionModelObserver on its view model's LiveData. refreshView
 * stores the model there, and the observer writes the text once the lifecycle owner is active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipExceptionModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderShipExceptionViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class FillOrderShipExceptionView extends BaseFillOrderShipView<FillOrderShipExceptionViewModel, BaseNavigator, FillOrderShipExceptionModel> {

    /**
     * These two field names say Jd, but initView binds them to the exception layout's Des and
     * NameDes ids. ExceptionModelObserver reads them under these names.
     */
    TextView fillOrderShipJdDes;
    TextView fillOrderShipJdNameDes;
    TextView fillOrderShipExceptionText;

    public FillOrderShipExceptionView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // Unused: the layout id below is always nonzero, so the base class inflates rather than
        // calling this.
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // With the new UI floor flag set, the radius variant is used; otherwise the plain
        // exception layout is used.
        return SettlementOrderUtils.isSupportNewUIFloor()?
                R.layout.fill_order_ship_exception_radius_layout: R.layout.fill_order_ship_exception_layout;
    }

    public void setVisiblility(int visiblility) {
        // Accepts View.VISIBLE, INVISIBLE or GONE for the entire floor root.
        rootView.setVisibility(visiblility);
    }

    @Override
    protected void initView() {
        fillOrderShipJdDes = rootView.findViewById(R.id.fillOrderShipExceptionDes);
        fillOrderShipJdNameDes = rootView.findViewById(R.id.fillOrderShipExceptionNameDes);
        fillOrderShipExceptionText = rootView.findViewById(R.id.fillOrderShipExceptionText);

        // Called during the base constructor. The observer is tied to lifecycleOwner and stops
        // receiving updates once the owner is destroyed.
        getViewModel().data.observe(lifecycleOwner, new ExceptionModelObserver(this));
    }

    @Override
    public void refreshView(FillOrderShipExceptionModel model) {
        // Main-thread only. If the owner is not active yet, the value is delivered when it becomes
        // active; null is stored but skipped.
        getViewModel().data.setValue(model);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<FillOrderShipExceptionViewModel> getViewModelClass() {
        return FillOrderShipExceptionViewModel.class;
    }

}
