/*
 * Shows the payment-method picker inside a parent dialog fragment and returns the chosen payment
 * to the hosting activity. onCreate turns the NewCurrentOrder in the arguments into a
 * PaymentAndDelivery. onCreateView builds the views, hands that object to SelectPayView and asks
 * the PaymentPresenter to load payment info. The presenter answers through bindPaymentView or
 * showBlankView, and the blank page's retry reloads the same way. Confirm sends the selected
 * payment id through ActivityResultListener and dismisses the parent dialog; close only dismisses
 * it.
 */
package com.jd.lib.settlement.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.pay.navigator.PayNavigator;
import com.jd.lib.settlement.pay.presenter.PaymentPresenter;
import com.jd.lib.settlement.pay.helper.PaymentHelper;
import com.jd.lib.settlement.pay.view.PayView;
import com.jd.lib.settlement.pay.view.SelectPayView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付方式
 */
public class PayFragment extends BaseSettlementMvpFragment<PaymentPresenter, PayNavigator> implements View.OnClickListener, PayView  {

  public static final String TAG = PayFragment.class.getSimpleName();

  private Button mConfirmButton;
  private View mRootView;
  private View mCloseImageView;
  private TextView mPayTitleTextView; // 标题
  private SelectPayView mSelectPayView; //抽离支付方式模块
  private String mPickMessage = ""; // 拣货耗时提示文案
  private PaymentHelper mPaymentHelper;// 处理支付方式帮助类
  private NewCurrentOrder mNewCurrentOrder;
  BlankPageView mFillOrderBlankView; //大图遮罩

