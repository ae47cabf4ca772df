/*
 * Shows a mixed-payment page for a submitted order split into two child orders, and lets the user
 * pay the part with paymentId 4. onCreate reads the order and payment options from the intent
 * extras. It fills the price views and the package-private fields that PayClickListener and
 * ContinuePayClickListener read to build the pay request. The pay result then arrives either
 * through onActivityResult or as PayResultReceiver broadcasts. A success on either path calls
 * forwardPayFinish, whose BrowserUrlListener goes on to a web payment or the order list.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitChildOrderInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.ui.OrderLoadingDialog;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 混合支付
 */

public class MixPayMentActivity extends BaseActivity {

    /**
     * Label for the pay button, taken from the intent extra of the same name and applied only when
     * non-empty.
     */
    private String factPaymentName;

    /**
     * Set only by the pay listeners. It stays false until a non-empty paymentCode arrives. After
     * that it is false only for "talrinor" without a bound card.
     */
    boolean payTypeSelectable;

    /**
     * Whether payResultReceiver is registered with localBroadcastManager; the pay click listeners
     * set it and onDestroy clears it.
     */
    boolean receiverRegistered;

    /**
     * Submitted order from the "ExtraNewCurrentOrder" extra. It stays null when the extras are
     * missing or hold another type, and then no price or order fields are filled.
     */
    NewCurrentOrder currentOrder;

    private ImageView backImage;

    private TextView titleText;

    /**
     * "1" for a presale order, "0" otherwise; sent as orderTypeCode in the pay request.
     */
    String orderTypeCode;

    private TextView rightButtonText;

    /**
     * Payment code from the intent. When it is empty, the pay request carries no payTypeCode and
     * payTypeSelectable is left unchanged.
     */
    String paymentCode;

    /**
     * Order id of the child order whose paymentId is 4. It and payablePrice must both be non-empty
     * before a pay click sends anything.
     */
    String orderId;

    String payablePrice;

    /**
     * Stored by PayCallbackListener.setPayId and read by forwardPayFinish.
     */
    String payId;

    boolean isBindBankCard;

    /**
     * Child orders joined as type-price pairs with "_" between them, for example types X and Y
     * with prices 10 and 5 give "X-10_Y-5". It is logged with the click when the pay type is not
     * selectable.
     */
    String payTypeSummary;

    /**
     * Null until LoadingDialogTitleTask first creates it; DismissLoadingDialogTask hides the same
     * instance.
     */
    OrderLoadingDialog loadingDialog;

    /**
     * The pay listeners register payResultReceiver on this manager and onDestroy unregisters it,
     * so it must be set in onCreate before any click.
     */
    LocalBroadcastManager localBroadcastManager;

    private RelativeLayout payLayout;

    private TextView codPriceText;

    private TextView colPriceText;

    private TextView payButtonText;

