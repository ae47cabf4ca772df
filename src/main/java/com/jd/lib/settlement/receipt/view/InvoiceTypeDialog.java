/*
 * Radio-button picker for the invoice type. initViews finds the views, makes this class the
 * group's checked-change listener and observes the view model's data through InvoiceTypeObserver,
 * which builds the buttons. When a button is checked, onCheckedChanged reads the
 * InvoiceTypeButtonModel stored in its tag. It shows that model's message as notice text, hands
 * the model to the view model and sends a tracking event carrying productType.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.receipt.model.InvoiceTypeButtonModel;
import com.jd.lib.settlement.receipt.model.InvoiceTypeModel;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceTypeViewModel;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class InvoiceTypeDialog extends BaseInvoiceDialog<InvoiceTypeViewModel, BaseNavigator, InvoiceTypeModel> implements RadioGroup.OnCheckedChangeListener {
    /**
     * Log tag used by InvoiceTypeObserver.
     */
    public final String tag = InvoiceTypeDialog.class.getSimpleName();
    LinearLayout canEditToastLayout;
    TextView hintView;
    /**
     * Set by InvoiceTypeObserver on each model update and sent with the type-change tracking
     * event.
     */
    String productType;
    RadioGroup typeGroup;
    private TextView noticeView;

    public InvoiceTypeDialog(Fragment fragment, String pageTag, LifecycleOwner lifecycleOwner) {
        super(fragment, pageTag, lifecycleOwner, InvoiceTypeViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_type_aac_dialog_layout;
    }

    @Override
    public final void initViews() {
        hintView = rootView.findViewById(R.id.invoice_hint);
        noticeView = rootView.findViewById(R.id.invoice_type_notice);
        typeGroup = rootView.findViewById(R.id.invoice_type_raidoGroup);
        typeGroup.setOnCheckedChangeListener(this);
        canEditToastLayout = rootView.findViewById(R.id.invoice_type_canEditToast);
        viewModel.data.observe(lifecycleOwner, new InvoiceTypeObserver(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Nothing happens while the fragment is detached, since getResources below needs an
        // attached fragment.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // i is the checked button's id, which InvoiceTypeObserver sets to the model id. clearCheck
        // reports -1, and for that id this lookup finds no button.
        JDDrawableRadioButton jDDrawableRadioButton = radioGroup.findViewById(i);
        Object tag = jDDrawableRadioButton.getTag();
        // Only buttons that InvoiceTypeObserver tagged with a model are handled.
        if (tag instanceof InvoiceTypeButtonModel) {
            InvoiceTypeButtonModel invoiceTypeButtonModel = (InvoiceTypeButtonModel) tag;
            SettlementUiUtils.setColoredText(noticeView, invoiceTypeButtonModel.showMessage, fragment.getResources().getColor(com.weltetia.common.R.color.c_848689));
            viewModel.handleOnCheckedChangedListener(invoiceTypeButtonModel);
            InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory", invoiceTypeButtonModel.invoiceTypeButtonText, productType,
                    "NeworderInvoiceInformation");
        }
    }
}
