/*
 * Runs the invoice editing screen of the order settlement flow. onCreate reads the current order,
 * product info and invoice parameters from the launching Intent, binds every view and asks the
 * presenter to load invoice data. The presenter answers through the view callbacks, chiefly
 * onInvoiceInfoLoaded, which caches the server's normal, VAT and electronic invoice data and posts
 * runnables that fill the form. Check listeners on the type, title and put-type buttons keep
 * currentInvoiceType, invoicePutType, sendSeparate and the shared globalAddress in step with the
 * user's choices, and the static helpers act on the activity passed to them. On confirm,
 * updateInvoiceInfo writes the form back into currentOrder's invoice, and returnResult hands the
 * order back to the caller with result code 4.
 */
package com.jd.lib.settlement.receipt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.common.helper.SettlementPageHelper;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.common.utils.InvoiceTypeUtils;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.helper.PageHelper;
import com.jd.lib.settlement.core.mvp.presenter.ReceiptInfoPresenter;
import com.jd.lib.settlement.core.mvp.view.ReceiptInfoView;
import com.jd.lib.settlement.core.ui.JDResizeRelativeLayout;
import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.region.RegionPresenter;
import com.jd.lib.settlement.receipt.view.RadioButtonRowContainer;
import com.jd.lib.settlement.receipt.view.ReceiptListView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.weltetia.common.entity.InvoiceBaseInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.weltetia.common.entity.InvoicePutTypeMap;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.weltetia.common.entity.JDAddress;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票信息编辑页
 */
public class ReceiptInfoEditNewActivity extends SettlementMvpBaseActivity<ReceiptInfoPresenter, BaseNavigator> implements View.OnClickListener, ReceiptInfoView {
    /**
     * Made visible in onCreate. When an order is present its click handler is a
     * ConfirmClickListener, and the normal put-type listener enables it again for put types 1 and
     * 3.
     */
    protected Button confirmButton;
    String tag = ReceiptInfoEditNewActivity.class.getSimpleName();
    int bookStartIndex = 0;
    int generalStartIndex = 0;
    EditText companyNameEdit;
    EditText electroNameEdit;
    EditText companyCodeEdit;
    EditText electroCodeEdit;
    RadioButton btnNormalType1;
    RadioButton btnNormalType2;
    TextView normalType1Text;
    TextView normalType2Text;
    TextView electroType1Text;
    TextView electroType2Text;
    ScrollView scrollView;
    RadioButtonRowContainer bookRadioContainer;
    RadioButtonRowContainer generalRadioContainer;
    LinearLayout makeInvoiceTypeLayout;
    private TextView makeInvoiceNotice;
    JDDrawableRadioButton btnMakeWay1;
    JDDrawableRadioButton btnMakeWay2;
    JDDrawableRadioButton btnMakeWay3;
    RelativeLayout titleLayout;
    LinearLayout invoiceBookLayout;
    LinearLayout invoiceGeneralLayout;
    private TextView titleText;
    String selectedTitleName;
    View invoiceBottomBar;
    private ImageView companyCodeHelpIcon;
    private ImageView electroCodeHelpIcon;
    private RelativeLayout invoiceInfoLayout;
    RadioButton btnElectro1;
    RadioButton btnElectro2;
    LinearLayout electroTypeLayout;
    RelativeLayout receiveInfoLayout;
    ImageView invoiceBookLayoutLine;
    ImageView moreContentIcon;
    private LinearLayout moreContentIconLayout;
    JDDrawableRadioButton btnInvoiceType2;
    JDDrawableRadioButton btnInvoiceType3;
    JDDrawableRadioButton btnInvoiceType4;
    EditText receivePhoneEdit;
    EditText receiveEmailEdit;
    private JDResizeRelativeLayout invoiceAllLayout;
    private LinearLayout titleListLayout;
    String invoiceTypeName;
    String invoicePutName;
    /**
     * Codes compared against the type argument in applyRegion to pick the normal, VAT or
     * electronic region presenter. They match the values 1, 3 and 2 that updateInvoiceInfo expects
     * in currentInvoiceType.
     */
    int invoiceTypeNormal = 1;
    int invoiceTypeVat = 2;
    int invoiceTypeElectro = 3;
    TextView companyNameContent;
    /**
     * Invoice type entries from the loaded invoice info, with string keys that
     * InvoiceTypeUtils.parseInvoiceType turns into type codes.
     */
    Map<String, Object> invoiceTypeMap;
    List<InvoicePutTypeMap> normalPutTypes;
    List<InvoicePutTypeMap> vatPutTypes;
    /**
     * When set, these codes take precedence over the server's normalInvoice or electroInvoice
     * invoiceCode in updateInvoiceInfo; while null, the server value is written back instead.
     */
    String normalInvoiceCode;
    String electroInvoiceCode;
    InvoiceInfoNew invoiceInfo;
    InvoiceType normalInvoice;
    InvoiceType electroInvoice;
    String companyName;
    String electroCompanyName;
    TextView invoiceTypeNotice;
    private ArrayList<InvoiceBaseInfo> invoiceNoticeMessages;
    private boolean hasNoticeMessages = false;
    /**
     * Usual titles keyed by an integer id, and the taxpayer codes stored under the same ids;
     * applyUsualInvoice links the two through that shared key.
     */
    Map<Integer, Object> usualInvoiceList;
    Map<Integer, Object> usualInvoiceCodeList;
    /**
     * Values of usualInvoiceList flattened in map iteration order. Positions reported by both
     * company list views index into this list.
     */
    List<Object> usualInvoiceNames;
    ReceiptListView companyNameListView;
    ReceiptListView electroCompanyListView;
    boolean hasUsualInvoiceList = false;
    private boolean needBookReceipt;
    private boolean needGeneralReceipt;
    NewCurrentOrder currentOrder;
    /**
     * Set to this at the start of onCreate and passed as the context of the shared
     * TitleListAdapter.
     */
    ReceiptInfoEditNewActivity self;
    boolean hasCommonSku = false;
    boolean hasBookSku = false;
    /**
     * Starts as the normal type (1) and is changed by setupInvoiceTypeButton and the type check
     * listener; updateInvoiceInfo branches on 1, 3 and 2.
     */
    int currentInvoiceType = 1;
    private int selectedInvoiceIndex;
    protected boolean showTitleBar = true;
    protected boolean showBackButton = true;
    protected boolean showRightButton = true;
    protected boolean showDivider = true;
    ReceiptInfoHelper titleBarHelper;
    /**
     * Set to "0" when the personal title is checked and "1" when the company title is, by
     * TitleTypeListener and ElectroTypeListener respectively.
     */
    String normalTitleFlag;
    String electroTitleFlag;
    private String provinceName;
    TextView taxpayerNumView;
    TextView registeredAddressContent;
    TextView registeredPhoneContent;
    TextView bankContent;
    TextView bankAccountContent;
    LinearLayout vatQualificationLayout;
    RelativeLayout vatContentLayout;
    public InvoiceInfoParams invoiceInfoParams;
    LinearLayout invoiceContentLayout;
    LinearLayout consigneeInfoLayout;
    public SubmitOrderProductInfo cartProductInfo;
    EditText consigneeNameEdit;
    EditText consigneePhoneEdit;
    TextView consigneeRegionContent;
    EditText consigneeDetailAddressEdit;
    protected RegionPresenter receiptPresenterTitle;
    EditText invoicePutConsigneeName;
    EditText invoicePutConsigneePhone;
    TextView invoicePutRegionContent;
    EditText invoicePutDetailAddress;
    protected RegionPresenter normalRegionPresenter;
    /**
     * Each picker gets its own callback so the chosen region reaches the right section: the normal
     * picker, the VAT picker, and openRegionPicker.
     */
    AddressSelectedListener normalRegionCallback = new NormalRegionCallback(this);
    protected RegionPresenter vatRegionPresenter;
    AddressSelectedListener vatRegionCallback = new VatRegionCallback(this);
    AddressSelectedListener regionCallback = new RegionSelectCallback(this);
    private ImageView clearCompanyNameButton;
    private ImageView clearElectroNameButton;
    boolean sendSeparateFlag;
    private LinearLayout invoiceTypeLayout;
    /**
     * True once an invoice is to be sent apart from the goods; set by the put-type 2 branch, then
     * copied into the order invoice and the gift consignee data by updateInvoiceInfo.
     */
    boolean sendSeparate;
    View giftSendAddressView;
    View putConsigneeInfoLayout;
    RadioButton radioSendWithGift;
    RadioButton radioSendSeparate;
    /**
     * Defaults for the book and general content ids. onCreate replaces them with the order's
     * values when those are non-null, and updateInvoiceInfo replaces them with the radio
     * containers' selections.
     */
    int invoiceContentBookId = 4;
    int invoiceContentsId = 1;
    /**
     * Staging fields for one region. The apply* methods fill them, and syncAddressFromFields then
     * copies all eight into globalAddress at once.
     */
    private String cityName;
    private String countyName;
    private String townName;
    private int provinceId;
    private int cityId;
    private int countyId;
    private int townId;
    protected boolean giftBuy;
    protected String consigneeName;
    protected String consigneePhone;
    protected String consigneeRegion;
    protected String consigneeAddress;
    protected String sendInvoiceName;
    protected String sendInvoicePhone;
    protected String sendInvoiceRegion;
    protected String sendInvoiceAddress;
    protected String putConsigneeName;
    protected String putConsigneePhone;
    protected String putConsigneeAddress;
    /**
     * Region shared by all sections. getAddressGlobal recreates it if null, and setGlobalAddress
     * replaces the reference with the picker's object rather than copying into it.
     */
    protected AddressGlobal globalAddress = new AddressGlobal();
    LinearLayout separateAddressInfo;
    EditText sendInvoiceNameEdit;
    EditText sendInvoicePhoneEdit;
    TextView sendInvoiceRegionContent;
    EditText sendInvoiceDetailAddress;
    private RelativeLayout sendInvoiceStreetLayout;
    private RelativeLayout itemSendWithGift;
    private RelativeLayout itemSendSeparate;
    private TextView contentSendWithGift;
    private TextView contentSendSeparate;
    private RadioButtonRowContainer.OnCheckedListener radioGroupListener = new ContentCheckedListener(this);
    /**
     * When true, a non-empty email that fails the suffix check is still stored by
     * updateInvoiceInfo.
     */
    boolean emailNotRequired;
    /**
     * Stays null until a put type is applied; updateInvoiceInfo saves the put consignee only when
     * it equals 2.
     */
    Integer invoicePutType;
    int invoiceLimitValue;
    AddressGlobal vatAddress;
    AddressGlobal normalAddress;
    AddressGlobal electroAddress;
    boolean solidCard;
    /**
     * Results of the last electronic-invoice pass through updateInvoiceInfo. A true phoneInvalid
     * means that pass returned before the email check and before orderInvoiceInfo was rebuilt.
     */
    boolean phoneInvalid;
    boolean emailInvalid;
    /**
     * Mirrors the arrow drawable chosen in buildContentMap: true with the up icon when the
     * content's select value is -1.
     */
    boolean contentExpanded;
    /**
     * Snapshot rebuilt from currentOrder at the end of each updateInvoiceInfo run that is not
     * stopped by the phone check.
     */
    OrderInvoiceInfo orderInvoiceInfo;
    View.OnTouchListener touchListener = new InputTouchListener(this);
    /**
     * Suppresses the category click event for one type check. The type listener logs only when
     * this is already true and then sets it; choosing a put type clears it again.
     */
    boolean electroTypeChanged = false;
    View.OnFocusChangeListener focusListener = new InputFocusListener(this);

