/*
 * Hosts the order invoice form inside a parent DialogFragment. onCreateView reads the order,
 * invoice params and selected cart info from the arguments, builds the views, registers
 * InvoiceDataObserver on the root view model and starts the invoice data request. Events delivered
 * to onEvent route type refreshes, saves, rule dialogs and taxpayer code checks to
 * InvoiceRootViewModel. Confirm validates the form, updates the order and either returns the saved
 * JSON at once or first requests a rule check. A later successful code check event also finishes,
 * and finishWithInvoiceInfo hands the JSON to the activity and dismisses the parent dialog.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTypeAac;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.utils.KeyboardVisibilityObserver;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.receipt.invoicehelper.InvoiceHelper;
import com.jd.lib.settlement.receipt.model.InvoiceRootModel;
import com.jd.lib.settlement.receipt.navigation.ReceiptNavigator;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceRootViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;

/**
 * 订单发票信息
 */

public class InvoiceDialogFragment extends BaseSettlementMvvmFragment implements View.OnClickListener {
	@Nullable
	@Override
	protected BaseViewModel createViewModel() {
		// Every later getViewModel() call in this class and its helpers casts to
		// InvoiceRootViewModel, so this must keep returning that type.
		return getViewModel(InvoiceRootViewModel.class);
	}

	@Override
	protected final Notice createNotice() {
		return new NotifyMessagePresenter(getActivity(),null);
	}

	@Override
	protected BaseNavigator createNavigator() {
		return new ReceiptNavigator(getManagerKey());
	}

	public String getActionName() {
		return "invoiceFragmentAction";
	}

