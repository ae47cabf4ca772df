/*
 * Builds the receiver-information dialog: initViews binds the name, phone, region and
 * detail-address widgets, wires them to the view model, then subscribes observers that push area,
 * phone and model changes back into those widgets. User edits flow out through text watchers and
 * the phone callback, each tagged with an input-type code, while a tap on the region row asks the
 * view model to open address selection. The observers write into the widget fields directly, so
 * initViews must finish binding before any LiveData value can be delivered.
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
import com.jd.lib.settlement.receipt.viewmodel.InvoiceReceiveInfoViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 对应AAC收货人信息编辑Dialog
 */
public final class InvoiceReceiveView
        extends BaseInvoiceDialog<InvoiceReceiveInfoViewModel, BaseNavigator, InvoiceReceiveInfoModel>
        implements View.OnClickListener {

    /**
     * 用于填写提示
     */
    TextView hintTitle;

    /**
     * 收货人姓名的包裹布局
     */
    RelativeLayout nameLayout;
    /**
     * 收货人姓名
     */
    JDClearEditText nameEdit;

    /**
     * 收货人手机号
     */
    JDClearEditText phoneEdit;

    /**
     * 收货人邮箱
     */
    RelativeLayout mailLayout;

    /**
     * 收货人地址，用于显示省市区信息
     */
    RelativeLayout regionLayout;

    /**
     * 省市区信息，
     */
    TextView regionText;

    /**
     * 收货人详细地址包裹布局
     */
    RelativeLayout detailAddressLayout;

    /**
     * 收货人详细地址
     */
    JDClearEditText detailAddressEdit;

    /**
     * 构造函数
     *
     * @param fragment      fragment对象
     * @param pageId        页面id
     * @param lifecycleOwner 符合liveData定义的owner
     */
    public InvoiceReceiveView(Fragment fragment, String pageId, LifecycleOwner lifecycleOwner) {
        super(fragment, pageId, lifecycleOwner, InvoiceReceiveInfoViewModel.class);
    }

    /**
     *  对应的layout xml
     * @return layoutId
     */
    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_receive_separate_aac_dialog;
    }

    /**
     * 查找View并绑定监听
     */
    @Override
    public final void initViews() {
        hintTitle = rootView.findViewById(R.id.invoice_put_consignee_title_hint);
        nameLayout = rootView.findViewById(R.id.invoice_put_consignee_name_rl);
        nameEdit = rootView.findViewById(R.id.invoice_put_consignee_name);
        phoneEdit = rootView.findViewById(R.id.invoice_put_consignee_phone);
        mailLayout = rootView.findViewById(R.id.invoice_put_consignee_mail_rl);
        regionLayout = rootView.findViewById(R.id.consignee_region_layout);
        regionText = rootView.findViewById(R.id.invoice_put_consignee__region_content);
        detailAddressLayout = rootView.findViewById(R.id.invoice_put_consignee_detail_address_rl);
        detailAddressEdit = rootView.findViewById(R.id.invoice_put_consignee_detail_address);
        // Name edits are reported with input code 1 and detail-address edits with code 4; the
        // phone field reports code 3 through its own callback instead of a plain watcher.
        addTextWatcher(nameEdit, 1);
        addTextWatcher(detailAddressEdit, 4);
        // The phone callback also checks the stored number each time the field regains focus.
        phoneEdit.setEditTextCallback(new PhoneInputCallback(this));
        addEditorActionListener(nameEdit);
        addEditorActionListener(detailAddressEdit);
        regionLayout.setOnClickListener(this);
        // Observers are registered last because they write into the fields found above, and
        // LiveData can deliver a stored value as soon as the owner is active.
        viewModel.areaTextData.observe(this.lifecycleOwner, new AreaTextObserver(this));
        viewModel.phoneNumTextData.observe(this.lifecycleOwner, new PhoneTextObserver(this));
        viewModel.data.observe(this.lifecycleOwner, new InvoiceDataObserver(this));
    }

    /**
     *  唯一点击事件，即打开地址选择
     * @param v  被点击的View
     */
    @Override
    public final void onClick(View v) {
        // Only the region row is handled; the fragment must still be attached and hosted by a
        // BaseActivity, otherwise the click does nothing.
        if (v.getId() == R.id.consignee_region_layout && fragment != null && fragment.isAdded()) {
            final FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity instanceof BaseActivity) {
                viewModel.addressClicked((BaseActivity) fragmentActivity);
            }

        }
    }

    /**
     * 增加输入框的文字监控，主要的作用是用于输入的记录工作
     *
     * @param editText content edit
     */
    private void addTextWatcher(EditText editText, int inputType) {
        // A null field is skipped without error.
        if (editText != null) {
            editText.addTextChangedListener(new InvoiceInputWatcher(this, inputType));

        }
    }

    /**
     * 增加键盘的动作函数，
     *
     * @param editText content edit
     */
    private void addEditorActionListener(EditText editText) {
        // The listener keeps this field so it can clear its focus and hide the keyboard for it.
        editText.setOnEditorActionListener(new EditorActionListener(this, editText));
    }
}