    /**
     * The presenter is built with the activity as its context, and its results come back through
     * the ReceiptInfoView methods below.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new ReceiptInfoPresenter(getThisActivity());
    }

    /**
     * Order matters here: the Intent extras are read first because solidCard and giftBuy decide
     * which listeners and views are set up further down. All views are bound whether or not an
     * order arrived, but the presenter load, the confirm and region handlers and page tracking are
     * wired only when currentOrder is non-null, so without an order the page has no working
     * handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // 获取订单、各种初始化
        Intent intent = getIntent();
        if (intent != null) {
            // The order goes back under this same extra key in returnResult, so the caller reads
            // it the same way.
            currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
            cartProductInfo = (SubmitOrderProductInfo) intent.getParcelableExtra("selectedCartResponseInfo");
            invoiceInfoParams = (InvoiceInfoParams) intent.getSerializableExtra("invoiceInfoParams");
            // Without the parameters, giftBuy and solidCard keep their false defaults.
            if (invoiceInfoParams != null) {
                giftBuy = invoiceInfoParams.giftbuy;
                solidCard = invoiceInfoParams.solidCard;
            }

        }
        titleBarHelper = new ReceiptInfoHelper(getThisActivity());

        invoiceInfoLayout = (RelativeLayout) findViewById(R.id.invoice_info_layout);
        Button rightBtn = (Button) findViewById(com.weltetia.common.R.id.titleRightButton);
        // The title bar's right button opens the invoice notice: onClick routes it to the
        // presenter's loadInvoiceNotice.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getString(R.string.settlement_invoice_notice));
        rightBtn.setOnClickListener(this);
        initBaseView();

        // 初始化电子发票 控件
        electroCodeEdit = (EditText) findViewById(R.id.company_code_electro);
        companyCodeEdit = (EditText) findViewById(R.id.company_code);
        companyCodeHelpIcon = (ImageView) findViewById(R.id.remind_code_icon);
        electroCodeHelpIcon = (ImageView) findViewById(R.id.remind_code_icon_electro);
        electroNameEdit = (EditText) findViewById(R.id.company_name_electro);
        btnNormalType1 = (RadioButton) findViewById(R.id.btn_invoice_normal_type_1);
        btnNormalType2 = (RadioButton) findViewById(R.id.btn_invoice_normal_type_2);
        normalType1Text = (TextView) findViewById(R.id.btn_invoice_normal_type_1_tv);
        normalType2Text = (TextView) findViewById(R.id.btn_invoice_normal_type_2_tv);
        electroType1Text = (TextView) findViewById(R.id.btn_invoice_type_electro_1_tv);
        electroType2Text = (TextView) findViewById(R.id.btn_invoice_type_electro_2_tv);
        scrollView = (ScrollView) findViewById(R.id.fill_order_scroll_view);
        // Page-level callbacks from the settlement page helper are delivered to PageCallback.
        createPageHelper().setPageCallback(new PageCallback(this));
        companyNameContent = (TextView) findViewById(R.id.company_name_content);
        taxpayerNumView = (TextView) findViewById(R.id.taxpayer_num);
        registeredAddressContent = (TextView) findViewById(R.id.registered_Address_content);
        registeredPhoneContent = (TextView) findViewById(R.id.registered_phone_content);
        bankContent = (TextView) findViewById(R.id.bank_content);
        bankAccountContent = (TextView) findViewById(R.id.bankAccount_content);
        vatQualificationLayout = (LinearLayout) findViewById(R.id.vatInvoice_qualification_layout);
        vatContentLayout = (RelativeLayout) findViewById(R.id.vatinvoice_content_layout);
        invoiceContentLayout = (LinearLayout) findViewById(R.id.invoice_content_layout);
        consigneeInfoLayout = (LinearLayout) findViewById(R.id.consignee_info_layout);
        consigneeNameEdit = (EditText) findViewById(R.id.et_consignee_name);
        consigneePhoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
        consigneeRegionContent = (TextView) findViewById(R.id.tv_consignee__region_content);
        consigneeRegionContent.setOnClickListener(new ConsigneeRegionClickListener(this));
        consigneeDetailAddressEdit = (EditText) findViewById(R.id.et_consignee_detail_address);
        invoicePutConsigneeName = (EditText) findViewById(R.id.invoice_put_consignee_name);
        invoicePutConsigneePhone = (EditText) findViewById(R.id.invoice_put_consignee_phone);
        invoicePutConsigneePhone.setOnTouchListener(touchListener);
        invoicePutRegionContent = (TextView) findViewById(R.id.invoice_put_consignee__region_content);
        invoicePutRegionContent.setOnClickListener(new PutRegionClickListener(this));
        invoicePutDetailAddress = (EditText) findViewById(R.id.invoice_put_consignee_detail_address);
        clearCompanyNameButton = (ImageView) findViewById(R.id.delete_edit_content);
        clearCompanyNameButton.setOnClickListener(new ClearCompanyNameClickListener(this));
        clearElectroNameButton = (ImageView) findViewById(R.id.delete_electro_edit_content);
        clearElectroNameButton.setOnClickListener(new ClearElectroNameClickListener(this));
        // 初始化 发票内容、title、code 相关控件
        titleLayout = (RelativeLayout) findViewById(R.id.invoice_title_layout);
        titleLayout.setVisibility(View.GONE);
        invoiceBookLayout = (LinearLayout) findViewById(R.id.invoice_book_layout);
        invoiceGeneralLayout = (LinearLayout) findViewById(R.id.invoice_general_layout);
        bookRadioContainer = (RadioButtonRowContainer) findViewById(R.id.book_radio_group_container);
        generalRadioContainer = (RadioButtonRowContainer) findViewById(R.id.general_radio_group_container);
        invoiceBottomBar = findViewById(R.id.invoice_bottombar);
        // 初始化 button
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        confirmButton.setVisibility(View.VISIBLE);
        companyNameEdit = (EditText) findViewById(R.id.company_name);
        // A watcher on each name field toggles its clear button; the title listeners also hide
        // these buttons when the personal title is chosen.
        bindClearButton(companyNameEdit, clearCompanyNameButton);
        bindClearButton(electroNameEdit, clearElectroNameButton);
        companyNameListView = (ReceiptListView) findViewById(R.id.invoice_company_name_listview);
        companyNameListView.setParentGroup((ScrollView) findViewById(R.id.fill_order_scroll_view));
        companyNameListView.setVisibility(View.GONE);
        companyNameListView.setOnItemClickListener(new CompanyNameItemClickListener(this));
        electroCompanyListView = (ReceiptListView) findViewById(R.id.invoice_electro_company_name_listview);
        electroCompanyListView.setParentGroup((ScrollView) findViewById(R.id.fill_order_scroll_view));
        electroCompanyListView.setVisibility(View.GONE);
        electroCompanyListView.setOnItemClickListener(new ElectroCompanyItemClickListener(this));
        // Inflated without a parent, so it is not attached to the screen here.
        titleListLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.settlement_receipt_title_list_layout, null);
        // Content radio listeners are registered only for solid cards, so for other orders
        // checking a content button does not run ContentCheckedListener.
        if (solidCard) {
            generalRadioContainer.setOnCheckedListener(radioGroupListener);
            bookRadioContainer.setOnCheckedListener(radioGroupListener);
        }
        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(R.string.settlement_invoice_info_new);
        setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
        btnInvoiceType2 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_1);
        // Each of the three type buttons is sized to a third of the screen width less margin; see
        // layoutRadioButton.
        layoutRadioButton(btnInvoiceType2);
        btnInvoiceType3 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_2);
        layoutRadioButton(btnInvoiceType3);
        btnInvoiceType4 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_3);
        layoutRadioButton(btnInvoiceType4);
        receiveInfoLayout = (RelativeLayout) findViewById(R.id.receive_information_layout);
        electroTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_electro_layout);
        btnElectro1 = (RadioButton) findViewById(R.id.btn_invoice_type_electro_1);
        btnElectro2 = (RadioButton) findViewById(R.id.btn_invoice_type_electro_2);
        receiveEmailEdit = (EditText) findViewById(R.id.receive_information_email_edit);
        receivePhoneEdit = (EditText) findViewById(R.id.receive_information_phone_edit);
        receivePhoneEdit.setOnFocusChangeListener(focusListener);
        receiveEmailEdit.setOnFocusChangeListener(focusListener);
        receivePhoneEdit.addTextChangedListener(new IdTextWatcher(R.id.receive_information_phone_edit));
        invoiceBookLayoutLine = (ImageView) findViewById(R.id.invoice_book_layout_line);
        makeInvoiceTypeLayout = (LinearLayout) findViewById(R.id.make_invoice_type_layout);
        btnMakeWay1 = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_1);
        layoutRadioButton(btnMakeWay1);
        btnMakeWay2 = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_2);
        layoutRadioButton(btnMakeWay2);
        btnMakeWay3 = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_3);
        layoutRadioButton(btnMakeWay3);
        makeInvoiceNotice = (TextView) findViewById(R.id.make_invoice_type_notice);
        invoiceAllLayout = (JDResizeRelativeLayout) findViewById(R.id.invoice_all_layout);
        invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);

        giftSendAddressView = findViewById(R.id.gift_invoice_send_address);
        putConsigneeInfoLayout = findViewById(R.id.invoice_put_consignee_info_layout);
        radioSendWithGift = (RadioButton) findViewById(R.id.radio_button_send_invoice_with_gift);
        radioSendSeparate = (RadioButton) findViewById(R.id.radio_button_send_invoice_separate);
        separateAddressInfo = (LinearLayout) findViewById(R.id.separate_address_info);
        sendInvoiceNameEdit = (EditText) findViewById(R.id.et_send_invoice_name);
        sendInvoicePhoneEdit = (EditText) findViewById(R.id.et_send_invoice_phone);
        sendInvoiceRegionContent = (TextView) findViewById(R.id.tv_send_invoice__region_content);
        sendInvoiceDetailAddress = (EditText) findViewById(R.id.et_send_invoice_detail_address);
        sendInvoiceStreetLayout = (RelativeLayout) findViewById(R.id.invoice_send_invoice_street_layout);
        itemSendWithGift = (RelativeLayout) findViewById(R.id.radio_item_send_invoice_with_gift);
        itemSendSeparate = (RelativeLayout) findViewById(R.id.radio_item_send__invoice_separate);
        contentSendWithGift = (TextView) findViewById(R.id.radio_content_send_invoice_with_gift);
        contentSendSeparate = (TextView) findViewById(R.id.radio_content_send_invoice_separate);
        // On screens narrower than 720 px, both send-option labels are set to the sp size equal to
        // 20 px.
        if (DPIUtil.getWidth() < 720) {
            contentSendWithGift.setTextSize(DPIUtil.px2sp(this, 20.0F));
            contentSendSeparate.setTextSize(DPIUtil.px2sp(this, 20.0F));
        }
        // IdTextWatcher acts only on phone field ids, so of these four watchers only the phone one
        // truncates input; the others carry ids it passes over.
        sendInvoiceNameEdit.addTextChangedListener(new IdTextWatcher(R.id.et_send_invoice_name));
        sendInvoicePhoneEdit.addTextChangedListener(new IdTextWatcher(R.id.et_send_invoice_phone));
        sendInvoiceRegionContent.addTextChangedListener(new IdTextWatcher(R.id.tv_send_invoice__region_content));
        sendInvoiceDetailAddress.addTextChangedListener(new IdTextWatcher(R.id.et_send_invoice_detail_address));
        invoiceTypeNotice = (TextView) findViewById(R.id.invoice_type_notice);
        moreContentIcon = (ImageView) findViewById(R.id.more_invoice_content_icon);
        moreContentIconLayout = (LinearLayout) findViewById(R.id.more_invoice_content_icon_layout);
        // Only solid cards get the expand toggle for the content list, starting with the down
        // arrow; buildContentMap may flip it later.
        if (solidCard) {
            moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
            moreContentIconLayout.setOnClickListener(new MoreContentClickListener(this));
            moreContentIconLayout.setVisibility(View.VISIBLE);
        } else {
            moreContentIconLayout.setVisibility(View.GONE);
        }

        if (currentOrder != null) {
            if (Log.D)
                Log.e(tag, "mNewCurrentOrder -->> " + currentOrder);
            // The order's content ids override the defaults 1 and 4 only when present.
            if (currentOrder.getIdInvoiceContentsType() != null) {
                invoiceContentsId = currentOrder.getIdInvoiceContentsType();
            }
            if (currentOrder.getIdInvoiceContentTypeBook() != null) {
                invoiceContentBookId = currentOrder.getIdInvoiceContentTypeBook();

            }
            // Both flags are reset before being recomputed. A book receipt needs a non-empty book
            // content name and a book id other than -1 and -2; a general receipt needs a non-empty
            // content name and an id other than -1. The title section is shown if either is
            // needed. For example, a book name with id -2 and a general name with id 1 give
            // needBookReceipt false and needGeneralReceipt true, so the title is visible.
            needBookReceipt = false;
            needGeneralReceipt = false;

            if (!TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName())) {
                needBookReceipt = (currentOrder.getIdInvoiceContentTypeBook() != -1 && currentOrder.getIdInvoiceContentTypeBook() != -2);
            }
            if (!TextUtils.isEmpty(currentOrder.getInvoiceContentsTypeName())) {
                needGeneralReceipt = (currentOrder.getIdInvoiceContentsType() != -1);
            }
            if (Log.D)
                Log.d(tag, "initTitleLayoutVisibility: needBookReceipt -->> " + needBookReceipt);
            if (Log.D)
                Log.d(tag, "initTitleLayoutVisibility: needGeneralReceipt -->> " + needGeneralReceipt);

            if (!needBookReceipt && !needGeneralReceipt) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }

            // The loaded data reaches onInvoiceInfoLoaded. Everything after this call only wires
            // handlers and does not read that data.
            getPresenter().loadInvoiceInfo(cartProductInfo, invoiceInfoParams, currentOrder);
            invoiceInfoLayout.setOnClickListener(new InfoLayoutClickListener(this));
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            if (receivePhoneEdit != null) {
                receivePhoneEdit.setOnTouchListener(touchListener);
            }
            if (receiveEmailEdit != null) {
                receiveEmailEdit.setOnTouchListener(touchListener);
            }

            // Region presenters for the electronic, normal and VAT sections; applyRegion later
            // puts the formatted region name into them.
            receiptPresenterTitle = new ElectroRegionPresenter(this);
            normalRegionPresenter = new NormalRegionPresenter(this);
            itemSendWithGift.setOnClickListener(new SendWithGiftClickListener(this));
            itemSendSeparate.setOnClickListener(new SendSeparateClickListener(this));

            sendInvoiceRegionContent.setOnClickListener(new SendRegionClickListener(this));
            vatRegionPresenter = new VatRegionPresenter(this);

            // Page tracking uses the same page id that the click events elsewhere on this screen
            // pass.
            setUseBasePV(true);
            setPageId("NeworderInvoiceInformation");

        } else {
            if (Log.D)
                Log.e(tag, "mNewCurrentOrder -->> null");
        }
    }

    /**
     * Final, so subclasses keep the settlement page helper whose callback onCreate installs.
     */
    protected final PageHelper createPageHelper() {
        return new SettlementPageHelper(this, this);
    }

