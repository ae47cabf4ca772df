/*
 * Dialog section for the receiver's phone number and e-mail. initViews binds the layouts and
 * fields and attaches PhoneInputListener and EmailInputListener, which save input and clear
 * invalid values. ConsigneeEditorActionListener handles the mail field's keyboard action. Two
 * observers are subscribed: PhoneTextObserver2 rewrites the phone text, and ReceiveInfoObserver2
 * fills the fields and decides which rows are shown.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.JDClearEditText;
import com.jd.lib.settlement.core.ui.JDCustomClearEditText;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceElectroReceiveInfoViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 电子发票收票人信息（手机号、邮箱）<br>
 * receiver info of electronic invoice (phone, email)
 */
public final class InvoiceReceiveInfoDialog2 extends BaseInvoiceDialog<InvoiceElectroReceiveInfoViewModel, BaseNavigator, InvoiceReceiveInfoModel> {

    /**
     * ReceiveInfoObserver2 hides the title hint and the name, region and detail address rows, and
     * shows the mail row.
     */
    TextView titleHintView;
    RelativeLayout nameLayout;
    JDCustomClearEditText phoneEdit;
    RelativeLayout mailLayout;
    JDClearEditText mailEdit;
    RelativeLayout regionLayout;
    RelativeLayout detailAddressLayout;

    public InvoiceReceiveInfoDialog2(Fragment fragment, String tag, LifecycleOwner owner) {
        super(fragment, tag, owner, InvoiceElectroReceiveInfoViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_receive_separate_aac_dialog;
    }

    @Override
    public final void initViews() {
        titleHintView = rootView.findViewById(R.id.invoice_put_consignee_title_hint);
        nameLayout = rootView.findViewById(R.id.invoice_put_consignee_name_rl);
        phoneEdit = rootView.findViewById(R.id.invoice_put_consignee_phone);
        mailLayout = rootView.findViewById(R.id.invoice_put_consignee_mail_rl);
        mailEdit = rootView.findViewById(R.id.invoice_put_consignee_mail);
        regionLayout = rootView.findViewById(R.id.consignee_region_layout);
        detailAddressLayout = rootView.findViewById(R.id.invoice_put_consignee_detail_address_rl);

        // The phone and mail callbacks both save through viewModel.saveInvoiceReceiveInputData,
        // using input type 3 for the phone and 2 for the e-mail.
        phoneEdit.setEditTextCallback(new PhoneInputListener(this));
        mailEdit.setEditTextCallback(new EmailInputListener(this));
        mailEdit.setOnEditorActionListener(new ConsigneeEditorActionListener(this));

        // Both observers write into the fields found above, so they are registered only after all
        // the lookups.
        viewModel.phoneNumText.observe(lifecycleOwner, new PhoneTextObserver2(this));
        viewModel.data.observe(lifecycleOwner, new ReceiveInfoObserver2(this));
    }
}
