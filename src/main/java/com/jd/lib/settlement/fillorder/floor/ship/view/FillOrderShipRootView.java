/*
 * Builds the container for the ship floor. Its root is a LinearLayout created in code rather than
 * inflated, and it registers a FillOrderShipRootModelObserver on its view model's LiveData.
 * refreshView hands each root model to that LiveData, and the observer receives it while the
 * lifecycle owner is active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipRootModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderShipRootViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

//ship 根布局
public class FillOrderShipRootView extends BaseFillOrderShipView<FillOrderShipRootViewModel, BaseNavigator, FillOrderShipRootModel> {

    /**
     * This is assigned only after super() returns, so it is still null while initView runs from
     * the base constructor.
     */
    String mangerKey;

    /**
     * Package-private references to one view of each of the five ship floor types.
     */
    FillOrderShipConsolidatorView mFillOrderShipConsolidatorView;
    FillOrderShipJdView mFillOrderShipJdView;
    FillOrderShipSelfView mFillOrderShipSelfView;
    FillOrderShipVenderSelfView mFillOrderShipVenderSelfView;
    FillOrderShipExceptionView mFillOrderShipExceptionView;

    public FillOrderShipRootView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
        this.mangerKey = mangerKey;
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // The LinearLayout is built without an orientation call, so it keeps the default
        // horizontal orientation.
        return new LinearLayout(context);
    }

    @Override
    protected int createViewByViewGroupId() {
        // Returning 0 makes the base class skip inflation and use createViewByViewGroup.
        return 0;
    }

    @Override
    protected void initView() {
        // The observer is given this view and is bound to lifecycleOwner's lifecycle.
        getViewModel().data.observe(lifecycleOwner, new FillOrderShipRootModelObserver(this));
    }

    @Override
    public void refreshView(FillOrderShipRootModel model) {
        // Main thread only; a null model is stored as is.
        getViewModel().data.setValue(model);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<FillOrderShipRootViewModel> getViewModelClass() {
        return FillOrderShipRootViewModel.class;
    }

    @Override
    public FillOrderShipRootViewModel createViewModel() {
        return null;
    }

}
