/*
 * Shows the bottom protocol row. It inflates a fixed layout, wires the agreement checkbox and the
 * detail text to listener objects, and renders through an observer on the view model's data. Each
 * listener and the observer is built with this view, so they can reach its widgets and view model.
 * refreshView only stores the model, and the observer draws it.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipBottomProtocolModel;
import com.jd.lib.settlement.ship.viewmodel.ShipBottomProtocolViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public class ShipBottomProtocolView extends BaseShipView<ShipBottomProtocolViewModel, BaseNavigator, ShipBottomProtocolModel> {
    //协议和服务
    TextView shipProtocolAgreement;
    //协议详情
    TextView shipProtocolAgreementDeal;
    //协议
    CheckBox shipProtocolAgreeCheckBox;

    public ShipBottomProtocolView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Nonzero, so the base class inflates this layout and never calls createViewByViewGroup.
        return R.layout.settlement_bottom_ship_protocol_layout;
    }

    @Override
    protected void initView() {
        // Called from the base constructor. Each id must exist in the layout; a missing one leaves
        // the field null, and the listener calls below then fail.
        shipProtocolAgreement = rootView.findViewById(R.id.shipProtocolAgreement);
        shipProtocolAgreementDeal = rootView.findViewById(R.id.shipProtocolAgreementDeal);
        shipProtocolAgreeCheckBox = rootView.findViewById(R.id.shipProtocolAgreeCheckBox);

        // A checked-change listener also fires when code calls setChecked and changes the state,
        // not only when the user taps.
        shipProtocolAgreeCheckBox.setOnCheckedChangeListener(new ShipBottomProtocolAgreeListener(this));
        shipProtocolAgreementDeal.setOnClickListener(new ShipBottomProtocolDealClickListener(this));
        getViewModel().data.observe(this.lifecycleOwner, new ShipBottomProtocolObserver(this));
    }

    @Override
    public void refreshView(ShipBottomProtocolModel model) {
        // A null model is stored as given, unlike in ShipInfoConsolidatorView.
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipBottomProtocolViewModel> getViewModelClass() {
        return ShipBottomProtocolViewModel.class;
    }

    @Override
    public ShipBottomProtocolViewModel createViewModel() {
        // Looks up the view model with a key from LifecycleUtil.createKey() as well as the class.
        return getViewModel(LifecycleUtil.createKey(), ShipBottomProtocolViewModel.class);
    }

}
