/*
 * Builds and checks the plain-invoice form inside InvoiceInfoEditActivity. The form covers the
 * title choice, the company name and code, the invoice content, how the invoice is sent and, for
 * gift orders, where the gift invoice goes. onCreateView inflates and binds the views. onStart
 * reads the invoice data and gift flags from the arguments, wires listeners once per view and
 * fills the form once, but only after both the invoice data and the base class's mNewCurrentOrder
 * exist. User choices live in fields: the title id, the separate-sending flags and the picked
 * regions. checkAndGetNormalConfirmMatStr validates these fields and turns them into a summary
 * string, and updateInvoiceData writes them back into the order. Region picks go through
 * ReceiptAddressPicker, and saveGiftInvoiceConsignee copies its region fields from
 * getCurrAddressGlobal.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.activity.InvoiceInfoEditActivity;
import com.jd.lib.settlement.receipt.view.ReceiptListView;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 【订单填写】 普通发票
 */
public class NormalInvoiceFragment extends InvoiceInfoBaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Title block. It is shown when a book or general invoice is needed (see showNormalTitleView
     * and updateTitleLayoutVisibility). Its visibility also decides whether
     * checkAndGetNormalConfirmMatStr checks the company name.
     */
    private RelativeLayout mInvoiceTitleLayout;
    private TextView mTitleHintTextView;
    /**
     * Container handed to InvoiceTypeContentHelper. updateTitleLayoutVisibility and
     * updateTitleLayoutImprove show or hide it alongside the title block.
     */
    private View mNormalContentTypeView;
    /* 发票抬头 */
    private RadioGroup mNormalTitleRadioGroup;
    private RadioButton mNormalTitleRadio1;
    private RadioButton mNormalTitleRadio2;
    private TextView mNormalTitleText1;
    private TextView mNormalTitleText2;
    EditText mNormalCompanyName;
    private EditText mNormalCompanyCode;
    /**
     * Clear icon for the company name; the watcher on mNormalCompanyName keeps it visible only
     * while that field has text.
     */
    ImageView mNormalClearImg;
    private ImageView mNormalIImg;
    /**
     * Suggestion list for company titles; picking an item fills both the name and the code fields.
     */
    ReceiptListView mNormalListView;
    private View mNormalContentNewView;
    private View mNormalContentView;
    /**
     * Invoice-recipient form (name, phone, region, detail address), shown or hidden by the
     * InvoiceTypeContentHelper callback.
     */
    View mNormalSeparateView;
    /* 赠送发票部分 */
    private View mNormalGiftSendView;
    private RelativeLayout mSendInvoiceSeparaterLayou;// 配送方式分为2中 1.收货地址 2.单独配送
    private RelativeLayout mSendInvoiceWithGiftLayou;
    RadioButton mRadioButtonSendInoviceWithGift;
    RadioButton mRadioButtonSendSeparate;
    /**
     * Set from the radio clicks in sendGiftListener. It gates gift validation in
     * checkAndGetNormalConfirmMatStr and the gift save in updateInvoiceData.
     */
    boolean isSendGiftSeparate;
    LinearLayout mSeparateAddressinfoLayout;
    private EditText mEditTextSendName;
    private EditText mEditTextSendPhone;
    TextView mTextViewSendInvoiceRegionContent;
    private EditText mEditTextSendInvoiceDetailAddress;
    /* mNormalSeparateView里面的东西 */
    EditText mInvoicePutTypeName;
    EditText mInvoicePutTypePhone;
    TextView mInvoicePutTypeRegion;
    /**
     * Region last picked for the invoice-recipient form. While it is null or has no province id,
     * the picker opens on getCurrAddressGlobal instead.
     */
    AddressGlobal addressGlobalPut;
    EditText mInvoicePutTypeDetailAddress;
    /* 需要用到的一些东西 */
    private TextView mTextViewSendInvoiceWithGift;
    private TextView mTextViewSendInvoiceSeparate;
    /**
     * Region last picked for the separate gift-invoice form, with the same picker fallback as
     * addressGlobalPut.
     */
    AddressGlobal addressGlobalGift;
    /**
     * Mirrors the helper's separate-sending callback; only when true does
     * ifInvoideSeparateNotLegal check the recipient fields.
     */
    boolean isInvoiceTypeSeparate = false;
    /**
     * Whether the recipient phone, once typed in full, is the order's own phone.
     */
    boolean mSameInvoicePhone;
    /**
     * "0" when the first title radio is checked, "1" for the second; it stays null until
     * onCheckedChanged first runs.
     */
    public String normalTitleIDMat;
    /**
     * Written only by updateTitleLayoutImprove: "" when the title is hidden, otherwise a copy of
     * normalTitleIDMat. The summary string reads it only to choose between "_NULL" and the title
     * id.
     */
    private String normalTitleNameMat;
    private boolean mIsGiftBuy;
    /**
     * 1 shows the "send separately" option for gift invoices; any other value hides it.
     */
    private int mGiftBuySwitch =0;
    /**
     * Text size, in the TextView default unit, applied to the gift sending labels on narrow
     * screens. It is 0 if the argument is missing.
     */
    private int mDpiWidth;
    private InvoiceTypeContentHelper invoiceTypeContentHelper;
    InvoiceType normalInvoiceData; // 普通发票数据
    InvoiceInfoEditActivity activity;
    /**
     * Both flags are recomputed by showNormalTitleView and by updateTitleLayoutVisibility; the
     * title block is visible when either is true.
     */
    private boolean mIsNeedBookReceipt = false;
    private boolean mIsNeedGeneralReceipt = false;
    /**
     * Both one-shot flags are reset in onCreateView, so a recreated view gets its listeners and
     * content bound again in onStart.
     */
    private boolean mListenerInitialized = false;
    private boolean mNormalViewShown = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.layout_invoice_normal_type, null);
        initComponent(rootView);
        mListenerInitialized = false;
        mNormalViewShown = false;
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity fragmentActivity = getActivity();
        // activity stays null if the host is another activity type. initListener and
        // updateTitleLayoutVisibility dereference it.
        if(fragmentActivity != null && fragmentActivity instanceof InvoiceInfoEditActivity){
            activity = (InvoiceInfoEditActivity) fragmentActivity;
        }
        Bundle bundle = getArguments();
        if(bundle != null){
            Serializable normalInvoice = bundle.getSerializable("NormalInvoiceData");
            // A missing or wrongly typed "NormalInvoiceData" argument returns here, before
            // initListener, so no listeners are wired on this start.
            if(!(normalInvoice instanceof InvoiceType)){
                return;
            }
            normalInvoiceData = (InvoiceType) normalInvoice;
            mIsGiftBuy = bundle.getBoolean("isGiftBuy");
            mGiftBuySwitch = bundle.getInt("giftBuySwitch");
            mDpiWidth = bundle.getInt("dpiWidth");
        }
        // initListener must run before showNormalView, because it creates
        // invoiceTypeContentHelper, which showNormalView uses at once.
        if(!mListenerInitialized){
            initListener();
            mListenerInitialized = true;
        }
        // If mNewCurrentOrder is still null, the fill is skipped and retried on the next onStart.
        if(normalInvoiceData == null || mNewCurrentOrder == null || mNormalViewShown){
            return;
        }
        showNormalView();
        mNormalViewShown = true;
    }

    /**
     * Only looks views up; no state or listeners are set here.
     */
    private void initComponent(View view) {
        mInvoiceTitleLayout = view.findViewById(R.id.invoice_title_layout);
        mNormalContentTypeView = view.findViewById(R.id.layout_invoice_normal_type);
        // 抬头部分的布局
        mNormalTitleRadioGroup = view.findViewById(R.id.invoice_title_type_normal_raidoGroup);
        mNormalTitleRadio1 = view.findViewById(R.id.btn_invoice_normal_type_1);
        mNormalTitleRadio2 = view.findViewById(R.id.btn_invoice_normal_type_2);
        mNormalTitleText1 = view.findViewById(R.id.btn_invoice_normal_type_1_tv);
        mNormalTitleText2 = view.findViewById(R.id.btn_invoice_normal_type_2_tv);
        mNormalCompanyName = view.findViewById(R.id.company_name);
        mNormalCompanyCode = view.findViewById(R.id.company_code);
        mNormalClearImg = view.findViewById(R.id.delete_edit_content);
        mNormalIImg = view.findViewById(R.id.remind_code_icon);
        mNormalListView = view.findViewById(R.id.invoice_company_name_listview);
        mNormalContentView = view.findViewById(R.id.invoice_content_layout);
        mNormalContentNewView = view.findViewById(R.id.invoice_content_layout_new);
        // 赠品运送部分的布局
        mNormalSeparateView = view.findViewById(R.id.invoice_put_consignee_info_layout);
        mNormalGiftSendView = view.findViewById(R.id.gift_invoice_send_address);
        mInvoicePutTypeName = view.findViewById(R.id.invoice_put_consignee_name);
        mInvoicePutTypePhone = view.findViewById(R.id.invoice_put_consignee_phone);
        mInvoicePutTypeRegion = view.findViewById(R.id.invoice_put_consignee__region_content);
        mInvoicePutTypeDetailAddress = view.findViewById(R.id.invoice_put_consignee_detail_address);
        mSendInvoiceWithGiftLayou = view.findViewById(R.id.radio_item_send_invoice_with_gift);
        mSendInvoiceSeparaterLayou = view.findViewById(R.id.radio_item_send__invoice_separate);
        mRadioButtonSendInoviceWithGift = view.findViewById(R.id.radio_button_send_invoice_with_gift);
        mRadioButtonSendSeparate = view.findViewById(R.id.radio_button_send_invoice_separate);
        mSeparateAddressinfoLayout = view.findViewById(R.id.separate_address_info);
        mEditTextSendName = view.findViewById(R.id.et_send_invoice_name);
        mEditTextSendPhone = view.findViewById(R.id.et_send_invoice_phone);
        mTextViewSendInvoiceRegionContent = view.findViewById(R.id.tv_send_invoice__region_content);
        mEditTextSendInvoiceDetailAddress = view.findViewById(R.id.et_send_invoice_detail_address);

        mTextViewSendInvoiceWithGift = view.findViewById(R.id.radio_content_send_invoice_with_gift);
        mTextViewSendInvoiceSeparate = view.findViewById(R.id.radio_content_send_invoice_separate);

        mTitleHintTextView = view.findViewById(R.id.invoice_title_hint);
    }

    private void initListener() {
        // 如果屏幕宽度<720 使用传入的字号
        if(DPIUtil.getWidth()<720) {
            mTextViewSendInvoiceWithGift.setTextSize(mDpiWidth);
            mTextViewSendInvoiceSeparate.setTextSize(mDpiWidth);
        }
        setOnEditFocusListener(mInvoicePutTypePhone, true);
        // 发票寄送地址选择添加选择器
        mInvoicePutTypeRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                optionsInvoicePutTypeAddress(addressGlobalPut, InvoiceInfoEditActivity.TYPE_INVOICE_CONSIGNEE_MAP);
            }
        });
        // 设置选择器
        mTextViewSendInvoiceRegionContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                optionsInvoicePutTypeAddress(addressGlobalGift, InvoiceInfoEditActivity.TYPE_CONSIGNEE_MAP);
            }
        });
        addTextChangedListener(mEditTextSendPhone);
        addTextChangedListener(mInvoicePutTypePhone);

        // Hands the activity's scroll view to the suggestion list; this needs activity to be
        // non-null and its layout to contain fill_order_scroll_view.
        mNormalListView.setParentGroup((ScrollView) activity.findViewById(R.id.fill_order_scroll_view));
        mNormalCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    if(mNormalClearImg!=null)
                        mNormalClearImg.setVisibility(View.GONE);
                } else {
                    if(mNormalClearImg!=null)
                        mNormalClearImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // ignore
            }
        });
        mNormalClearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNormalCompanyName.setText("");
            }
        });
        clickItemForFragment(mNormalListView, mNormalCompanyName, mNormalCompanyCode);
        mRadioButtonSendInoviceWithGift.setOnClickListener(sendGiftListener);
        mRadioButtonSendSeparate.setOnClickListener(sendGiftListener);
        // 手机号变化回调
        mInvoicePutTypePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 11){
                    setInvoicePhoneSame(s);
                }else {
                    if(mSameInvoicePhone) {
                        mSameInvoicePhone = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 发票配送方式修改回调
        invoiceTypeContentHelper = new InvoiceTypeContentHelper(mNormalContentTypeView, getActivity(), new InvoiceTypeContentHelper.InvoiceTypeSeparateCallBack() {
            @Override
            public void separateCallBack(boolean separate) {
                isInvoiceTypeSeparate = separate;
                mNormalSeparateView.setVisibility(separate ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The two gift radio buttons are handled by click, not by a RadioGroup. Programmatic
     * setChecked calls in showGiftInvoiceConsignee do not reach this listener.
     */
    private View.OnClickListener sendGiftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.radio_button_send_invoice_with_gift) {
                mSeparateAddressinfoLayout.setVisibility(View.GONE);
                isSendGiftSeparate = false;

            } else if (v.getId() == R.id.radio_button_send_invoice_separate) {
                mSeparateAddressinfoLayout.setVisibility(View.VISIBLE);
                isSendGiftSeparate = true;
            }
        }
    };

    private void showNormalView() {
        // 显示mNormalContentTypeView
        if(normalInvoiceData == null){
            return;
        }
        // A failure while colouring the hint is logged and does not stop the rest of the fill.
        try {
            SettlementUiUtils.setColoredText(mTitleHintTextView, mInvoiceTitleMsg, getResources().getColor(com.weltetia.common.R.color.c_848689));
        } catch (Exception e) {
            if (Log.E) e.printStackTrace();
        }
        invoiceTypeContentHelper.setPutTypeList(normalInvoiceData.getInvoicePutTypeList());
        showNormalTitleView();
        showEditText(mNormalCompanyName, normalInvoiceData.companyName);
        showEditText(mNormalCompanyCode, normalInvoiceData.invoiceCode);
        if (mNormalListView != null) {
            // Picking a suggestion writes the title and code into normalInvoiceData and both
            // fields. It then hides the list and the clear icon, puts the cursor at the end of the
            // name and closes the keyboard.
            InvoiceTitleCodeListener listener = new InvoiceTitleCodeListener() {
                @Override
                public void onInvoiceTitleItemClick(String title, String code) {
                    normalInvoiceData.companyName = title;
                    normalInvoiceData.invoiceCode = code;
                    mNormalCompanyName.setText(title);
                    mNormalCompanyCode.setText(code);
                    mNormalListView.setVisibility(View.GONE);
                    mNormalClearImg.setVisibility(View.GONE);
                    mNormalCompanyCode.setHint("");
                    mNormalCompanyName.requestFocus();
                    mNormalCompanyName.setSelection(title.length());
                    hideSoftInput();
                }
            };
            // Only the name field drives the suggestion list; the code field shares the click
            // handler but gets no list.
            initInvoiceTitleCodeListener(mNormalCompanyName, listener, mNormalListView);
            initInvoiceTitleCodeListener(mNormalCompanyCode, listener, null);
            TitleListAdapter adapter = getRemindAdapter();
            if (adapter != null) mNormalListView.setAdapter(adapter);
        }

        // Each non-null content object is copied into the order's invoice before the content views
        // are built; a null one leaves the order's value as it was.
        InvoiceContent normalInvoiceContent = normalInvoiceData.getNormalInvoiceContent();
        InvoiceContent bookInvoiceContent = normalInvoiceData.getBookInvoiceContent();
        if(normalInvoiceContent != null){
            mNewCurrentOrder.getNewCurrentOrderInvoice().setNormalInvoiceContent(normalInvoiceContent);
        }
        if(bookInvoiceContent != null){
            mNewCurrentOrder.getNewCurrentOrderInvoice().setBookInvoiceContent(bookInvoiceContent);
        }

        // Exactly one of the two content layouts is visible. Its callback refreshes the matching
        // content id, the same update updateInvoiceData makes at save time.
        if(isSupportInvContentImprove){
            mNormalContentView.setVisibility(View.GONE);
            mNormalContentNewView.setVisibility(View.VISIBLE);
            showInvoiceContentImprove(mNormalContentNewView, normalInvoiceData, new InvoiceContentUpdateCallBack() {
                @Override
                public void updateCallBack() {
                    updateCurrentContentIdImprove();
                }
            });
        }else {
            mNormalContentView.setVisibility(View.VISIBLE);
            mNormalContentNewView.setVisibility(View.GONE);
            showInvoiceContent(mNormalContentView, normalInvoiceData, new InvoiceContentUpdateCallBack() {
                @Override
                public void updateCallBack() {
                    updateCurrentContentId();
                }
            });
        }
        showGiftSendView();
    }

    /**
     * Maps the first two entries of the title map, in the map's iteration order, to the two
     * radios; further entries are ignored. The radio whose key parses to getSelectedInvoiceTitle
     * is checked, else the first. Example: keys "4","5" with selected title 5 check the second
     * radio, so normalTitleIDMat becomes "1"; the stored id is the radio position, not the key. A
     * non-numeric key makes Integer.parseInt throw NumberFormatException. An empty or null map
     * leaves the radios untouched.
     */
    private void showNormalTitleView() {
        int titleId = normalInvoiceData.getSelectedInvoiceTitle();
            final Map<String, Object> normalTitle = normalInvoiceData.getInvoiceTitle();
            if(normalTitle != null && !normalTitle.isEmpty()){
                mIsNeedBookReceipt = false;
                mIsNeedGeneralReceipt = false;
                // A book invoice counts as needed when its name is non-empty and its id is neither
                // -1 nor -2. A general invoice needs a non-empty name and an id other than -1.
                if(!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentTypeBookName())){
                    mIsNeedBookReceipt = mNewCurrentOrder.getIdInvoiceContentTypeBook()!=-1 && mNewCurrentOrder.getIdInvoiceContentTypeBook()!=-2;
                }
                if(!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentsTypeName())){
                    mIsNeedGeneralReceipt = mNewCurrentOrder.getIdInvoiceContentsType()!=-1;
                }
                if(mIsNeedBookReceipt || mIsNeedGeneralReceipt){
                    mInvoiceTitleLayout.setVisibility(View.VISIBLE);
                }else {
                    mInvoiceTitleLayout.setVisibility(View.GONE);
                }
                // Registered before the radios are checked, so the setChecked calls below fire
                // onCheckedChanged and set normalTitleIDMat and the field visibility.
                mNormalTitleRadioGroup.setOnCheckedChangeListener(this);
                int num = 0;
                for(Map.Entry<String, Object> entry : normalTitle.entrySet()){
                    if(num == 0){
                        if(entry.getValue() instanceof String){
                            mNormalTitleText1.setText((String)entry.getValue());
                        }
                        mNormalTitleRadio1.setEnabled(true);
                        mNormalTitleRadio1.setClickable(true);
                        if(titleId == Integer.parseInt(entry.getKey())){
                            mNormalTitleRadio1.setChecked(true);
                        }
                    }else if(num ==1){
                        if(entry.getValue() instanceof String) {
                            mNormalTitleText2.setText((String)entry.getValue());
                        }
                        mNormalTitleRadio2.setEnabled(true);
                        mNormalTitleRadio2.setClickable(true);
                        if(titleId == Integer.parseInt(entry.getKey())){
                            mNormalTitleRadio2.setChecked(true);
                        }
                    }
                    num++;
                }

                // Fallback: if no key matched the selected title, the first option becomes the
                // checked one.
                if(!mNormalTitleRadio1.isChecked() && !mNormalTitleRadio2.isChecked()){
                    mNormalTitleRadio1.setChecked(true);
                }
            }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        hideSoftInput();
        if (checkedId == R.id.btn_invoice_normal_type_1) {
            normalTitleIDMat = "0";
            mNormalCompanyName.setVisibility(View.GONE);
            mNormalCompanyCode.setVisibility(View.GONE);
            mNormalClearImg.setVisibility(View.GONE);
            mNormalIImg.setVisibility(View.GONE);
            mNormalListView.setVisibility(View.GONE);
        } else if (checkedId == R.id.btn_invoice_normal_type_2) {
            normalTitleIDMat = "1";
            mNormalCompanyName.setVisibility(View.VISIBLE);
            mNormalCompanyCode.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mNormalCompanyName.getText().toString())) {
                mNormalClearImg.setVisibility(View.GONE);
            } else {
                mNormalClearImg.setVisibility(View.VISIBLE);
            }
            showInvoiceCodeText(mNormalCompanyCode);
            getInvoiceCodeImgVisible(mNormalIImg, mNormalCompanyCode);
        }


    }


    /**
     * 填写订单：发票寄送信息
     */

    final void setInvoicePhoneSame(CharSequence phone) {
        mSameInvoicePhone = mNewCurrentOrder != null && TextUtils.equals(phone, mNewCurrentOrder.getPhone());
    }

    final void showInvoicePutMapView(final GiftInvoiceConsigneeMap consignee) {
        // Runs later through the base class's post. A null consignee only writes the current
        // region label. Otherwise the name is cut to 12 characters, so a 15-character name keeps
        // its first 12. The region is rewritten only when a province name or a positive province
        // id exists.
        post(new Runnable() {
            @Override
            public void run() {
                if (consignee == null) {
                    if(getCurrAddressGlobal()!=null) {
                        mInvoicePutTypeRegion.setText(AddressFormatUtil.formatRegion(getCurrAddressGlobal()));
                    }
                    return;
                }

                // Replaced by a new AddressGlobal that this method does not fill; the picker's
                // province check decides what a later pick starts from.
                addressGlobalPut = new AddressGlobal();
                int num = consignee.consigneeName.length() > 12 ? 12 : consignee.consigneeName.length();
                mInvoicePutTypeName.setText(consignee.consigneeName.substring(0, num));
                mInvoicePutTypePhone.setText(consignee.consigneePhone);
                // 地址 顺序 四级
                if(consignee.consigneeProvince!=null || consignee.consigneeProvinceId > 0){
                    updateAddressGlobal(consignee);
                    mInvoicePutTypeRegion.setText(AddressFormatUtil.formatRegion(getCurrAddressGlobal()));
                }
                if (!TextUtils.isEmpty(consignee.consigneeAddress)) {
                    mInvoicePutTypeDetailAddress.setText(consignee.consigneeAddress);
                }
            }
        });
    }

    final void optionsInvoicePutTypeAddress(AddressGlobal global, final int address) {
        // Opens the picker on the given region when it has a positive province id, else on
        // getCurrAddressGlobal. The address argument selects which label and which AddressGlobal
        // field the result goes to.
        JDAddress jdAddress = new JDAddress();
        if (global == null || global.getIdProvince() <= 0) {
            jdAddress.setAddressGlobal(getCurrAddressGlobal());
        } else {
            jdAddress.setAddressGlobal(global);
        }

        ReceiptAddressPicker addressPickerDialog = new ReceiptAddressPicker(activity, jdAddress, new AddressSelectedListener() {

            @Override
            public void onAddressSelected(AddressGlobal tmp) {
                try {
                    // A pick without a positive province id is ignored, and nothing is updated.
                    if (tmp.getIdProvince() <= 0)
                        return;
                    // The pick is also the form's current address, which the saved recipient reads.
                    onFinishedForUpdataAddress(tmp, null);

                    if (address == InvoiceInfoEditActivity.TYPE_CONSIGNEE_MAP) {
                        addressGlobalGift = tmp;
                        mTextViewSendInvoiceRegionContent.setText(AddressFormatUtil.formatRegion(tmp));
                    } else if (address == InvoiceInfoEditActivity.TYPE_INVOICE_CONSIGNEE_MAP) {
                        addressGlobalPut = tmp;
                        mInvoicePutTypeRegion.setText(AddressFormatUtil.formatRegion(tmp));
                    }
                } catch (Exception e) {
                    if (Log.D) e.printStackTrace();
                }
            }
        });
        addressPickerDialog.setMode(3);
        addressPickerDialog.show();
    }

    /**
     * Returns the given region unchanged when it is non-null. Otherwise it builds one from the
     * consignee map of invoiceType, mapping county to area, and returns an empty AddressGlobal
     * when there is no map.
     */
    final AddressGlobal getGiftAddressGlobal(AddressGlobal global, InvoiceType invoiceType) {
        if (global == null) {
            global = new AddressGlobal();
            if(invoiceType == null || invoiceType.getConsigneeMap()==null)
                return global;
            GiftInvoiceConsigneeMap consigneeMap = invoiceType.getConsigneeMap();
            // 顺序没错
            global.setIdProvince(consigneeMap.consigneeProvinceId);//省id
            global.setIdCity(consigneeMap.consigneeCityId); //市id
            global.setIdArea(consigneeMap.consigneeCountyId);//区id
            global.setIdTown(consigneeMap.consigneeTownId); //镇id

            global.setProvinceName(consigneeMap.getConsigneeProvince());// 省级名称
            global.setCityName(consigneeMap.getConsigneeCity());// 市级名称
            global.setAreaName(consigneeMap.getConsigneeCounty());// 区市名称
            global.setTownName(consigneeMap.getConsigneeTown());// 镇级名称
        }
        return global;
    }

    /**
     * 显示title相关的layout
     */
    public void updateTitleLayoutVisibility(int type) {
        // mIsNeedBookReceipt 表示是否需要图书发票
        // mIsNeedGeneralReceipt 表示是否需要普通发票
        // 两者都不需要时隐藏抬头布局
        if(!hasInvoiceBook){
            mIsNeedBookReceipt = false;
        }else {
            mIsNeedBookReceipt = isNeedInvoice(type);
        }
        if(!hasInvoiceGeneral){
            mIsNeedGeneralReceipt = false;
        }else {
            mIsNeedGeneralReceipt = isNeedInvoice(type);
        }

        if(mIsNeedBookReceipt || mIsNeedGeneralReceipt){
            mInvoiceTitleLayout.setVisibility(View.VISIBLE);
        }else {
            mInvoiceTitleLayout.setVisibility(View.GONE);
        }

        // When no general invoice is needed and the data offers only the general type, the
        // activity's type selector and the sending-type view are hidden. Otherwise the
        // sending-type view follows the title block, but only while the helper reports itself
        // visible.
        if(!mIsNeedGeneralReceipt && isOnlyGeneralInvoiceType()){
            activity.setInvoiceTypeVisible(false);
            mNormalContentTypeView.setVisibility(View.GONE);
        }else {
            activity.setInvoiceTypeVisible(true);
            if(invoiceTypeContentHelper.isVisible()){
                if(mInvoiceTitleLayout.getVisibility() == View.VISIBLE){
                    mNormalContentTypeView.setVisibility(View.VISIBLE);
                }else if (mInvoiceTitleLayout.getVisibility() == View.GONE){
                    mNormalContentTypeView.setVisibility(View.GONE);
                }
            }
        }

        // A needed book invoice with only the general type hides the activity's type selector
        // again, overriding the true set just above.
        if(mIsNeedBookReceipt){
            if(isOnlyGeneralInvoiceType()){
                activity.setInvoiceTypeVisible(false);
            }
        }
    }

    /**
     * Only -1 and -2 mean no invoice; every other value, 0 included, returns true.
     */
    public boolean isNeedInvoice(int type){
        if(type == -1 || type == -2){
            return false;
        }else {
            return true;
        }
    }

    public boolean isOnlyGeneralInvoiceType(){
        // 需要内容类型中
        // 有普通发票类型
        // 普通发票层 -1
        // 图书发票层不存在
        boolean isTitle = false;
        boolean isContent = false;
        boolean isBook = false;
        if(mInvoiceInfoNew != null){
            Map<String, Object> titleMap = mInvoiceInfoNew.getInvoiceType();
            InvoiceType normalInvoice = mInvoiceInfoNew.getNormalInvoice();
            if(titleMap != null && titleMap.size() == 1 && titleMap.containsKey("1")){
                isTitle = true; // 存在普通发票&&只有普通发票类型(没别的东西了)
            }

            if(normalInvoice != null && normalInvoice.getNormalInvoiceContent() !=null && normalInvoice.getNormalInvoiceContent().getSupportContent() != null && normalInvoice.getNormalInvoiceContent().getSupportContent().size() > 0){
                if(normalInvoice.getNormalInvoiceContent().getSupportContent().containsKey("-1")){
                    isContent = true; // 普通发票内容存在-1
                }
            }
            if(normalInvoice != null && normalInvoice.getBookInvoiceContent() !=null && normalInvoice.getBookInvoiceContent().getSupportContent() != null && normalInvoice.getBookInvoiceContent().getSupportContent().size() > 0){
                isBook = true; // 图书发票内容存在
            }

        }
        if(isTitle && isContent && !isBook){
            return true;
        }
        return false;
    }

    /**
     * Only -1 hides the title block here; -2 shows it, unlike isNeedInvoice. When the title id is
     * neither "0" nor "1", normalTitleNameMat keeps its earlier value.
     */
    final void updateTitleLayoutImprove(int type) {
        // 这里做两件事
        // 1.控制发票布局
        // 2.记录发票抬头类型方便生成pageSource
        if(type == -1){
            mInvoiceTitleLayout.setVisibility(View.GONE);
            mNormalContentTypeView.setVisibility(View.GONE);
            // Clearing it makes the summary string carry "_NULL" for the title segment.
            normalTitleNameMat = "";
        }else {
            mInvoiceTitleLayout.setVisibility(View.VISIBLE);
            if(invoiceTypeContentHelper.isVisible()){
                mNormalContentTypeView.setVisibility(View.VISIBLE);
            }
            if(TextUtils.equals(normalTitleIDMat,"0")){
                normalTitleNameMat = "0";
            }else if (TextUtils.equals(normalTitleIDMat,"1")){
                normalTitleNameMat = "1";
            }
        }
    }


    /**
     * Gift orders always see the gift section. The separate option appears only when the switch is
     * 1, and the saved consignee then chooses the radio.
     */
    private void showGiftSendView() {
        if (mIsGiftBuy){
            if (mGiftBuySwitch == 1) {
                mSendInvoiceSeparaterLayou.setVisibility(View.VISIBLE);
            } else {
                mSendInvoiceSeparaterLayou.setVisibility(View.GONE);
            }
            showGiftInvoiceConsignee(normalInvoiceData.getConsigneeMap());
            mNormalGiftSendView.setVisibility(View.VISIBLE);
        }else {
            mNormalGiftSendView.setVisibility(View.GONE);
        }
    }

    private void showGiftInvoiceConsignee(GiftInvoiceConsigneeMap consignee) {
        // A null consignee leaves both radios and the separate form as the layout defines them.
        if (consignee != null) {
            if (consignee.sendSeparate) {
                mRadioButtonSendInoviceWithGift.setChecked(false);
                mRadioButtonSendSeparate.setChecked(true);
                // The region label below is read from getCurrAddressGlobal after
                // updateAddressGlobal is given this consignee.
                updateAddressGlobal(consignee);
                String name = consignee.getConsigneeName();
                // An empty name clears the field, while an empty phone or address leaves whatever
                // the field already holds.
                if (!TextUtils.isEmpty(name)) {
                    mEditTextSendName.setText(name);
                } else {
                    mEditTextSendName.setText("");
                }

                String phone = consignee.getConsigneePhone();
                if (!TextUtils.isEmpty(phone)) {
                    mEditTextSendPhone.setText(phone);
                }

                String detailAddress = consignee.getConsigneeAddress();
                if(!TextUtils.isEmpty(detailAddress)){
                    mEditTextSendInvoiceDetailAddress.setText(detailAddress);
                }

                String region = AddressFormatUtil.formatRegion(getCurrAddressGlobal());
                if (!TextUtils.isEmpty(region)) {
                    mTextViewSendInvoiceRegionContent.setText(region);
                }
                mSeparateAddressinfoLayout.setVisibility(View.VISIBLE);
            } else {
                mRadioButtonSendInoviceWithGift.setChecked(true);
                mRadioButtonSendSeparate.setChecked(false);
                mSeparateAddressinfoLayout.setVisibility(View.GONE);
            }
        }
    }

    // 滚动定位的位置
    public int getNormalScrollPosition() {
        if(invoiceTypeContentHelper == null || mInvoiceTitleLayout == null || mNormalCompanyName==null){
            return 0;
        }
        if(invoiceTypeContentHelper.isVisible()){
            return mInvoiceTitleLayout.getTop();
        }else {
            return mNormalCompanyName.getBottom();
        }
    }

    public void setNormalTitleEditClearFocus() {
        // Focus is cleared only when both fields exist, so nothing happens before onCreateView.
        if(mNormalCompanyName != null && mNormalCompanyCode != null){
            mNormalCompanyName.clearFocus();
            mNormalCompanyCode.clearFocus();
        }
    }

    /**
     * Returns "" before the view exists, which ifTitleNotLegal treats as an empty title.
     */
    public String getNormalCompanyName() {
        if(mNormalCompanyName == null){
            return "";
        }
        return mNormalCompanyName.getText().toString();
    }
    public String getNormalCompanyCode() {
        if(mNormalCompanyCode == null){
            return "";
        }
        return mNormalCompanyCode.getText().toString();
    }
    // 内容类型是显示 内容选择才显示
    public boolean isInvoiceTypeVisible(){
        if(invoiceTypeContentHelper == null){
            return false;
        }else {
            return invoiceTypeContentHelper.isVisible();
        }
    }
    /**
     * Each failing check shows its own toast and returns "" at once. A passing form gives a string
     * that starts with "_", so it is never empty.
     */
    public String checkAndGetNormalConfirmMatStr() {
        // 校验不通过时返回""
        String titleCode = "";

        // 显示发票(抬头可见) && 抬头为公司时
        if("1".equals(normalTitleIDMat) && mInvoiceTitleLayout.getVisibility() == View.VISIBLE){
            titleCode = getNormalCompanyCode();
            if(ifTitleNotLegal(getNormalCompanyName())){//如果有错直接返回""
                return "";
            }
        }

        // The recipient check runs only while the sending-type section is visible, and inside it
        // only for separate sending.
        if((isInvoiceTypeVisible() && ifInvoideSeparateNotLegal())){ // 寄票地址不合理 禁止购买
            return "";
        }

        if(mIsGiftBuy){
            if(isSendGiftSeparate && ifGiftSeparateNotLegal()){
                return "";
            }
        }
        String contentId;
        if(isSupportInvContentImprove){
            // 增强
            contentId = getInvoiceContentImproveMat();
        }else {
            // 不支持
            contentId = getInvoiceContentMat();
        }
        // Joins a sending-type segment ("_" plus the helper's name, or "_NULL"), a title segment
        // ("_NULL" when normalTitleNameMat is empty, else "_" plus normalTitleIDMat), a code
        // segment ("_1" or "_0") and the content id. Example: name "X", title "1" and a non-empty
        // code give "_X_1_1" followed by contentId.
        String matStr = (invoiceTypeContentHelper != null && !TextUtils.isEmpty(invoiceTypeContentHelper.selectedName)?"_"+invoiceTypeContentHelper.selectedName:"_NULL")
        +(TextUtils.isEmpty(normalTitleNameMat)?"_NULL":"_"+normalTitleIDMat)
                +(TextUtils.isEmpty(titleCode)?"_0":"_1")+contentId;
        return matStr;
    }
    // 验证地址是否有效   true代表失效
    private boolean checkProvinceId(){
       if(getCurrAddressGlobal()==null || getCurrAddressGlobal().getIdProvince() <=0){
           return true;
       }else {
           return false;
       }
    }

    /**
     * Returns true and shows one toast for an empty title or a trimmed length outside the base
     * class's bounds. The emptiness test runs on the untrimmed text, so a blank title reaches the
     * length check with length 0.
     */
    private boolean ifTitleNotLegal(String title) {
        boolean returnValue = true;
        if (TextUtils.isEmpty(title)) {
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_empty_input));
        } else {
            String str = title.trim();
            if (str.length() < TITLE_MIN_LENGTH) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_short));
            } else if (str.length() > TITLE_MAX_LENGTH) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_long));
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * With separate sending off, it always returns false. Otherwise it checks in order: non-empty
     * name, a phone that is non-empty, at least 11 trimmed characters and accepted by
     * checkPhoneNumber, and a detail address that is non-blank and at most 50 trimmed characters.
     * A 51-character address fails.
     */
    private boolean ifInvoideSeparateNotLegal() {
        boolean returnValue = false;
        if(isInvoiceTypeSeparate){
            if (TextUtils.isEmpty(mInvoicePutTypeName.getText().toString())) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_name));
                returnValue = true;
            } else {
                String phone = mInvoicePutTypePhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.trim().length() < 11 || !JdStringUtils.checkPhoneNumber(phone.trim())) {
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone));
                    returnValue = true;
                } else {
                    String address = mInvoicePutTypeDetailAddress.getText().toString();
                    if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim()) || address.trim().length() > 50) {
                        SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_detail_address));
                        returnValue = true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return returnValue;
    }

    /**
     * Shows one toast for the first failing field and returns true. Unlike the recipient check,
     * the phone only needs 11 trimmed characters and no format test. The region is accepted only
     * when the current address has a province and the region label is non-empty.
     */
    private boolean ifGiftSeparateNotLegal() {
        String giftName =  mEditTextSendName.getText().toString();
        String giftPhone = mEditTextSendPhone.getText().toString();
        String detailAddress = mEditTextSendInvoiceDetailAddress.getText().toString();
        if (TextUtils.isEmpty(giftName)) {
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_name));
        } else if (TextUtils.isEmpty(giftPhone) || giftPhone.trim().length() < 11) {
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone));
        } else if (TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(detailAddress.trim()) || detailAddress.trim().length() > 50) {
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_detail_address));
        } else if (checkProvinceId() || TextUtils.isEmpty(mTextViewSendInvoiceRegionContent.getText().toString())){
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.fill_order_address_region_error_hint));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Writes the form into the order: the title (the company name only for the second option), the
     * code, the consignee for gift or invoice sending, and the content id.
     */
    public void updateInvoiceData() {
        if ("1".equals(normalTitleIDMat)) {
            setNormalInvoiceTitle(getNormalCompanyName());
        } else {
            setNormalInvoiceTitle("");
        }

        // The code field is saved whichever title option is chosen.
        String code = getNormalCompanyCode();
        if(mNewCurrentOrder != null){
            mNewCurrentOrder.getNewCurrentOrderInvoice().invoiceCode = code == null ? normalInvoiceData.invoiceCode : code;
        }

        // Gift and invoice sending both go through saveGiftInvoiceConsignee, which replaces the
        // order's consignee map. When both blocks run, the invoice-recipient values written second
        // are the ones kept.
        if(mIsGiftBuy && isSendGiftSeparate){
            String name = mEditTextSendName.getText().toString();
            String phone = mEditTextSendPhone.getText().toString();
            String address = mEditTextSendInvoiceDetailAddress.getText().toString();
            mNewCurrentOrder.getNewCurrentOrderInvoice().sendSeparate = isSendGiftSeparate;
            saveGiftInvoiceConsignee(name, phone, isSendGiftSeparate, address);
        }

        if(isInvoiceTypeVisible()){
            String name = mInvoicePutTypeName.getText().toString();
            String phone = mInvoicePutTypePhone.getText().toString();
            String address = mInvoicePutTypeDetailAddress.getText().toString();
            mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutType(invoiceTypeContentHelper.selectedType);
            mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(invoiceTypeContentHelper.selectedName);
            mNewCurrentOrder.getNewCurrentOrderInvoice().sendSeparate = isInvoiceTypeSeparate;
            saveGiftInvoiceConsignee(name, phone, isInvoiceTypeSeparate, address);
        }

        // 更新发票内容id
        if(isSupportInvContentImprove){
            updateCurrentContentIdImprove();
        }else {
            updateCurrentContentId();
        }

    }

    /**
     * Always builds a new map. Every region field comes from getCurrAddressGlobal, whichever form
     * supplied name, phone and address, and the result replaces the order's consignee map.
     */
    private void saveGiftInvoiceConsignee(String name, String phone, boolean isSeparate, String address) {
        GiftInvoiceConsigneeMap consignee = new GiftInvoiceConsigneeMap();
        consignee.consigneeName = name;
        consignee.consigneePhone = phone;
        consignee.sendSeparate = isSeparate;
        consignee.consigneeAddress = address;
        consignee.consigneeCountyId = getCurrAddressGlobal().getIdArea();
        consignee.consigneeCounty = getCurrAddressGlobal().getAreaName();
        consignee.consigneeProvince = getCurrAddressGlobal().getProvinceName();
        consignee.consigneeProvinceId = getCurrAddressGlobal().getIdProvince();
        consignee.consigneeCityId = getCurrAddressGlobal().getIdCity();
        consignee.consigneeCity  = getCurrAddressGlobal().getCityName();
        consignee.consigneeTown = getCurrAddressGlobal().getTownName();
        consignee.consigneeTownId = getCurrAddressGlobal().getIdTown();
        mNewCurrentOrder.setGiftInvoiceConsigneeMap(consignee);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
