/*
 * Gift-buy section of the invoice form with two radio buttons, one to send the invoice with the
 * gift and one to send it separately. Both buttons report check changes to the view model by view
 * id, while InvoiceGiftBuyObserver sets the section's and the separate radio's visibility from the
 * model.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.InvoiceGiftBuyModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceGiftBuyViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public final class InvoiceGiftBuyView extends BaseInvoiceDialog<InvoiceGiftBuyViewModel, BaseNavigator, InvoiceGiftBuyModel>
        implements CompoundButton.OnCheckedChangeListener {
    private RadioButton withGiftRadio;
    /**
     * Package-visible so that InvoiceGiftBuyObserver can toggle its visibility.
     */
    RadioButton separateRadio;

    public InvoiceGiftBuyView(Fragment fragment, String tag, LifecycleOwner lifecycleOwner) {
        super(fragment, tag, lifecycleOwner, InvoiceGiftBuyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settlement_invoice_gift_buy_aac_dialog_layout;
    }

    @Override
    public final void initViews() {
        // The radio lookups must come before the observer is registered, because the observer
        // reads separateRadio and may run as soon as it is registered.
        withGiftRadio = this.rootView.findViewById(R.id.radio_button_send_invoice_with_gift);
        separateRadio = this.rootView.findViewById(R.id.radio_button_send_invoice_separate);
        withGiftRadio.setOnCheckedChangeListener(this);
        separateRadio.setOnCheckedChangeListener(this);

        viewModel.data.observe(lifecycleOwner, new InvoiceGiftBuyObserver(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for both checking and unchecking, so the view model receives the button id together
        // with its new state on every change of either radio.
        viewModel.setOnCheckedChanged(buttonView.getId(), isChecked);
    }
}