	@Override
	public void onEvent(String eventName, Object object) {
		super.onEvent(eventName, object);

		Bundle bundle = new Bundle();
		// Null when the LiveData is missing or has not emitted yet; only the type refresh case
		// reads it.
		InvoiceRootModel dataModel = (((InvoiceRootViewModel) getViewModel()).data != null ? ((InvoiceRootViewModel) getViewModel()).data.getValue() : null);
		switch (eventName){
			case "receiptError":
				showReceiptError();
				break;
			// The payload is cast to int, so it must be a non-null Integer (1 normal, 2 VAT, 3
			// electronic, per InvoiceHelper.getInvoiceType); any other id gives a null type, which
			// is still put into the bundle.
			case "invoiceFragmentTypeRefreshAction":
				//更新单子的发票地址
				if (dataModel != null) {
					InvoiceTypeAac selectInvoiceType = InvoiceHelper.getInvoiceType((int) object, dataModel.data);
					((InvoiceRootViewModel) getViewModel()).updateAddressFromOrder(currentOrder, selectInvoiceType);
					bundle.putSerializable("invoiceType", selectInvoiceType);
					bundle.putInt("invoiceTypeId", (int) object);
					if (currentOrder != null) {
						bundle.putBoolean("isGiftBuy", currentOrder.isGiftbuy());
					}
					bundle.putString("VatContentHintMsg", ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_vat_invoice_detail));
					// Posted on the bus for this manager key, so the info view model redraws the
					// form for the newly chosen type.
					SyncEventBus.getInstances(getManagerKey()).post("invoiceInfoViewModelAction", "invoiceInfoNormalRefreshAction", bundle);
				}
				break;
			// The payload is passed through unchanged to the view model.
			case "invoiceFragmentSaveDataAction":
				((InvoiceRootViewModel) getViewModel()).saveInvoiceData(object);
				break;
			case "invoiceFragmentRuleDataAction":
				String inoviceUse = getResources().getString(R.string.invoice_use_rule);
				String knowText = getResources().getString(R.string.settlement_public_i_know);
				((InvoiceRootViewModel) getViewModel()).showInvoiceRuleDialog(getActivity(), object, inoviceUse, knowText);
				break;
			case "invoiceFragmentCodeRuleRequestAction":
				// Outside a BaseActivity the request is skipped and the event has no effect.
				if (getActivity() instanceof BaseActivity) {
					((InvoiceRootViewModel) getViewModel()).requestInvoiceCodeRuleData((BaseActivity) getActivity());
				}
				break;
			case "invoiceFragmentCodeRuleResultAction":
				String codeRule = ResourceUtils.getStringOrEmpty(this,R.string.invoice_code_rule);
				String confirmText = ResourceUtils.getStringOrEmpty(this,R.string.settlement_public_i_know);
				((InvoiceRootViewModel) getViewModel()).showInvoiceRuleDialog(getActivity(), object, codeRule, confirmText);
				break;
			case "invoiceFragmentCodeCheckAction":
				// A non-Bundle payload is ignored.
				if (object instanceof Bundle) {
					Bundle args = (Bundle) object;
					boolean flag = args.getBoolean("flag");
					String message = args.getString("message");
					// A failed check only toasts a non-empty message and logs an exposure event;
					// the dialog stays open. A passed check finishes with the invoiceSaveInfo
					// string from the bundle.
					if (!flag) {
						if (!TextUtils.isEmpty(message)) {
							SettlementUiUtils.showCenterToast(message);
							JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_Invoice_TaxpayerIDErrorToastExpo", logTag, "NeworderInvoiceInformation");
						}
					} else {
						finishWithInvoiceInfo(args.getString("invoiceSaveInfo"));
					}
				}
				break;
		}
	}


	private static final String logTag = InvoiceDialogFragment.class.getSimpleName();
	/**
	 * Stays null when the ExtraNewCurrentOrder argument is absent, which makes InvoiceDataObserver
	 * show the error page.
	 */
	public NewCurrentOrder currentOrder;
	private KeyboardVisibilityObserver softInputHelper;
	protected View contentView;//rootview
	BlankPageView stateView;//提示信息，错误提示等
	//下半部分内容
	LinearLayout invoiceViewLayout;
	private TextView titleView;
	private TextView descriptionView;//使用说明
	private View closeButtonLayout;
	/**
	 * Package-private, as are stateView, invoiceViewLayout and confirmButton, so
	 * InvoiceDataObserver and RetryClickListener can show, hide or enable them directly.
	 */
	View bottomBar;
	Button confirmButton;
	/**
	 * Set only when the activity implements ActivityResultListener; when null, finishing still
	 * dismisses the dialog but returns no data.
	 */
	private ActivityResultListener resultCallback;
	/**
	 * May be null if the argument is missing; it is passed unchanged to every invoice data
	 * request.
	 */
	SubmitOrderProductInfo selectedCartInfo;
	//发票参数
	private InvoiceInfoParams invoiceInfoParams;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("NeworderInvoiceInformation");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof ActivityResultListener) {
			resultCallback = (ActivityResultListener) activity;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.settlement_invoice_aac_dialog_layout, null);
		//发票页面整体信息
		Bundle data = getArguments();
		if (data != null) {
			Serializable serializable = data.getSerializable("ExtraNewCurrentOrder");
			if (serializable != null && serializable instanceof NewCurrentOrder) {
				currentOrder = (NewCurrentOrder) serializable;
			}
			Serializable invoiceInfoParamSerializable = data.getSerializable("invoiceInfoParams");
			if (invoiceInfoParamSerializable != null && invoiceInfoParamSerializable instanceof InvoiceInfoParams) {
				invoiceInfoParams = (InvoiceInfoParams) invoiceInfoParamSerializable;
			}
			// The order and params are only kept when they have the expected types; anything else
			// leaves the field as it was.
			selectedCartInfo = data.getParcelable("selectedCartResponseInfo");
		}
		initNoticeView(contentView, "OrderInvoice_NoticeBarExpo", "OrderInvoice_NoticeBar", logTag, "NeworderInvoiceInformation");
		stateView = new BlankPageView(getActivity(), (ViewGroup) contentView);
		//标题
		titleView = contentView.findViewById(R.id.settlement_common_title);
		titleView.setText(R.string.settlement_invoice_dialog_title);
		// 使用说明
		descriptionView = contentView.findViewById(R.id.settlement_common_use_description);
		descriptionView.setText(R.string.settlement_invoice_notice);
		//关闭,
		closeButtonLayout = contentView.findViewById(R.id.settlement_common_close_button_layout);
		closeButtonLayout.setContentDescription(getResources().getString(R.string.settlement_talk_back_close_button));
		//BottomBar发票信息以及确认按钮
		bottomBar = contentView.findViewById(R.id.invoice_bottombar);
		confirmButton = contentView.findViewById(R.id.btn_comfirm);
		// Confirm starts disabled and the bottom bar hidden; InvoiceDataObserver turns both on
		// only after invoice info arrives, and a retry hides the bar again.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(this);
		bottomBar.setVisibility(View.GONE);
		//设置监听
		closeButtonLayout.setOnClickListener(this);
		descriptionView.setOnClickListener(this);
		//提示框
		if (this.getActivity() != null && contentView instanceof ViewGroup) {
			// This state view, wired to RetryClickListener, replaces the one created above and is
			// the one showReceiptError shows.
			stateView = new BlankPageView(getActivity(), (ViewGroup) contentView);
			//网络访问错误重试监听回调
			stateView.setOnUpdateClickListener(new RetryClickListener(this));
		}
		//键盘状态监控
		SoftInputCallback callback = new SoftInputCallback(this);
		// The keyboard observer is created only once per fragment instance, even if the view is
		// created again.
		if (softInputHelper == null) {
			softInputHelper = new KeyboardVisibilityObserver(this.getActivity(), callback);
		}
		//发票选择以及修改区域整体内容
		invoiceViewLayout = contentView.findViewById(R.id.invoice_view_layout);
		//监听发票数据
		((InvoiceRootViewModel) getViewModel()).data.observe(this, new InvoiceDataObserver(this));
		OrderUtils.applySecureFlag(contentView);
		//请求进度条
		((InvoiceRootViewModel) getViewModel()).setHttpProgressBarListener(new ParentViewProvider(this));
		((InvoiceRootViewModel) getViewModel()).requestInvoiceData(selectedCartInfo, currentOrder);
		// The request was started after the observer was registered and the progress bar provider
		// was set, so its result reaches InvoiceDataObserver with a parent view to show progress
		// in.
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Called for missing data and for receiptError events; does nothing if no state view was
	 * created.
	 */
	public final void showReceiptError(){
		if (stateView != null) {
			stateView.showBelow(R.id.receipt_info_title);
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Destroys the bus instance for this manager key, which the info view, the keyboard
		// callback and the type refresh all post through.
		SyncEventBus.destroy(getManagerKey());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole parent dialog and is always consumed, even without a
		// DialogFragment parent; other keys are left to the caller.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getParentFragment() instanceof DialogFragment) {
				((DialogFragment)getParentFragment()).dismiss();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Close hides the keyboard from the clicked view's window and then dismisses the parent
		// dialog; nothing happens unless the parent is a DialogFragment and this fragment is
		// added.
		if (viewId == R.id.settlement_common_close_button_layout) {
			if (getParentFragment() instanceof DialogFragment) {
				if (isAdded()) {
					if (isAdded()) {
						Activity activityContext = getActivity();
						Object systemService = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (systemService != null && systemService instanceof InputMethodManager) {
							InputMethodManager imm = (InputMethodManager) systemService;
							imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						}
					}
					((DialogFragment)getParentFragment()).dismiss();
				}
			}
		} else if (viewId == R.id.settlement_common_use_description) {
			//说明
			InvoiceMtaUtils.sendClickEvent("OrderInvoice_Instruction", "NeworderInvoiceInformation");
			// The click is reported in every case, but the rule data is requested only from a
			// BaseActivity; its result comes back as a rule dialog event.
			if (getActivity() instanceof BaseActivity) {
				((InvoiceRootViewModel) getViewModel()).requestInvoiceRuleData((BaseActivity) getActivity());
			}
		} else if (viewId == R.id.btn_comfirm) {
			//确认按钮
			//校验发票信息是否缺项
			boolean haveLackValue = ((InvoiceRootViewModel) getViewModel()).checkAndMat(this);
			//信息完整时继续提交
			if (!haveLackValue) {
				((InvoiceRootViewModel) getViewModel()).setConfirmMta();
				//更新订单数据
				((InvoiceRootViewModel) getViewModel()).updateCurrentOrderData(currentOrder);
				//获取待保存的发票数据
				String saveJsonData = ((InvoiceRootViewModel) getViewModel()).getSaveJsonData();
				//个人发票首次显示框
				SharedPreferences appInfoShare = CommonBase.getJdSharedPreferences();
				// Defaults to false; the first confirm that passes validation sets it to true,
				// whichever branch follows.
				boolean isFirstShow = appInfoShare.getBoolean("invoice_personal_first_show", false);
				if (!isFirstShow) {
					SharedPreferences.Editor editor = appInfoShare.edit();
					editor.putBoolean("invoice_personal_first_show", true);
					// commit writes synchronously, so the flag is stored before the data is
					// returned or the rule check starts.
					editor.commit();
				}
				//选中公司抬头时先进行规则校验
				if (((InvoiceRootViewModel) getViewModel()).isCompanyTitleSelected()) {
					((InvoiceRootViewModel) getViewModel()).requestInvoiceRuleCheck(saveJsonData, saveJsonData);
				} else {//否则直接回传发票数据并关闭
					// Non-company titles skip the rule check and close right away.
					finishWithInvoiceInfo(saveJsonData);
				}
			}
		}
	}

	/**
	 * Puts the JSON under the extra InvoiceSaveInfo with request and result code 4, then dismisses
	 * the parent dialog. Used by confirm and by a passed code check.
	 */
	private void finishWithInvoiceInfo(String invoiceInfoJsonData) {
		if (resultCallback != null) {
			Intent intent = new Intent();
			intent.putExtra("InvoiceSaveInfo", invoiceInfoJsonData);
			resultCallback.onResult(4, 4, intent);
		}
		if (getParentFragment() instanceof DialogFragment) {
			((DialogFragment) getParentFragment()).dismiss();
		}
	}
}
