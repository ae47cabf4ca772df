/*
 * Lets the user pick an invoice type (normal, electronic or VAT) for an order and fill in its
 * details, then returns the edited order to the caller. onCreate reads the order and invoice
 * parameters from the intent, wires the views and asks the presenter to query invoice data.
 * queryInvoiceAllData then binds the three type buttons from the returned type map and enables the
 * confirm button. Checking a type button runs onInvoiceTypeChanged, which lazily creates and shows
 * the matching fragment and records selectedInvoiceTypeId. checkInvoiceInput writes the shown
 * fragment's input into currentOrder, and submitInvoice either finishes with result code 4 or
 * first runs a presenter rule check whose answer arrives in queryInvoiceRuleCheck.
 */
package com.jd.lib.settlement.receipt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.invoice.provider.InvoiceDataProviderImpl;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.common.utils.InvoiceTypeUtils;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.provider.InvoiceDataProvider;
import com.jd.lib.settlement.core.mvp.presenter.InvoiceInfoPresenter;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoView;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.jd.lib.settlement.receipt.fragment.ElectroInvoiceFragment;
import com.jd.lib.settlement.receipt.fragment.NormalInvoiceFragment;
import com.jd.lib.settlement.receipt.fragment.VatInvoiceDialogFragment;
import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 填写发票信息需用
 */
