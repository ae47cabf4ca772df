/*
 * Builds the JD delivery floor. It inflates a layout chosen by isSupportNewUIFloor, binds seven
 * TextViews for name, mid and big send and install times, and descriptions, and registers a
 * JdModelObserver on its view model's LiveData. refreshView writes the model into that LiveData,
 * and the observer copies and formats the values onto the TextViews while the lifecycle owner is
 * active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipJdModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderShipJdViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class FillOrderShipJdView extends BaseFillOrderShipView<FillOrderShipJdViewModel, BaseNavigator, FillOrderShipJdModel> {

    /**
     * These fields are package-private for JdModelObserver. They are filled by initView during the
     * base constructor and keep their values because they declare no initializers.
     */
    TextView fillOrderShipJdName;
    TextView fillOrderShipJdMidSendTime;
    TextView fillOrderShipJdMidInstallTime;
    TextView fillOrderShipJdBigSendTime;
    TextView fillOrderShipJdBigInstallTime;
    TextView fillOrderShipJdDes;
    TextView fillOrderShipJdNameDes;

    public FillOrderShipJdView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // Never called in practice: createViewByViewGroupId returns a nonzero resource id, so the
        // base constructor inflates.
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Checked once when the view is built. Later changes to the flag do not swap an existing
        // layout.
        return SettlementOrderUtils.isSupportNewUIFloor() ?
                R.layout.fill_order_ship_jd_radius_layout : R.layout.fill_order_ship_jd_layout;
    }

    @Override
    protected void initView() {
        fillOrderShipJdName = rootView.findViewById(R.id.fillOrderShipJdName);
        fillOrderShipJdMidSendTime = rootView.findViewById(R.id.fillOrderShipJdMidSendTime);
        fillOrderShipJdMidInstallTime = rootView.findViewById(R.id.fillOrderShipJdMidInstallTime);
        fillOrderShipJdBigSendTime = rootView.findViewById(R.id.fillOrderShipJdBigSendTime);
        fillOrderShipJdBigInstallTime = rootView.findViewById(R.id.fillOrderShipJdBigInstallTime);
        fillOrderShipJdDes = rootView.findViewById(R.id.fillOrderShipJdDes);
        fillOrderShipJdNameDes = rootView.findViewById(R.id.fillOrderShipJdNameDes);

        // One observer per view, bound to lifecycleOwner, so updates arrive only while that owner
        // is started or resumed.
        getViewModel().data.observe(lifecycleOwner, new JdModelObserver(this));
    }

    @Override
    public void refreshView(FillOrderShipJdModel model) {
        // Call on the main thread. Passing null stores null and leaves the current text unchanged,
        // because the observer returns early.
        getViewModel().data.setValue(model);
    }


    public void setVisiblility(int visiblility) {
        // Hides or shows the whole JD floor by setting a View visibility constant on rootView.
        rootView.setVisibility(visiblility);
    }

    protected BaseNavigator createNavigator() {
        // This view creates no navigator; null is returned.
        return null;
    }

    public Class<FillOrderShipJdViewModel> getViewModelClass() {
        return FillOrderShipJdViewModel.class;
    }

    @Override
    public FillOrderShipJdViewModel createViewModel() {
        // Returns null here.
        return null;
    }

}
