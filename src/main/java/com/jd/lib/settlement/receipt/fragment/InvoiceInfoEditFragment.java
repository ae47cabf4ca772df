/*
 * Runs the invoice-editing panel of order settlement. It reads the order and invoice parameters
 * from its arguments and asks InvoicePresenter for the invoice options, then lets the user pick
 * one of three child fragments (normal, electronic, VAT) through a radio group. The loaded
 * InvoiceInfoNew gates the flow: until queryInvoiceAllData stores it, the confirm button stays
 * disabled and a type tap only restores the previous button. After that, each tap is either
 * refused by isCanEdit or builds a Bundle and swaps the visible child in one transaction.
 * checkAndUpdateFragmentData validates the visible child and copies its data into NewCurrentOrder.
 * updateCurrentOrderData records the chosen type and either saves at once or sends the data to the
 * presenter first. Saving dismisses the parent dialog and hands the order back to the activity.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.common.utils.InvoiceTypeUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.jd.lib.settlement.core.mvp.presenter.InvoicePresenter;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoCallback;
import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发票信息填写dialog页面
 */
public class InvoiceInfoEditFragment extends BaseSettlementMvpFragment<InvoicePresenter, BaseNavigator> implements InvoiceInfoCallback {

    /**
     * Type ids as stored in mInvoiceTypeId and the order. They differ from the button ids:
     * btn_invoice_type_1 is normal, btn_invoice_type_2 is electronic and btn_invoice_type_3 is
     * VAT, while the ids here are 1 normal, 2 VAT and 3 electronic. isCanEdit compares against the
     * same numbers written as literals.
     */
    public static final int INVOICE_TYPE_NORMAL_ID = 1;//普通发票Id
    public static final int INVOICE_TYPE_VAT_ID = 2;//增值税发票Id
    public static final int INVOICE_TYPE_ELECTRO_ID = 3;//电子发票Id
    protected View mRootView;
    ScrollView mScrollView;//滚动区域
    private TextView mInvoiceTitle;//发票续上标题
    private LinearLayout mInvoiceInfoLayout;//发票信息区域
    private TextView mInvoiceUseRule;//发票使用规则提示
    BlankPageView mBlankView;
    View mInvoiceBottombar;//发票类型按钮区域背景
    NormalInvoiceDialogFragment mNormalInvoiceFragment;//普通发票fragment
    private VatInvoiceDialogFragment mVatInvoiceFragment;//增值发票fragment
    ElectroInvoiceDialogFragment mElectroInvoiceFragment;//电子发票fragment
    private RadioGroup mInvoiceTypeRadioGroup;//选择发票类型radiogroup
    private JDDrawableRadioButton mNormalTypeRadioButton, mVatTypeRadioButton, mElectroTypeRadioButton;//普通,增值,电子发票类型按钮
    private TextView mInvoiceTypeNoticeView;//选择发票可编辑时，操作后提示
    private Button mConfirmButton;//确定按钮
    /**
     * Set by isCanEdit when a refused tap re-checks the previously accepted button. The pick that
     * this re-check produces then skips the OrderInvoice_InvoiceCategory click event. Each
     * handle*FragmentData method resets the flag to false once it gets past the refusal check.
     */
    private boolean isClickedCanEditBtn;//可编辑按钮是否有点击操作
    /**
     * Read from the "invoiceInfoParams" argument and passed to loadInvoiceData. It may stay null,
     * in which case mIsGiftBuy keeps its default of false.
     */
    InvoiceInfoParams mInvoiceInfoParams;
    /**
     * Present only when the host activity implements ActivityResultListener. When it is null,
     * saveInvoiceIntent dismisses the dialog without returning the order.
     */
    private ActivityResultListener mFragmentInteraction;
    private TextView mInvoiceTypeRightHintTextView;//发票类型右侧提示
    private SimpleDraweeView closeIconTv;
    /* 选中的发票类型
     * */
    private int mInvoiceTypeId = INVOICE_TYPE_NORMAL_ID;//默认的选择的发票Id为普通发票Id
    /**
     * Set from the text of the checked button, or from the server entry value in
     * setRadioButtonChecked. It is used both as the click-event label and as InvoiceTypeName in
     * the order.
     */
    private String mInvoiceTypeName = "";//默认的 为空
    /**
     * Rebuilt from mNewCurrentOrder on each updateCurrentOrderData call, after the type id and
     * name have been written into the order.
     */
    private OrderInvoiceInfo mUploadInvoiceDataHelper;//收集上传发票信息
    /**
     * Taken from arguments and mutated in place by the confirm path. The same object is put into
     * the result Intent.
     */
    public NewCurrentOrder mNewCurrentOrder;//采购单数据
    /**
     * Copied from InvoiceInfoParams.giftbuy and passed only to the normal invoice fragment,
     * together with mGiftBuySwitch.
     */
    public boolean mIsGiftBuy = false;
    /**
     * Filled from InvoiceInfoNew.giftBuySwitch in queryInvoiceAllData. It stays 0 until data
     * arrives.
     */
    public int mGiftBuySwitch;

    /**
     * Screen-width threshold in pixels, compared in setRadioButtonSize against DPIUtil.getWidth.
     */
    private static final int SCREEN_WIDTH_480P = 480;

