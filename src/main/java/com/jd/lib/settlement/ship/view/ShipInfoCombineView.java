/*
 * Shows the combine-order row with a title, content text, a checkbox and a divider from an
 * inflated layout. An observer on the view model's data draws incoming models, and a
 * checked-change listener on the checkbox reacts to its state. Both receive this view to reach its
 * widgets and view model. refreshView just stores the model.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoCombineModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoCombineViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 拼单View
 */
public class ShipInfoCombineView extends BaseShipView<ShipInfoCombineViewModel, BaseNavigator, ShipInfoCombineModel> {
    // 主标题
    TextView shipInfoCombineTitle;
    // 拼发商品内容
    TextView shipInfoCombineContent;
    // 拼发按钮
    CheckBox shipInfoCombineCheckBox;
    // 下划线
    View shipInfoCombineLine;

    public ShipInfoCombineView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Nonzero id, so the base class inflates this layout.
        return R.layout.settlement_ship_info_combine_layout;
    }

    @Override
    protected void initView() {
        shipInfoCombineTitle = rootView.findViewById(R.id.shipInfoCombineTitle);
        shipInfoCombineContent = rootView.findViewById(R.id.shipInfoCombineContent);
        shipInfoCombineCheckBox = rootView.findViewById(R.id.shipInfoCombineCheckBox);
        shipInfoCombineLine = rootView.findViewById(R.id.shipInfoCombineLine);

        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoCombineObserver(this));
        // The checkbox is the only widget here with a listener. It also fires on setChecked calls
        // from code that change the state.
        shipInfoCombineCheckBox.setOnCheckedChangeListener(new ShipInfoCombineCheckListener(this));
    }

    @Override
    public void refreshView(ShipInfoCombineModel model) {
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipInfoCombineViewModel> getViewModelClass() {
        return ShipInfoCombineViewModel.class;
    }

    @Override
    protected ShipInfoCombineViewModel createViewModel() {
        // Plain lookup by class, with no created key.
        return getViewModel(ShipInfoCombineViewModel.class);
    }

}
