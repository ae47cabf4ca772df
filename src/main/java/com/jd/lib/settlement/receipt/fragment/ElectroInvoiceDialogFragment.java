/*
 * Shows and collects electronic-invoice input inside a parent edit fragment: personal or company
 * title, company name and taxpayer code with a suggestion list, the receiving phone and email, and
 * the invoice content. onCreateView inflates the layout and looks up the views. onStart reads the
 * InvoiceType argument, binds listeners once, and fills the views once, but only when both that
 * data and the base class's mNewCurrentOrder exist. On confirm, a caller uses getElectroConfirmMat
 * to validate input, write phone and email into the order invoice and build a summary string. It
 * uses updateInvoiceData to copy the code, title and content IDs into the order.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.view.ReceiptListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Gets title-type changes through its own onCheckedChanged, which the title radio group calls once
 * showElectroTitleView binds it.
 */
public class ElectroInvoiceDialogFragment extends InvoiceInfoBaseFragment implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mElectroTitleRadioGroup;
    private RadioButton mElectroTitleRadio1;//电子发票-发票抬头单选按钮-个人
    private RadioButton mElectroTitleRadio2;//电子发票-发票抬头单选按钮-单位
    private RelativeLayout mElectroCompanyLayout;//电子发票-发票抬头单位布局
    EditText mElectroCompanyName;//电子发票-发票抬头-单位名称
    EditText mElectroCompanyCode;//电子发票-发票抬头-单位纳税人识别码
    ImageView mElectroClearImg;//电子发票-发票抬头-单位名称删除图标
    ImageView mElectroIImg;//电子发票-发票抬头-单位纳税人识别号提示图标
    ImageView mElectroCodeDeleteImg;//电子发票-发票抬头-单位纳税人识别号删除图标
    ReceiptListView mElectroListView;//发票抬头提示信息列表

    private RelativeLayout mElectroReceiveInfoLayout;//电子发票-接受信息布局
    private EditText mElectroReceiveInfoPhone;//电子发票-接受信息-手机号
    private EditText mElectroReceiveInfoMail;//电子发票-接受信息-邮箱
    boolean mHasEmail;//已有预填邮箱时为true，此时确认不再校验邮箱格式

    private View mElectroContentView;//电子发票-发票内容布局
    private View mElectroContentNewDialogView;//优化内容提示布局
    private View mElectroContentTypeView; //发票类型-布局
    private TextView mTitleHintTextView; //发票抬头类型提示

    /**
     * Comes from the "ElectroInvoiceData" argument in onStart and supplies the title map, the
     * prefilled fields and the put-type list.
     */
    private InvoiceType electroInvoiceData;
    /**
     * Positional title flag: "0" when the first radio is checked and "1" for the second, whatever
     * the map keys are. It stays null until a radio is checked, and then the confirm string
     * carries "_NULL".
     */
    public String electroTitleIDMat;

    private InvoiceTypeContentHelper invoiceTypeContentHelper; //发票内容Helper

    /**
     * Resolved in onStart before initListener, which needs the parent's view to find its scroll
     * view. showElectroView does nothing while this is null.
     */
    private InvoiceInfoEditFragment mParentFragment;

    /**
     * Both flags are reset in onCreateView, so a newly inflated view is bound and filled again.
     */
    private boolean mListenersBound; //当前view已绑定监听
    private boolean mElectroViewShown; //当前view已填充数据


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // from a container.
        View mElectroView = inflater.inflate(R.layout.layout_invoice_electro_dialog_type, null);
        // New view objects have no listeners and no data yet, so the once-only guards must start
        // false again.
        mListenersBound = false;
        mElectroViewShown = false;
        initComponent(mElectroView);
        mElectroView.setOnTouchListener(new ElectroDialogTouchListener(this));
        return mElectroView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-resolved on every start, and it stays null when the fragment is not nested in an
        // InvoiceInfoEditFragment.
        if (getParentFragment() instanceof InvoiceInfoEditFragment) {
            mParentFragment = (InvoiceInfoEditFragment) getParentFragment();
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable vData = arguments.getSerializable("ElectroInvoiceData");
            // Arguments that are present but hold something other than an InvoiceType end onStart
            // here, before any listener binding or filling.
            if (!(vData instanceof InvoiceType)) {
                return;
            }
            electroInvoiceData = (InvoiceType) vData;
        }

        // initListener must run before showElectroView, because it creates
        // invoiceTypeContentHelper, which showElectroView uses right away.
        if (!mListenersBound) {
            initListener();
            mListenersBound = true;
        }

        //发票数据和订单都存在时才显示view
        if (electroInvoiceData != null) {
            // The view is filled only once per inflated view, so later starts do not overwrite
            // what the user has typed.
            if (mNewCurrentOrder != null && !mElectroViewShown) {
                showElectroView();
            }
        }

    }

    private void initComponent(View view) {
        mElectroTitleRadioGroup = view.findViewById(R.id.invoice_title_type_raidoGroup);
        mElectroTitleRadio1 = view.findViewById(R.id.btn_invoice_type_electro_1);
        mElectroTitleRadio2 = view.findViewById(R.id.btn_invoice_type_electro_2);
        mElectroCompanyLayout = view.findViewById(R.id.company_layout_electro);
        mElectroCompanyName = view.findViewById(R.id.company_name_electro);
        mElectroCompanyCode = view.findViewById(R.id.company_code_electro);
        mElectroClearImg = view.findViewById(R.id.delete_electro_edit_content);
        mElectroIImg = view.findViewById(R.id.remind_code_icon_electro);
        mElectroCodeDeleteImg = view.findViewById(R.id.remind_code_delete_icon_electro);
        mElectroListView = view.findViewById(R.id.invoice_electro_company_name_listview);
        mElectroReceiveInfoLayout = view.findViewById(R.id.receive_information_layout);
        mElectroReceiveInfoPhone = view.findViewById(R.id.receive_information_phone_edit);
        mElectroReceiveInfoMail = view.findViewById(R.id.receive_information_email_edit);
        mElectroContentView = view.findViewById(R.id.layout_invoice_electro_content);
        mElectroContentNewDialogView = view.findViewById(R.id.invoice_content_layout_new_dialog);
        mTitleHintTextView = view.findViewById(R.id.invoice_electro_title_hint);
        mElectroContentTypeView = view.findViewById(R.id.layout_invoice_electro_type);
        // Unlike the other listeners, this one is bound at view creation and does not wait for
        // onStart.
        mElectroIImg.setOnClickListener(new ElectroIconClickListener(this));
    }

    private void initListener() {

        // The phone field gets the base focus and text-change handling, and the email field gets
        // its own focus listener.
        if (mElectroReceiveInfoPhone != null && mElectroReceiveInfoMail != null) {
            setOnEditFocusListener(mElectroReceiveInfoPhone, true);
            mElectroReceiveInfoMail.setOnFocusChangeListener(
                    new ElectroEmailFocusListener(this));
            addTextChangedListener(mElectroReceiveInfoPhone);

        }

        if (mElectroCompanyCode != null && mElectroCompanyName != null && mElectroListView != null) {
            // The suggestion list is linked to the parent's scroll view only when the parent and
            // its view exist and the found view is a ScrollView.
            if (mParentFragment != null && mParentFragment.getView() != null) {
                View fillOrderScrollView = mParentFragment.getView().findViewById(R.id.fill_order_scroll_view);
                if (fillOrderScrollView instanceof ScrollView) {
                    mElectroListView.setParentGroup((ScrollView) fillOrderScrollView);
                }
            }
            mElectroCompanyName.addTextChangedListener(
                    new ElectroCompanyNameWatcher(this));
            mElectroClearImg.setOnClickListener(
                    new ElectroCompanyNameClearListener(this));
            mElectroCompanyCode.addTextChangedListener(
                    new ElectroCompanyCodeWatcher(this));
            mElectroCodeDeleteImg.setOnClickListener(
                    new ElectroCompanyCodeDeleteListener(this));
            clickItemForFragment(mElectroListView, mElectroCompanyName, mElectroCompanyCode);
        }

        // Built on every initListener call, and initListener runs only once per view because of
        // mListenersBound.
        invoiceTypeContentHelper = new InvoiceTypeContentHelper(mElectroContentTypeView, getActivity(), new InvoiceTypeSelectListener(this));
    }

    /**
     * 电子发票dialog的显示内容
     */
    private void showElectroView() {
        if (electroInvoiceData == null || mParentFragment == null) {
            return;
        }
        // Marked before filling, so an exception later in this method still stops later starts
        // from retrying.
        mElectroViewShown = true;
        try {
            // A failure while colouring the hint is swallowed, and its stack trace is printed only
            // when Log.E is set.
            SettlementUiUtils.setColoredText(mTitleHintTextView, mInvoiceTitleMsg, getResources().getColor(com.weltetia.common.R.color.c_848689));
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }
        }
        invoiceTypeContentHelper.setPutTypeList(electroInvoiceData.getInvoicePutTypeList());
        //发票抬头类型单选组
        showElectroTitleView();
        //发票抬头-公司名称,纳税人识别码
        showEditText(mElectroCompanyName, electroInvoiceData.companyName);
        showEditText(mElectroCompanyCode, electroInvoiceData.invoiceCode);

        //绑定单位名称和纳税人识别号的提示列表
        if (mElectroListView != null) {
            // One listener instance serves both fields, but only the company-name field is given
            // the suggestion list.
            ElectroTitleCodeListener inviceRemindTitleSelectListener = new ElectroTitleCodeListener(this);
            initInvoiceTitleCodeListener(mElectroCompanyName, inviceRemindTitleSelectListener, mElectroListView);
            initInvoiceTitleCodeListener(mElectroCompanyCode, inviceRemindTitleSelectListener, null);

            TitleListAdapter mAdapter = getRemindAdapter();
            if (mAdapter != null) {
                mElectroListView.setAdapter(mAdapter);
            }
        }
        showReceiveMsg();
        //优化版
        if (isSupportInvContentImprove) {
            mElectroContentNewDialogView.setVisibility(View.VISIBLE);
            mElectroContentView.setVisibility(View.GONE);
            showInvoiceContentImprove(mElectroContentNewDialogView, electroInvoiceData, new ElectroContentImproveListener(this));
        } else {
            mElectroContentNewDialogView.setVisibility(View.GONE);
            mElectroContentView.setVisibility(View.VISIBLE);
            showInvoiceContent(mElectroContentView, electroInvoiceData, null);
        }
    }

    /**
     * 电子发票抬头信息显示
     */
    private void showElectroTitleView() {
        // Map entries go to the radios in iteration order: the first to radio 1 and the second to
        // radio 2, and any further entries are ignored. Each key is parsed as an int, so a
        // non-numeric key throws NumberFormatException. For example, with entries "4" then "5" and
        // a selected title of 5, radio 2 is checked.
        int selectedInvoiceTitle = electroInvoiceData.getSelectedInvoiceTitle();
        Map<String, Object> electroMap = electroInvoiceData.getInvoiceTitle();
        // An empty or missing map leaves the listener unbound and no radio checked, so
        // electroTitleIDMat stays null.
        if (electroMap == null || electroMap.isEmpty()) {
            return;
        }
        //绑定抬头类型选择监听
        mElectroTitleRadioGroup.setOnCheckedChangeListener(this);

        int index = 0;
        for (Map.Entry<String, Object> entry : electroMap.entrySet()) {
            if (index == 0) {
                if (entry.getValue() instanceof String) {
                    mElectroTitleRadio1.setText((String) entry.getValue());
                }
                mElectroTitleRadio1.setEnabled(true);
                mElectroTitleRadio1.setClickable(true);
                //如果Key值==默认值
                if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                    mElectroTitleRadio1.setChecked(true);
                }
            } else if (index == 1) {
                if (entry.getValue() instanceof String) {
                    mElectroTitleRadio2.setText((String) entry.getValue());
                }
                mElectroTitleRadio2.setEnabled(true);
                mElectroTitleRadio2.setClickable(true);
                //如果Key值==默认值
                if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                    mElectroTitleRadio2.setChecked(true);
                }
            }
            index++;
        }
        // When no key matched the selected title, the first radio becomes the default.
        if (!mElectroTitleRadio1.isChecked() && !mElectroTitleRadio2.isChecked()) {
            mElectroTitleRadio1.setChecked(true);
        }
    }

    /**
     * 发票抬头类型选择回调
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // The soft keyboard is hidden first, so switching title type does not leave it open over
        // the changed layout.
        editTextHideSoftInput(radioGroup);
        if (checkedId == R.id.btn_invoice_type_electro_1) {
            electroTitleIDMat = "0";
            //单位布局隐藏
            mElectroCompanyLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.btn_invoice_type_electro_2) {
            electroTitleIDMat = "1";
            //单位布局显示
            mElectroCompanyLayout.setVisibility(View.VISIBLE);
            //单位名称X的显示状态
            if (TextUtils.isEmpty(mElectroCompanyName.getText().toString())) {
                mElectroClearImg.setVisibility(View.GONE);
            } else {
                mElectroClearImg.setVisibility(View.VISIBLE);
            }
            //纳税人识别号的布局的显示状态
            if (TextUtils.isEmpty(mElectroCompanyCode.getText().toString())) {
                mElectroIImg.setVisibility(View.VISIBLE);
                mElectroCodeDeleteImg.setVisibility(View.GONE);
            } else {
                mElectroIImg.setVisibility(View.GONE);
                mElectroCodeDeleteImg.setVisibility(View.VISIBLE);
            }
            //默认显示纳税人识别号
            showInvoiceCodeText(mElectroCompanyCode);
            //一般纳税人识别号ICON的显示状态
            getInvoiceCodeImgVisible(mElectroIImg, mElectroCompanyCode);
        }
    }

    /**
     * The phone comes from the invoice data, or from the order when that is empty. The email is
     * filled only when the data has one, and that also sets mHasEmail, so confirm skips the format
     * check.
     */
    private void showReceiveMsg() {
        if (mElectroReceiveInfoPhone != null) {
            if (!TextUtils.isEmpty(electroInvoiceData.getInvoiceConsigneePhone())) {
                mElectroReceiveInfoPhone.setText(electroInvoiceData.getInvoiceConsigneePhone());
            } else {
                mElectroReceiveInfoPhone.setText(mNewCurrentOrder.getPhone());
            }
        }

        if (mElectroReceiveInfoMail != null && !TextUtils.isEmpty(electroInvoiceData.getInvoiceConsigneeEmail())) {
            showEditText(mElectroReceiveInfoMail, electroInvoiceData.getInvoiceConsigneeEmail());
            mHasEmail = true;
        }
    }

    /**
     * Returns the name field's bottom edge relative to its parent in pixels, or 0 before the views
     * exist.
     */
    public int getElectroScrollPosition() {
        return mElectroCompanyName == null ? 0 : mElectroCompanyName.getBottom();
    }

    /**
     * Focus is cleared only when both title fields exist.
     */
    public void setElectroTitleEditClearFocus() {
        if (mElectroCompanyCode != null && mElectroCompanyName != null) {
            mElectroCompanyName.clearFocus();
            mElectroCompanyCode.clearFocus();
        }
    }

    /**
     * 电子发票 单位名称 获取
     *
     * @return 电子发票 单位名称 内容
     */
    public String getElectroCompanyName() {
        return mElectroCompanyName == null ? "" : mElectroCompanyName.getText().toString();
    }

    /**
     * 电子发票 单位纳税人识别码 获取
     *
     * @return 电子发票 单位纳税人识别码 内容
     */
    public String getElectroCompanyCode() {
        return mElectroCompanyCode == null ? "" : mElectroCompanyCode.getText().toString();
    }

    /**
     * 电子发票信息 获取，校验失败时返回空字符串
     */
    public String getElectroConfirmMat() {
        // Checks run in this order: company name (only for title "1"), phone, email, then content.
        // Each failure shows a toast and returns "". Phone and email are written into the order
        // invoice as each one passes, so a later failure leaves them already written. For a
        // personal title the code stays "", which gives the "_0" flag.
        String electroCompanyCode = "";
        if ("1".equals(electroTitleIDMat)) {
            electroCompanyCode = getElectroCompanyCode();
            String electroCompanyName = getElectroCompanyName();
            // The name is rejected when it is empty or only whitespace. Otherwise its trimmed
            // length must lie between the base class's TITLE_MIN_LENGTH and TITLE_MAX_LENGTH.
            if (TextUtils.isEmpty(electroCompanyName) || electroCompanyName.trim().length() == 0) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_empty_input));
                return "";
            } else {
                String tempCompanyName = electroCompanyName.trim();
                if (tempCompanyName.length() < TITLE_MIN_LENGTH) {
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_short));
                    return "";
                }
                if (tempCompanyName.length() > TITLE_MAX_LENGTH) {
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_long));
                    return "";
                }
            }
        }
        if (mElectroReceiveInfoPhone != null) {
            String phone = mElectroReceiveInfoPhone.getText() == null ? "" : mElectroReceiveInfoPhone.getText().toString();
            // The phone must have at least 11 characters after trimming, with no upper bound or
            // digit check here. The untrimmed text is what gets stored.
            if (TextUtils.isEmpty(phone.trim()) || phone.trim().length() < 11) {
                mElectroReceiveInfoPhone.requestFocus();
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.fill_order_address_mobile_error_hint));
                return "";
            }
            mNewCurrentOrder.getNewCurrentOrderInvoice().setElectroInvoicePhone(phone);
        }

        if (mElectroReceiveInfoMail != null) {
            String mail = mElectroReceiveInfoMail.getText().toString();
            // An empty email is neither checked nor written to the order.
            if (!TextUtils.isEmpty(mail)) {
                // A prefilled email passes even when checkEmailWithSuffix rejects it.
                if (JdStringUtils.checkEmailWithSuffix(mail) || mHasEmail) {
                    mNewCurrentOrder.getNewCurrentOrderInvoice().electroInvoiceEmail = mail;
                } else {
                    mElectroReceiveInfoMail.requestFocus();
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.fill_order_address_email_error_hint));
                    return "";
                }
            }
        }
        String mContentMat;
        if (isSupportInvContentImprove) {
            mContentMat = getInvoiceContentImproveMat();
        } else {
            mContentMat = getInvoiceContentMat();

        }
        // Builds "_" + put type (or "_NULL"), "_" + title flag (or "_NULL"), "_1" or "_0" for
        // whether a code was entered, then the content string as it is. For example, put type "A",
        // title "1" and a filled code give "_A_1_1" followed by the content string.
        return (invoiceTypeContentHelper != null && !TextUtils.isEmpty(invoiceTypeContentHelper.selectedName) ? "_" + invoiceTypeContentHelper.selectedName : "_NULL")
                + (TextUtils.isEmpty(electroTitleIDMat) ? "_NULL" : ("_" + electroTitleIDMat))
                + (TextUtils.isEmpty(electroCompanyCode) ? "_0" : "_1")
                + mContentMat;
    }

    public void updateInvoiceData() {
        String currentInvoiceCode = getElectroCompanyCode();
        // The code field's text is copied even when the personal title is selected.
        mNewCurrentOrder.getNewCurrentOrderInvoice().invoiceCode = currentInvoiceCode == null ? electroInvoiceData.invoiceCode : currentInvoiceCode;
        // The normal invoice title becomes the company name only for the company title; otherwise
        // it is cleared.
        if ("1".equals(electroTitleIDMat)) {
            setNormalInvoiceTitle(getElectroCompanyName());
        } else {
            setNormalInvoiceTitle("");
        }

        // Uses the same isSupportInvContentImprove switch as the display code, so content IDs are
        // read from the layout that was shown.
        if (isSupportInvContentImprove) {
            updateCurrentContentIdImprove();
        } else {
            updateCurrentContentId();
        }
    }

    /**
     * Always reports the key as not handled, so this fragment never takes over key presses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