    /**
     * Created at most once. Later listeners passed to setOnSoftKeyBoardChangeListener are ignored
     * while it exists.
     */
    private SoftKeyboardHelper softKeyboardHelper;
    public boolean mIsEditTextScroll;
    /**
     * Null until queryInvoiceAllData accepts a non-null result. handleInvoiceTypeRadioGroupChecked
     * uses this null state to refuse type switching before data is loaded.
     */
    public InvoiceInfoNew mInvoiceInfoNew;
    /**
     * Parcelable read from "selectedCartResponseInfo" and only forwarded to loadInvoiceData.
     */
    SubmitOrderProductInfo mOrderProductInfo;

    private static final String TAG = InvoiceInfoEditFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page id used by the base class for this screen. The same string is passed as page id in
        // the click events below.
        setPageId("NeworderInvoiceInformation");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate data
        mRootView = inflater.inflate(R.layout.settlement_invoice_info_dialog_layout, null);
        // Arguments must be read before the load request below, because that request takes
        // mOrderProductInfo, mInvoiceInfoParams and mNewCurrentOrder. initView must also run
        // before initListener, which dereferences the views it finds.
        getIntentData(getArguments());
        initView();
        //listener
        initListener();
        //load data
        getPresenter().bindCallback(new InvoiceDataCallback(this));
        getPresenter().loadInvoiceData(mOrderProductInfo, mInvoiceInfoParams, mNewCurrentOrder);
        return mRootView;
    }

    @Override
    public String getPageParam() {
        // Fixed page parameter returned to the base class for every instance.
        return "1";
    }

    /**
     * Hides the keyboard through the decor view's window token, so it works whichever child view
     * holds focus. The instanceof check also covers a null service.
     */
    public void hideSoftInput() {
        Object service = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service != null && service instanceof InputMethodManager) {
            ((InputMethodManager) service).hideSoftInputFromWindow(
                    getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Wires each interactive view to a listener object that receives this fragment. The radio
     * group listener is what drives type switching.
     */
    private void initListener() {
        //安全区域
        mInvoiceInfoLayout.setOnClickListener(new InvoiceLayoutClickListener(this));
        //确定按钮
        mConfirmButton.setOnClickListener(new ConfirmClickListener(this));
        //滑动区域
        mScrollView.setOnTouchListener(new ScrollViewTouchListener(InvoiceInfoEditFragment.this));
        mInvoiceTypeRadioGroup.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
        //软键盘监听
        setOnKeyBoardListener();
        closeIconTv.setOnClickListener(new CloseClickListener(this));
        mInvoiceUseRule.setOnClickListener(new UseRuleClickListener(this));
    }

    /**
     * Posting defers the scroll to the ScrollView's message queue, so it runs after pending layout
     * work instead of against stale sizes.
     */
    public void pullScrollViewFullScroll(int mScrollY) {
        mScrollView.post(new ScrollToBottomTask(this, mScrollY));
    }

    /**
     * Registers keyboard show and hide tracking. It has an effect only on the first call, because
     * the helper is created once.
     */
    public void setOnKeyBoardListener() {
        setOnSoftKeyBoardChangeListener(new KeyboardVisibilityListener(this));
    }

    public void smoothScrollTo(int x, int y) {
        mScrollView.smoothScrollTo(x, y);
    }

    public void setOnSoftKeyBoardChangeListener(SoftKeyboardHelper.KeyboardChangeListener listener) {
        if (softKeyboardHelper == null) {
            softKeyboardHelper = new SoftKeyboardHelper(getActivity(), listener);
        }
    }

    /**
     * Entry point for a type button check. It always hides the keyboard first, so switching does
     * not leave an input open for a now-hidden fragment.
     */
    final void handleInvoiceTypeRadioGroupChecked(RadioGroup group, int checkId) {
        // 更改选中的发票类型按钮时，隐藏软键盘
        hideSoftInput();
        //发票数据未加载时，恢复之前选中的发票类型按钮
        if (mInvoiceInfoNew == null) {
            // With no data loaded, the previously accepted type is checked again, so the group
            // never shows a type whose fragment was not built.
            if (mInvoiceTypeId == INVOICE_TYPE_NORMAL_ID) {
                mNormalTypeRadioButton.setChecked(true);
            } else if (mInvoiceTypeId == INVOICE_TYPE_ELECTRO_ID) {
                mElectroTypeRadioButton.setChecked(true);
            } else if (mInvoiceTypeId == INVOICE_TYPE_VAT_ID) {
                mVatTypeRadioButton.setChecked(true);
            }
        } else {
            //切换到选择的发票界面
            JDDrawableRadioButton radioButton = (JDDrawableRadioButton) group.findViewById(checkId);
            // Name the button text. A checkId with no view (for example -1) leaves the old name in
            // place.
            if (null != radioButton) {
                mInvoiceTypeName = radioButton.getText().toString();
            }

            // Reached only with loaded data, because the handlers below dereference
            // mInvoiceInfoNew.
            handleInvoiceTypeFragmentData(radioButton, checkId);

            if (Log.I) {
                Log.i("test", "mInvoiceTypeName=" + mInvoiceTypeName);
            }
        }
    }

    /**
     * Builds a fresh transaction and a shared Bundle for each pick. The keys common to all three
     * types come from InvoiceInfoNew. A checkId that matches none of the three buttons leaves the
     * transaction uncommitted, and nothing changes.
     */
    private void handleInvoiceTypeFragmentData(JDDrawableRadioButton radioButton, int checkId) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_book_sku", mInvoiceInfoNew.getHasBookSku());
        bundle.putBoolean("has_general_sku", mInvoiceInfoNew.getHasCommonSku());
        bundle.putBoolean("isSupportInvContentImprove", mInvoiceInfoNew.isSupportInvoiceImprove);
        bundle.putString("invoiceCotentMsg", mInvoiceInfoNew.invoiceContentMsg);
        bundle.putString("invoiceTitleMsg", mInvoiceInfoNew.invoiceTitleMsg);
        // Button ids map by position on screen, not by type id: button 2 is electronic and button
        // 3 is VAT.
        if (checkId == R.id.btn_invoice_type_1) {
            handleNormalFragmentData(ft, radioButton, bundle);
        } else if (checkId == R.id.btn_invoice_type_2) {
            handleElectroFragmentData(ft, radioButton, bundle);
        } else if (checkId == R.id.btn_invoice_type_3) {
            handleVatFragmentData(ft, radioButton, bundle);
        }
    }

    /* 处理普通发票类型对应的数据
     * */
    private void handleNormalFragmentData(FragmentTransaction ft, JDDrawableRadioButton radioButton, Bundle bundle) {
        // A null NormalInvoice skips both the refusal check and the notice text, and still shows
        // the fragment, with null under "NormalInvoiceData".
        InvoiceType NormalInvoice = mInvoiceInfoNew.getNormalInvoice();
        if (NormalInvoice != null) {
            // Returning here leaves mInvoiceTypeId, the visible fragment and the uncommitted
            // transaction untouched.
            if (isCanEdit(radioButton, NormalInvoice.canEdit, NormalInvoice.showMessage)) return;
            SettlementUiUtils.setColoredText(mInvoiceTypeNoticeView,
                    NormalInvoice.showMessage, getResources().getColor(com.weltetia.common.R.color.c_848689) );
        }
        // The fragment instance is reused across picks, so the state it holds survives switching
        // away and back. Its arguments are replaced on every pick.
        if (mNormalInvoiceFragment == null) {
            mNormalInvoiceFragment = new NormalInvoiceDialogFragment();
        }
        mNormalInvoiceFragment.setFragmentData(mNewCurrentOrder, mInvoiceInfoNew);
        // 20 px converted to sp through DPIUtil for the current activity, passed under "dpiWidth".
        // Only the normal fragment receives this, along with the gift-buy values.
        int normalTitleContentDefaultSize = DPIUtil.px2sp(getActivity(), 20);
        bundle.putSerializable("NormalInvoiceData", NormalInvoice);
        bundle.putBoolean("isGiftBuy", mIsGiftBuy);
        bundle.putInt("giftBuySwitch", mGiftBuySwitch);
        bundle.putInt("dpiWidth", normalTitleContentDefaultSize);
        mNormalInvoiceFragment.setArguments(bundle);
        // The accepted type is recorded only after the refusal check has passed, so isCanEdit can
        // fall back to the previous value.
        mInvoiceTypeId = INVOICE_TYPE_NORMAL_ID;
        showFragment(ft, mNormalInvoiceFragment, mElectroInvoiceFragment, mVatInvoiceFragment);

        // Skips the category event when this pick is the automatic re-check that isCanEdit makes
        // after a refused tap.
        if (!isClickedCanEditBtn) {
            InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory",
                    mInvoiceTypeName,
                    InvoiceTypeUtils.getMtaParam(mNewCurrentOrder),
                    "NeworderInvoiceInformation");
        }
        isClickedCanEditBtn = false;
    }

    /* 处理电子发票类型对应的数据
     * */
    private void handleElectroFragmentData(FragmentTransaction ft, JDDrawableRadioButton radioButton, Bundle bundle) {
        // Same sequence as the normal type: refusal check, notice text, lazy fragment creation,
        // then arguments. It passes no gift-buy or size values.
        InvoiceType ElectroInvoice = mInvoiceInfoNew.getElectroInvoice();
        if (ElectroInvoice != null) {
            if (isCanEdit(radioButton, ElectroInvoice.canEdit, ElectroInvoice.showMessage)) return;
            SettlementUiUtils.setColoredText(mInvoiceTypeNoticeView,
                    ElectroInvoice.showMessage,getResources().getColor(com.weltetia.common.R.color.c_848689) );
        }
        if (mElectroInvoiceFragment == null) {
            mElectroInvoiceFragment = new ElectroInvoiceDialogFragment();
        }
        // Order and invoice data are pushed to the child through setFragmentData in addition to
        // the Bundle. Both are refreshed on each pick.
        mElectroInvoiceFragment.setFragmentData(mNewCurrentOrder, mInvoiceInfoNew);
        bundle.putSerializable("ElectroInvoiceData", ElectroInvoice);
        mElectroInvoiceFragment.setArguments(bundle);
        // Electronic is type id 3, even though its button is btn_invoice_type_2.
        mInvoiceTypeId = INVOICE_TYPE_ELECTRO_ID;
        showFragment(ft, mElectroInvoiceFragment, mNormalInvoiceFragment, mVatInvoiceFragment);

        if (!isClickedCanEditBtn) {
            InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory",
                    mInvoiceTypeName,
                    InvoiceTypeUtils.getMtaParam(mNewCurrentOrder),
                    "NeworderInvoiceInformation");
        }
        isClickedCanEditBtn = false;
    }

    /* 处理增值发票类型对应的数据
     * */
    private void handleVatFragmentData(FragmentTransaction ft, JDDrawableRadioButton radioButton, Bundle bundle) {
        // VAT data goes under "key_bundle_invoice", read again from mInvoiceInfoNew. That is the
        // same object as VatInvoice here.
        VatInvoiceType VatInvoice = mInvoiceInfoNew.getVatInvoice();
        if (null != VatInvoice) {
            if (isCanEdit(radioButton, VatInvoice.canEdit, VatInvoice.showMessage)) return;
            SettlementUiUtils.setColoredText(mInvoiceTypeNoticeView,
                    VatInvoice.showMessage, getResources().getColor(com.weltetia.common.R.color.c_848689) );
        }
        if (mVatInvoiceFragment == null) {
            mVatInvoiceFragment = new VatInvoiceDialogFragment();
        }
        mVatInvoiceFragment.setFragmentData(mNewCurrentOrder, mInvoiceInfoNew);
        // VAT is type id 2, even though its button is btn_invoice_type_3.
        mInvoiceTypeId = INVOICE_TYPE_VAT_ID;
        //put extra invoice type
        bundle.putSerializable("key_bundle_invoice", mInvoiceInfoNew.getVatInvoice());
        mVatInvoiceFragment.setArguments(bundle);
        showFragment(ft, mVatInvoiceFragment, mElectroInvoiceFragment, mNormalInvoiceFragment);

        if (!isClickedCanEditBtn) {
            InvoiceMtaUtils.sendClickEventWithParams("OrderInvoice_InvoiceCategory",
                    mInvoiceTypeName,
                    InvoiceTypeUtils.getMtaParam(mNewCurrentOrder),
                    "NeworderInvoiceInformation");
        }
        isClickedCanEditBtn = false;
    }

    /**
     * Hides each of the other two fragments that exist, then shows the target if it is already
     * attached or adds it to invoice_type_fragment_layout. commitAllowingStateLoss lets a commit
     * after state saving go through without an exception, at the cost of the change not being kept
     * in saved state. Each transaction passed in is committed exactly once.
     */
    private void showFragment(FragmentTransaction ft, Fragment targetFragment,
            Fragment firstFragment, Fragment thirdFragment) {
        if (firstFragment != null) {
            ft.hide(firstFragment);
        }
        if (thirdFragment != null) {
            ft.hide(thirdFragment);
        }
        // The first pick of a type adds the fragment. Later picks only show it, so its views and
        // entered text persist.
        if (targetFragment.isAdded()) {
            ft.show(targetFragment).commitAllowingStateLoss();
        } else {
            ft.add(R.id.invoice_type_fragment_layout, targetFragment).commitAllowingStateLoss();
        }
    }

    /**
     * When the flag is true the pick is refused. The message is shown as a toast if there is one,
     * the button is grayed and unchecked, and the previously accepted type is checked again
     * unless it is the refused button itself.
     * Returns true so the caller stops before touching any fragment.
     */
    private boolean isCanEdit(JDDrawableRadioButton radioButton, boolean show,
            String toastMsg) {
        // Trace: the accepted type is 1 and the user taps the VAT button, whose flag is true. A
        // toast appears, the VAT button is grayed and unchecked, the flag is set, and the normal
        // button is checked again. The pick that follows skips its click event.
        boolean status = false;
        if (show) {
            if (!TextUtils.isEmpty(toastMsg)) {
                SettlementUiUtils.showCenterToast(toastMsg);
            }

            InvoiceMtaUtils.sendClickWithPageParam("OrderInvoice_GrayTypeToastExpo", mInvoiceTypeName, "");

            radioButton.setTextColor(getResources().getColor(R.color.c_e0e1e1));
            radioButton.setChecked(false);
            isClickedCanEditBtn = true;
            status = true;
            // When the refused button is the accepted type itself, or mInvoiceTypeId matches none
            // of the three, nothing is re-checked. The flag is then cleared so the next real pick
            // still sends its event.
            if (mInvoiceTypeId == 1 && radioButton != mNormalTypeRadioButton) {
                mNormalTypeRadioButton.setChecked(true);
            } else if (mInvoiceTypeId == 3 && radioButton != mElectroTypeRadioButton) {
                mElectroTypeRadioButton.setChecked(true);
            } else if (mInvoiceTypeId == 2 && radioButton != mVatTypeRadioButton) {
                mVatTypeRadioButton.setChecked(true);
            } else {
                isClickedCanEditBtn = false;
            }
        }
        return status;
    }

    /* 更新本地订单数据 数据
     * */
    final void updateCurrentOrderData() {

        // The chosen type id and name are written to the order before OrderInvoiceInfo is
        // built from it.
        mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceType = mInvoiceTypeId;
        // Type id and name are written before OrderInvoiceInfo is built, so the helper built on
        // the next line reads the chosen type.
        mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceTypeName = mInvoiceTypeName;

        //当点击确认时将数据收集
        mUploadInvoiceDataHelper = new OrderInvoiceInfo(mNewCurrentOrder);
        // Marks that the invoice screen has been confirmed once. commit writes synchronously, and
        // the write happens only the first time the flag is false.
        SharedPreferences sp = CommonBase.getJdSharedPreferences();
        if (!sp.getBoolean("invoice_personal_first_show", false)) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean("invoice_personal_first_show", true);
            ed.commit();
        }

        //是普通发票时
        if (mInvoiceTypeId == INVOICE_TYPE_NORMAL_ID && mNormalInvoiceFragment != null) {
            // The child fragment sets its own flag to "1". In that case the data is sent to the
            // presenter and nothing is saved here. queryInvoiceRuleCheck saves only when canSave
            // is true, and otherwise shows the error toast.
            if ("1".equals(mNormalInvoiceFragment.normalTitleIDMat)) {
                //这里去做了查询纳税人识别号的请求
                getPresenter().uploadInvoiceData(mUploadInvoiceDataHelper);
            } else {
                saveInvoiceIntent();
            }

        } else if (mInvoiceTypeId == INVOICE_TYPE_ELECTRO_ID && mElectroInvoiceFragment != null) {
            //当电子发票抬头类型是单位时，再查询纳税人识别
            if ("1".equals(mElectroInvoiceFragment.electroTitleIDMat)) {
                getPresenter().uploadInvoiceData(mUploadInvoiceDataHelper);
            } else {
                saveInvoiceIntent();
            }
        } else {
            // VAT, and any type whose fragment was never created, saves at once with no server
            // check.
            saveInvoiceIntent();
        }
    }

    /* 验证编辑发票的有效性
     * */
    final boolean checkAndUpdateFragmentData() {
        // Confirmation is refused while the chosen fragment is not attached, because its views
        // would not exist.
        if (mInvoiceTypeId == INVOICE_TYPE_NORMAL_ID && mNormalInvoiceFragment != null) {
            if (!mNormalInvoiceFragment.isAdded()) {
                return false;
            }
            // An empty string from the fragment refuses confirmation. A non-empty one is appended
            // to the type name as the confirm event label.
            String titleType = mNormalInvoiceFragment.checkAndGetNormalConfirmMatStr();
            if (TextUtils.isEmpty(titleType)) {
                return false;
            }
            // Copies the fragment's edits into the shared order data before the event is sent.
            mNormalInvoiceFragment.updateInvoiceData();
            //记录普通发票Mat
            InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm", (mInvoiceTypeName + titleType),
                    "", "NeworderInvoiceInformation");

        } else if (mInvoiceTypeId == INVOICE_TYPE_ELECTRO_ID
                && mElectroInvoiceFragment != null) {

            // The electronic branch follows the same rule as the normal one: the fragment must be
            // attached and must return a non-empty label.
            if (!mElectroInvoiceFragment.isAdded()) {
                return false;
            }
            String titleType = mElectroInvoiceFragment.getElectroConfirmMat();
            if (TextUtils.isEmpty(titleType)) {
                return false;
            }
            mElectroInvoiceFragment.updateInvoiceData();
            //记录电子发票Mat
            InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm", (mInvoiceTypeName + titleType),
                            "", "NeworderInvoiceInformation");
        } else if (mInvoiceTypeId == INVOICE_TYPE_VAT_ID && mVatInvoiceFragment != null) {
            //记录增值发票Mat
            InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm",
                    mInvoiceTypeName + (TextUtils.isEmpty(mVatInvoiceFragment.getCurrentInvoicePutName()) ?
                            "_NULL" :
                            ("_" + mVatInvoiceFragment.getCurrentInvoicePutName()))
                            + "_1"
                            + (mInvoiceInfoNew.getVatInvoice() == null ?
                            "_NULL" :
                            ("_" + mInvoiceInfoNew.getVatInvoice().regCode))
                            + "_NULL",
                    "", "NeworderInvoiceInformation");

            // The confirm event above is sent before this validation, so it fires even when
            // specialVerificationInputData returns true and confirmation stops. With name T, put
            // name P and regCode R, the label is "T_P_1_R_NULL".
            VatInvoiceType VatInvoice = mVatInvoiceFragment.getNewVatInvoiceType();
            // A true result stops confirmation, and the order is left unchanged for VAT.
            if (mVatInvoiceFragment.specialVerificationInputData()) {
                return false;
            }

            // Only after validation passes are the put type, contents and VAT data copied into the
            // order.
            mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutType(mVatInvoiceFragment.getCurrentInvoicePutType());
            mNewCurrentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(mVatInvoiceFragment.getCurrentInvoicePutName());

            mNewCurrentOrder.setVatInvoice(VatInvoice);
            // VAT always records header type 1.
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 1;
        }
        // Also true when the chosen type's fragment was never created, so confirmation then
        // proceeds with the order as it is.
        return true;
    }

    /**
     * Null arguments leave every field at its default. The instanceof checks drop values of the
     * wrong type instead of failing.
     */
    private void getIntentData(Bundle data) {
        if (data != null) {
            Serializable currentOrder = data.getSerializable("ExtraNewCurrentOrder");
            if (currentOrder != null && currentOrder instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) currentOrder;
            }
            Serializable sInvoiceInfoParams = data.getSerializable("invoiceInfoParams");
            if (sInvoiceInfoParams != null && sInvoiceInfoParams instanceof InvoiceInfoParams) {
                mInvoiceInfoParams = (InvoiceInfoParams) sInvoiceInfoParams;
            }
            // Unlike the two values above, this cast is unchecked.
            mOrderProductInfo = (SubmitOrderProductInfo) data.getParcelable("selectedCartResponseInfo");
            // Gift-buy mode is known only when invoice parameters were passed.
            if (null != mInvoiceInfoParams) {
                mIsGiftBuy = mInvoiceInfoParams.giftbuy;
            }
        }
    }

    /**
     * Finds and sets up the views. The notice bar is set up by the base class with its own
     * exposure and click event names.
     */
    private void initView() {
        //通知栏
        initNoticeView(mRootView,
                "OrderInvoice_NoticeBarExpo",
                "OrderInvoice_NoticeBar",
                TAG,
                "NeworderInvoiceInformation");
        // Blank page drawn inside the root view and used when loading returns nothing.
        mBlankView = new BlankPageView(getActivity(), (ViewGroup) mRootView);
        mInvoiceInfoLayout = (LinearLayout) mRootView.findViewById(R.id.invoice_info_layout);
        mScrollView = (ScrollView) mRootView.findViewById(R.id.fill_order_scroll_view);
        //发票标题 发票
        mInvoiceTitle = (TextView) mRootView.findViewById(R.id.settlement_common_title);
        mInvoiceTitle.setText(R.string.settlement_invoice_dialog_title);
        //发票使用说明
        mInvoiceUseRule = (TextView) mRootView.findViewById(R.id.settlement_common_use_description);
        mInvoiceUseRule.setText(R.string.settlement_invoice_notice);
        //发票类型选择竖排背景
        mInvoiceBottombar = mRootView.findViewById(R.id.invoice_bottombar);
        //切换发票类型按钮组
        mInvoiceTypeRadioGroup = (RadioGroup) mRootView.findViewById(R.id.invoice_type_raidoGroup);
        //普通发票类型按钮
        mNormalTypeRadioButton = (JDDrawableRadioButton) mRootView.findViewById(R.id.btn_invoice_type_1);
        //电子发票类型按钮
        mElectroTypeRadioButton = (JDDrawableRadioButton) mRootView.findViewById(R.id.btn_invoice_type_2);
        //增值发票类型按钮
        mVatTypeRadioButton = (JDDrawableRadioButton) mRootView.findViewById(R.id.btn_invoice_type_3);
        //当前选择的类型不可开提示
        mInvoiceTypeNoticeView = (TextView) mRootView.findViewById(R.id.invoice_type_notice);
        //确认按钮
        mConfirmButton = (Button) mRootView.findViewById(R.id.btn_comfirm);
        // Stays disabled until queryInvoiceAllData receives usable data, so confirmation never
        // runs on an empty screen.
        mConfirmButton.setEnabled(false);
        mInvoiceTypeRightHintTextView = (TextView) mRootView.findViewById(R.id.invoice_hint);
        //关闭按钮
        closeIconTv = (SimpleDraweeView) mRootView.findViewById(R.id.settlement_common_close_button);
        closeIconTv.setContentDescription(getResources().getString(R.string.settlement_talk_back_close_button));
    }

    /**
     * 设置radioButton的大小
     */
    public void setRadioButtonSize(JDDrawableRadioButton radioButton) {
        // Gives each button a third of the screen width minus 40 dp. On a 1080 px screen where 40
        // dp is 120 px, each button gets (1080 - 120) / 3 = 320 px. Only RadioGroup layout params
        // are resized.
        ViewGroup.LayoutParams normalTypeRabutLayoutParams = radioButton.getLayoutParams();
        if (null != normalTypeRabutLayoutParams && normalTypeRabutLayoutParams instanceof RadioGroup.LayoutParams) {
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) normalTypeRabutLayoutParams;
            //发票类型个数固定为3
            int radioButtonWidth = (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) - DPIUtil.dip2px(40)) / 3;//获取按钮宽度
            // Width is assigned in pixels. The division truncates, so up to 2 px of the row can
            // stay unused.
            params.width = radioButtonWidth;
            radioButton.setLayoutParams(params);
        }
        // Narrow screens of 480 px or less get a smaller text size, 16 px converted to sp.
        if (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) <= SCREEN_WIDTH_480P) {//当屏宽等于或小于480p时单独处理按钮字号
            radioButton.setTextSize(DPIUtil.px2sp(getActivity(), 16));
        }
    }

    @Override
    public void queryInvoiceAllData(InvoiceInfoNew info) {
        // A null result or a missing order hides the whole form and offers a retry page. The
        // confirm button stays disabled.
        if (null == info || null == mNewCurrentOrder) {
            mScrollView.setVisibility(View.GONE);
            showBlankView();
            return;
        }
        // Stored first, so every step below and any check change they cause sees loaded data.
        mInvoiceInfoNew = info;
        //刷新回显时，最外层scrollview需要展示
        mScrollView.setVisibility(View.VISIBLE);
        //初始化礼品购Switch
        mGiftBuySwitch = mInvoiceInfoNew.giftBuySwitch;
        //刷新消息展示
        showMessageView();
        //刷新发票类型check状态
        showInvoiceTypeView();
        SettlementUiUtils.setColoredText(mInvoiceTypeRightHintTextView,
                info.invoiceTypeMsg, ColorUtil.parseColor("", getResources().getColor(com.weltetia.common.R.color.c_848689)));
        // Enabled last, after the type buttons and their checked state are in place.
        mConfirmButton.setEnabled(true);
    }

    /**
     * Shows the blank page under the title and installs a retry listener. It is also reached when
     * loading succeeds without an order.
     */
    public void showBlankView() {
        mBlankView.showBelow(R.id.receipt_info_title);
        mBlankView.setOnUpdateClickListener(new BlankViewRetryListener(this));
    }

    /**
     * Delegates to the base notice view, using the server function id for this data.
     */
    private void showMessageView() {
        if (null == mInvoiceInfoNew) {
            return;
        }
        showNoticeView(mInvoiceInfoNew, mInvoiceInfoNew.getFunctionId());
    }

    /* 刷新发票类型check状态
     * */
    private void showInvoiceTypeView() {
        // An empty or missing type map leaves every button in its layout state, with no exposure
        // event sent.
        Map<String, Object> map = mInvoiceInfoNew.getInvoiceType();
        if (map == null || map.size() <= 0) {
            return;
        }
        // Collects the labels of types whose canEdit flag is true, joined with "-". For example,
        // labels A and B give "A-B". They are sent once as a gray-type exposure event.
        StringBuilder param = new StringBuilder();
        //目前屏幕上显示的发票类型
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            // Map keys are converted to type ids. Unknown keys get no button and no label.
            switch (InvoiceTypeUtils.getInvoiceTypeId(entry.getKey())) {
                case 1:
                    assureForRadioButton(mNormalTypeRadioButton, entry);
                    InvoiceType NormalInvoice = mInvoiceInfoNew.getNormalInvoice();
                    //是普通发票时, 且可编辑
                    if (NormalInvoice != null && NormalInvoice.canEdit) {
                        if (param.length() != 0) {
                            param.append("-");
                        }
                        param.append(entry.getValue());
                    }
                    break;
                case 2:
                    //增值发票
                    assureForRadioButton(mVatTypeRadioButton, entry);
                    VatInvoiceType VatInvoice = mInvoiceInfoNew.getVatInvoice();
                    if (VatInvoice != null && VatInvoice.canEdit) {
                        if (param.length() != 0) {
                            param.append("-");
                        }
                        param.append(entry.getValue());
                    }
                    break;
                case 3:
                    //处理电子发票
                    assureForRadioButton(mElectroTypeRadioButton, entry);
                    InvoiceType ElectroInvoice = mInvoiceInfoNew.getElectroInvoice();
                    if (ElectroInvoice != null && ElectroInvoice.canEdit) {
                        if (param.length() != 0) {
                            param.append("-");
                        }
                        param.append(entry.getValue());
                    }
                    break;
                default:
                    break;
            }
        }
        //曝光
        InvoiceMtaUtils.sendClickWithPageParam("OrderInvoice_GrayTypeExpo", param.toString(), "");
    }

    /**
     * 初始化发票类型可编辑和不可编辑状态UI
     */
    private void assureForRadioButton(JDDrawableRadioButton radioButton, Map.Entry<String, Object> entry) {
        // A null type object hides its button. A true canEdit flag grays the button. Otherwise the
        // button gets the server label, is enabled, and may be checked.
        if (radioButton != null) {
            //满足条件下不可开
            if(InvoiceTypeUtils.getInvoiceTypeId(entry.getKey()) == 2){
                if (mInvoiceInfoNew.getVatInvoice() == null) {
                    radioButton.setVisibility(View.GONE);
                    return;
                }
                if (mInvoiceInfoNew.getVatInvoice().canEdit) {
                    showInvoiceTypeNotClickMsg(radioButton, entry);
                    return;
                }
            } else if (InvoiceTypeUtils.getInvoiceTypeId(entry.getKey()) == 1) {
                InvoiceType NormalInvoice = mInvoiceInfoNew.getNormalInvoice();
                if (NormalInvoice == null) {
                    radioButton.setVisibility(View.GONE);
                    return;
                }
                if (NormalInvoice.canEdit) {
                    showInvoiceTypeNotClickMsg(radioButton, entry);
                    return;
                }
            } else if (InvoiceTypeUtils.getInvoiceTypeId(entry.getKey()) == 3) {
                InvoiceType mElectroInvoice = mInvoiceInfoNew.getElectroInvoice();
                if (mElectroInvoice == null) {
                    radioButton.setVisibility(View.GONE);
                    return;
                }
                if (mElectroInvoice.canEdit) {
                    showInvoiceTypeNotClickMsg(radioButton, entry);
                    return;
                }
            }
            //普通、电子、增值发票都可开
            Object obj = entry.getValue();
            if (obj != null && obj instanceof String) {
                radioButton.setText((String) obj);
            }
            // Enabled and clickable are set only on this path. The gray path leaves them as they
            // were, so a tap there reaches isCanEdit, which refuses it.
            radioButton.setVisibility(View.VISIBLE);
            radioButton.setEnabled(true);
            radioButton.setClickable(true);
            setRadioButtonChecked(radioButton, entry, mInvoiceInfoNew.getSelectedInvoiceType());
        } else {
            if (Log.D) {
                Log.d(TAG, "Attempt to invoke virtual method 'radioButton' on a null object reference");
            }
        }
    }

    /**
     * Shows the label and grays the button with the disable background, without checking it.
     */
    private void showInvoiceTypeNotClickMsg(JDDrawableRadioButton radioButton, Map.Entry<String, Object> entry) {
        //发票不可开
        Object obj = entry.getValue();
        if (obj != null && obj instanceof String) {
            radioButton.setText((String) obj);
        }
        //不可开发票对应类型UI
        radioButton.setVisibility(View.VISIBLE);
        radioButton.setTextColor(getResources().getColor(R.color.c_e0e1e1));
        radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.invoice_type_disable_shape));
        // The button is unchecked here but not disabled.
        radioButton.setChecked(false);
    }

    /**
     * 设置按钮选中状态
     */
    private void setRadioButtonChecked(JDDrawableRadioButton radioButton, Map.Entry<String, Object> entry, int typeFromServer) {
        // Chooses which enabled button starts checked. A non-string entry value leaves the button
        // unchecked.
        if (entry != null && radioButton != null) {
            Object obj = entry.getValue();
            if (obj != null && obj instanceof String) {
                int key = InvoiceTypeUtils.getInvoiceTypeId(entry.getKey());
                // -1 means the server sent no selected type. Any other value is taken as the type
                // to select.
                if (typeFromServer != -1) {
                    if (typeFromServer == key) {
                        radioButton.setChecked(true);
                        mInvoiceTypeName = (String) obj;
                    }
                    // The server type is recorded even on buttons that do not match it. Every
                    // enabled entry writes the same value.
                    mInvoiceTypeId = typeFromServer;
                } else {
                    // Without a server choice, normal or electronic is checked if present. When
                    // both qualify, mInvoiceTypeId ends as the key of the later one in map order.
                    if (setRadioRuttonCheckedWithoutSelect(key)) {
                        radioButton.setChecked(true);
                        mInvoiceTypeId = key;
                        mInvoiceTypeName = (String) obj;
                    }
                }
            } else {
                if (Log.D) {
                    Log.d(TAG, "Attempt to invoke virtual method 'entry.getValue()' on a null object reference");
                }
            }
        } else {
            if (Log.D) {
                Log.d(TAG, "Attempt to invoke virtual method 'radioButton' or 'entry' on a null object reference");
            }
        }
    }

    private boolean setRadioRuttonCheckedWithoutSelect(int type) {
        //1、普通发票可开，则普通发票默认选中
        //2、电子发票可开，则电子发票默认选中
        //3、普通发票、电子发票都不可开，则无默认选中
        boolean result = (mInvoiceInfoNew.getNormalInvoice() != null && type == INVOICE_TYPE_NORMAL_ID) ||
                (mInvoiceInfoNew.getElectroInvoice() != null && type == INVOICE_TYPE_ELECTRO_ID);
        // VAT is never checked by default. If neither normal nor electronic data exists, nothing
        // starts checked and mInvoiceTypeId keeps its previous value.
        return result;
    }

    @Override
    public void queryInvoiceRuleData(List<ListDialogEntity> useRuleData) {
        // A null or empty rule list shows nothing. Otherwise a list dialog opens that can be
        // closed by touching outside it.
        if (null != useRuleData && !useRuleData.isEmpty()) {
            String title = getResources().getString(R.string.invoice_use_rule);
            String confirmTip = getResources().getString(R.string.settlement_public_i_know);
            JDListDialog jdListDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(getActivity(), title, useRuleData, confirmTip);
            jdListDialog.setCanceledOnTouchOutside(Boolean.TRUE);
            jdListDialog.show();
        }
    }


    @Override
    public void queryInvoiceRuleCheck(boolean canSave, String errMsg) {
        //判断是否可以进行保存
        if (!canSave) {
            // A refused check with no message fails silently. With a message, a toast and an
            // exposure event are shown, and the dialog stays open for correction.
            if (!TextUtils.isEmpty(errMsg)) {
                SettlementUiUtils.showCenterToast(errMsg);
                JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_Invoice_TaxpayerIDErrorToastExpo", TAG
                        , "NeworderInvoiceInformation");
            }
        } else {
            //保存发票信息至本地
            saveInvoiceIntent();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity implementing ActivityResultListener can receive the saved order.
        if (activity instanceof ActivityResultListener) {
            mFragmentInteraction = (ActivityResultListener) activity;
        }
    }

    private void saveInvoiceIntent() {
        // The dialog is dismissed before the result is sent, whether or not a listener exists.
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismiss();
        }
        // The result goes only to an activity that implements ActivityResultListener, with request
        // and result code 4 and the updated order under "ExtraNewCurrentOrder". Otherwise it is
        // dropped.
        if (null != mFragmentInteraction) {
            // Request and result code are both 4. The updated order travels under
            // "ExtraNewCurrentOrder", the same key getIntentData reads.
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            mFragmentInteraction.onResult(4, 4, intent);
        }
    }

    /**
     * Defers the null-data handling through the base class post, passing this fragment to the
     * task.
     */
    @Override
    public void sendNullObjectData() {
        post(new NullDataRetryTask(this));
    }

    /**
     * This screen does not navigate, so no navigator is created.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Nullable
    @Override
    protected InvoicePresenter createPresenter() {
        // Presenter bound to the host activity. onCreateView binds the data callback to it before
        // loading.
        return new InvoicePresenter(getActivity());
    }

    /**
     * Progress display is not used by this screen. The callback methods do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Not an override. The host must forward key presses to it. Back dismisses the parent dialog
     * and reports the key as consumed, and other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //手势返回关闭弹框
        boolean keyFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
            keyFlag = true;
        }
        return keyFlag;
    }

    /**
     * GONE also removes the group from layout, so the space it took is freed.
     */
    public void optionInvoiceTypeLayoutVisible(boolean isShow) {
        if (isShow) {
            mInvoiceTypeRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mInvoiceTypeRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Notice presenter for the notice bar, built with the activity and a null second argument.
     */
    @Override
    protected Notice createNotice() {
        return new NotifyMessagePresenter(getActivity(), null);
    }
}
