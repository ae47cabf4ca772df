/*
 * Drives the ordinary (electronic) invoice section of an invoice-editing screen, covering the
 * title type, company name and tax code, put type, invoice content and, for gift orders, how the
 * invoice is sent. onCreateView inflates and looks up the views and resets two one-shot flags.
 * onStart reads the InvoiceType and gift options from the arguments, wires the listeners once,
 * then fills the views once when both the invoice data and mNewCurrentOrder exist.
 * checkAndGetNormalConfirmMatStr validates the input, shows a toast and returns an empty string on
 * failure, and otherwise builds a match string. updateInvoiceData copies the entered values into
 * mNewCurrentOrder, taking the region fields from the base class's getCurrAddressGlobal.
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
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.view.ReceiptListView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 电子发票改版fragment
 */
public class NormalInvoiceDialogFragment extends InvoiceInfoBaseFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Pixel width threshold compared with DPIUtil.getWidth(); on narrower screens both
	 * send-invoice labels take mDpiWidth as their text size.
	 */
	private static final int SCREEN_WIDTH_720P = 720;

	AddressGlobal addressGlobalGift;
	AddressGlobal addressGlobalPut;
	ReceiptListView mNormalListView;
	ImageView mNormalClearImg;//标准输入框删除按钮
	ImageView mNormalDeleteCodeImg;
	ImageView mNormalIImg;
	EditText mNormalCompanyName, mNormalCompanyCode;
	/**
	 * When true, the put-type consignee name, phone and address must pass
	 * ifInvoideSeparateNotLegal, and they are saved with sendSeparate set to this value.
	 */
	boolean isInvoiceTypeSeparate = false;//收票方式是否为分开给

	private View mNormalContentTypeView, mNormalContentView, mNormalContentNewDialogView, mNormalGiftSendView;
	View mNormalSeparateView;
	private RelativeLayout mNormalCompanyLayout;
	private RelativeLayout mInvoiceTitleLayout;
	private RadioButton mNormalTitleRadio1, mNormalTitleRadio2;
	private RadioGroup mNormalTitleRadioGroup;
	private InvoiceTypeContentHelper invoiceTypeContentHelper;
	/**
	 * Set by updateTitleLayoutImprove: "" when the content id is -1, otherwise a copy of
	 * normalTitleIDMat. An empty value makes the title part of the match string "_NULL".
	 */
	private String normalTitleNameMat;
	/**
	 * "0" while the first title radio is checked and "1" while the second (company) radio is
	 * checked; set in onCheckedChanged.
	 */
	public String normalTitleIDMat;
	private boolean mIsGiftBuy;
	InvoiceType normalInvoiceData;
	/**
	 * Only the value 1 shows the "send separately" row in the gift layout.
	 */
	private int mGiftBuySwitch;//是否展示送礼新布局
	/**
	 * Read from the "dpiWidth" argument and passed to TextView.setTextSize, which treats it as
	 * scaled pixels.
	 */
	private int mDpiWidth;
	//收票人相关view
	InvoiceInfoEditFragment mParentFragment;
	EditText mInvoicePutTypeName, mInvoicePutTypePhone, mInvoicePutTypeDetailAddress;
	TextView mInvoicePutTypeRegion;
	//送礼相关view
	private RelativeLayout mSendInvoiceWithGiftLayou;
	private RelativeLayout mSendInvoiceSeparaterLayou;
	RadioButton mRadioButtonSendInoviceWithGift;
	RadioButton mRadioButtonSendSeparate;
	LinearLayout mSeparateAddressinfoLayout;
	private EditText mEditTextSendName, mEditTextSendPhone, mEditTextSendInvoiceDetailAddress;
	TextView mTextViewSendInvoiceRegionContent;
	private TextView mTextViewSendInvoiceWithGift, mTextViewSendInvoiceSeparate;
	private TextView mTitleHintTextView;
	//其他参数
	boolean isSendGiftSeparate;
	private boolean mIsNeedBookReceipt = false;
	private boolean mIsNeedGeneralReceipt = false;
	/**
	 * Both flags are reset in onCreateView, so a recreated view gets its listeners and data again,
	 * yet repeated onStart calls on the same view do not repeat the work.
	 */
	private boolean mListenerInitialized = false;
	private boolean mNormalViewShown = false;

	//送礼寄送方式点击监听
	private View.OnClickListener sendGiftListener = new SendGiftClickListener(this);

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
		// Inflating with a null root means the layout's own root layout params are not applied
		// against a parent here.
		View view = inflater.inflate(R.layout.layout_invoice_normal_dialog_type, null);
		mListenerInitialized = false;
		mNormalViewShown = false;
		initComponent(view);
		// Touches on the root view go to ViewTouchListener, which receives this fragment so it can
		// act on its fields.
		view.setOnTouchListener(new ViewTouchListener(this));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The parent is resolved before initListener and showNormalView because both use it: one
		// to find the scroll view, the other returns early without it.
		if (getParentFragment() instanceof InvoiceInfoEditFragment) {
			mParentFragment = (InvoiceInfoEditFragment) getParentFragment();
		}
		Bundle arguments = getArguments();
		if (null != arguments) {
			Serializable invoiceData = arguments.getSerializable("NormalInvoiceData");//电子发票数据
			// A missing or wrong-typed "NormalInvoiceData" returns before listener setup and
			// before the view is filled, so the section stays empty for this start. Null arguments
			// instead fall through with whatever data is already held.
			if (!(invoiceData instanceof InvoiceType)) {
				return;
			}
			normalInvoiceData = (InvoiceType) invoiceData;
			mIsGiftBuy = arguments.getBoolean("isGiftBuy");//是否是送礼订单，送礼布局需要展示
			mGiftBuySwitch = arguments.getInt("giftBuySwitch");
			mDpiWidth = arguments.getInt("dpiWidth");
		}
		// Listeners must be attached before showNormalView, because showNormalView uses
		// invoiceTypeContentHelper, which is only created at the end of initListener.
		if (!mListenerInitialized) {
			mListenerInitialized = true;
			initListener();
		}
		//为电子发票初始化数据
		if (!mNormalViewShown && normalInvoiceData != null && mNewCurrentOrder != null) {
			// The flag is set before filling the view, so a second onStart on the same view does
			// not overwrite what the user has typed.
			mNormalViewShown = true;
			showNormalView();
		}
	}

	/**
	 * Only looks views up; apart from the remind icon's click listener, every listener is attached
	 * later in initListener.
	 */
	private void initComponent(View view) {
		mInvoiceTitleLayout = view.findViewById(R.id.invoice_title_layout);
		mNormalContentTypeView = view.findViewById(R.id.layout_invoice_normal_type);
		//个人、单位选择入口
		mNormalTitleRadioGroup = (RadioGroup) view.findViewById(R.id.invoice_title_type_normal_raidoGroup);
		mNormalTitleRadio1 = (RadioButton) view.findViewById(R.id.btn_invoice_normal_type_1);
		mNormalTitleRadio2 = (RadioButton) view.findViewById(R.id.btn_invoice_normal_type_2);
		//单位name 识别码
		mNormalCompanyLayout = (RelativeLayout) view.findViewById(R.id.company_layout_normal);
		mNormalCompanyName = (EditText) view.findViewById(R.id.company_name);
		mNormalCompanyCode = (EditText) view.findViewById(R.id.company_code);
		mNormalClearImg = (ImageView) view.findViewById(R.id.delete_edit_content);
		mNormalDeleteCodeImg = (ImageView) view.findViewById(R.id.remind_delete_icon);
		mNormalIImg = (ImageView) view.findViewById(R.id.remind_code_icon);
		mNormalListView = (ReceiptListView) view.findViewById(R.id.invoice_company_name_listview);
		//内容入口
		mNormalContentView = view.findViewById(R.id.invoice_content_layout);
		mNormalContentNewDialogView = view.findViewById(R.id.invoice_content_layout_new_dialog);
		//收票人信息布局
		mNormalSeparateView = view.findViewById(R.id.invoice_put_consignee_info_layout);
		//送礼寄送布局
		mNormalGiftSendView = view.findViewById(R.id.gift_invoice_send_address);

		mInvoicePutTypeName = (EditText) view.findViewById(R.id.invoice_put_consignee_name);
		mInvoicePutTypePhone = (EditText) view.findViewById(R.id.invoice_put_consignee_phone);
		mInvoicePutTypeRegion = (TextView) view.findViewById(R.id.invoice_put_consignee__region_content);
		mInvoicePutTypeDetailAddress = (EditText) view.findViewById(R.id.invoice_put_consignee_detail_address);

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
		mNormalIImg.setOnClickListener(new RemindIconClickListener(this));
	}

	private void initListener() {
		//根据dpi设置送发票文字大小（适配手机机型大小）
		if (DPIUtil.getWidth() < SCREEN_WIDTH_720P) {
			mTextViewSendInvoiceWithGift.setTextSize(mDpiWidth);
			mTextViewSendInvoiceSeparate.setTextSize(mDpiWidth);
		}

		//收票人电话输入框焦点监听
		setOnEditFocusListener(mInvoicePutTypePhone, true);

		//地区选择点击监听，以及收票人电话、送发票电话输入监听
		mInvoicePutTypeRegion.setOnClickListener(new PutTypeRegionClickListener(this));
		mTextViewSendInvoiceRegionContent.setOnClickListener(new SendRegionClickListener(this));
		// The same text-change handling from the base class is applied to both phone fields, the
		// gift send phone and the put-type phone.
		addTextChangedListener(mEditTextSendPhone);
		addTextChangedListener(mInvoicePutTypePhone);

		//抬头模糊匹配列表初始化
		if (mParentFragment != null && mParentFragment.getView() != null) {
			View scrollView = mParentFragment.getView().findViewById(R.id.fill_order_scroll_view);
			if (scrollView instanceof ScrollView) {
				mNormalListView.setParentGroup((ScrollView) scrollView);
			}
		}
		//模糊联想提示输入框
		mNormalCompanyName.addTextChangedListener(new CompanyNameWatcher(this));
		mNormalClearImg.setOnClickListener(new ClearNameClickListener(this));
		//识别码输入监听器
		mNormalCompanyCode.addTextChangedListener(new CompanyCodeWatcher(this));
		mNormalDeleteCodeImg.setOnClickListener(new DeleteCodeClickListener(this));
		//模糊联想item点击事件
		clickItemForFragment(mNormalListView, mNormalCompanyName, mNormalCompanyCode);

		//添加送礼单选框监听
		mRadioButtonSendInoviceWithGift.setOnClickListener(sendGiftListener);
		mRadioButtonSendSeparate.setOnClickListener(sendGiftListener);

		//电话框监听
		mInvoicePutTypePhone.addTextChangedListener(new PutTypePhoneWatcher(this));
		//发票种类
		invoiceTypeContentHelper = new InvoiceTypeContentHelper(mNormalContentTypeView, getActivity(), new InvoiceTypeCallback(this));
	}

	private void showNormalView() {
		if (normalInvoiceData == null || mParentFragment == null) {
			return;
		}
		// A failure while colouring the hint is only printed when logging is on, and setup
		// continues.
		try {//显示发票tips
			SettlementUiUtils.setColoredText(mTitleHintTextView, mInvoiceTitleMsg, getResources().getColor(com.weltetia.common.R.color.c_848689));
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		//初始化发票种类及内容
		invoiceTypeContentHelper.setPutTypeList(normalInvoiceData.getInvoicePutTypeList());
		showNormalTitleView();
		showEditText(mNormalCompanyName, normalInvoiceData.companyName);
		showEditText(mNormalCompanyCode, normalInvoiceData.invoiceCode);
		//初始化自动联想提示输入框
		if (mNormalListView != null) {
			//抬头及识别码输入框共用的监听
			InvoiceTitleCodeListener listener = new InvoiceTitleCodeListener(this);
			initInvoiceTitleCodeListener(mNormalCompanyName, listener, mNormalListView);
			initInvoiceTitleCodeListener(mNormalCompanyCode, listener, null);

			//设置抬头联想适配器
			TitleListAdapter adapter = getRemindAdapter();
			if (adapter != null) {
				mNormalListView.setAdapter(adapter);
			}
		}
		//发票内容布局
		InvoiceContent normalContent = normalInvoiceData.getNormalInvoiceContent();
		InvoiceContent bookContent = normalInvoiceData.getBookInvoiceContent();
		// Each content block is copied into the order's invoice only when present, so a missing
		// block leaves the order's earlier value in place.
		if (normalContent != null) {
			mNewCurrentOrder.getNewCurrentOrderInvoice().setNormalInvoiceContent(normalContent);
		}
		if (bookContent != null) {
			mNewCurrentOrder.getNewCurrentOrderInvoice().setBookInvoiceContent(bookContent);
		}
		// Chooses between the redesigned and the original content layout; exactly one of the two
		// views is left visible, with its matching callback.
		if (isSupportInvContentImprove) {//发票明细改版
			mNormalContentView.setVisibility(View.GONE);
			mNormalContentNewDialogView.setVisibility(View.VISIBLE);
			showInvoiceContentImprove(mNormalContentNewDialogView, normalInvoiceData, new InvoiceContentImproveCallback(this));
		} else {//原有发票明细布局
			mNormalContentView.setVisibility(View.VISIBLE);
			mNormalContentNewDialogView.setVisibility(View.GONE);
			showInvoiceContent(mNormalContentView, normalInvoiceData, new InvoiceContentCallback(this));
		}
		//送礼寄送初始化
		showGiftSendView();
	}

	//展示标准发票抬头部分
	private void showNormalTitleView() {
		// Compared below with each map key parsed as an int; a key that is not a number makes
		// Integer.parseInt throw.
		int selectedId = normalInvoiceData.getSelectedInvoiceTitle();
		//展示公司抬头
		Map<String, Object> invoiceTitleMap = normalInvoiceData.getInvoiceTitle();
		// A null or empty title map leaves both radios and the title layout as they were inflated.
		if (invoiceTitleMap != null && !invoiceTitleMap.isEmpty()) {
			mIsNeedBookReceipt = false;
			mIsNeedGeneralReceipt = false;
			if (!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentTypeBookName())) {
				// A book content id of -1 or -2 means no book invoice, while for general content
				// only -1 means none; a blank name skips the id check and leaves the flag false.
				mIsNeedBookReceipt = mNewCurrentOrder.getIdInvoiceContentTypeBook() != -1 && mNewCurrentOrder.getIdInvoiceContentTypeBook() != -2;
			}
			if (!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentsTypeName())) {
				mIsNeedGeneralReceipt = mNewCurrentOrder.getIdInvoiceContentsType() != -1;
			}
			if (mIsNeedBookReceipt || mIsNeedGeneralReceipt) {
				mInvoiceTitleLayout.setVisibility(View.VISIBLE);
			} else {
				mInvoiceTitleLayout.setVisibility(View.GONE);
			}

			// The listener is set before any setChecked call, so checking a radio below runs
			// onCheckedChanged and sets normalTitleIDMat. This happens only if the radio was not
			// already checked.
			mNormalTitleRadioGroup.setOnCheckedChangeListener(this);
			int index = 0;
			// Only the first two entries, in the map's iteration order, are used. For example,
			// with {"4":"Personal","5":"Company"} and selectedId 5, radio 2 gets "Company" and is
			// checked.
			for (Map.Entry<String, Object> entry : invoiceTitleMap.entrySet()) {//显示个人，单位radio
				if (index == 0) {
					if (entry.getValue() instanceof String) {
						String valueStr = (String) entry.getValue();
						mNormalTitleRadio1.setText(valueStr);
					}
					mNormalTitleRadio1.setEnabled(true);
					mNormalTitleRadio1.setClickable(true);
					if (selectedId == Integer.parseInt(entry.getKey())) {
						mNormalTitleRadio1.setChecked(true);
					}
				} else if (index == 1) {
					if (entry.getValue() instanceof String) {
						String valueStr = (String) entry.getValue();
						mNormalTitleRadio2.setText(valueStr);
					}
					mNormalTitleRadio2.setEnabled(true);
					mNormalTitleRadio2.setClickable(true);
					if (selectedId == Integer.parseInt(entry.getKey())) {
						mNormalTitleRadio2.setChecked(true);
					}
				}
				index++;
			}
			// If neither key matched selectedId, the first radio is checked by default.
			if (!mNormalTitleRadio1.isChecked() && !mNormalTitleRadio2.isChecked()) {
				mNormalTitleRadio1.setChecked(true);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Hides the soft keyboard on every title switch.
		editTextHideSoftInput(group);
		if (checkedId == R.id.btn_invoice_normal_type_1) {
			// The personal title hides the company name and code block entirely.
			normalTitleIDMat = "0";
			mNormalCompanyLayout.setVisibility(View.GONE);
		} else if (checkedId == R.id.btn_invoice_normal_type_2) {
			normalTitleIDMat = "1";
			mNormalCompanyLayout.setVisibility(View.VISIBLE);
			// Each field shows its delete icon only when it has text; an empty code field shows
			// the info icon in place of the delete icon.
			if (TextUtils.isEmpty(mNormalCompanyName.getText().toString())) {
				mNormalClearImg.setVisibility(View.GONE);
			} else {
				mNormalClearImg.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(mNormalCompanyCode.getText().toString())) {
				mNormalDeleteCodeImg.setVisibility(View.GONE);
				mNormalIImg.setVisibility(View.VISIBLE);
			} else {
				mNormalDeleteCodeImg.setVisibility(View.VISIBLE);
				mNormalIImg.setVisibility(View.GONE);
			}
			showInvoiceCodeText(mNormalCompanyCode);
			getInvoiceCodeImgVisible(mNormalIImg, mNormalCompanyCode);
		}
	}

	/**
	 * runnable展示收票人填写内容
	 * @param consigneeMap 收票人实体
	 */
	final void showInvoicePutMapView(GiftInvoiceConsigneeMap consigneeMap) {
		// Posted rather than run at once, so the consignee fields are filled on a later
		// message-loop pass.
		post(new ConsigneeMapRunnable(this, consigneeMap));
	}

	/**
	 * 构建地址选择，获取收票人地址
	 * @param currentAddress 当前收票人地址
	 * @param codePut        地址用途标识，回传给选择回调
	 */
	final void optionsInvoicePutTypeAddress(AddressGlobal currentAddress, int codePut) {

		JDAddress currentJDAddress = new JDAddress();
		// A province id above 0 counts as an existing address. Otherwise the picker opens on the
		// current address from getCurrAddressGlobal.
		if (currentAddress != null && currentAddress.getIdProvince() > 0) {
			// 已有值
			currentJDAddress.setAddressGlobal(currentAddress);
		} else {
			// 设置为当前地址
			currentJDAddress.setAddressGlobal(getCurrAddressGlobal());
		}

		if (getActivity() instanceof BaseActivity) {
			// 更换地址
			BaseActivity mActivity = (BaseActivity) getActivity();
			// codePut is handed to AddressPickCallback unchanged, so the callback can tell which
			// address field the pick is for.
			ReceiptAddressPicker addressSelector = new ReceiptAddressPicker(mActivity, currentJDAddress, new AddressPickCallback(this, codePut));
			addressSelector.setMode(3);
			addressSelector.show();
		}
	}

	/**
	 * 获取送礼默认送发票的省市区
	 *
	 * @param objGift  地址
	 * @param mInvoice 发票实体
	 */
	final AddressGlobal getGiftAddressGlobal(AddressGlobal objGift, InvoiceType mInvoice) {
		// Returns objGift itself when non-null. Otherwise it returns a new AddressGlobal filled
		// from the invoice's consignee map, or left empty when there is no map, so the result is
		// never null.
		AddressGlobal objAdress = objGift;
		if (objAdress == null) {
			objAdress = new AddressGlobal();
			if (mInvoice != null && mInvoice.getConsigneeMap() != null) {
				GiftInvoiceConsigneeMap giftMap = mInvoice.getConsigneeMap();
				objAdress.setIdProvince(giftMap.consigneeProvinceId);
				objAdress.setIdCity(giftMap.consigneeCityId);
				objAdress.setIdArea(giftMap.consigneeCountyId);
				objAdress.setIdTown(giftMap.consigneeTownId);
				objAdress.setProvinceName(giftMap.getConsigneeProvince());
				objAdress.setCityName(giftMap.getConsigneeCity());
				objAdress.setAreaName(giftMap.getConsigneeCounty());
				objAdress.setTownName(giftMap.getConsigneeTown());
			}
		}
		return objAdress;
	}

	/**
	 * selectedId -1 or -2 means no invoice. The title layout shows when a book or general invoice
	 * is both available (hasInvoiceBook / hasInvoiceGeneral) and needed. For example, -1 hides the
	 * title, and if isOnlyGeneralInvoiceType is also true, the parent's type layout and this
	 * content-type view are hidden too.
	 */
	public void updateTitleLayoutVisibility(int selectedId) {
		mIsNeedBookReceipt = hasInvoiceBook && isNeedInvoice(selectedId);
		mIsNeedGeneralReceipt = hasInvoiceGeneral && isNeedInvoice(selectedId);
		if (mIsNeedBookReceipt || mIsNeedGeneralReceipt) {
			mInvoiceTitleLayout.setVisibility(View.VISIBLE);
		} else {
			mInvoiceTitleLayout.setVisibility(View.GONE);
		}
		if (!mIsNeedGeneralReceipt && isOnlyGeneralInvoiceType()) {
			mParentFragment.optionInvoiceTypeLayoutVisible(false);
			mNormalContentTypeView.setVisibility(View.GONE);
		} else {
			mParentFragment.optionInvoiceTypeLayoutVisible(true);
			// The content-type view follows the title layout's visibility only while the helper
			// reports itself visible; otherwise it is left unchanged.
			if (invoiceTypeContentHelper.isVisible()) {
				if (mInvoiceTitleLayout.getVisibility() == View.VISIBLE) {
					mNormalContentTypeView.setVisibility(View.VISIBLE);
				} else if (mInvoiceTitleLayout.getVisibility() == View.GONE) {
					mNormalContentTypeView.setVisibility(View.GONE);
				}
			}
		}
		// Runs after the branch above, so a needed book invoice with an only-general setup still
		// ends with the parent's type layout hidden.
		if (mIsNeedBookReceipt && isOnlyGeneralInvoiceType()) {
			mParentFragment.optionInvoiceTypeLayoutVisible(false);
		}
	}

	public boolean isNeedInvoice(int invoiceType) {
		// -1 and -2 are the two ids that mean no invoice; every other id, 0 included, counts as
		// needing one.
		if (invoiceType == -1 || invoiceType == -2) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True only when the invoice-type map has exactly one entry, keyed "1", the normal content's
	 * supported map contains key "-1", and the book content has no supported entries. A null
	 * mInvoiceInfoNew gives false.
	 */
	public boolean isOnlyGeneralInvoiceType() {
		boolean isOneItem = false;
		boolean isNormalInvoice = false;
		boolean isBookInvoice = false;
		if (null != mInvoiceInfoNew) {
			Map<String, Object> invoiceTitleMapDB = mInvoiceInfoNew.getInvoiceType();
			InvoiceType invoiceSummery = mInvoiceInfoNew.getNormalInvoice();
			if (invoiceTitleMapDB != null && invoiceTitleMapDB.size() == 1 && invoiceTitleMapDB.containsKey("1")) {
				isOneItem = true;
			}
			if (invoiceSummery != null && invoiceSummery.getNormalInvoiceContent() != null && invoiceSummery.getNormalInvoiceContent().getSupportContent() != null && invoiceSummery.getNormalInvoiceContent().getSupportContent().size() > 0 && invoiceSummery.getNormalInvoiceContent().getSupportContent().containsKey("-1")) {
				isNormalInvoice = true;
			}
			if (invoiceSummery != null && invoiceSummery.getBookInvoiceContent() != null && invoiceSummery.getBookInvoiceContent().getSupportContent() != null && invoiceSummery.getBookInvoiceContent().getSupportContent().size() > 0) {
				isBookInvoice = true;
			}
		}
		if (!isOneItem || !isNormalInvoice || isBookInvoice) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 是否显示发票抬头
	 */
	final void updateTitleLayoutImprove(int id) {
		// -1 clears normalTitleNameMat, so the title part of the match string becomes "_NULL".
		if (id == -1) {
			mInvoiceTitleLayout.setVisibility(View.GONE);
			mNormalContentTypeView.setVisibility(View.GONE);
			normalTitleNameMat = "";
		} else {
			mInvoiceTitleLayout.setVisibility(View.VISIBLE);
			if (invoiceTypeContentHelper.isVisible()) {
				mNormalContentTypeView.setVisibility(View.VISIBLE);
			}
			// normalTitleNameMat is copied only for "0" or "1"; any other value of
			// normalTitleIDMat, null included, keeps its previous value.
			if (TextUtils.equals(normalTitleIDMat, "0")) {
				normalTitleNameMat = "0";
			} else if (TextUtils.equals(normalTitleIDMat, "1")) {
				normalTitleNameMat = "1";
			}
		}
	}

	/**
	 * 显示送礼寄送view
	 */
	private void showGiftSendView() {
		if (mIsGiftBuy) {
			//判断是否显示寄送信息
			if (mGiftBuySwitch == 1) {
				mSendInvoiceSeparaterLayou.setVisibility(View.VISIBLE);
			} else {
				mSendInvoiceSeparaterLayou.setVisibility(View.GONE);
			}
			// Runs only for gift orders; a null consignee map leaves both send radios and the
			// address block untouched.
			showGiftInvoiceConsignee(normalInvoiceData.getConsigneeMap());
			mNormalGiftSendView.setVisibility(View.VISIBLE);
		} else {
			mNormalGiftSendView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示送礼寄送信息
	 *
	 * @param invoiceConsigneeMap 送发票信息
	 */
	private void showGiftInvoiceConsignee(GiftInvoiceConsigneeMap invoiceConsigneeMap) {
		if (invoiceConsigneeMap != null) {
			// In separate mode the address fields are refilled from the map. updateAddressGlobal
			// runs first because the region text below is formatted from getCurrAddressGlobal, not
			// read from the map.
			if (invoiceConsigneeMap.sendSeparate) {
				mRadioButtonSendInoviceWithGift.setChecked(false);
				mRadioButtonSendSeparate.setChecked(true);
				updateAddressGlobal(invoiceConsigneeMap);
				String consigneeName = invoiceConsigneeMap.getConsigneeName();
				if (!TextUtils.isEmpty(consigneeName)) {
					mEditTextSendName.setText(consigneeName);
				} else {
					// An empty name clears the field, but an empty phone or address keeps whatever
					// text the field already had.
					mEditTextSendName.setText("");
				}
				String consigneePhone = invoiceConsigneeMap.getConsigneePhone();
				if (!TextUtils.isEmpty(consigneePhone)) {
					mEditTextSendPhone.setText(consigneePhone);
				}
				String consigneeAddress = invoiceConsigneeMap.getConsigneeAddress();
				if (!TextUtils.isEmpty(consigneeAddress)) {
					mEditTextSendInvoiceDetailAddress.setText(consigneeAddress);
				}
				String formatRegion = AddressFormatUtil.formatRegion(getCurrAddressGlobal());
				if (!TextUtils.isEmpty(formatRegion)) {
					mTextViewSendInvoiceRegionContent.setText(formatRegion);
				}
				mSeparateAddressinfoLayout.setVisibility(View.VISIBLE);
			} else {
				// Sending with the gift hides the separate address block; its field contents are
				// kept.
				mRadioButtonSendInoviceWithGift.setChecked(true);
				mRadioButtonSendSeparate.setChecked(false);
				mSeparateAddressinfoLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Always returns false, so key events are never consumed here.
		return false;
	}

	/**
	 * 获取滚动定位位置
	 */
	public int getNormalScrollPosition() {
		// Returns the title layout's top while the put-type helper is visible, otherwise the
		// company name field's bottom, both relative to their parent view. Returns 0 if views are
		// not yet set up.
		if (invoiceTypeContentHelper != null && mInvoiceTitleLayout != null && mNormalCompanyName != null) {
			if (invoiceTypeContentHelper.isVisible()) {
				return mInvoiceTitleLayout.getTop();
			} else {
				return mNormalCompanyName.getBottom();
			}
		}
		return 0;
	}

	public void setNormalTitleEditClearFocus() {
		// Clears focus from both fields, and only when both exist.
		if (mNormalCompanyName != null && mNormalCompanyCode != null) {
			mNormalCompanyName.clearFocus();
			mNormalCompanyCode.clearFocus();
		}
	}

	public String getNormalCompanyName() {
		// Returns "" before the view exists, so callers never get null.
		if (mNormalCompanyName == null) {
			return "";
		} else {
			return mNormalCompanyName.getText().toString();
		}
	}


	public String getNormalCompanyCode() {
		if (mNormalCompanyCode == null) {
			return "";
		} else {
			return mNormalCompanyCode.getText().toString();
		}
	}

	public boolean isInvoiceTypeVisible() {
		// Returns false before initListener has created the helper.
		if (invoiceTypeContentHelper == null) {
			return false;
		}
		return invoiceTypeContentHelper.isVisible();
	}

	/**
	 * 收集发票信息，并形成一个匹配IDMat字符串
	 */
	public String checkAndGetNormalConfirmMatStr() {
		String normalCompanyCode = "";
		// The company name is validated and the code counted only for the company title while the
		// title layout is visible; in every other case the code part is "_0".
		if ("1".equals(normalTitleIDMat) && mInvoiceTitleLayout.getVisibility() == View.VISIBLE) {
			normalCompanyCode = getNormalCompanyCode();
			if (ifTitleNotLegal(getNormalCompanyName())) {//校验发票抬头
				return "";
			}
		}
		// Put-type consignee fields are checked only while the put-type helper is visible.
		if (isInvoiceTypeVisible() && ifInvoideSeparateNotLegal()) {//判断新旧版本收票人信息
			return "";
		}
		// Gift separate-send fields are checked only on gift orders with separate sending chosen.
		if (mIsGiftBuy && isSendGiftSeparate && ifGiftSeparateNotLegal()) {//校验单寄送发票信息
			return "";
		}
		String invoiceContentMat;
		if (isSupportInvContentImprove) {//发票明细改版使用新的逻辑判断
			invoiceContentMat = getInvoiceContentImproveMat();
		} else {//原有发票明细逻辑
			invoiceContentMat = getInvoiceContentMat();
		}
		// Uses the helper's selected put-type name, or "_NULL" when there is no helper or no
		// selection.
		String normalInvoiceContentIDMat = invoiceTypeContentHelper != null && !TextUtils.isEmpty(invoiceTypeContentHelper.selectedName) ? "_" + invoiceTypeContentHelper.selectedName : "_NULL";
		String invoiceTitleIDMat = TextUtils.isEmpty(normalTitleNameMat) ? "_NULL" : "_" + normalTitleIDMat;
		String invoiceCodeIDMat = TextUtils.isEmpty(normalCompanyCode) ? "_0" : "_1";
		return normalInvoiceContentIDMat + invoiceTitleIDMat + invoiceCodeIDMat + invoiceContentMat;
	}

	//判断收发票地区是否有效
	private boolean checkProvinceId() {
		// Returns true when the region is unusable, meaning there is no current address or its
		// province id is 0 or below.
		return getCurrAddressGlobal() == null || getCurrAddressGlobal().getIdProvince() <= 0;
	}

	/**
	 * 校验发票抬头
	 */
	public boolean ifTitleNotLegal(String input) {
		// Emptiness is tested before trimming, so whitespace-only input passes this check and is
		// then judged by its trimmed length against TITLE_MIN_LENGTH and TITLE_MAX_LENGTH.
		if (TextUtils.isEmpty(input)) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_empty_input));
			return true;
		}
		input = input.trim();
		if (input.length() < TITLE_MIN_LENGTH) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_short));
			return true;
		}
		if (input.length() > TITLE_MAX_LENGTH) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_input_too_long));
			return true;
		}
		return false;
	}

	/**
	 * 判断新旧版本发票收发票信息是否合法
	 */
	public boolean ifInvoideSeparateNotLegal() {
		// When put type is not separate, nothing is checked and the result is legal.
		if (isInvoiceTypeSeparate) {
			String messageTip = "";
			//检测收件人
			String name = mInvoicePutTypeName.getText().toString();
			String phoneContent = mInvoicePutTypePhone.getText().toString();
			String address = mInvoicePutTypeDetailAddress.getText().toString();
			// Checks run in order and only the first failure is toasted. The phone must trim to at
			// least 11 characters and pass JdStringUtils.checkPhoneNumber, and the address must
			// trim to 1 to 50 characters.
			if (TextUtils.isEmpty(name)) {
				messageTip = ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_name);
			} else if (TextUtils.isEmpty(phoneContent) || phoneContent.trim().length() < 11 || !JdStringUtils.checkPhoneNumber(phoneContent.trim())) {
				messageTip = ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone);
			} else if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim()) || address.trim().length() > 50) {
				messageTip = ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_detail_address);
			} else {
				return false;
			}
			SettlementUiUtils.showCenterToast(messageTip);
			return true;
		}
		return false;
	}

	/**
	 * 校验单寄送发票信息
	 */
	private boolean ifGiftSeparateNotLegal() {
		// Checks run in order, toasting only the first failure. The phone is checked for trimmed
		// length alone, and the region must have a province id above 0 and non-empty displayed
		// text.
		String name = mEditTextSendName.getText().toString();
		String phoneContent = mEditTextSendPhone.getText().toString();
		String address = mEditTextSendInvoiceDetailAddress.getText().toString();
		if (TextUtils.isEmpty(name)) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_name));
		} else if (TextUtils.isEmpty(phoneContent) || phoneContent.trim().length() < 11) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_phone));
		} else if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim()) || address.trim().length() > 50) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_put_type_detail_address));
		} else if (checkProvinceId() || TextUtils.isEmpty(mTextViewSendInvoiceRegionContent.getText().toString())) {
			SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(this, R.string.fill_order_address_region_error_hint));
		} else {
			return false;
		}
		return true;
	}


	/**
	 * 收集发票信息
	 */
	public void updateInvoiceData() {
		// The title is saved only for the company radio ("1"); any other state saves an empty
		// title.
		if ("1".equals(normalTitleIDMat)) {
			setNormalInvoiceTitle(getNormalCompanyName());
		} else {
			setNormalInvoiceTitle("");
		}
		String newCompanyCode = getNormalCompanyCode();
		// The code field's text is saved whatever title type is selected.
		mNewCurrentOrder.getNewCurrentOrderInvoice().invoiceCode = newCompanyCode == null ? normalInvoiceData.invoiceCode : newCompanyCode;
		// Both this block and the put-type block below may call saveGiftInvoiceConsignee. Each
		// call replaces the order's consignee map, so when both apply the put-type fields are the
		// ones kept.
		if (mIsGiftBuy && isSendGiftSeparate) {//修改单寄送发票信息
			String name = mEditTextSendName.getText().toString();
			String phoneContent = mEditTextSendPhone.getText().toString();
			String address = mEditTextSendInvoiceDetailAddress.getText().toString();
			mNewCurrentOrder.getNewCurrentOrderInvoice().sendSeparate = isSendGiftSeparate;
			saveGiftInvoiceConsignee(name, phoneContent, isSendGiftSeparate, address);
		}

		if (isInvoiceTypeVisible()) {//新版本添加收发票信息
			String takeName = mInvoicePutTypeName.getText().toString();
			String takePhone = mInvoicePutTypePhone.getText().toString();
			String takeAddress = mInvoicePutTypeDetailAddress.getText().toString();
			mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutType(invoiceTypeContentHelper.selectedType);
			mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(invoiceTypeContentHelper.selectedName);
			mNewCurrentOrder.getNewCurrentOrderInvoice().sendSeparate = isInvoiceTypeSeparate;
			saveGiftInvoiceConsignee(takeName, takePhone, isInvoiceTypeSeparate, takeAddress);
		}
		//保存选中的发票内容
		if (isSupportInvContentImprove) {
			// Stores the selected content through the same redesigned or original path that was
			// chosen when the view was shown.
			updateCurrentContentIdImprove();
		} else {
			updateCurrentContentId();
		}
	}


	/**
	 * 保存收票人信息到Order
	 *
	 * @param name          收件人姓名
	 * @param phone         收件人手机号
	 * @param isSeparateGet 是否分开给
	 * @param address       收件人详细地址
	 */
	private void saveGiftInvoiceConsignee(String name, String phone, boolean isSeparateGet, String address) {
		// Always builds a new map and sets it on the order. The region comes from
		// getCurrAddressGlobal, which must be non-null here because it is dereferenced directly.
		GiftInvoiceConsigneeMap giftMap = new GiftInvoiceConsigneeMap();
		giftMap.consigneeName = name;
		giftMap.consigneePhone = phone;
		giftMap.sendSeparate = isSeparateGet;
		giftMap.consigneeAddress = address;
		giftMap.consigneeCountyId = getCurrAddressGlobal().getIdArea();
		giftMap.consigneeCounty = getCurrAddressGlobal().getAreaName();
		giftMap.consigneeProvince = getCurrAddressGlobal().getProvinceName();
		giftMap.consigneeProvinceId = getCurrAddressGlobal().getIdProvince();
		giftMap.consigneeCityId = getCurrAddressGlobal().getIdCity();
		giftMap.consigneeCity = getCurrAddressGlobal().getCityName();
		giftMap.consigneeTown = getCurrAddressGlobal().getTownName();
		giftMap.consigneeTownId = getCurrAddressGlobal().getIdTown();
		mNewCurrentOrder.setGiftInvoiceConsigneeMap(giftMap);
	}
}