    /**
     * No navigator is used by this screen.
     */
    protected BaseNavigator createNavigator() {
        return null;
    }

    protected int createLayout() {
        return R.layout.settlement_receipt_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存礼品购买时的收货人信息
     */
    final void saveGiftConsignee(String name, String phone, boolean sendSeparate, String addressDetail) {
        // Builds the gift consignee from the given contact values plus the region currently in
        // getAddressGlobal. The region must therefore be synced, by a picker callback or an apply*
        // method, before this is called. The result replaces the order's gift consignee map.
        GiftInvoiceConsigneeMap giftInvoiceConsigneeMap = new GiftInvoiceConsigneeMap();
        giftInvoiceConsigneeMap.consigneeName = name;
        giftInvoiceConsigneeMap.consigneePhone = phone;
        giftInvoiceConsigneeMap.sendSeparate = sendSeparate;
        giftInvoiceConsigneeMap.consigneeAddress = addressDetail;
        giftInvoiceConsigneeMap.consigneeCountyId = this.getAddressGlobal().getIdArea();
        giftInvoiceConsigneeMap.consigneeCounty = this.getAddressGlobal().getAreaName();
        giftInvoiceConsigneeMap.consigneeProvince = this.getAddressGlobal().getProvinceName();
        giftInvoiceConsigneeMap.consigneeProvinceId = this.getAddressGlobal().getIdProvince();
        giftInvoiceConsigneeMap.consigneeCityId = this.getAddressGlobal().getIdCity();
        giftInvoiceConsigneeMap.consigneeCity = this.getAddressGlobal().getCityName();
        giftInvoiceConsigneeMap.consigneeTown=this.getAddressGlobal().getTownName();
        giftInvoiceConsigneeMap.consigneeTownId=this.getAddressGlobal().getIdTown();
        currentOrder.setGiftInvoiceConsigneeMap(giftInvoiceConsigneeMap);
    }

    /**
     * 根据公司名称是否填写设置 发票抬头为公司还是个人
     *
     * @param name
     */
    private void setInvoiceCompanyName(String name) {
        // A non-empty name gives a company title with header type 5 and stores the name. Null or
        // empty gives a personal title with header type 4 and sets the stored name to an empty
        // string.
        if (!TextUtils.isEmpty(name)) {
            currentOrder.getNewCurrentOrderInvoice().InvoiceTitle = getResources().getString(R.string.settlement_invoice_company);
            currentOrder.getNewCurrentOrderInvoice().CompanyName = name;
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 5;
        } else {
            currentOrder.getNewCurrentOrderInvoice().InvoiceTitle = getResources().getString(R.string.settlement_invoice_personel);
            currentOrder.getNewCurrentOrderInvoice().CompanyName = "";
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 4;
        }

    }

    protected final AddressGlobal getAddressGlobal() {
        // Lazily creates the shared address, so callers never receive null.
        if (null == globalAddress) {
            globalAddress = new AddressGlobal();
        }
        return globalAddress;
    }

    private void scrollToView(final View v) {
        if (v != null) {
            // Null views are ignored; ScrollToViewRunnable does the scrolling after it is posted.
            post(new ScrollToViewRunnable(this, v));
        }
    }

    private void scrollToOffset(final int offset) {
        post(new ScrollOffsetRunnable(this, offset));
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar right button is handled here; any other view that reaches this
        // listener does nothing.
        if (v.getId() == com.weltetia.common.R.id.titleRightButton) {
            getPresenter().loadInvoiceNotice();
        }
    }

    private void bindClearButton(final EditText editText, final ImageView imageView) {
        editText.addTextChangedListener(new ClearButtonTextWatcher(this, imageView));
    }

    private void layoutRadioButton(JDDrawableRadioButton button) {
        // Assumes the button sits in a RadioGroup, because the layout params cast fails otherwise.
        // Width = (screen width − 40 dp) / 3; for example, 1080 px at density 3 gives (1080 − 120)
        // / 3 = 320 px.
        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) button.getLayoutParams();
        params.width = (DPIUtil.getWidth() - DPIUtil.dip2px(40.0F)) / 3;
        button.setLayoutParams(params);
        // On screens 480 px wide or narrower, the label is set to the sp equivalent of 16 px.
        if (DPIUtil.getWidth() <= 480) {
            button.setTextSize(DPIUtil.px2sp(this, 16.0F));
        }
    }

