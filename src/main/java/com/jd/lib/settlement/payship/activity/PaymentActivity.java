/*
 * Screen where the user picks a payment method. onCreate attaches itself to a PaymentPresenter and
 * asks it to load payment types for the PaymentParams passed in the intent. The presenter answers
 * through the PaymentView callbacks, which fill a PaymentTypeAdapter, reveal the bottom bar and
 * adjust the title and info text. Pressing the confirm button reads the adapter's current
 * selection, packs it into a result Intent with result code 8 and closes the screen.
 */
package com.jd.lib.settlement.payship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.common.helper.StatusViewHelper;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentParams;
import com.jd.lib.settlement.core.entity.payment.PaymentShowSkus;
import com.jd.lib.settlement.core.entity.payment.PaymentType;
import com.jd.lib.settlement.core.payship.presenter.PaymentPresenter;
import com.jd.lib.settlement.core.payship.view.PaymentView;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.payship.adapter.PaymentTypeAdapter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 选择支付方式
 */
public class PaymentActivity extends SettlementMvpBaseActivity<PaymentPresenter, BaseNavigator> implements View.OnClickListener, PaymentView {

    @Override
    protected BasePresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.settlement_payment_activity;
    }

    private Button okButton;
    private PaymentTypeAdapter adapter;
    private TextView titleView;
    private LinearLayoutManager layoutManager;

    RecyclerView paymentTypeList;//支付方式列表
    TextView infoText;//底部提示文字
    View bottomLayout;
    StatusViewHelper statusHelper;
    PaymentParams paymentParams;

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached before loadPayments below, or its callbacks would have no
        // view to reach.
        getPresenter().attachUI(this);
        titleView = findViewById(com.weltetia.common.R.id.titleText);
        titleView.setText(R.string.settlement_payment_title);
        ImageView backImg = findViewById(com.weltetia.common.R.id.title_back);
        backImg.setVisibility(View.VISIBLE);
        setTitleBack(backImg);

        adapter = new PaymentTypeAdapter(this);
        paymentTypeList = findViewById(R.id.payment_type_list);
        layoutManager = new LinearLayoutManager(this);
        paymentTypeList.setLayoutManager(layoutManager);

        ((SimpleItemAnimator) paymentTypeList.getItemAnimator()).setSupportsChangeAnimations(false);

        bottomLayout = findViewById(R.id.payment_bottom_layout);
        //底部布局默认先不显示，等数据加载好再显示
        bottomLayout.setVisibility(View.GONE);

        infoText = findViewById(R.id.payment_info_text);
        okButton = findViewById(R.id.payment_ok_buttom);
        okButton.setOnClickListener(this);

        statusHelper = new StatusViewHelper(this);
        statusHelper.setStatusListener(new PaymentStatusListener(this));

        initNoticeBar("", "", "", "");
        // The params are stored under the class's simple name. If the caller left them out this is
        // null, and it is passed to the presenter unchanged.
        paymentParams = getIntent().getParcelableExtra(PaymentParams.class.getSimpleName());
        getPresenter().loadPayments(this, paymentParams);
        setPageId("Neworder_PayType");
    }

    /**
     * The adapter is configured before it is attached, with the selection initialised only after
     * setData, so the first bind already shows a selected item. The bottom bar appears only once
     * data is shown.
     */
    @Override
    public final void showPaymentTypes(ArrayList<PaymentType> payments, ArrayList<PaymentShowSkus> showSkus, boolean supportMultiPseudoPayments) {
        if (adapter != null) {
            adapter.setSupportMultiPseudoPayments(supportMultiPseudoPayments);
            adapter.setData(payments, showSkus);
            adapter.initSelection();
            adapter.setOnPaymentSelectListener(new PaymentTypeSelectListener(this, supportMultiPseudoPayments));
            adapter.setRecyclerView(paymentTypeList);
            paymentTypeList.setAdapter(adapter);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTitleReady() {
        if (statusHelper != null) {
            statusHelper.bindTitle(R.id.payment_activity_title);
        }
    }

    @Override
    public final void showNotifyMessage(NotifyMessage notifyMessage, String pageName) {
        showNotice(notifyMessage, pageName);
    }

    @Override
    public final void updatePaymentInfo(String bottomWarm, String info) {
        // Relies on the adapter created in onCreate.
        adapter.setPaymentInfo(bottomWarm, info);
    }

    /**
     * Written only in onClick, from the adapter's selected-payment bundle.
     */
    private String paymentCode;
    private int paymentId;

    @Override
    public final void showElementNameMap(ElementNameMap elementNameMap){
        // The default title from onCreate stays unless the map carries a non-empty payment type
        // name.
        if(titleView == null || elementNameMap == null){
            return;
        }
        if(!TextUtils.isEmpty(elementNameMap.paymentTypeName)){
            titleView.setText(elementNameMap.paymentTypeName);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button registers this listener, so every click here is a confirmation.
        // Without an adapter the defaults below apply: the flags stay false and the name stays
        // null.
        Intent intent = new Intent();
        boolean isCheckDaoFu = false;
        boolean isCheckGszz = false;
        String name = null;
        boolean isLastuse = false;
        boolean isLastuse2 = false;

        if (adapter != null) {
            Bundle data = adapter.getSelectedPaymentData();
            paymentCode = data.getString("paymentCode");
            paymentId = data.getInt("paymentId");
            isCheckDaoFu = data.getBoolean("isCheckDaoFu");
            isCheckGszz = data.getBoolean("isCheckGszz");
            name = data.getString("paymentName");
            isLastuse = data.getBoolean("isLastuse");
            isLastuse2 = data.getBoolean("isLastuse2");
        }
        // The tracking value is the last-use flag joined to the name. For example, isLastuse true
        // and name "X" give "1_X". A null name gives "0_null", because this runs before the name
        // is cleared to "" further down.
        String event_parm = (isLastuse ? 1 : 0) + "_" + name;

        if (isCheckDaoFu) {
            // 货到付款 传送 paymentId = 1
            paymentId = 1;
            // For this choice the tracking flag is 1 only when both last-use flags are true.
            event_parm = (isLastuse && isLastuse2 ? 1 : 0) + "_" + name;
        }

        // This check runs after the one above, so when both flags are set paymentId ends up as 5.
        if(isCheckGszz){
            paymentId =5;
        }

        // An id of -1 means no id, and the extra is left out.
        if (paymentId != -1) {
            intent.putExtra("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(paymentCode)) {
            intent.putExtra("paymentCode", paymentCode);
        }
        // The name extra is always written, as "" when missing.
        if(TextUtils.isEmpty(name)){
            name= "";
        }
        intent.putExtra("paymentName", name);
        onClickEventWithPageId("Neworder_PayType_Confirm", event_parm,  "", "Neworder_PayType");

        if(Log.D){
            Log.d("PaymentActivity", "paymentId = " + paymentId + " paymentCode = " + paymentCode + " isCheckDaoFu = " + isCheckDaoFu + " event_parms = " + event_parm);
        }
        // The caller reads the selection from result code 8.
        setResult(8, intent);
        finish();
    }

    @Override
    protected final Notice createNotice() {
        return new NotifyMessagePresenter(this, this);
    }

}
