/*
 * Dialog section for picking an invoice way, built on BaseInvoiceDialog with an
 * InvoiceWayViewModel. initViews looks up the radio group and the notice text, then subscribes an
 * InvoiceWayObserver to viewModel.data. setModel pushes a model into that LiveData, which makes
 * the observer rebuild the buttons. Checking a button shows its description, hides the keyboard
 * and hands the chosen entry back to the view model.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.InvoicePutTypeMapAac;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceWayViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 开票方式
 */
public final class InvoiceWayView extends BaseInvoiceDialog<InvoiceWayViewModel, BaseNavigator, InvoiceWayModel>
        implements CompoundButton.OnCheckedChangeListener{
    /**
     * Package-private so that InvoiceWayObserver can clear and refill it.
     */
    RadioGroup invoiceTypeGroup;
    private TextView noticeView;

    public InvoiceWayView(Fragment fragment, String busKey, LifecycleOwner owner) {
        super(fragment, busKey, owner, InvoiceWayViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_way_aac_dialog_layout;
    }

    @Override
    public final void initViews() {
        invoiceTypeGroup = rootView.findViewById(R.id.make_invoice_type_raidoGroup);
        noticeView = rootView.findViewById(R.id.make_invoice_type_notice);
        // The observer is tied to lifecycleOwner, so LiveData delivers updates to it only while
        // that owner is started or resumed.
        viewModel.data.observe(lifecycleOwner, new InvoiceWayObserver(this));
    }

    public final void setModel(InvoiceWayModel model) {
        // LiveData.setValue must run on the main thread, and it notifies an active observer
        // synchronously.
        viewModel.data.setValue(model);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the unchecked event raised for the previously
        // checked button in the group is ignored.
        if(isChecked){
            Object object = buttonView.getTag();
            // A button whose tag is not an InvoicePutTypeMapAac does nothing.
            if (object instanceof InvoicePutTypeMapAac) {
                InvoicePutTypeMapAac item = (InvoicePutTypeMapAac) object;
                String content = item.description;
                ResourceUtils.setTextOrHide(noticeView, content);
                hideKeyboard(buttonView);
                viewModel.setAndRefreshInvoiceWayData((InvoicePutTypeMapAac) object);
            }
        }
    }
}