    /**
     * 验证配送信息
     *
     * @return
     */
    protected final boolean validateConsignee() {
        // Returns true when something is wrong, after one toast for the first failing field. All
        // four values are copied into fields before any check, so they update even when validation
        // fails. The name must contain a non-blank character. The phone must trim to at least 11
        // characters and pass checkPhoneNumber. The detail address must be non-blank and at most
        // 50 characters after trimming, so 51 characters fails.
        boolean error = true;
        consigneeName = consigneeNameEdit.getText().toString();
        consigneePhone = consigneePhoneEdit.getText().toString();
        consigneeRegion = consigneeRegionContent.getText().toString();
        consigneeAddress = consigneeDetailAddressEdit.getText().toString();
        if (TextUtils.isEmpty(consigneeName) || consigneeName.trim().length() == 0) {
            SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_name));
        } else if ((TextUtils.isEmpty(consigneePhone.trim()) || consigneePhone.trim().length() < 11 || !JdStringUtils.checkPhoneNumber(consigneePhone.trim()))) {
            SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_phone));
        } else if (TextUtils.isEmpty(consigneeAddress) || TextUtils.isEmpty(consigneeAddress.trim()) || consigneeAddress.trim().length() > 50) {
            SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_detail_address));
        } else {
            error = false;
        }
        return error;
    }

    /**
     * 返回填写好的发票信息
     */
    final void returnResult() {
        // Result code 4 carries the edited order under the key it arrived with, and the activity
        // then closes.
        Intent intent = new Intent();
        intent.putExtra("ExtraNewCurrentOrder", currentOrder);
        setResult(4, intent);
        finish();
    }

    /**
     * 显示开票方式
     */
    private void showInvoicePutTypes(final List<InvoicePutTypeMap> putTypeMaps, int invoiceType) {
        // Deferred through post to PutTypesRunnable, together with the list and the type code (1
        // for normal and 2 for VAT at the callers).
        post(new PutTypesRunnable(this, putTypeMaps, invoiceType));
    }

    /**
     * 展现无法开票的提示
     *
     * @param typeBtn
     * @param stringObjectEntry
     * @param
     */
    private void showDisabledInvoiceType(JDDrawableRadioButton typeBtn, Map.Entry<String, Object> stringObjectEntry, InvoiceInfoNew invoiceInfo) {
        // Shows the button with the entry's label but disables it. The shared notice line shows
        // cantUseMsg when present and is hidden otherwise, so the last button configured decides
        // the notice's state.
        typeBtn.setVisibility(View.VISIBLE);
        typeBtn.setText((String) stringObjectEntry.getValue());
        typeBtn.setEnabled(false);
        typeBtn.setClickable(false);
        if (!TextUtils.isEmpty(invoiceInfo.cantUseMsg)) {
            invoiceTypeNotice.setVisibility(View.VISIBLE);
            invoiceTypeNotice.setText(invoiceInfo.cantUseMsg);
        } else {
            invoiceTypeNotice.setVisibility(View.GONE);
        }
    }

    protected final void applyConsigneeMap(GiftInvoiceConsigneeMap consigneeMap) {
        // A null map leaves the current region untouched. County values go into the area slot of
        // the shared address.
        if (consigneeMap != null) {
            cityId = consigneeMap.consigneeCityId;
            countyId = consigneeMap.consigneeCountyId;
            provinceId = consigneeMap.consigneeProvinceId;
            townId=consigneeMap.consigneeTownId;

            countyName = consigneeMap.getConsigneeCounty();
            cityName = consigneeMap.getConsigneeCity();
            provinceName = consigneeMap.getConsigneeProvince();
            townName=consigneeMap.getConsigneeTown();
            syncAddressFromFields();
        }
    }

    /**
     * 从成员变量同步到地址全局变量
     */
    private void syncAddressFromFields() {
        // Pushes all eight staged region values into the shared address together, so the ids and
        // names from one source stay paired.
        getAddressGlobal().setIdProvince(provinceId);
        getAddressGlobal().setIdCity(cityId);
        getAddressGlobal().setIdArea(countyId);
        getAddressGlobal().setIdTown(townId);
        getAddressGlobal().setProvinceName(provinceName);
        getAddressGlobal().setCityName(cityName);
        getAddressGlobal().setAreaName(countyName);
        getAddressGlobal().setTownName(townName);
    }

    public void showProgress() {
    }

    public void hideProgress() {

    }

    /**
     * 生成发票内容列表，有常用内容时排在前面
     */
    public final Map<String, Object> buildContentMap(InvoiceContent invoiceContent) {
        // Returns null for null content, and the raw support map when there is no usual list.
        // Otherwise usual entries come first in usual-list order, followed by the rest. For
        // example, support {A, B, C} and usual [C, X, A] give C, A, then B; X is skipped because
        // it is not supported. The rest comes out of a HashMap, so its order is not fixed. The
        // expand arrow and contentExpanded are updated only on this reordering path.
        if (invoiceContent != null) {
            List<String> solidGradUsualContent = invoiceContent.getSolidGradUsualContent();

            // 按常用内容的顺序重新排序
            if (solidGradUsualContent != null && !solidGradUsualContent.isEmpty()) {
                Map<String, Object> selectMap = new HashMap<String, Object>();
                // 将全部内容放入当前选取map
                selectMap.putAll(invoiceContent.getSupportContent());

                Map<String, Object> resultMap = new LinkedHashMap<String, Object>();
                for (String key : solidGradUsualContent) {
                    if (selectMap.containsKey(key)) {
                        resultMap.put(key, selectMap.get(key));
                        selectMap.remove(key);
                    }
                }

                Map<String, Object> contentMap = new LinkedHashMap<String, Object>();
                contentMap.putAll(resultMap);
                if (!selectMap.isEmpty()) {
                    contentMap.putAll(selectMap);
                }
                if (invoiceContent.getSelectContent() == -1) {
                    contentExpanded = true;
                    moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_up));
                } else {
                    contentExpanded = false;
                    moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
                }
                return contentMap;
            }
            return invoiceContent.getSupportContent();
        }
        return null;
    }

    /**
     * 保存增票地址
     *
     * @param accVatInvoice
     */
    protected final void applyVatAddress(VatInvoiceType accVatInvoice) {
        // VAT data names the county "country"; it lands in the area slot like the other sources. A
        // null type leaves the region as it was.
        if (accVatInvoice != null) {
            cityId = accVatInvoice.cityId;
            countyId = accVatInvoice.countryId;
            provinceId = accVatInvoice.provinceId;
            townId=accVatInvoice.townId;
            countyName = accVatInvoice.consigneeCountry;
            cityName = accVatInvoice.consigneeCity;
            provinceName = accVatInvoice.consigneeProvince;
            townName=accVatInvoice.consigneeTown;
            syncAddressFromFields();
        }
    }

    /**
     * 保存填写的订单地址
     *
     * @param newCurrentOrder
     */
    protected final void applyOrderAddress(NewCurrentOrder newCurrentOrder) {
        // Seeds the shared region from the order's own delivery address; a null order changes
        // nothing.
        if (newCurrentOrder != null) {

            provinceId = newCurrentOrder.getIdProvince();
            cityId = newCurrentOrder.getIdCity();
            countyId = newCurrentOrder.getIdArea();
            provinceName = newCurrentOrder.getProvinceName();
            countyName = newCurrentOrder.getCountryName();
            cityName = newCurrentOrder.getCityName();
            townId=newCurrentOrder.getIdTown();
            townName=newCurrentOrder.getTownName();
            syncAddressFromFields();
        }
    }

    /**
     * 设置选择的发票类型
     *
     * @param index
     */
    private void setSelectedInvoiceIndex(int index) {
        // -1 means no selection and is ignored. Otherwise the index is stored and the UI update is
        // left to SelectInvoiceTypeRunnable.
        if (-1 != index) {
            selectedInvoiceIndex = index;
            post(new SelectInvoiceTypeRunnable(this, index));
        }
    }

    /**
     * Caches the server invoice data in fields before posting the runnables that read them, so the
     * fields must be assigned first. The runnables are handed to post in this order: notices,
     * general info, VAT, normal, electronic. A null argument leaves the page without data.
     */
    @Override
    public final void onInvoiceInfoLoaded(InvoiceInfoNew invoiceInfo) {
        if (invoiceInfo != null) {
            this.invoiceInfo = invoiceInfo;
            electroInvoice = invoiceInfo.getElectroInvoice();
            normalInvoice = invoiceInfo.getNormalInvoice();
            invoiceNoticeMessages = invoiceInfo.getInvoiceNoticeMessage();
            usualInvoiceList = invoiceInfo.getUsualInvoiceList();
            usualInvoiceCodeList = invoiceInfo.getUsualInvoiceCodeList();
            invoiceTypeMap = invoiceInfo.getInvoiceType();
            hasCommonSku = invoiceInfo.getHasCommonSku();
            hasBookSku = invoiceInfo.getHasBookSku();

            // These flags only ever turn true here; a later load with an empty list does not reset
            // them.
            if (usualInvoiceList != null && usualInvoiceList.size() > 0) {
                hasUsualInvoiceList = true;
            }

            if ((invoiceNoticeMessages != null) && (invoiceNoticeMessages.size() > 0)) {
                hasNoticeMessages = true;
            }
            post(new NoticeRunnable(this));
            if (invoiceInfo != null) {
                post(new InvoiceInfoRunnable(this, invoiceInfo));
            }
            VatInvoiceType vatInvoiceType = invoiceInfo.getVatInvoice();

            post(new VatInfoRunnable(this, vatInvoiceType));
            post(new NormalInfoRunnable(this));
            post(new ElectroInfoRunnable(this));
            // 初始化常用发票抬头填写
            usualInvoiceNames = new ArrayList<Object>();
            if (usualInvoiceList != null) {
                for (Map.Entry<Integer, Object> item : usualInvoiceList.entrySet()) {
                    usualInvoiceNames.add(item.getValue());
                }
            }
            TitleListAdapter normalModel = new TitleListAdapter(usualInvoiceNames, self);
            companyNameListView.setAdapter(normalModel);
            electroCompanyListView.setAdapter(normalModel);
            normalModel.notifyDataSetChanged();
        }
    }

    @Override
    public final void showListDialog(List<ListDialogEntity> list) {
        // Like the other presenter callbacks, this defers its UI work through post to the matching
        // runnable.
        post(new ListDialogRunnable(this, list));
    }

    @Override
    public final void refreshInvoiceView() {
        post(new RefreshViewRunnable(this));
    }

    public final void setupTitleBar() {
        // Binds the title bar helper to its view id and routes its load results to
        // TitleBarListener.
        titleBarHelper.setTitleViewId(R.id.receipt_info_title);
        titleBarHelper.setLoadCallback(new TitleBarListener(this));
    }

    @Override
    public final void showCompanyList(List<ListDialogEntity> list) {
        post(new CompanyListRunnable(this, list));
    }

    @Override
    public final void onTaxpayerCheck(boolean b, String msg) {
        // A failed check with a message shows that message and logs the toast exposure. A failed
        // check without a message does nothing, so the user stays on the page. A passed check
        // finishes with the edited order.
        if (!b) {
            if (!TextUtils.isEmpty(msg)) {
                SettlementUiUtils.showCenterToast(msg);
                JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_Invoice_TaxpayerIDErrorToastExpo", tag, "NeworderInvoiceInformation");
            }
        } else {
            returnResult();
        }
    }

    public boolean isRetain() {
        return false;
    }

    protected final boolean validateSendInvoice() {
        // Returns true on error, like validateConsignee. Only a gift purchase sent separately is
        // checked; every other case returns false. The checks run in order: name non-empty; phone
        // at least 11 characters after trimming, with no format check here; address non-blank and
        // at most 50 trimmed characters; then a chosen region, meaning globalAddress has a
        // positive province id and the region text is non-empty.
        boolean error = true;
        sendInvoiceName = sendInvoiceNameEdit.getText().toString();
        sendInvoicePhone = sendInvoicePhoneEdit.getText().toString();
        sendInvoiceRegion = sendInvoiceRegionContent.getText().toString();
        sendInvoiceAddress = sendInvoiceDetailAddress.getText().toString();
        if (giftBuy) {
            if (sendSeparate) {
                if (TextUtils.isEmpty(sendInvoiceName)) {
                    SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_name));
                } else if (TextUtils.isEmpty(sendInvoicePhone) || (sendInvoicePhone.trim().length() < 11)) {
                    SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_phone));
                } else if (TextUtils.isEmpty(sendInvoiceAddress) || TextUtils.isEmpty(sendInvoiceAddress.trim())
                        || sendInvoiceAddress.trim().length() > 50) {
                    SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_invoice_put_type_detail_address));
                } else {

                    boolean isEmpty = globalAddress == null;

                    if (isEmpty || globalAddress.getIdProvince() <= 0 || TextUtils.isEmpty(sendInvoiceRegion)) {
                        SettlementUiUtils.showCenterToast(getResources().getString(R.string.fill_order_address_region_error_hint));
                    } else {
                        error = false;
                    }

                }
            } else {
                error = false;
            }
        } else {
            error = false;
        }
        return error;
    }

    /**
     * 保存地址变量
     *
     * @param accAddress
     */
    private void setGlobalAddress(AddressGlobal accAddress) {
        // Null is ignored, so the shared address keeps its last value. A non-null argument is kept
        // by reference.
        if (accAddress != null) {
            globalAddress = accAddress;
        }
    }

    final boolean isNormalInputFocused() {
        // False while either field is unbound; scrollToFocusedInput uses this to pick its scroll
        // target.
        return companyNameEdit != null && companyCodeEdit != null && (companyNameEdit.isFocused() || companyCodeEdit.isFocused());
    }

    final boolean isElectroInputFocused() {
        return electroNameEdit != null && electroCodeEdit != null && (electroNameEdit.isFocused() || electroCodeEdit.isFocused());
    }

    static String getInvoiceContentSuffix(ReceiptInfoEditNewActivity activity) {
        // Builds the content part of a tracking label. With book value B and general value G, it
        // gives "_B-G" when both kinds of goods are present, "_G" or "_B" when only one is, and ""
        // when neither is.
        String suffix = "";
        if (activity.hasBookSku && activity.hasCommonSku) {
            suffix = "_" + activity.bookRadioContainer.getSelectedValue() + "-" + activity.generalRadioContainer.getSelectedValue();
        } else if (activity.hasCommonSku) {
            suffix = "_" + activity.generalRadioContainer.getSelectedValue();
        } else if (activity.hasBookSku) {
            suffix = "_" + activity.bookRadioContainer.getSelectedValue();
        }
        return suffix;
    }

    /**
     * 将页面填写的内容写回订单的发票信息
     */
    static void updateInvoiceInfo(ReceiptInfoEditNewActivity activity) {
        // The type and type name are written for every invoice type. Content ids come from the
        // radio containers only for the kinds of goods present, so a missing kind keeps the
        // order's earlier value.
        activity.currentOrder.getNewCurrentOrderInvoice().IdInvoiceType = activity.currentInvoiceType;
        activity.currentOrder.getNewCurrentOrderInvoice().InvoiceTypeName = activity.invoiceTypeName;
        if (activity.hasBookSku) {
            activity.invoiceContentBookId = activity.bookRadioContainer.getSelectedId();
            activity.currentOrder.getNewCurrentOrderInvoice().IdInvoiceContentTypeBook = activity.invoiceContentBookId;
            activity.currentOrder.getNewCurrentOrderInvoice().InvoiceContentsTypeBook = activity.bookRadioContainer.getSelectedValue();
        }
        if (activity.hasCommonSku) {
            activity.invoiceContentsId = activity.generalRadioContainer.getSelectedId();
            activity.currentOrder.getNewCurrentOrderInvoice().IdInvoiceContentsType = activity.invoiceContentsId;
            activity.currentOrder.getNewCurrentOrderInvoice().InvoiceContentsType = activity.generalRadioContainer.getSelectedValue();
        }
        if (Log.D) {
            Log.d(activity.tag, "updateInvoinceInfo: sCompanyName -->> " + activity.companyName);
        }
        // Normal invoice: the title follows companyName. For gift purchases the separate-send flag
        // is copied, and a separate contact is saved as the gift consignee. Put type 2 then saves
        // the put consignee using a fresh read of its phone field; when both apply, this second
        // save replaces the first map on the order.
        if (activity.currentInvoiceType == 1) {
            activity.setInvoiceCompanyName(activity.companyName);
            activity.currentOrder.getNewCurrentOrderInvoice().invoiceCode = activity.normalInvoiceCode != null ? activity.normalInvoiceCode
                    : activity.normalInvoice.invoiceCode;
            if (activity.giftBuy) {
                activity.currentOrder.getNewCurrentOrderInvoice().sendSeparate = activity.sendSeparate;
                if (activity.sendSeparate) {
                    activity.saveGiftConsignee(activity.sendInvoiceName, activity.sendInvoicePhone, activity.sendSeparate, activity.sendInvoiceAddress);
                }
            }
            if (activity.invoicePutType != null && activity.invoicePutType.intValue() == 2) {
                activity.putConsigneePhone = activity.invoicePutConsigneePhone.getText().toString();
                activity.saveGiftConsignee(activity.putConsigneeName, activity.putConsigneePhone, activity.sendSeparate, activity.putConsigneeAddress);
            }
        } else if (activity.currentInvoiceType == 3) {
            // Electronic invoice: a phone that trims to fewer than 11 characters scrolls to the
            // field, shows a toast, sets phoneInvalid and returns. The email, title and
            // orderInvoiceInfo steps are then skipped.
            activity.currentOrder.getNewCurrentOrderInvoice().invoiceCode = activity.electroInvoiceCode != null ? activity.electroInvoiceCode
                    : activity.electroInvoice.invoiceCode;
            if (activity.receivePhoneEdit != null) {
                String phone;
                if (activity.receivePhoneEdit.getText() == null) {
                    phone = "";
                } else {
                    phone = activity.receivePhoneEdit.getText().toString();
                }
                if (Log.D) {
                    Log.d(activity.tag, "phone -->> " + phone);
                }
                if (TextUtils.isEmpty(phone.trim()) || phone.trim().length() < 11) {
                    activity.scrollToView(activity.receivePhoneEdit);
                    SettlementUiUtils.showCenterToast(activity.getResources()
                            .getString(R.string.fill_order_address_mobile_error_hint));
                    activity.phoneInvalid = true;
                    return;
                }
                activity.phoneInvalid = false;
                activity.currentOrder.getNewCurrentOrderInvoice().setElectroInvoicePhone(phone);
            }
            // A non-empty email failing the suffix check, when emailNotRequired is false, only
            // sets emailInvalid, and the method continues. An empty email clears emailInvalid
            // without touching the stored email.
            if (activity.receiveEmailEdit != null) {
                String email = activity.receiveEmailEdit.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (!JdStringUtils.checkEmailWithSuffix(email) && !activity.emailNotRequired) {
                        activity.scrollToView(activity.receiveEmailEdit);
                        SettlementUiUtils.showCenterToast(activity.getResources()
                                .getString(R.string.fill_order_address_email_error_hint));
                        activity.emailInvalid = true;
                    } else {
                        activity.currentOrder.getNewCurrentOrderInvoice().electroInvoiceEmail = email;
                        activity.emailInvalid = false;
                    }
                } else {
                    activity.emailInvalid = false;
                }
            }
            // The title uses the electronic company name and is set even when the email check
            // failed.
            activity.setInvoiceCompanyName(activity.electroCompanyName);
        } else if (activity.currentInvoiceType == 2) {
            // VAT: a fresh VatInvoiceType combines registration data from the server, consignee
            // fields from the form and the region from the shared address. Without server VAT
            // data, an empty object is stored. Header type 1 marks the VAT title.
            VatInvoiceType vatInvoice = activity.invoiceInfo.getVatInvoice();
            VatInvoiceType type = new VatInvoiceType();
            if (vatInvoice != null) {
                type.regAddr = vatInvoice.regAddr;
                type.regPhone = vatInvoice.regPhone;
                type.consigneeAddress = activity.consigneeDetailAddressEdit.getText().toString();
                type.consigneeName = activity.consigneeNameEdit.getText().toString();
                type.consigneePhone = activity.consigneePhoneEdit.getText().toString();
                type.regCompanyName = vatInvoice.regCompanyName;
                type.regBankAccount = vatInvoice.regBankAccount;
                type.regBank = vatInvoice.regBank;
                type.regCode = vatInvoice.regCode;
                type.setBookInvoiceContent(vatInvoice.getBookInvoiceContent());
                type.setNormalInvoiceContent(vatInvoice.getNormalInvoiceContent());
                type.consigneeProvince = activity.getAddressGlobal().getProvinceName();
                type.consigneeCity = activity.getAddressGlobal().getCityName();
                type.consigneeCountry = activity.getAddressGlobal().getAreaName();
                type.consigneeTown = activity.getAddressGlobal().getTownName();
                type.provinceId = activity.getAddressGlobal().getIdProvince();
                type.cityId = activity.getAddressGlobal().getIdCity();
                type.townId = activity.getAddressGlobal().getIdTown();
                type.countryId = activity.getAddressGlobal().getIdArea();
            }
            activity.currentOrder.setVatInvoice(type);
            activity.currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 1;
        }
        // Reached on every path except the short-phone return.
        activity.orderInvoiceInfo = new OrderInvoiceInfo(activity.currentOrder);
        if (Log.D) {
            Log.d(activity.tag, "updateInvoinceInfo: \u53d1\u7968\u7c7b\u578b -->> " + activity.currentOrder.getInvoiceTitle());
        }
    }

    static AddressGlobal resolveConsigneeAddress(AddressGlobal global, InvoiceType type) {
        // A non-null address is returned as is. Otherwise a new one is filled from the type's
        // consignee map when there is one; with no map, the result is an empty address.
        if (global == null) {
            global = new AddressGlobal();
            if (type != null && type.getConsigneeMap() != null) {
                GiftInvoiceConsigneeMap consigneeMap = type.getConsigneeMap();
                global.setIdProvince(consigneeMap.consigneeProvinceId);
                global.setIdCity(consigneeMap.consigneeCityId);
                global.setIdArea(consigneeMap.consigneeCountyId);
                global.setIdTown(consigneeMap.consigneeTownId);
                global.setProvinceName(consigneeMap.getConsigneeProvince());
                global.setCityName(consigneeMap.getConsigneeCity());
                global.setAreaName(consigneeMap.getConsigneeCounty());
                global.setTownName(consigneeMap.getConsigneeTown());
            }
        }
        return global;
    }

    static void scrollToFixedOffset(ReceiptInfoEditNewActivity activity) {
        // Posts a scroll to the fixed offset 130 through scrollToOffset.
        activity.scrollToOffset(130);
    }

    /**
     * 选中常用抬头后回填名称和税号
     */
    static void applyUsualInvoice(ReceiptInfoEditNewActivity activity, int position, EditText nameEdit, EditText codeEdit) {
        // The tapped position picks a name from usualInvoiceNames. The code is found by searching
        // usualInvoiceList for the entry whose value equals that name and looking up its key in
        // usualInvoiceCodeList. For example, names {3: "A", 7: "B"} and codes {7: "X1"}: position
        // 1 gives "B", key 7 and code "X1".
        String name = (String) activity.usualInvoiceNames.get(position);
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
            Iterator<Map.Entry<Integer, Object>> iterator = activity.usualInvoiceList.entrySet().iterator();
            int index;
            while (true) {
                if (!iterator.hasNext()) {
                    index = 0;
                    break;
                }
                Map.Entry<Integer, Object> entry = iterator.next();
                if (entry.getValue().equals(name)) {
                    index = entry.getKey();
                    break;
                }
            }
            // Key 0 is used when no entry matched. A missing or empty code clears the code field
            // instead of leaving old text.
            String code = (String) activity.usualInvoiceCodeList.get(index);
            if (!TextUtils.isEmpty(code)) {
                codeEdit.setText(code);
            } else {
                codeEdit.setText("");
            }
        }
        // Runs even when the name was empty, so a tap always closes both lists and the keyboard.
        activity.companyNameListView.setVisibility(View.GONE);
        activity.electroCompanyListView.setVisibility(View.GONE);
        nameEdit.clearFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    static void applyRegion(ReceiptInfoEditNewActivity activity, int type, AddressGlobal global) {
        // The type picks which region presenter shows the formatted name. In each matched case, a
        // non-null address also becomes the shared globalAddress. Unknown types and null addresses
        // change nothing, and an empty formatted name updates the address but not the label.
        if (type == activity.invoiceTypeNormal) {
            if (global != null) {
                String addressName = AddressFormatUtil.formatRegion(global);
                if (!TextUtils.isEmpty(addressName) && activity.normalRegionPresenter != null) {
                    activity.normalRegionPresenter.setRegionName(addressName);
                }
                activity.setGlobalAddress(global);
            }
        } else if (type == activity.invoiceTypeVat) {
            if (global != null) {
                String addressName = AddressFormatUtil.formatRegion(global);
                if (activity.vatRegionPresenter != null && !TextUtils.isEmpty(addressName)) {
                    activity.vatRegionPresenter.setRegionName(addressName);
                }
                activity.setGlobalAddress(global);
            }
        } else if (type == activity.invoiceTypeElectro && global != null) {
            String addressName = AddressFormatUtil.formatRegion(global);
            if (activity.receiptPresenterTitle != null && !TextUtils.isEmpty(addressName)) {
                activity.receiptPresenterTitle.setRegionName(addressName);
            }
            activity.setGlobalAddress(global);
        }
    }

    static void postShowView(ReceiptInfoEditNewActivity activity, View view) {
        // Null views are skipped.
        if (view != null) {
            activity.post(new ShowViewRunnable(activity, view));
        }
    }

    static void setupCodeHelpIcon(ReceiptInfoEditNewActivity activity, ImageView helpIcon) {
        // An empty or "0" switch shows the help icon, logs its exposure and makes it clickable.
        // "1" hides it. Any other value leaves the icon's visibility untouched.
        if (!TextUtils.isEmpty(activity.invoiceInfo.invoiceCodeHelpMsgSwitch)
                && !"0".equals(activity.invoiceInfo.invoiceCodeHelpMsgSwitch)) {
            if ("1".equals(activity.invoiceInfo.invoiceCodeHelpMsgSwitch)) {
                helpIcon.setVisibility(View.GONE);
            }
        } else {
            helpIcon.setVisibility(View.VISIBLE);
            activity.onClickEventWithPageId("Neworder_Invoice_TaxpayerIDInfoExpo", "NeworderInvoiceInformation");
            helpIcon.setOnClickListener(new CodeHelpClickListener(activity));
        }
    }

    static void postConsigneeMap(ReceiptInfoEditNewActivity activity, GiftInvoiceConsigneeMap map) {
        // Null maps are skipped, so ConsigneeMapRunnable only ever receives a map.
        if (map != null) {
            activity.post(new ConsigneeMapRunnable(activity, map));
        }
    }

    static void setupPutTypeButton(ReceiptInfoEditNewActivity activity, JDDrawableRadioButton button, InvoicePutTypeMap map,
            int invoiceType) {
        // Also overwrites invoicePutName, so after several buttons it holds the last one's name
        // until a put type is applied.
        activity.invoicePutName = map.getInvoicePutName();
        if (!TextUtils.isEmpty(activity.invoicePutName)) {
            button.setText(activity.invoicePutName);
        }
        // The listener is attached before the checked state is set, so checking a selected map
        // fires InvoicePutTypeListener and applies that put type to the order. Setting false on a
        // button that is already unchecked fires nothing.
        button.setOnCheckedChangeListener(activity.new InvoicePutTypeListener(map, invoiceType));
        button.setOnClickListener(new PutTypeClickListener(activity));
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setClickable(true);
        if (map.isSelect()) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }
    }

    static void showElectroCompanyList(ReceiptInfoEditNewActivity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.electroCompanyListView.getLayoutParams();
        // A quarter of the screen height, for example 480 px on a 1920 px screen; the cast assumes
        // a RelativeLayout parent.
        layoutParams.height = DPIUtil.getHeight() >> 2;
        activity.electroCompanyListView.setLayoutParams(layoutParams);
        activity.electroCompanyListView.setVisibility(View.VISIBLE);
    }

    static void postUpdateLayout(ReceiptInfoEditNewActivity activity) {
        activity.post(new UpdateLayoutRunnable(activity));
    }

    static void postUpdateContent(ReceiptInfoEditNewActivity activity) {
        activity.post(new UpdateContentRunnable(activity));
    }

    static void showCompanyNameList(ReceiptInfoEditNewActivity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.companyNameListView.getLayoutParams();
        // Same quarter-height sizing as the electronic list.
        layoutParams.height = DPIUtil.getHeight() >> 2;
        activity.companyNameListView.setLayoutParams(layoutParams);
        activity.companyNameListView.setVisibility(View.VISIBLE);
    }

    static void requestScrollToView(ReceiptInfoEditNewActivity activity, View view) {
        // Gives the static helpers access to the private scroll helper.
        activity.scrollToView(view);
    }

    /**
     * 设置税号输入框的提示文字及颜色
     */
    static void setupCodeHint(ReceiptInfoEditNewActivity activity, EditText invoiceEditText) {
        // A prompt longer than 8 characters that starts with "#" is split at its first comma into
        // a colour and a hint. For example, "#FF0000,text" gives the hint "text" in that colour.
        // Such a prompt with no comma leaves the hint unchanged. Any other prompt, or an empty
        // one, uses the default code hint in red.
        if (!TextUtils.isEmpty(activity.invoiceInfo.invoiceCodePrompt)) {
            if (activity.invoiceInfo.invoiceCodePrompt.length() > 8 && activity.invoiceInfo.invoiceCodePrompt.startsWith("#")) {
                // A limit of 2 keeps any further commas inside the hint text.
                String[] codePrompt = activity.invoiceInfo.invoiceCodePrompt.split(",", 2);
                if (codePrompt != null && codePrompt.length == 2) {
                    invoiceEditText.setHint(codePrompt[1]);
                    try {
                        invoiceEditText.setHintTextColor(Color.parseColor(codePrompt[0]));
                    } catch (Exception e) {
                        // A colour string that Color.parseColor rejects falls back to red.
                        invoiceEditText.setHintTextColor(Color.RED);
                        if (Log.D) {
                            Log.d(activity.tag, e.getMessage());
                        }
                    }
                }
            } else {
                invoiceEditText.setHint(activity.getResources().getString(R.string.invoice_title_code));
                invoiceEditText.setHintTextColor(Color.RED);
            }
        } else {
            invoiceEditText.setHint(activity.getResources().getString(R.string.invoice_title_code));
            invoiceEditText.setHintTextColor(Color.RED);
        }
    }

    static void showVatPutTypes(ReceiptInfoEditNewActivity activity, List list) {
        // VAT put types use type code 2.
        activity.showInvoicePutTypes(list, 2);
    }

    static void initNormalCompanyName(ReceiptInfoEditNewActivity activity) {
        // A null normal invoice skips everything here, including the four focus listeners, so the
        // electronic fields' focus listeners also depend on normal invoice data being present.
        if (activity.normalInvoice != null) {
            if (!TextUtils.isEmpty(activity.normalInvoice.getCompanyName())) {
                activity.companyNameEdit.setText(activity.normalInvoice.getCompanyName());
            }
            // The cursor goes to the end of whatever text the field holds.
            Editable text = activity.companyNameEdit.getText();
            if (text != null) {
                activity.companyNameEdit.setSelection(text.length());
            }
            activity.companyNameEdit.setOnFocusChangeListener(new CompanyNameFocusListener(activity));
            activity.companyCodeEdit.setOnFocusChangeListener(new CompanyCodeFocusListener(activity));
            activity.electroNameEdit.setOnFocusChangeListener(new ElectroNameFocusListener(activity));
            activity.electroCodeEdit.setOnFocusChangeListener(new ElectroCodeFocusListener(activity));
        }
    }

    static void initNormalInvoiceCode(ReceiptInfoEditNewActivity activity) {
        // Prefills the normal taxpayer code from the server when it is non-empty and moves the
        // cursor to the end; a null normal invoice does nothing.
        if (activity.normalInvoice != null) {
            String invoiceCode = activity.normalInvoice.invoiceCode;
            if (!TextUtils.isEmpty(invoiceCode)) {
                activity.companyCodeEdit.setText(invoiceCode);
            }
            Editable text = activity.companyCodeEdit.getText();
            if (text != null) {
                activity.companyCodeEdit.setSelection(text.length());
            }
        }
    }

    static void initElectroCompanyName(ReceiptInfoEditNewActivity activity) {
        // Prefills the electronic company name the same way; a null electronic invoice does
        // nothing.
        if (activity.electroInvoice != null) {
            if (!TextUtils.isEmpty(activity.electroInvoice.getCompanyName())) {
                activity.electroNameEdit.setText(activity.electroInvoice.getCompanyName());
            }
            Editable text = activity.electroNameEdit.getText();
            if (text != null) {
                activity.electroNameEdit.setSelection(text.length());
            }
        }
    }

    static void initElectroInvoiceCode(ReceiptInfoEditNewActivity activity) {
        // Prefills the electronic taxpayer code the same way.
        if (activity.electroInvoice != null) {
            if (!TextUtils.isEmpty(activity.electroInvoice.invoiceCode)) {
                activity.electroCodeEdit.setText(activity.electroInvoice.invoiceCode);
            }
            Editable text = activity.electroCodeEdit.getText();
            if (text != null) {
                activity.electroCodeEdit.setSelection(text.length());
            }
        }
    }

    static void openRegionPicker(ReceiptInfoEditNewActivity activity, AddressGlobal global) {
        // An address with a positive province id seeds the picker; otherwise the shared address
        // does. The chosen region goes to regionCallback.
        JDAddress address = new JDAddress();
        if (global != null && global.getIdProvince() > 0) {
            address.setAddressGlobal(global);
        } else {
            address.setAddressGlobal(activity.getAddressGlobal());
        }
        new ReceiptAddressPicker(activity, address, activity.regionCallback).show();
    }

    static void scrollToFocusedInput(ReceiptInfoEditNewActivity activity) {
        // The scroll target depends on whether normal put types were loaded. Without them it is
        // the bottom of the name field; with them it is the top of the title layout or the
        // electronic type layout. An electronic focus overrides a normal one, and no focus scrolls
        // to the top (0).
        if (activity.normalPutTypes == null) {
            int offset = activity.isNormalInputFocused() ? activity.companyNameEdit.getBottom() : 0;
            if (activity.isElectroInputFocused()) {
                offset = activity.electroNameEdit.getBottom();
            }
            if (activity.scrollView != null) {
                activity.scrollView.smoothScrollTo(0, offset);
            }
        } else {
            int offset = activity.isNormalInputFocused() ? activity.titleLayout.getTop() : 0;
            if (activity.isElectroInputFocused()) {
                offset = activity.electroTypeLayout.getTop();
            }
            if (activity.scrollView != null) {
                activity.scrollView.smoothScrollTo(0, offset);
            }
        }
    }

    /**
     * 切换发票类型时刷新发票内容及收货人信息
     */
    static void applyInvoiceType(ReceiptInfoEditNewActivity activity, int type) {
        // Type 1 copies the normal invoice's contents onto the order invoice, takes its consignee
        // map and reloads normalPutTypes, showing them when non-empty. Type 3 reads the electronic
        // contents for display only and does not copy them to the order. Any other type has no
        // contents to post and goes straight to the index update. Book content is posted before
        // general content.
        GiftInvoiceConsigneeMap consigneeMap = null;
        InvoiceContent normalInvoiceContent = null;
        InvoiceContent bookInvoiceContent = null;
        if (type == 1) {
            if (activity.normalInvoice != null) {
                normalInvoiceContent = activity.normalInvoice.getNormalInvoiceContent();
                bookInvoiceContent = activity.normalInvoice.getBookInvoiceContent();
                if (normalInvoiceContent != null) {
                    activity.currentOrder.getNewCurrentOrderInvoice().setNormalInvoiceContent(normalInvoiceContent);
                }
                if (bookInvoiceContent != null) {
                    activity.currentOrder.getNewCurrentOrderInvoice().setBookInvoiceContent(bookInvoiceContent);
                }
                consigneeMap = activity.normalInvoice.getConsigneeMap();
                activity.normalPutTypes = activity.normalInvoice.getInvoicePutTypeList();
                if (activity.normalPutTypes != null && activity.normalPutTypes.size() > 0) {
                    activity.showInvoicePutTypes(activity.normalPutTypes, 1);
                }
            }
        } else if (type == 3 && activity.electroInvoice != null) {
            normalInvoiceContent = activity.electroInvoice.getNormalInvoiceContent();
            bookInvoiceContent = activity.electroInvoice.getBookInvoiceContent();
        }
        if (bookInvoiceContent != null) {
            activity.post(new BookContentRunnable(activity, bookInvoiceContent));
        }
        if (normalInvoiceContent != null) {
            activity.post(new NormalContentRunnable(activity, normalInvoiceContent));
        }
        if (consigneeMap != null) {
            activity.post(new ConsigneeAddressRunnable(activity, consigneeMap));
        }
        activity.setSelectedInvoiceIndex(type);
    }

    static void openNormalRegionPicker(ReceiptInfoEditNewActivity activity, AddressGlobal global) {
        // Same fallback as openRegionPicker, but with picker mode 3 and the normal region
        // callback.
        JDAddress address = new JDAddress();
        if (global != null && global.getIdProvince() > 0) {
            address.setAddressGlobal(global);
        } else {
            address.setAddressGlobal(activity.getAddressGlobal());
        }
        ReceiptAddressPicker picker = new ReceiptAddressPicker(activity, address, activity.normalRegionCallback);
        picker.setMode(3);
        picker.show();
    }

    static void openVatRegionPicker(ReceiptInfoEditNewActivity activity) {
        // Prefers vatAddress, or else builds one from the server's VAT data. If that still has no
        // positive province id, the shared address seeds the picker.
        AddressGlobal address = activity.vatAddress;
        InvoiceInfoNew info = activity.invoiceInfo;
        if (address == null) {
            address = new AddressGlobal();
            if (info != null && info.getVatInvoice() != null) {
                VatInvoiceType vatInvoice = info.getVatInvoice();
                address.setIdProvince(vatInvoice.provinceId);
                address.setIdCity(vatInvoice.cityId);
                address.setIdArea(vatInvoice.countryId);
                address.setIdTown(vatInvoice.townId);
                address.setProvinceName(vatInvoice.consigneeProvince);
                address.setCityName(vatInvoice.consigneeCity);
                address.setAreaName(vatInvoice.consigneeCountry);
                address.setTownName(vatInvoice.consigneeTown);
            }
        }
        JDAddress jdAddress = new JDAddress();
        if (address != null && address.getIdProvince() > 0) {
            jdAddress.setAddressGlobal(address);
        } else {
            jdAddress.setAddressGlobal(activity.getAddressGlobal());
        }
        new ReceiptAddressPicker(activity, jdAddress, activity.vatRegionCallback).show();
    }

    static void applyInvoiceLimit(ReceiptInfoEditNewActivity activity, int limit, int value) {
        // A limit of zero or less scrolls to the fixed offset 33 and stores the limit. Only a
        // positive limit posts InvoiceLimitRunnable, which receives both numbers.
        if (limit <= 0) {
            activity.scrollToOffset(33);
            activity.invoiceLimitValue = limit;
        } else {
            activity.post(new InvoiceLimitRunnable(activity, limit, value));
        }
    }

    /**
     * 根据发票类型设置对应按钮的状态
     */
    static void setupInvoiceTypeButton(ReceiptInfoEditNewActivity activity, JDDrawableRadioButton button, Map.Entry entry) {
        // A type-2 button is hidden when there is no VAT data. For each type, a true canEdit on
        // its data makes the button disabled through showDisabledInvoiceType and stops here. Type
        // 1 reads the normal data, and any other code reads the electronic data.
        if (InvoiceTypeUtils.parseInvoiceType((String) entry.getKey()) == 2) {
            if (activity.invoiceInfo.getVatInvoice() == null) {
                button.setVisibility(View.GONE);
                return;
            }
            if (activity.invoiceInfo.getVatInvoice().canEdit) {
                activity.showDisabledInvoiceType(button, entry, activity.invoiceInfo);
                return;
            }
        } else if (InvoiceTypeUtils.parseInvoiceType((String) entry.getKey()) == 1) {
            if (activity.invoiceInfo.getNormalInvoice().canEdit) {
                activity.showDisabledInvoiceType(button, entry, activity.invoiceInfo);
                return;
            }
        } else if (activity.invoiceInfo.getElectroInvoice().canEdit) {
            activity.showDisabledInvoiceType(button, entry, activity.invoiceInfo);
            return;
        }
        // The notice line is shared, so each enabled button resets it from the current cantUseMsg.
        if (!TextUtils.isEmpty(activity.invoiceInfo.cantUseMsg)) {
            activity.invoiceTypeNotice.setVisibility(View.VISIBLE);
            activity.invoiceTypeNotice.setText(activity.invoiceInfo.cantUseMsg);
        } else {
            activity.invoiceTypeNotice.setVisibility(View.GONE);
        }
        // The listener is attached first and setChecked comes later, so the check below fires
        // InvoiceTypeCheckListener and applies the type. On that first check electroTypeChanged is
        // still false, so the listener does not log; this method logs the category event itself.
        button.setOnCheckedChangeListener(activity.new InvoiceTypeCheckListener(entry));
        button.setOnClickListener(new InvoiceTypeClickListener(activity));
        button.setText((String) entry.getValue());
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setClickable(true);
        // With a server-selected type, only the matching button is checked, but every enabled
        // button sets currentInvoiceType to the selected type. With none (-1), the entry keyed "1"
        // is checked by default.
        int selectedType = activity.invoiceInfo.getSelectedInvoiceType();
        int entryType = InvoiceTypeUtils.parseInvoiceType((String) entry.getKey());
        try {
            if (selectedType != -1) {
                if (selectedType == entryType) {
                    button.setChecked(true);
                    activity.invoiceTypeName = (String) entry.getValue();
                    activity.onClickEventWithPageId("OrderInvoice_InvoiceCategory", activity.invoiceTypeName,
                            InvoiceTypeUtils.getMtaParam(activity.currentOrder), "NeworderInvoiceInformation");
                }
                activity.currentInvoiceType = selectedType;
            } else if (TextUtils.equals("1", (CharSequence) entry.getKey())) {
                button.setChecked(true);
                activity.currentInvoiceType = entryType;
                activity.invoiceTypeName = (String) entry.getValue();
                activity.onClickEventWithPageId("OrderInvoice_InvoiceCategory", activity.invoiceTypeName,
                        InvoiceTypeUtils.getMtaParam(activity.currentOrder), "NeworderInvoiceInformation");
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A phone field takes at most 11 digits: a twelfth is dropped with a toast.
     */
    static void formatPhoneInput(ReceiptInfoEditNewActivity activity, EditText editText, CharSequence s) {
        // Setting the 11-character text fires the watcher again, and that pass does nothing
        // because the length is no longer above 11. A pasted longer string is cut to its first 11
        // characters the same way.
        if (s.length() > 11) {
            SettlementUiUtils.showCenterToast(activity.getString(R.string.fill_order_edit_address_mobile_check));
            editText.setText(s.subSequence(0, 11));
            editText.setSelection(11);
        }
    }

    static void moveCursorToEnd(ReceiptInfoEditNewActivity activity, EditText editText) {
        if (editText != null) {
            // Casts the text to Spannable; any failure is logged in debug builds only and leaves
            // the cursor where it was.
            try {
                CharSequence text = editText.getText();
                if (text != null) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.d(activity.tag, e.getMessage());
                }
            }
        }
    }

    /**
     * One watcher class serves several fields, told apart by the view id given at construction;
     * only the four phone ids lead to any work.
     */
    final class IdTextWatcher implements TextWatcher {
        private int id;

        public IdTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if ((id == R.id.receive_information_phone_edit)) {
                formatPhoneInput(ReceiptInfoEditNewActivity.this, receivePhoneEdit, s);
            } else if (id == R.id.et_consignee_phone) {
                formatPhoneInput(ReceiptInfoEditNewActivity.this, consigneePhoneEdit, s);

            } else if (id == R.id.et_send_invoice_phone) {
                formatPhoneInput(ReceiptInfoEditNewActivity.this, sendInvoicePhoneEdit, s);
            } else if (id == R.id.invoice_put_consignee_phone) {
                formatPhoneInput(ReceiptInfoEditNewActivity.this, invoicePutConsigneePhone, s);
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void afterTextChanged(Editable s) {

        }

    }

    /**
     * Handles the personal or company choice for the electronic invoice title; TitleTypeListener
     * does the same for the normal title.
     */
    public final class ElectroTypeListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public ElectroTypeListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks and missing entries are ignored, so only the newly checked title runs.
            if (!isChecked || entry == null) {
                return;
            }
            hideSoftInput();
            selectedTitleName = (String) entry.getValue();
            // The title is recognised by comparing its label with the personal and company
            // strings; a label matching neither changes nothing. Personal hides the name, code,
            // clear button and help icon. Company shows both fields, shows the clear button only
            // when the name is non-empty, and refreshes the code hint and help icon.
            if (TextUtils.equals(selectedTitleName, getResources().getString(R.string.settlement_invoice_personel))) {
                electroTitleFlag = "0";
                electroNameEdit.setVisibility(View.GONE);
                clearElectroNameButton.setVisibility(View.GONE);
                electroCodeEdit.setVisibility(View.GONE);
                electroCodeHelpIcon.setVisibility(View.GONE);
                scrollView.postInvalidate();
            } else if (TextUtils.equals(selectedTitleName, getResources().getString(R.string.settlement_invoice_company))) {
                electroTitleFlag = "1";
                electroNameEdit.setVisibility(View.VISIBLE);
                electroCodeEdit.setVisibility(View.VISIBLE);
                if (electroNameEdit.getText().toString().length() > 0) {
                    clearElectroNameButton.setVisibility(View.VISIBLE);
                }
                setupCodeHint(ReceiptInfoEditNewActivity.this, electroCodeEdit);
                setupCodeHelpIcon(ReceiptInfoEditNewActivity.this, electroCodeHelpIcon);
            }
        }
    }

    /**
     * Keeps the drawable tick and the page state in step with the chosen invoice type.
     */
    public final class InvoiceTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public InvoiceTypeCheckListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The cast fails for a plain radio button; that only skips the tick icon.
            try {
                ((JDDrawableRadioButton) buttonView).setSelectedIconVisible(isChecked);
            } catch (Exception e) {
                if (Log.D){
                    e.printStackTrace();
                }
            }
            if (entry == null) {
                return;
            }
            // Unrecognised keys (-1) stop here, after the tick update.
            int type = InvoiceTypeUtils.parseInvoiceType(entry.getKey());
            if (type == -1) {
                return;
            }
            if (isChecked) {
                invoiceTypeName = (String) entry.getValue();
                // The category event is sent only when the flag was already set.
                if (electroTypeChanged) {
                    onClickEventWithPageId("OrderInvoice_InvoiceCategory", invoiceTypeName,
                            InvoiceTypeUtils.getMtaParam(currentOrder), "NeworderInvoiceInformation");
                }
                electroTypeChanged = true;
                if (Log.I)
                    Log.i("test", "mInvoiceTypeName = " + invoiceTypeName);
            }
            hideSoftInput();
            // For key "1", applyInvoiceType must run first, because it reloads normalPutTypes,
            // which the next check reads to decide whether the put-type buttons appear. The put
            // consignee section reopens only if way 2 is still checked.
            if (TextUtils.equals(entry.getKey(), "1")) {
                if (isChecked) {
                    applyInvoiceType(ReceiptInfoEditNewActivity.this, type);
                    currentInvoiceType = type;
                    if (normalPutTypes != null && normalPutTypes.size() > 0) {
                        makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                        btnMakeWay1.setVisibility(View.VISIBLE);
                        btnMakeWay2.setVisibility(View.VISIBLE);
                        btnMakeWay3.setVisibility(View.VISIBLE);
                        if (btnMakeWay2.isChecked()) {
                            putConsigneeInfoLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        makeInvoiceTypeLayout.setVisibility(View.GONE);
                        btnMakeWay1.setVisibility(View.GONE);
                        btnMakeWay2.setVisibility(View.GONE);
                        btnMakeWay3.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(entry.getKey(), "3")) {
                // Electronic invoices show neither the put types nor the put consignee section.
                if (isChecked) {
                    applyInvoiceType(ReceiptInfoEditNewActivity.this, type);
                    makeInvoiceTypeLayout.setVisibility(View.GONE);
                    putConsigneeInfoLayout.setVisibility(View.GONE);
                    currentInvoiceType = type;
                }
            } else if (TextUtils.equals(entry.getKey(), "2")) {
                // Read on checks and unchecks alike, and assumes VAT data is present. Two VAT put
                // types show ways 2 and 3, one shows only way 3, and none hides all three; any
                // other count leaves visibility as it was. Unlike the other keys, this branch sets
                // the index directly without applyInvoiceType and then moves focus to the
                // qualification section.
                vatPutTypes = invoiceInfo.getVatInvoice().getInvoiceVatPutTypeList();
                if (isChecked) {
                    putConsigneeInfoLayout.setVisibility(View.GONE);
                    if (vatPutTypes != null && vatPutTypes.size() > 0) {
                        if (vatPutTypes.size() == 2) {
                            makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                            btnMakeWay1.setVisibility(View.GONE);
                            btnMakeWay2.setVisibility(View.VISIBLE);
                            btnMakeWay3.setVisibility(View.VISIBLE);
                        } else if (vatPutTypes.size() == 1) {
                            makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                            btnMakeWay1.setVisibility(View.GONE);
                            btnMakeWay2.setVisibility(View.GONE);
                            btnMakeWay3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        makeInvoiceTypeLayout.setVisibility(View.GONE);
                        btnMakeWay1.setVisibility(View.GONE);
                        btnMakeWay2.setVisibility(View.GONE);
                        btnMakeWay3.setVisibility(View.GONE);
                    }
                    setSelectedInvoiceIndex(type);
                    currentInvoiceType = type;
                    vatQualificationLayout.requestFocus();
                }
            }
        }
    }

    /**
     * Reacts to one put-type button, for a normal (1) or a VAT (2) invoice.
     */
    public final class InvoicePutTypeListener implements CompoundButton.OnCheckedChangeListener {
        private InvoicePutTypeMap putTypeMap;
        private int invoiceType;

        public InvoicePutTypeListener(InvoicePutTypeMap putTypeMap, int invoiceType) {
            this.putTypeMap = putTypeMap;
            this.invoiceType = invoiceType;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                ((JDDrawableRadioButton) buttonView).setSelectedIconVisible(isChecked);
            } catch (Exception e) {
                if (Log.D)
                    e.printStackTrace();
            }
            // The notice is made visible when the description is non-null; its text is set only in
            // the checked branches below.
            String putTypeDesc = putTypeMap.getDescription();
            if (putTypeDesc != null) {
                makeInvoiceNotice.setVisibility(View.VISIBLE);
            }
            hideSoftInput();
            if (isChecked) {
                // Choosing a put type resets electroTypeChanged, so the next type check skips its
                // category event.
                electroTypeChanged = false;
                if (invoiceType == 1) {
                    // Normal put types 1 and 3 hide the put consignee section and enable confirm.
                    // Type 2 shows the section, marks sendSeparate on the field and the order, and
                    // fills the section from the put type's consignee map, hiding it again when
                    // there is no map. Calling setChecked(true) on a button that is already
                    // checked fires no further change.
                    if (1 == putTypeMap.getInvoicePutType().intValue()) {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        confirmButton.setEnabled(true);
                        makeInvoiceNotice.setText(putTypeDesc);
                        this.applyPutType();
                    } else if (2 == putTypeMap.getInvoicePutType().intValue()) {
                        makeInvoiceNotice.setText(putTypeDesc);
                        buttonView.setChecked(true);
                        this.applyPutType();
                        // 显示对应地址区域
                        putConsigneeInfoLayout.setVisibility(View.VISIBLE);
                        sendSeparate = true;
                        currentOrder.getNewCurrentOrderInvoice().sendSeparate = sendSeparate;
                        GiftInvoiceConsigneeMap gMap = putTypeMap.getConsigneeMap();
                        if (gMap != null) {
                            postConsigneeMap(ReceiptInfoEditNewActivity.this, gMap);
                        } else {
                            putConsigneeInfoLayout.setVisibility(View.GONE);
                        }

                    } else if (3 == putTypeMap.getInvoicePutType().intValue()) {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        confirmButton.setEnabled(true);
                        makeInvoiceNotice.setText(putTypeDesc);
                        this.applyPutType();
                    }
                } else if (invoiceType == 2) {
                    // VAT put types 2 and 3 only hide the section and apply the type; other codes
                    // are ignored.
                    if (2 == putTypeMap.getInvoicePutType().intValue()) {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        makeInvoiceNotice.setText(putTypeDesc);
                        this.applyPutType();
                    } else if (3 == putTypeMap.getInvoicePutType().intValue()) {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        makeInvoiceNotice.setText(putTypeDesc);
                        this.applyPutType();
                    }

                }
            }
        }

        private void applyPutType() {
            // Writes the type code and its name into both the page fields and the order invoice;
            // updateInvoiceInfo reads invoicePutType later.
            invoicePutType = putTypeMap.getInvoicePutType();
            currentOrder.getNewCurrentOrderInvoice().setInvoicePutType(invoicePutType);
            invoicePutName = putTypeMap.getInvoicePutName();
            currentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(invoicePutName);
        }
    }

    public final class TitleTypeListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public TitleTypeListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Applies the same rules as ElectroTypeListener to the normal title fields. The
            // personal title also hides the usual-company list, and the company title hides the
            // clear button when the name is empty.
            if (entry == null || !isChecked) {
                return;
            }
            selectedTitleName = (String) entry.getValue();
            hideSoftInput();
            if (TextUtils.equals(selectedTitleName, getResources().getString(R.string.settlement_invoice_personel))) {
                normalTitleFlag = "0";
                companyNameEdit.setVisibility(View.GONE);
                clearCompanyNameButton.setVisibility(View.GONE);
                companyCodeEdit.setVisibility(View.GONE);
                companyCodeHelpIcon.setVisibility(View.GONE);
                companyNameListView.setVisibility(View.GONE);
                scrollView.postInvalidate();
            } else if (TextUtils.equals(selectedTitleName, getResources().getString(R.string.settlement_invoice_company))) {
                normalTitleFlag = "1";
                companyNameEdit.setVisibility(View.VISIBLE);
                companyCodeEdit.setVisibility(View.VISIBLE);
                if (companyNameEdit.getText().toString().length() > 0) {
                    clearCompanyNameButton.setVisibility(View.VISIBLE);
                } else {
                    clearCompanyNameButton.setVisibility(View.GONE);
                }
                setupCodeHint(ReceiptInfoEditNewActivity.this, companyCodeEdit);
                setupCodeHelpIcon(ReceiptInfoEditNewActivity.this, companyCodeHelpIcon);
            }
        }
    }

}