    private TextView payPriceText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_mix_payment);
        localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras every order field stays null, and a pay click then does nothing because
        // its orderId check fails.
        if (bundle!=null) {
            Serializable baseEntity = intent.getSerializableExtra("ExtraNewCurrentOrder");
            if(baseEntity instanceof NewCurrentOrder){
                currentOrder = (NewCurrentOrder)baseEntity;
            }

            paymentCode = bundle.getString("paymentCode");

            factPaymentName = bundle.getString("factPaymentName");

            isBindBankCard = bundle.getBoolean("isBindBankCard");
        }

        backImage = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        backImage.setVisibility(View.VISIBLE);

        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        titleText.setText(getResources().getString(R.string.settlememt_mix_payment_title));

        rightButtonText = (TextView) findViewById(com.weltetia.common.R.id.common_title_tight_textView);
        rightButtonText.setText(getResources().getString(R.string.settlememt_mix_payment_right_button_text));
        rightButtonText.setVisibility(View.VISIBLE);

        payLayout = (RelativeLayout) findViewById(R.id.mix_payment_pay);
        codPriceText = (TextView) findViewById(R.id.tv_cod_price);
        colPriceText = (TextView) findViewById(R.id.tv_col_price);
        payButtonText = (TextView) findViewById(R.id.tv_mix_payment_pay);
        payPriceText = (TextView) findViewById(R.id.tv_mix_payment_pay_price);

        rightButtonText.setOnClickListener(new OrderCenterClickListener(this));
        payLayout.setOnClickListener(new PayClickListener(this));
        backImage.setOnClickListener(new BackClickListener(this));

        if (currentOrder != null) {
            if(currentOrder.getIsPresale()) {
                orderTypeCode = "1";
            }else{
                orderTypeCode = "0";
            }

            //提交订单返回对象
            SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
            if (submitChildOrderInfo != null) {
                ArrayList<SubmitChildOrderInfo.ChildOrderInfo> childOrderInfoList = submitChildOrderInfo.getChildOrderList();
                // Fields are filled only for exactly two child orders; any other count leaves
                // orderId empty, so the pay button has no effect.
                if (childOrderInfoList != null && 2 == childOrderInfoList.size()) {
                    for(SubmitChildOrderInfo.ChildOrderInfo childOrderInfo:childOrderInfoList) {
                        if(childOrderInfo!=null) {
                            // Builds payTypeSummary in list order; null child entries are skipped.
                            if (!TextUtils.isEmpty(payTypeSummary)) {
                                payTypeSummary = payTypeSummary + "_" + childOrderInfo.paymentType + "-" + childOrderInfo.price;
                            } else {
                                payTypeSummary = childOrderInfo.paymentType + "-" + childOrderInfo.price;
                            }

                            String rmb = getString(R.string.settlement_public_RMB);

                            // Only the child with paymentId 4 supplies orderId, payablePrice and
                            // the pay button's price. The child with paymentId 1 only fills its
                            // own price view, and any other id only adds to the summary.
                            if (4 == childOrderInfo.paymentId) {
                                orderId = childOrderInfo.orderId;
                                payablePrice = childOrderInfo.price;
                                colPriceText.setText(rmb + childOrderInfo.price);
                                if (!TextUtils.isEmpty(factPaymentName)) {
                                    payButtonText.setText(factPaymentName);
                                }
                                payPriceText.setText(rmb + childOrderInfo.price);
                            }else if(1 == childOrderInfo.paymentId){
                                codPriceText.setText(rmb + childOrderInfo.price);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key logs the same event as the title back image, then passes to the
        // superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //仅针对返回键打点
            onClickEventWithPageId("Neworder_Mixpay_Back","Neworder_Mixpay");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 支付完成转发
     */
    final void forwardPayFinish() {
        PayUtils.doPayFinishForward( payId, new BrowserUrlListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1024 is handled. The text is normalized by JumpUtils.parserJDPayResult
        // and then matched: success forwards the finish, cancel only logs an event, fail opens the
        // order list, and any other value is ignored.
        switch (resultCode) {
            case 1024 :
                if (null != data) {
                    String jdPayResult = data.getStringExtra("jdpay_Result");

                    if (Log.I) {
                        Log.i("MixPayMentActivity", "jdPay.pay_result=" + jdPayResult);
                    }

                    jdPayResult = JumpUtils.parserJDPayResult(jdPayResult);

                    if ("JDP_PAY_SUCCESS".equals(jdPayResult)) {
                        forwardPayFinish();
                    } else if ("JDP_PAY_CANCEL".equals(jdPayResult)) {
                        onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
                    } else if("JDP_PAY_FAIL".equals(jdPayResult)){
                        DeepLinkOrderCenterHelper.startOrderList(this);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            receiverRegistered = false;
            localBroadcastManager.unregisterReceiver(payResultReceiver);
        }
    }



    /**
     * Created once per activity. The pay listeners register this same instance, which is what lets
     * onDestroy unregister it.
     */
    public BroadcastReceiver payResultReceiver = new PayResultReceiver(this);
}
