/*
 * Form section for the invoice consignee: name, phone, region and detail address. initViews finds
 * the views and attaches a watcher to each text field, which saves edits in
 * InvoiceVatReceiveInfoViewModel under a numeric input id. It also observes three LiveData values
 * from that model to fill the form. Taps on the region row go through onClick to the view model's
 * addressClicked.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.JDClearEditText;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceVatReceiveInfoViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public final class InvoiceReceiveInfoDialog extends BaseInvoiceDialog<InvoiceVatReceiveInfoViewModel, BaseNavigator, InvoiceReceiveInfoModel> implements View.OnClickListener {
    /**
     * These view fields are assigned in initViews, which runs inside the base constructor, so they
     * must carry no initializer or the assigned views would be reset.
     */
    RelativeLayout addressRow;
    JDClearEditText addressInput;
    TextView hintView;
    JDClearEditText nameInput;
    RelativeLayout nameRow;
    JDClearEditText phoneInput;
    RelativeLayout mailRow;
    RelativeLayout regionLayout;
    TextView regionText;

    public InvoiceReceiveInfoDialog(Fragment fragment, String pageTag, LifecycleOwner lifecycleOwner) {
        super(fragment, pageTag, lifecycleOwner, InvoiceVatReceiveInfoViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_receive_separate_aac_dialog;
    }

    @Override
    public final void initViews() {
        hintView = rootView.findViewById(R.id.invoice_put_consignee_title_hint);
        nameRow = rootView.findViewById(R.id.invoice_put_consignee_name_rl);
        nameInput = rootView.findViewById(R.id.invoice_put_consignee_name);
        phoneInput = rootView.findViewById(R.id.invoice_put_consignee_phone);
        mailRow = rootView.findViewById(R.id.invoice_put_consignee_mail_rl);
        regionLayout = rootView.findViewById(R.id.consignee_region_layout);
        regionText = rootView.findViewById(R.id.invoice_put_consignee__region_content);
        addressRow = rootView.findViewById(R.id.invoice_put_consignee_detail_address_rl);
        addressInput = rootView.findViewById(R.id.invoice_put_consignee_detail_address);
        // Input ids: 1 = consignee name, 4 = detail address
        bindWatcher(nameInput, 1);
        bindWatcher(addressInput,
                4);
        // The phone field uses its own callback instead of ConsigneeFieldWatcher. This adds the
        // focus-time phone check and saves under input id 3. The phone field gets no done-key
        // handler.
        phoneInput.setEditTextCallback(new InputFocusAndTextListener(this));
        bindEditorAction(nameInput);
        bindEditorAction(addressInput);
        regionLayout.setOnClickListener(this);
        // The observers are bound to lifecycleOwner, so LiveData delivers to them only while that
        // owner is started and removes them when it is destroyed.
        viewModel.areaTextData.observe(lifecycleOwner, new ConsigneeAreaObserver(this));
        viewModel.phoneNumTextData.observe(lifecycleOwner, new ConsigneePhoneObserver(this));
        viewModel.data.observe(lifecycleOwner, new ReceiveInfoObserver(this));
    }

    /**
     * Skips a null field, whereas bindEditorAction expects a non-null one.
     */
    private void bindWatcher(EditText editText, int i) {
        if (editText != null) {
            editText.addTextChangedListener(new ConsigneeFieldWatcher(this, i));
        }
    }

    private void bindEditorAction(EditText editText) {
        editText.setOnEditorActionListener(new EditorDoneListener(this, editText));
    }

    @Override
    public void onClick(View view) {
        // Only the region row is handled, and only while the fragment is attached.
        if (view.getId() == R.id.consignee_region_layout && fragment != null && fragment.isAdded()) {
            FragmentActivity activity = this.fragment.getActivity();
            // addressClicked takes a BaseActivity; under any other activity type the tap does
            // nothing.
            if (activity instanceof BaseActivity) {
                viewModel.addressClicked((BaseActivity) activity);
            }
        }
    }
}
