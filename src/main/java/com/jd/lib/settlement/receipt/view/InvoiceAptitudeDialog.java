/*
 * Dialog section that shows a company's invoice qualification details as read-only text.
 * BaseInvoiceDialog supplies the fragment, root view, view model and lifecycle owner. This class
 * names the layout and, in initViews, binds six text views and subscribes AptitudeObserver to the
 * view model's data, which fills them and toggles visibility.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.InvoiceAptitudeModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceAptitudeViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 企业开发票的时候，展示企业资质的dialog
 */
public final class InvoiceAptitudeDialog extends BaseInvoiceDialog<InvoiceAptitudeViewModel, BaseNavigator, InvoiceAptitudeModel> {

    /**
     * 企业名称的文本框<br/>name of company view
     */
    TextView companyNameView;

    /**
     * 纳税人识别号的文本框<br/>taxpayer number view
     */
    TextView taxpayerNumView;

    /**
     * 注册地址的文本框<br/>registered address view
     */
    TextView regAddressView;

    /**
     * 注册电话的文本框<br/>registered phone view
     */
    TextView regPhoneView;

    /**
     * 开户银行的文本框<br/>bank view
     */
    TextView bankView;

    /**
     * 银行账户的文本框<br/>bank account view
     */
    TextView bankAccountView;

    /**
     * InvoiceAptitudeViewModel.class tells the base dialog which view model type to use. The
     * fragment, tag and owner are passed up unchanged.
     */
    public InvoiceAptitudeDialog(Fragment fragment, String tag, LifecycleOwner owner) {
        super(fragment, tag, owner, InvoiceAptitudeViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_aptitude_aac_dialog_layout;
    }

    @Override
    public final void initViews() {
        // Every lookup goes through rootView, so the layout named by getLayoutId has to be
        // inflated before initViews runs.
        companyNameView = rootView.findViewById(R.id.company_name_content);
        taxpayerNumView = rootView.findViewById(R.id.taxpayer_num);
        regAddressView = rootView.findViewById(R.id.registered_Address_content);
        regPhoneView = rootView.findViewById(R.id.registered_phone_content);
        bankView = rootView.findViewById(R.id.bank_content);
        bankAccountView = rootView.findViewById(R.id.bankAccount_content);

        // Subscribing last means the six text views are set before AptitudeObserver can receive a
        // value, which LiveData may deliver right away if lifecycleOwner is already started.
        viewModel.data.observe(lifecycleOwner, new AptitudeObserver(this));
    }
}