public class InvoiceInfoEditActivity extends SettlementMvpBaseActivity<InvoiceInfoPresenter, BaseNavigator>
        implements InvoiceInfoView {

	/**
	 * Also passed as the page name argument of the tracking events sent from this screen.
	 */
	private static final String TAG = InvoiceInfoEditActivity.class.getSimpleName();
	/**
	 * Which address a region picked in the normal invoice form is for: the separately sent gift
	 * invoice, or the invoice recipient.
	 */
	public static final int TYPE_CONSIGNEE_MAP = 1;
	public static final int TYPE_INVOICE_CONSIGNEE_MAP = 2;

	//新订单
	public NewCurrentOrder currentOrder;
	//新发票信息
	public InvoiceInfoNew invoiceInfo;
	//发票参数
	InvoiceInfoParams invoiceInfoParams;
	/**
	 * Created in onCreate; loadInvoiceData sets its title view id and load callback when the
	 * queried data is unusable.
	 */
	ReceiptInfoHelper receiptInfoHelper;
	//赠品开关
	public int giftBuySwitch;
	//是否赠品页面
	public boolean giftBuy = false;
	/**
	 * Read from the intent as a parcelable and passed unchanged to the presenter's invoice query.
	 */
	SubmitOrderProductInfo selectedProductInfo;
	//标题栏按钮
	private Button titleRightButton;
	private LinearLayout invoiceInfoLayout;
	ScrollView scrollView;

	// 发票类型
	private RadioGroup invoiceTypeGroup;
	/**
	 * View ids 1, 2 and 3 belong to the normal, electronic and VAT buttons, while the type codes
	 * used elsewhere are 1 normal, 2 VAT and 3 electronic.
	 */
	JDDrawableRadioButton normalInvoiceButton, electroInvoiceButton, vatInvoiceButton;
	/**
	 * Holds a type code, not a view id: 1 normal, 2 VAT, 3 electronic. It starts at 1 and is the
	 * selection that handleGrayInvoiceType and onInvoiceTypeChanged fall back to.
	 */
	int selectedInvoiceTypeId = 1;
	TextView invoiceTypeNotice;// 发票类型提示
	/**
	 * Set by handleGrayInvoiceType when it re-checks the previous button, so the resulting type
	 * change skips the category event once; each branch of onInvoiceTypeChanged clears it again.
	 */
	boolean grayTypeToasted;
	View bottomBar;
	private Button confirmButton;

	// 发票描述
	private TextView invoiceHintView;

	//内容fragment容器
	NormalInvoiceFragment normalInvoiceFragment;
	/**
	 * Both fragments, like normalInvoiceFragment, are created only on first selection of their
	 * type and then reused, so their input survives switching types.
	 */
	ElectroInvoiceFragment electroInvoiceFragment;
	VatInvoiceDialogFragment vatInvoiceFragment;
	/**
	 * Rebuilt from currentOrder on each submitInvoice and passed to the presenter's rule check.
	 */
	OrderInvoiceInfo invoiceOrderData;

	/**
	 * Set only by markPendingFinish.
	 */
	boolean pendingFinish = false;
	/**
	 * Text of the selected type button; it prefixes the confirm tracking labels and is written
	 * into the order on submit.
	 */
	String invoiceTypeName = "";

	//创建Presenter
	@Override
	protected BasePresenter createPresenter() {
		// The presenter gets this activity and reports back through the InvoiceInfoView callbacks
		// implemented below.
		return new InvoiceInfoPresenter(getThisActivity());
	}

	//绑定layout
	protected int createLayout() {
		return R.layout.settlement_invoice_info_layout;
	}

	/**
	 * No progress indicator is shown on this screen; both callbacks do nothing.
	 */
	public void showProgress() {
	}
	public void hideProgress() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra or one of another type leaves currentOrder null, and
			// queryInvoiceAllData then takes its fallback branch.
			Serializable extraCurrentOrder = intent.getSerializableExtra("ExtraNewCurrentOrder");
			if (extraCurrentOrder != null && extraCurrentOrder instanceof NewCurrentOrder) {
				currentOrder = (NewCurrentOrder) extraCurrentOrder;
			}
            Serializable extraInvoiceInfoParams = intent.getSerializableExtra("invoiceInfoParams");
			if (extraInvoiceInfoParams != null && extraInvoiceInfoParams instanceof InvoiceInfoParams) {
				invoiceInfoParams = (InvoiceInfoParams) extraInvoiceInfoParams;
			}
			selectedProductInfo = intent.getParcelableExtra("selectedCartResponseInfo");
			// giftBuy stays false unless invoice parameters arrived.
			if(invoiceInfoParams != null)
				giftBuy = invoiceInfoParams.giftbuy;
		}

		titleRightButton = (Button) findViewById(com.weltetia.common.R.id.titleRightButton);
		titleRightButton.setVisibility(View.VISIBLE);
		titleRightButton.setText(getString(R.string.settlement_invoice_notice));

		initNoticeBar("OrderInvoice_NoticeBarExpo", "OrderInvoice_NoticeBar", TAG, "NeworderInvoiceInformation");
		receiptInfoHelper =  new ReceiptInfoHelper(getThisActivity());
		invoiceInfoLayout = (LinearLayout) findViewById(R.id.invoice_info_layout);
		scrollView = (ScrollView) findViewById(R.id.fill_order_scroll_view);
		TextView titleView = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		titleView.setText(R.string.settlement_invoice_info_new);
		bottomBar = findViewById(R.id.invoice_bottombar);
		setTitleBack((ImageView)findViewById(com.weltetia.common.R.id.title_back));

        invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_type_raidoGroup);
        normalInvoiceButton = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_1);
        // Each of the three type buttons gets the same width and small-screen text size before any
        // data is bound.
        adjustButtonLayout(normalInvoiceButton);
        electroInvoiceButton = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_2);
        adjustButtonLayout(electroInvoiceButton);
        vatInvoiceButton = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_3);
        adjustButtonLayout(vatInvoiceButton);
        invoiceTypeNotice = (TextView) findViewById(R.id.invoice_type_notice);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        // Kept disabled until queryInvoiceAllData has bound valid data, so nothing can be
        // confirmed before the invoice types are known.
        confirmButton.setEnabled(false);

        invoiceHintView = (TextView)findViewById(R.id.invoice_hint);

		//设置监听
		titleRightButton.setOnClickListener(new NoticeClickListener(this));
		// Each listener receives this activity and calls back into its methods; the type check
		// listener is what drives onInvoiceTypeChanged.
		invoiceInfoLayout.setOnClickListener(new LayoutClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		invoiceTypeGroup.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));

		new SoftKeyboardHelper(this, new InvoiceTitleCallback(this));
		// Starts the query; with data present the result lands in queryInvoiceAllData, and
		// otherwise the view shows its fallback.
		getPresenter().queryInvoiceInfo(selectedProductInfo,invoiceInfoParams,currentOrder);
		setUseBasePV(true);
		setPageId("NeworderInvoiceInformation");
	}

	//不需要navi
	@Override
	protected BaseNavigator createNavigator() {
		// This screen opens no other pages through a navigator, so none is created.
		return null;
	}

	protected final InvoiceDataProvider createDataProvider() {
		return new InvoiceDataProviderImpl(this,this);
	}

	@Override
	public boolean isRetain() {return false;}

	//更新数据，由 InvoiceInfoPresenter 回调
	@Override
	public void queryInvoiceAllData(InvoiceInfoNew invoiceInfo) {
		// Both the queried data and the order from the intent are required; either being null
		// hides the form and goes to loadInvoiceData instead.
		if (invoiceInfo != null && currentOrder != null) {
            this.invoiceInfo = invoiceInfo;

			scrollView.setVisibility(View.VISIBLE);
			// Copied out here because onInvoiceTypeChanged passes it to the normal invoice
			// fragment's arguments.
			giftBuySwitch = this.invoiceInfo.giftBuySwitch;
			if (this.invoiceInfo != null) {
                showNotice(this.invoiceInfo,this.invoiceInfo.getFunctionId());
            }
			Map<String, Object> invoiceList = this.invoiceInfo.getInvoiceType();
			if (invoiceList != null && invoiceList.size() > 0) {
				Iterator<Map.Entry<String, Object>> it = invoiceList.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, Object> entry = it.next();
					if (entry != null) {

					    //判断是哪种发票
						switch (InvoiceTypeUtils.parseInvoiceType(entry.getKey())) {

							case 1://普通发票
								bindInvoiceTypeButton(normalInvoiceButton, entry);
								break;
							case 2://增值税发票
								bindInvoiceTypeButton(vatInvoiceButton, entry);
								break;
							case 3://电子发票
								bindInvoiceTypeButton(electroInvoiceButton, entry);
								break;
						}
					}
				}

				// The server reports -1 when nothing is selected; for example -1 gives 1 (normal)
				// and 3 gives 3 (electronic). This runs only when the type map is non-empty, so
				// otherwise the earlier value stays.
				selectedInvoiceTypeId = this.invoiceInfo.getSelectedInvoiceType() == -1 ? 1 : this.invoiceInfo.getSelectedInvoiceType();
			}
			//绑定发票tip信息
			SettlementUiUtils.setColoredText(invoiceHintView, invoiceInfo.invoiceTypeMsg,
					ColorUtil.parseColor("", getResources().getColor(com.weltetia.common.R.color.c_848689)));
			// This success path is the only place the confirm button is enabled.
			confirmButton.setEnabled(true);//最终把确定按钮恢复
		} else {
			// 当发现服务器返回对象为空时，置invoiceLayout隐藏
			scrollView.setVisibility(View.GONE);

			// Only reached when the queried data or the order is null.
			loadInvoiceData();
		}

	}

    public final void loadInvoiceData() {
        // Points the helper at the title view and hands it a load callback holding this activity.
        receiptInfoHelper.setTitleViewId(R.id.receipt_info_title);
        receiptInfoHelper.setLoadCallback(new InvoiceLoadCallback(this));
    }

	final void finishWithResult() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("ExtraNewCurrentOrder", currentOrder);
		// The caller gets the possibly edited order back under the same key it sent it with, with
		// result code 4.
		setResult(4, returnIntent);
		finish();
	}

	// 适配按钮宽度
	private void adjustButtonLayout(JDDrawableRadioButton button) {
		ViewGroup.LayoutParams params = button.getLayoutParams();
		if (params != null && params instanceof RadioGroup.LayoutParams) {
			((RadioGroup.LayoutParams) params).width = (DPIUtil.getWidth() - DPIUtil.dip2px(40.0F)) / 3;
			button.setLayoutParams(params);
		}
		// 提供小机器的适配，使字体小一些
		if (DPIUtil.getWidth() <= 480) {
			// Only screens at most 480 px wide get the smaller text.
			button.setTextSize(DPIUtil.px2sp(this,16.0F));
		}
    }


    /**
     * 绑定发票类型按钮的文字
     * 设置为可点击
     * @param radioButton
     * @param entry
     */
	    private void bindInvoiceTypeButton(JDDrawableRadioButton radioButton, Map.Entry<String, Object> entry) {

        // Code 2 (VAT) is hidden outright when no VAT data came back; for any type whose data has
        // canEdit true the button is shown grayed with no click listener and the method returns
        // before selection.
        if (radioButton != null) {//有发票类型按钮

            //1. 根据查询的结果，去设置按钮是否可用，变灰
            if (InvoiceTypeUtils.parseInvoiceType(entry.getKey()) == 2) {
                if (invoiceInfo.getVatInvoice() == null) {//增值税发票数据为空
                    radioButton.setVisibility(View.GONE);
                    return;
                } else if (invoiceInfo.getVatInvoice().canEdit) {
                    //变灰
                    setButtonGrayed(radioButton, entry);
                    return;
                } //else  //其他情况，设置成可点击

            } else if (InvoiceTypeUtils.parseInvoiceType(entry.getKey()) == 1) {

                InvoiceType normalInvoice = invoiceInfo.getNormalInvoice();
                if (normalInvoice != null && normalInvoice.canEdit) {
                    //变灰
                    setButtonGrayed(radioButton, entry);
                    return;
                } //else  //其他情况，设置成可点击

            } else if (InvoiceTypeUtils.parseInvoiceType(entry.getKey()) == 3) {

                InvoiceType electroInvoice = invoiceInfo.getElectroInvoice();
                if (electroInvoice != null && electroInvoice.canEdit) {
                    //变灰
                    setButtonGrayed(radioButton, entry);
                    return;
                } //else  //其他情况，设置成可点击

            }


            // Only buttons that passed the checks above get a click listener, text, enabled state
            // and a chance to be checked.
            radioButton.setOnClickListener(new InvoiceTypeClickListener(this));

            //2. 设置按钮文字描述
            Object entryValue = entry.getValue();//描述
            if (entryValue != null && entryValue instanceof String) {
                radioButton.setText((String) entryValue);
            }

            //3. 设置按钮为可点击
            radioButton.setEnabled(true);
            radioButton.setClickable(true);

            //4. 选中按钮
            int invoiceType = invoiceInfo.getSelectedInvoiceType();
            if (entry != null && radioButton != null) {
                Object value = entry.getValue();
                if (value != null && value instanceof String) {
                    int selectedInvoiceType = InvoiceTypeUtils.parseInvoiceType(entry.getKey());
                    if (invoiceType != -1) {//是 1 2 3 中其一
                        if (invoiceType == selectedInvoiceType) {
                            radioButton.setChecked(true);
                            invoiceTypeName = (String) value;
                        }
                        selectedInvoiceTypeId = invoiceType;
                    } else if (TextUtils.equals("1", entry.getKey())) {//-1 默认设置普通发票选中
                        radioButton.setChecked(true);
                        selectedInvoiceTypeId = selectedInvoiceType;
                        invoiceTypeName = (String) value;
                    }
                } else if (Log.D) {
                    Log.d(TAG, "Attempt to invoke virtual method 'entry.getValue()' on a null object reference");
                }
            } else if (Log.D) {
                Log.d(TAG, "Attempt to invoke virtual method 'radioButton' or 'entry' on a null object reference");
            }
        } else if (Log.D) {
            Log.d(TAG, "Attempt to invoke virtual method 'radioButton' on a null object reference");
        }
    }

	/**
	 * Shows the button with its label in the gray text color and gray background and unchecked,
	 * without setting a click listener or changing its enabled state.
	 */
	private void setButtonGrayed(JDDrawableRadioButton radioButton, Map.Entry<String, Object> entry) {
        Object obj = entry.getValue();
        if (obj != null && obj instanceof String) {
            radioButton.setText((String) obj);
        }
        radioButton.setVisibility(View.VISIBLE);
        radioButton.setTextColor(getResources().getColor(R.color.c_e0e1e1));
        radioButton.setBackgroundDrawable(getResources().getDrawable(com.weltetia.common.R.drawable.button_g_03));
        radioButton.setChecked(false);
    }

	//显示或隐藏发票类型选择
	public final void setInvoiceTypeVisible(boolean display) {
		if (display) {
			invoiceTypeGroup.setVisibility(View.VISIBLE);
		} else {
			invoiceTypeGroup.setVisibility(View.GONE);
		}
	}

	public final void scrollToTop() {
		// Posting queues the scroll on the view's message queue, so it runs after the pending
		// layout rather than against stale content height.
		scrollView.post(new ScrollToTopRunnable(this));
	}

	//滑动到position
	public final void scrollToPosition(final int position) {
		scrollView.smoothScrollTo(0,position);
	}

	//显示发票规则弹窗
	@Override
	public void queryInvoiceRuleData(List<ListDialogEntity> dataList) {
		// A null or empty rule list shows nothing.
		if (dataList != null && !dataList.isEmpty()) {
			String title = getResources().getString(R.string.invoice_use_rule);
			String btntxt = getResources().getString(R.string.settlement_public_i_know);
			JDListDialog listDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,title, dataList,btntxt);
			listDialog.setCanceledOnTouchOutside(true);
			listDialog.show();
		}
	}

	@Override
	public void queryInvoiceRuleCheck(boolean isOk, String phone) {
		// On failure the phone string is used as the toast text and an exposure event is sent;
		// when it is empty nothing visible happens and the screen stays open.
		if (!isOk) {
			if (!TextUtils.isEmpty(phone)) {
				SettlementUiUtils.showCenterToast(phone);
				JDMtaUtils.onClickWithPageId(
						JdSdk.getInstance().getApplicationContext(),
						"Neworder_Invoice_TaxpayerIDErrorToastExpo",
						TAG,
						"NeworderInvoiceInformation");
			}
		} else {
			// A passing rule check is what finishes the screen for the rule-check paths of
			// submitInvoice.
			finishWithResult();
		}
	}

	// 灰名单类型发票：提示并恢复之前的选中项，返回是否已处理
    final boolean handleGrayInvoiceType(JDDrawableRadioButton radioButton, boolean showTip, String tipsText) {
		// showTip is the type's canEdit flag. When set, the tapped button is grayed and unchecked
		// and the button for the previous selectedInvoiceTypeId is checked again. For example,
		// tapping the VAT button while 1 is selected re-checks the normal button.
		if (showTip) {
			if (!TextUtils.isEmpty(tipsText)) {
				SettlementUiUtils.showCenterToast(tipsText);
			}
			InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_GrayTypeToastExpo", invoiceTypeName, "", "NeworderInvoiceInformation");
			radioButton.setTextColor(getResources().getColor(R.color.c_e0e1e1));
			radioButton.setChecked(false);
			grayTypeToasted = true;
			// Re-checking a button raises another type change; grayTypeToasted keeps that change
			// from sending the category event.
			if (selectedInvoiceTypeId == 1 && radioButton != normalInvoiceButton) {
				normalInvoiceButton.setChecked(true);
			} else if (selectedInvoiceTypeId == 3 && radioButton != electroInvoiceButton) {
				electroInvoiceButton.setChecked(true);
			} else if (selectedInvoiceTypeId == 2 && radioButton != vatInvoiceButton) {
				vatInvoiceButton.setChecked(true);
			} else {
				// The tapped button was the previous selection itself, so no re-check happens and
				// the flag is cleared at once.
				grayTypeToasted = false;
			}
			// True tells onInvoiceTypeChanged to leave its labeled block without swapping
			// fragments.
			return true;
		}
		return false;
	}

	/**
	 * toShow must not be null; either hidden fragment may be null. commitAllowingStateLoss lets
	 * the switch commit even after the activity state has been saved, at the cost of the change
	 * not being kept in that saved state.
	 */
	private static void showInvoiceFragment(FragmentTransaction transaction, Fragment toShow, Fragment toHide, Fragment toHide1) {
		if (toHide != null) {
			transaction.hide(toHide);
		}
		if (toHide1 != null) {
			transaction.hide(toHide1);
		}

		// A fragment is added to the container only once; later selections just show it again.
		if (toShow.isAdded()) {
			transaction.show(toShow).commitAllowingStateLoss();
		} else {
			transaction.add(R.id.invoice_type_fragment_layout, toShow).commitAllowingStateLoss();
		}
	}

	//点击事件分发器

	// 切换发票类型，显示对应的fragment
	void onInvoiceTypeChanged(RadioGroup group, int checkedId) {
		// Hides the keyboard first so a field in the outgoing fragment does not keep it open.
		hideSoftInput();
		// Before data arrives the tap is undone by re-checking the button of the stored type code,
		// and no fragment is shown.
		if (invoiceInfo == null) {
			if (selectedInvoiceTypeId == 1) {
				normalInvoiceButton.setChecked(true);
			} else if (selectedInvoiceTypeId == 3) {
				electroInvoiceButton.setChecked(true);
			} else if (selectedInvoiceTypeId == 2) {
				vatInvoiceButton.setChecked(true);
			}
		} else {
			JDDrawableRadioButton radioButton = (JDDrawableRadioButton) group.findViewById(checkedId);
			if (radioButton != null) {
				invoiceTypeName = radioButton.getText().toString();
			}
			// The transaction is committed only by showInvoiceFragment, so leaving the block
			// through a grayed type leaves it uncommitted.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Shared arguments for whichever fragment is shown; each branch adds its own type data
			// before setArguments.
			Bundle bundle = new Bundle();
			bundle.putBoolean("has_book_sku", invoiceInfo.getHasBookSku());
			bundle.putBoolean("has_general_sku", invoiceInfo.getHasCommonSku());
			bundle.putBoolean("isSupportInvContentImprove", invoiceInfo.isSupportInvoiceImprove);
			bundle.putString("invoiceCotentMsg", invoiceInfo.invoiceContentMsg);
			bundle.putString("invoiceTitleMsg", invoiceInfo.invoiceTitleMsg);
			switchFragment:
			{
				if (checkedId == R.id.btn_invoice_type_1) {
					InvoiceType normalInvoice = invoiceInfo.getNormalInvoice();
					if (normalInvoice != null) {
						// 灰名单类型时不切换
						if (handleGrayInvoiceType(radioButton, normalInvoice.canEdit, normalInvoice.showMessage)) {
							break switchFragment;
						}
						SettlementUiUtils.setColoredText(invoiceTypeNotice, normalInvoice.showMessage,
								getResources().getColor(com.weltetia.common.R.color.c_848689));
					}
					if (normalInvoiceFragment == null) {
						normalInvoiceFragment = new NormalInvoiceFragment();
					}
					normalInvoiceFragment.setFragmentData(currentOrder, invoiceInfo);
					// 20 px converted to sp for the normal invoice fragment's arguments.
					int dpiWidth = DPIUtil.px2sp(this, 20.0F);
					bundle.putSerializable("NormalInvoiceData", normalInvoice);
					bundle.putBoolean("isGiftBuy", giftBuy);
					bundle.putInt("giftBuySwitch", giftBuySwitch);
					bundle.putInt("dpiWidth", dpiWidth);
					normalInvoiceFragment.setArguments(bundle);
					// selectedInvoiceTypeId is updated only after the gray check passes, so a
					// grayed tap keeps the previous type for handleGrayInvoiceType to restore.
					selectedInvoiceTypeId = 1;
					showInvoiceFragment(transaction, normalInvoiceFragment, electroInvoiceFragment, vatInvoiceFragment);
					if (!grayTypeToasted) {
						InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory", invoiceTypeName,
								InvoiceTypeUtils.getMtaParam(currentOrder), "NeworderInvoiceInformation");
					}
					grayTypeToasted = false;
				} else if (checkedId == R.id.btn_invoice_type_2) {
					InvoiceType electroInvoice = invoiceInfo.getElectroInvoice();
					if (electroInvoice != null) {
						if (handleGrayInvoiceType(radioButton, electroInvoice.canEdit, electroInvoice.showMessage)) {
							break switchFragment;
						}
						SettlementUiUtils.setColoredText(invoiceTypeNotice, electroInvoice.showMessage,
								getResources().getColor(com.weltetia.common.R.color.c_848689));
					}
					if (electroInvoiceFragment == null) {
						electroInvoiceFragment = new ElectroInvoiceFragment();
					}
					electroInvoiceFragment.setFragmentData(currentOrder, invoiceInfo);
					bundle.putSerializable("ElectroInvoiceData", electroInvoice);
					electroInvoiceFragment.setArguments(bundle);
					// The electronic branch stores type code 3 even though its button id ends in
					// 2.
					selectedInvoiceTypeId = 3;
					showInvoiceFragment(transaction, electroInvoiceFragment, normalInvoiceFragment, vatInvoiceFragment);
					if (!grayTypeToasted) {
						InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory", invoiceTypeName,
								InvoiceTypeUtils.getMtaParam(currentOrder), "NeworderInvoiceInformation");
					}
					grayTypeToasted = false;
				} else if (checkedId == R.id.btn_invoice_type_3) {
					VatInvoiceType vatInvoice = invoiceInfo.getVatInvoice();
					if (vatInvoice != null) {
						if (handleGrayInvoiceType(radioButton, vatInvoice.canEdit, vatInvoice.showMessage)) {
							break switchFragment;
						}
						SettlementUiUtils.setColoredText(invoiceTypeNotice, vatInvoice.showMessage,
								getResources().getColor(com.weltetia.common.R.color.c_848689));
					}
					if (vatInvoiceFragment == null) {
						vatInvoiceFragment = new VatInvoiceDialogFragment();
					}
					vatInvoiceFragment.setFragmentData(currentOrder, invoiceInfo);
					// The VAT branch stores type code 2 even though its button id ends in 3.
					selectedInvoiceTypeId = 2;
					bundle.putSerializable("key_bundle_invoice", invoiceInfo.getVatInvoice());
					vatInvoiceFragment.setArguments(bundle);
					showInvoiceFragment(transaction, vatInvoiceFragment, electroInvoiceFragment, normalInvoiceFragment);
					if (!grayTypeToasted) {
						InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory", invoiceTypeName,
								InvoiceTypeUtils.getMtaParam(currentOrder), "NeworderInvoiceInformation");
					}
					grayTypeToasted = false;
				}
			}
			if (Log.I) {
				Log.i("test", "mInvoiceTypeName=" + invoiceTypeName);
			}
		}
	}

	// 校验当前发票类型的输入并写回订单，校验不通过返回false
	boolean checkInvoiceInput() {
		// A selected type whose fragment was never created skips every branch and returns true
		// without writing anything into the order.
		if (selectedInvoiceTypeId == 1 && normalInvoiceFragment != null) {
			// A fragment not yet attached cannot be read, so the input is treated as invalid.
			if (!normalInvoiceFragment.isAdded()) {
				return false;
			}
			String normalConfirmMat = normalInvoiceFragment.checkAndGetNormalConfirmMatStr();
			// An empty confirm string counts as failed validation; only a non-empty one lets the
			// fragment copy its data into the order.
			if (TextUtils.isEmpty(normalConfirmMat)) {
				return false;
			}
			normalInvoiceFragment.updateInvoiceData();
			InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm", invoiceTypeName + normalConfirmMat, "", "NeworderInvoiceInformation");
		} else if (selectedInvoiceTypeId == 3 && electroInvoiceFragment != null) {
			if (!electroInvoiceFragment.isAdded()) {
				return false;
			}
			String electroConfirmMat = electroInvoiceFragment.getElectroConfirmMat();
			if (TextUtils.isEmpty(electroConfirmMat)) {
				return false;
			}
			electroInvoiceFragment.updateInvoiceData();
			// The electronic label puts "_NULL" between the type name and the fragment's string.
			InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm", invoiceTypeName + "_NULL" + electroConfirmMat, "", "NeworderInvoiceInformation");
		} else if (selectedInvoiceTypeId == 2 && vatInvoiceFragment != null) {
			// For VAT the confirm event is sent before validation, so it goes out even when the
			// input fails. For example, name "N", an empty put name and regCode "R" give
			// "N_NULL_1_R".
			InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm",
					new StringBuilder().append(invoiceTypeName)
					.append(TextUtils.isEmpty(vatInvoiceFragment.getCurrentInvoicePutName()) ? "_NULL"
					: "_" + vatInvoiceFragment.getCurrentInvoicePutName()).append("_1")
					.append(invoiceInfo.getVatInvoice() == null ? "_NULL" : "_" + invoiceInfo.getVatInvoice().regCode)
					.toString(), "", "NeworderInvoiceInformation");
			VatInvoiceType newVatInvoiceType = vatInvoiceFragment.getNewVatInvoiceType();
			// A true result from specialVerificationInputData means the VAT input failed, so
			// nothing is written into the order.
			if (vatInvoiceFragment.specialVerificationInputData()) {
				return false;
			}
			// The delivery type, its text, the new VAT data and header type 1 are all written into
			// the order only after the VAT input has passed.
			currentOrder.getNewCurrentOrderInvoice().setInvoicePutType(vatInvoiceFragment.getCurrentInvoicePutType());
			currentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(vatInvoiceFragment.getCurrentInvoicePutName());
			currentOrder.setVatInvoice(newVatInvoiceType);
			currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 1;
		}
		return true;
	}

	// 保存发票类型，需要时先校验发票规则，否则直接返回结果
	void submitInvoice() {
		// The chosen type id and name must be written into the order before OrderInvoiceInfo is
		// built, so that the rule check sends them.
		currentOrder.getNewCurrentOrderInvoice().IdInvoiceType = selectedInvoiceTypeId;
		currentOrder.getNewCurrentOrderInvoice().InvoiceTypeName = invoiceTypeName;
		// Built after the fields above so the rule check carries the current type.
		invoiceOrderData = new OrderInvoiceInfo(currentOrder);
		SharedPreferences jdSharedPreferences = CommonBase.getJdSharedPreferences();
		// The flag is set only the first time; commit writes it synchronously before the result is
		// returned.
		if (!jdSharedPreferences.getBoolean("invoice_personal_first_show", false)) {
			SharedPreferences.Editor editor = jdSharedPreferences.edit();
			editor.putBoolean("invoice_personal_first_show", true);
			editor.commit();
		}
		if (selectedInvoiceTypeId == 1 && normalInvoiceFragment != null) {
			// Only a normal or electronic fragment whose title mark equals "1" needs the rule
			// check; that path does not finish here but waits for queryInvoiceRuleCheck.
			if ("1".equals(normalInvoiceFragment.normalTitleIDMat)) {
				getPresenter().checkInvoiceRule(invoiceOrderData);
			} else {
				finishWithResult();
			}
		} else if (selectedInvoiceTypeId == 3 && electroInvoiceFragment != null) {
			if ("1".equals(electroInvoiceFragment.electroTitleIDMat)) {
				getPresenter().checkInvoiceRule(invoiceOrderData);
			} else {
				finishWithResult();
			}
		} else {
			// VAT, and any type whose fragment was never created, finish straight away.
			finishWithResult();
		}
	}

	boolean markPendingFinish() {
		// Always returns true after setting the flag.
		pendingFinish = true;
		return true;
	}

	@Override
	public void sendNullObjectData() {
		// Handling of a null-data response is deferred through post to a runnable holding this
		// activity.
		post(new NullInvoiceDataRunnable(this));
	}
}