  View mBottomTopLine;//底tab线
  View mBottomView;//底tab
  PaymentAndDelivery mPaymentAndDelivery;//数据统一
  /**
   * Set only when the attached activity implements ActivityResultListener; while null, confirm
   * still logs and dismisses but delivers no result.
   */
  private ActivityResultListener mFragmentInteraction;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof ActivityResultListener) {
      this.mFragmentInteraction = (ActivityResultListener) activity;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is attached before initData and view creation, so the loadPaymentInfo call in
    // initView reaches a UI that is already bound.
    if (getPresenter() != null) {
      getPresenter().attachUI(this);
    }
    initData();
    // Created in onCreate, before onCreateView, because initView passes it straight into
    // SelectPayView.
    mPaymentHelper = new PaymentHelper(getActivity(), this.getClass().getSimpleName());
    setPageId(optionsPageId());
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.settlement_pay_fragment_layout, container, false);
    dealSettlementDialogRadiusStyle(mRootView);
    initView();
    return mRootView;
  }

  /**
   * 初始化数据
   */
  private void initData() {
    Bundle args = getArguments();
    // Missing arguments, or a value that is not a NewCurrentOrder, leave mPaymentAndDelivery null,
    // and initView then passes that null on to SelectPayView and the presenter.
    if (args == null) {
      return;
    }
    Serializable serializable = args.getSerializable("ExtraNewCurrentOrder");
    if (serializable instanceof NewCurrentOrder) {
      mNewCurrentOrder = (NewCurrentOrder) serializable;
    }
    if (mNewCurrentOrder == null) {
      return;
    }
    // Copies the order flags, the payment id, the transfer JSON and the delivery SKU list into one
    // PaymentAndDelivery, which is shared by SelectPayView, the presenter and RetryClickListener.
    LastOrderInfo lastOrderInfo = new LastOrderInfo();
    lastOrderInfo.mainSkuNum = mNewCurrentOrder.mainSkuNum;
    lastOrderInfo.mUserInfo = mNewCurrentOrder.toOldModelForUserInfo();
    mPaymentAndDelivery = new PaymentAndDelivery();
    mPaymentAndDelivery.isPresale = mNewCurrentOrder.getIsPresale();
    mPaymentAndDelivery.is170 = mNewCurrentOrder.is170();
    mPaymentAndDelivery.isGiftBuy = mNewCurrentOrder.isGiftbuy();
    mPaymentAndDelivery.isSolidCard=mNewCurrentOrder.isSolidCard();
    mPaymentAndDelivery.isYYS = mNewCurrentOrder.isYYS();
    mPaymentAndDelivery.paymentTypeId = mNewCurrentOrder.getPaymentId();
    mPaymentAndDelivery.setLastOrderInfo(lastOrderInfo);
    mPaymentAndDelivery.isInternational = mNewCurrentOrder.getIsInternational();
    mPaymentAndDelivery.isIousBuy = mNewCurrentOrder.isIousBuy();
    mPaymentAndDelivery.transferJson = mNewCurrentOrder.transferJson;
    mPaymentAndDelivery.addTransferJson = mNewCurrentOrder.addTransferJson;
    mPaymentAndDelivery.isRegularBuy = mNewCurrentOrder.isRegularBuy();
    mPaymentAndDelivery.setDeliverySkuList(mNewCurrentOrder.getDeliverySkuList());
  }

  /**
   * 初始化view控件
   *
   */
  private void initView() {
    mPayTitleTextView = mRootView.findViewById(R.id.settlement_common_title);
    mPayTitleTextView.setText(getString(R.string.settlement_pg_post_paytype_selectpayment_dialog));
    mCloseImageView = mRootView.findViewById(R.id.settlement_common_close_button_layout);
    mCloseImageView.setOnClickListener(this);
    mCloseImageView.setContentDescription(getResources().getString(R.string.settlement_talk_back_close_button));
    //初始化顶部
    initNoticeView(mRootView,"NeworderPayWay_NoticeBarExpo", "NeworderPayWay_NoticeBar", "", "Neworder_PayWay");
    initBlankView();
    initProgressBarView();

    // The payment module is built only under a BaseActivity. Otherwise only the blank page is
    // shown and mConfirmButton stays null, so onClick never takes the confirm branch.
    if (getActivity() instanceof BaseActivity) {
      mSelectPayView = new SelectPayView((BaseActivity) getActivity(), mPaymentHelper);
      mSelectPayView.initView(mRootView.findViewById(R.id.layout_payment_choice));
      mSelectPayView.setPaymentAndDelivery(mPaymentAndDelivery);

      mBottomTopLine = mRootView.findViewById(R.id.fill_order_pay_bottombar_line);
      mBottomView = mRootView.findViewById(R.id.fill_order_pay_bottombar);
      mConfirmButton = mRootView.findViewById(R.id.btn_comfirm);
      mConfirmButton.setOnClickListener(this);

      // The bottom bar stays hidden until bindPaymentView receives a non-empty list, so confirm
      // cannot be pressed before any payment data arrives.
      mBottomTopLine.setVisibility(View.GONE);
      mBottomView.setVisibility(View.GONE);
      // 获取支付方式信息
      if (getPresenter() != null) {
        getPresenter().loadPaymentInfo(mPaymentAndDelivery);
      }
    } else {
      showBlankView();
    }
  }

  private void initBlankView() {
    if (getActivity() != null && mRootView instanceof ViewGroup) {
      mFillOrderBlankView = new BlankPageView(getActivity(), (ViewGroup) mRootView);
      // The blank page is pushed 80dp down, converted to pixels for the current screen density;
      // its retry button goes through RetryClickListener.
      mFillOrderBlankView.setLogoTopMargin(DPIUtil.dip2px(JdSdk.getInstance().getApplication(), 80));
      mFillOrderBlankView.setOnUpdateClickListener(new RetryClickListener(this));
    }
    // The blank page is placed below the title and starts hidden; showBlankView reveals it.
    mFillOrderBlankView.showBelow(R.id.pay_info_title);
    mFillOrderBlankView.setVisibility(View.GONE);
  }

  private void initProgressBarView() {
    if (getPresenter() != null) {
      // Lets the presenter attach its progress UI to the parent fragment's view rather than to
      // this fragment's own layout.
      getPresenter().setViewGroupProvider(new ParentViewProvider(this));
    }
  }

  @Override
  protected PayNavigator createNavigator() {
    return new PayNavigator();
  }

  @Nullable
  @Override
  protected PaymentPresenter createPresenter() {
    return new PaymentPresenter(getActivity());
  }


  public void showProgress() {
  }

  public void hideProgress() {

  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is always consumed, and it dismisses the parent only when that parent is a
    // DialogFragment; every other key returns false so it is handled elsewhere.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (getParentFragment() instanceof DialogFragment) {
        ((DialogFragment) getParentFragment()).dismiss();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void bindPaymentView(NotifyMessage noticeMessage,String pickMessage, String paymentId,
      ArrayList<PaymentInfoAll> list,
      ElementNameMap paymentElementNameMap) {
    this.mPickMessage = pickMessage;
    showNoticeView(noticeMessage, "paymentType");
    //更新支付方式
    if (list != null && !list.isEmpty()) {
      mSelectPayView.bindPaymentList(list, paymentId);
      mBottomTopLine.setVisibility(View.VISIBLE);
      mBottomView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showBlankView() {
    mFillOrderBlankView.setVisibility(View.VISIBLE);
  }

  private String optionsPageId() {
    return "Neworder_PayWay";
  }
  /**
   * 如果有拣货时间，就显示出来
   *
   */
  public void showPickMessage(String pickTimeMessage){
    if (!TextUtils.isEmpty(pickTimeMessage)) {
      // 拣货耗时提示文案开启
      SettlementUiUtils.showCenterToast(pickTimeMessage);
    }
  }


  @Override
  public void onClick(View v) {
    // The null check guards the case where initView skipped the payment module and the button was
    // never looked up.
    if (mConfirmButton != null && v.getId() == mConfirmButton.getId()) {
      if (mFragmentInteraction != null) {
        Intent intent = new Intent();
        // When the order's pickAddressTag is false, the result carries isNotSupportAiPredict=true.
        if (mNewCurrentOrder != null && !mNewCurrentOrder.pickAddressTag) {
          intent.putExtra("isNotSupportAiPredict", true);
        }
        if (mSelectPayView != null) {
          // Reads the selection of group index 0, the main payment group. A value of -1 leaves out
          // the paymentId extra, so the receiver must handle its absence.
          int paymentId = mSelectPayView.getPaymentId(0);
          if (paymentId != -1) {
            intent.putExtra("paymentId", paymentId);
          }
        }
       // The result goes to the hosting activity with 3 as both codes; the receiver tells this
       // picker apart by those values.
       mFragmentInteraction.onResult(3, 3, intent);
      }
      // The confirm click event is sent whether or not a result listener is present.
      onClickEventWithPageId("NeworderPayWay_Confirm",mSelectPayView.getSelectedPaymentName(),"","Neworder_PayWay");
      // isAdded prevents dismissing the parent dialog after this fragment has been detached.
      if (getParentFragment() instanceof DialogFragment && isAdded()) {
        ((DialogFragment) getParentFragment()).dismiss();
      }
    } else if (v.getId() == mCloseImageView.getId()) {
      if (getParentFragment() instanceof DialogFragment && isAdded()) {
        ((DialogFragment) getParentFragment()).dismiss();
      }
    }
  }
  @Override
  protected Notice createNotice() {
    return new NotifyMessagePresenter(getActivity(),null);
  }
}
