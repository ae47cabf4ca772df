/*
 * Shows a VAT invoice form with read-only company registration fields and editable receiver name,
 * phone, region and detail address, and hands the edited result back as a new VatInvoiceType.
 * onCreateView inflates the layout and binds the views. onStart then reads the invoice from the
 * arguments, fills the form once when the invoice is not editable and the base class's
 * mNewCurrentOrder is present, and builds the listeners once per view. A tap on the region opens a
 * ReceiptAddressPicker seeded from mAddressGlobalVat, the invoice or mCurrAddressGlobal, and its
 * result goes to mFillOrderAddressListener. getNewVatInvoiceType merges the untouched registration
 * data, the current field text and mCurrAddressGlobal, and specialVerificationInputData checks the
 * receiver fields before use.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.jd.lib.settlement.receipt.listener.AddressChangeListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * 增值发票类型界面
 */
public class VatInvoiceDialogFragment extends InvoiceInfoBaseFragment {


    /**
     * Argument key under which the serialized VatInvoiceType is read in onStart.
     */
    public static final String KEY_BUNDLE_INVOICE = "key_bundle_invoice";
    /**
     * Assigned in onStart only when the parent fragment is an InvoiceInfoEditFragment; otherwise
     * it stays null.
     */
    private InvoiceInfoEditFragment mParentFragment;

    /**
     * 增值票的发票类型视图
     */
    private View mVatMakeInvoiceTypeView;

    /**
     * Display-only registration fields, written only by assureForVatInvoice.
     */
    private TextView mRegisteredCompanyName, mRegisteredTaxpayerNum, mRegisteredAddress, mRegisteredPhone, mRegisteredBankName, mRegisteredBankAccount;
    private EditText mVatInvoiceReceiverName, mVatInvoiceReceiverDetailAddress;
    TextView mVatInvoiceReceiverRegion;
    EditText mVatInvoiceReceiverPhone;
    /**
     * Null until onStart finds it in the arguments; getNewVatInvoiceType reads from it but never
     * writes to it.
     */
    private VatInvoiceType mInvoiceType = null;
    /**
     * Guards the one-time fill; onCreateView resets it, so each newly inflated view is filled
     * again on its next onStart.
     */
    private boolean mVatInvoiceFilled;
    /**
     * Also reset in onCreateView, so a new view gets a fresh listener and helper while a plain
     * restart keeps the existing ones.
     */
    private boolean mVatListenerInitialized;
    /**
     * 省市县id
     */
    private int mCurrProvinceId, mCurrCityId, mCurrAreaId, mCurrTownsId;
    /**
     * 省市县townName 地址名称
     */
    private String mCurrProvinceName, mCurrCityName, mCurrAreaName, mCurrTownsName;
    /**
     * Region that getNewVatInvoiceType submits; updateBaseAddressGlobal writes into it in place
     * and optionAddressData replaces it by reference.
     */
    protected AddressGlobal mCurrAddressGlobal = new AddressGlobal();
    /**
     * Seed for the address picker; while null, getVatAddressGlobal builds one from mInvoiceType
     * instead.
     */
    AddressGlobal mAddressGlobalVat;

    /**
     * Start as true so an unfilled form counts as empty; assureForVatInvoice recomputes each flag
     * from the text actually shown after any fallback.
     */
    protected boolean isNameEmpty = true;
    protected boolean isPhoneEmpty = true;
    protected boolean isRegionEmpty = true;
    protected boolean isAddressDetailEmpty = true;

    String mCurrentInvoicePutName;
    int mCurrentInvoicePutType;

    private InvoiceTypeContentHelper mInvoiceTypeContentHelper;

    /**
     * Created in initListener, which runs after the first fill, so optionAddressData checks it for
     * null.
     */
    protected AddressChangeListener mVatInfoChangeNotifyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_invoice_vat_dialog_type, null, false);
        mVatInvoiceFilled = false;
        mVatListenerInitialized = false;
        initView(rootView);
        rootView.setOnTouchListener(new VatDialogTouchListener(this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentFragment() instanceof InvoiceInfoEditFragment) {
            mParentFragment = (InvoiceInfoEditFragment) getParentFragment();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInvoiceType = (VatInvoiceType) bundle.getSerializable(KEY_BUNDLE_INVOICE);
        }

        // Needs both the arguments and the order; if either is missing the flag stays false and
        // the fill is retried on the next onStart.
        if(!mVatInvoiceFilled && mInvoiceType != null && mNewCurrentOrder != null){
            assureForVatInvoice(mInvoiceType);
            mVatInvoiceFilled = true;
        }
        // Set up once a view, so a restart keeps the chosen way.
        if (!mVatListenerInitialized) {
            mVatListenerInitialized = true;
            initListener();
        }
    }

    private void initView(View rootView) {
        mVatMakeInvoiceTypeView = rootView.findViewById(R.id.vat_make_invoice_way_layout);
        mRegisteredCompanyName = rootView.findViewById(R.id.company_name_content);
        mRegisteredTaxpayerNum = rootView.findViewById(R.id.taxpayer_num);
        mRegisteredAddress = rootView.findViewById(R.id.registered_Address_content);
        mRegisteredPhone = rootView.findViewById(R.id.registered_phone_content);
        mRegisteredBankName = rootView.findViewById(R.id.bank_content);
        mRegisteredBankAccount = rootView.findViewById(R.id.bankAccount_content);
        mVatInvoiceReceiverName = rootView.findViewById(R.id.et_consignee_name);
        mVatInvoiceReceiverPhone = rootView.findViewById(R.id.et_consignee_phone);
        mVatInvoiceReceiverRegion = rootView.findViewById(R.id.tv_consignee__region_content);
        // Region is a TextView, not an EditText, so it changes only through the click handler held
        // by VatRegionClickListener.
        mVatInvoiceReceiverRegion.setOnClickListener(new VatRegionClickListener(this));
        mVatInvoiceReceiverDetailAddress = rootView.findViewById(R.id.et_consignee_detail_address);
    }

    private void initListener() {
        mVatInfoChangeNotifyListener = new VatInfoChangeNotifyListener(this);
        // The helper works on mVatMakeInvoiceTypeView, so initView must have run first; put-type
        // selections go to InvoicePutTypeSelectListener.
        mInvoiceTypeContentHelper = new InvoiceTypeContentHelper(mVatMakeInvoiceTypeView, getActivity(), new InvoicePutTypeSelectListener(this));
        // Without an invoice the helper gets no put-type list.
        if (mInvoiceType != null) {
            mInvoiceTypeContentHelper.setPutTypeList(mInvoiceType.getInvoiceVatPutTypeList());
        }
    }

    /**
     * 这是非自定义开的增值票
     */
    private void assureForVatInvoice(VatInvoiceType invoice) {
        // Only non-editable invoices are prefilled; for an editable one every field keeps its
        // layout default.
        if (invoice != null && !invoice.canEdit) {
            // Loads the invoice's ids and names into mCurrAddressGlobal first; the region fallback
            // below may overwrite them with the order's.
            getCurrentAddressGlobalFromInVoice(invoice);
            mRegisteredCompanyName.setText(invoice.regCompanyName);
            mRegisteredTaxpayerNum.setText(invoice.regCode);
            mRegisteredAddress.setText(invoice.regAddr);
            mRegisteredPhone.setText(invoice.regPhone);
            mRegisteredBankName.setText(invoice.regBank);
            mRegisteredBankAccount.setText(invoice.regBankAccount);
            if (!TextUtils.isEmpty(invoice.consigneeName)) {
                mVatInvoiceReceiverName.setText(invoice.consigneeName);
            } else {
                // Falls back to the order's receiver name; mNewCurrentOrder is non-null here
                // because onStart checked it.
                mVatInvoiceReceiverName.setText(mNewCurrentOrder.getName());
            }

            setOnEditFocusListener(mVatInvoiceReceiverName,false);
            // Recorded after the fallback, so a name taken from the order counts as filled.
            isNameEmpty = TextUtils.isEmpty(mVatInvoiceReceiverName.getText());

            /*设置电话号码及监听*/
            if (!TextUtils.isEmpty(invoice.consigneePhone)) {
                mVatInvoiceReceiverPhone.setText(invoice.consigneePhone);
            } else {
                mVatInvoiceReceiverPhone.setText("");
            }
            // Added on each fill, which the mVatInvoiceFilled guard limits to once per view.
            mVatInvoiceReceiverPhone.addTextChangedListener(new VatPhoneTextWatcher(this));
            setOnEditFocusListener(mVatInvoiceReceiverPhone, true);
            isPhoneEmpty = TextUtils.isEmpty(mVatInvoiceReceiverPhone.getText());

            /*设置收件人地址*/
            String consigneeProvince = invoice.consigneeProvince;
            String consigneeCity = invoice.consigneeCity;
            String consigneeCountry = invoice.consigneeCountry;
            String consigneeTown = invoice.consigneeTown;
            // Each of the four parts is formatted separately and concatenated; if the combined
            // text trims to empty, the order's region is used instead.
            String text = AddressFormatUtil.formatPart(consigneeProvince) + AddressFormatUtil.formatPart(consigneeCity) + AddressFormatUtil.formatPart(consigneeCountry) + AddressFormatUtil.formatPart(consigneeTown);
            if (!TextUtils.isEmpty(text.trim())) {
                mVatInvoiceReceiverRegion.setText(text);
            } else {
                // Replaces the invoice region loaded above with the order's ids and names, so the
                // displayed text and the submitted address stay the same.
                getAddressGlobalFromOrder(mNewCurrentOrder);
                text = AddressFormatUtil.formatRegion(getVatCurrAddressGlobal());
                mVatInvoiceReceiverRegion.setText(text);
            }
            isRegionEmpty = TextUtils.isEmpty(mVatInvoiceReceiverRegion.getText());

            if (!TextUtils.isEmpty(invoice.consigneeAddress)) {
                mVatInvoiceReceiverDetailAddress.setText(invoice.consigneeAddress);
            } else {
                // A null detail address from the order is shown as an empty field.
                mVatInvoiceReceiverDetailAddress.setText(mNewCurrentOrder.getAddressDetail() == null ? "" : mNewCurrentOrder.getAddressDetail());
            }
            isAddressDetailEmpty = TextUtils.isEmpty(mVatInvoiceReceiverDetailAddress.getText());
        }
    }

    /**
     * The invoice's country id and name map to the area slots of the address.
     */
    protected void getCurrentAddressGlobalFromInVoice(VatInvoiceType invoice) {
        if (invoice != null) {
            mCurrProvinceId = invoice.provinceId;
            mCurrCityId = invoice.cityId;
            mCurrAreaId = invoice.countryId;
            mCurrProvinceName = invoice.consigneeProvince;
            mCurrAreaName = invoice.consigneeCountry;
            mCurrCityName = invoice.consigneeCity;
            mCurrTownsId = invoice.townId;
            mCurrTownsName = invoice.consigneeTown;
            updateBaseAddressGlobal();
        }
    }

    /**
     * Same mapping as the invoice version, taking the area from the order's area id and country
     * name.
     */
    protected void getAddressGlobalFromOrder(NewCurrentOrder order) {
        if (order != null) {
            mCurrProvinceId = order.getIdProvince();
            mCurrCityId = order.getIdCity();
            mCurrAreaId = order.getIdArea();
            mCurrProvinceName = order.getProvinceName();
            mCurrAreaName = order.getCountryName();
            mCurrCityName = order.getCityName();
            mCurrTownsId=order.getIdTown();
            mCurrTownsName=order.getTownName();
            updateBaseAddressGlobal();
        }
    }

    /**
     * Mutates whichever object mCurrAddressGlobal holds, creating one through the getter if it is
     * null; an object stored by optionAddressData is changed too.
     */
    protected void updateBaseAddressGlobal() {
        getVatCurrAddressGlobal().setIdProvince(mCurrProvinceId);
        getVatCurrAddressGlobal().setIdCity(mCurrCityId);
        getVatCurrAddressGlobal().setIdArea(mCurrAreaId);
        getVatCurrAddressGlobal().setIdTown(mCurrTownsId);
        getVatCurrAddressGlobal().setProvinceName(mCurrProvinceName);
        getVatCurrAddressGlobal().setCityName(mCurrCityName);
        getVatCurrAddressGlobal().setAreaName(mCurrAreaName);
        getVatCurrAddressGlobal().setTownName(mCurrTownsName);
    }

    /**
     * 跳转到地址资料修改页面
     */
    final void jumpSelectAddressActivity(){
        // An existing mAddressGlobalVat is used as is; otherwise a new one is built from the
        // invoice, or left empty if there is no invoice.
        AddressGlobal mAddressGlobal = getVatAddressGlobal(mAddressGlobalVat, mInvoiceType);
        optionsVatAddress(mAddressGlobal);
    }

    /**
     * 增值票获取地址
     */
    private void optionsVatAddress(AddressGlobal global) {

        JDAddress address = new JDAddress();
        // A province id above zero marks a usable seed; for example, a seed built from an invoice
        // with provinceId 0 falls back to the current address.
        if (global != null && global.getIdProvince() > 0) {
            address.setAddressGlobal(global);
        } else {
            address.setAddressGlobal(getVatCurrAddressGlobal());
        }

        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            ReceiptAddressPicker addressSelector = new ReceiptAddressPicker(activity, address, mFillOrderAddressListener);
            // Mode 3 is passed to the selector; the result comes back through
            // mFillOrderAddressListener.
            addressSelector.setMode(3);
            addressSelector.show();
        }
    }

    /**
     * 选择地址的回调
     */
    private AddressSelectedListener mFillOrderAddressListener = new VatFillOrderAddressListener(this);

    //设置地址信息
    private AddressGlobal getVatAddressGlobal(AddressGlobal global, VatInvoiceType vatInvoiceType) {

        // Only a missing seed is built here; a given one is returned unchanged even if its ids are
        // zero, which optionsVatAddress then treats as absent.
        if (global == null) {
            global = new AddressGlobal();

            if (vatInvoiceType != null) {
                //对地址 里的数据进行填充
                global.setIdProvince(vatInvoiceType.provinceId);
                global.setIdCity(vatInvoiceType.cityId);
                global.setIdArea(vatInvoiceType.countryId);
                global.setIdTown(vatInvoiceType.townId);
                global.setProvinceName(vatInvoiceType.consigneeProvince);
                global.setCityName(vatInvoiceType.consigneeCity);
                global.setAreaName(vatInvoiceType.consigneeCountry);
                global.setTownName(vatInvoiceType.consigneeTown);
            }
        }
        return global;
    }

    /**
     * option to InvoiceInfo地址
     */
    protected void optionAddressData(AddressGlobal vatGlobal) {
        // Null input changes nothing. If the formatted region is empty the address is still
        // stored, but no change is reported.
        if (vatGlobal != null) {
            String addressNoId = AddressFormatUtil.formatRegion(vatGlobal);
            if (!TextUtils.isEmpty(addressNoId) && mVatInfoChangeNotifyListener != null) {
                mVatInfoChangeNotifyListener.onAddressChanged(addressNoId);
            }
            // Stored by reference, so later updateBaseAddressGlobal calls write into the caller's
            // object.
            mCurrAddressGlobal = vatGlobal;
        }
    }

    /**
     * 重新构造一个 VatInvoiceType 对象返回，禁止修改 原 mInvoiceType 对象属性
     *
     * @return 新的 VatInvoiceType对象
     */
    public VatInvoiceType getNewVatInvoiceType() {
        //新的对象，用来提供返回值
        VatInvoiceType vatInvoiceType = new VatInvoiceType();
        // Without the source invoice an empty VatInvoiceType with default fields is returned.
        if (mInvoiceType != null) {
            //地址用的，单位全称的Address
            vatInvoiceType.regAddr = mInvoiceType.regAddr;
            //单位座机
            vatInvoiceType.regPhone = mInvoiceType.regPhone;
            //部分资料 可以编辑
            vatInvoiceType.consigneeAddress = mVatInvoiceReceiverDetailAddress.getText().toString();
            vatInvoiceType.consigneeName = mVatInvoiceReceiverName.getText().toString();
            vatInvoiceType.consigneePhone = mVatInvoiceReceiverPhone.getText().toString();
            //单位名称
            vatInvoiceType.regCompanyName = mInvoiceType.regCompanyName;
            //专票开户行账户
            vatInvoiceType.regBankAccount = mInvoiceType.regBankAccount;
            //专票开户行名称
            vatInvoiceType.regBank = mInvoiceType.regBank;
            vatInvoiceType.regCode = mInvoiceType.regCode;
            //更新书籍和明细
            vatInvoiceType.setBookInvoiceContent(mInvoiceType.getBookInvoiceContent());
            vatInvoiceType.setNormalInvoiceContent(mInvoiceType.getNormalInvoiceContent());
            //地址使用造的数据进行提交
            vatInvoiceType.consigneeProvince = getVatCurrAddressGlobal().getProvinceName();
            vatInvoiceType.consigneeCity = getVatCurrAddressGlobal().getCityName();
            vatInvoiceType.consigneeCountry = getVatCurrAddressGlobal().getAreaName();
            vatInvoiceType.consigneeTown = getVatCurrAddressGlobal().getTownName();
            vatInvoiceType.provinceId = getVatCurrAddressGlobal().getIdProvince();
            vatInvoiceType.cityId = getVatCurrAddressGlobal().getIdCity();
            vatInvoiceType.townId = getVatCurrAddressGlobal().getIdTown();
            vatInvoiceType.countryId = getVatCurrAddressGlobal().getIdArea();
        }
        return vatInvoiceType;
    }

    /**
     * mCurrAddressGlobal增值票使用的addressGlobal
     */
    public AddressGlobal getVatCurrAddressGlobal() {
        // Lazily recreated so callers never see null.
        if (mCurrAddressGlobal == null) {
            mCurrAddressGlobal = new AddressGlobal();
        }
        return mCurrAddressGlobal;
    }

    public int getCurrentInvoicePutType() {
        return mCurrentInvoicePutType;
    }

    public String getCurrentInvoicePutName() {
        return mCurrentInvoicePutName;
    }

    /**
     * 校验收件人姓名、电话和详细地址，不合法时提示并返回 true
     */
    public boolean specialVerificationInputData() {
        // A field whose view is null is checked as an empty string, so a missing name view fails
        // the first check.
        String name = "";
        String phone = "";
        String detailAddress = "";
        if (mVatInvoiceReceiverName != null) {
            name = mVatInvoiceReceiverName.getText().toString();
        }
        if (mVatInvoiceReceiverPhone != null) {
            phone = mVatInvoiceReceiverPhone.getText().toString();
        }
        if (mVatInvoiceReceiverDetailAddress != null) {
            detailAddress = mVatInvoiceReceiverDetailAddress.getText().toString();
        }

        // Checks run in order of name, phone and detail address; the first failure shows its toast
        // and returns true, and false means every check passed.
        if (!TextUtils.isEmpty(name) && name.trim().length() != 0) {
            // Length is tested before checkPhoneNumber, so a trimmed phone of 10 characters fails
            // here without calling it; both failures show the same phone message.
            if (!TextUtils.isEmpty(phone.trim()) && phone.trim().length() >= 11) {
                if (JdStringUtils.checkPhoneNumber(phone.trim())) {
                    // Both tests are on the trimmed text. For example, 50 characters plus two
                    // trailing spaces passes.
                    if (!TextUtils.isEmpty(detailAddress.trim()) && detailAddress.trim().length() <= 50) {
                        return false;
                    } else {
                        //不合法时提示
                        SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_detail_address));
                        return true;
                    }
                } else {
                    //不合法时提示
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone));
                    return true;
                }
            } else {
                //不合法时提示
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone));
                return true;
            }
        } else {
            //不合法时提示
            SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_name));
            return true;
        }
    }
}
