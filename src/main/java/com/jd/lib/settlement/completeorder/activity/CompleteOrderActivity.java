/*
 * Shows the page that follows a submitted order: how it was paid, promotion and shop-follow
 * panels, shortcut links, a carousel and product recommendations, and it can start a further
 * payment. onCreate reads the order and payment details from the launching intent, builds the
 * fixed views, then asks CompleteOrderPresenter to load the rest. The presenter answers through
 * the CompleteOrderView callbacks (showXView, showCarousel, showShopFollow, showPromotionNotify,
 * showNotifyButtons, showSkipList, setPayFinishUrl and the loading and pay-status hooks), which
 * fill panels in place. Pay results come back through onActivityResult or a local broadcast
 * receiver that registerPayReceiver sets up and onDestroy removes.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.completeorder.view.ActivitiesCarouselFigureView;
import com.jd.lib.settlement.completeorder.view.CompanyPayInfoView;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.mvp.presenter.CompleteOrderPresenter;
import com.jd.lib.settlement.core.mvp.view.CompleteOrderView;
import com.jd.lib.settlement.core.util.OrderJumpHelper;
import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkCouponCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMiaoShaHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.entity.OrderContinueShowAttention;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.jd.lib.settlement.core.entity.current.SubmitChildOrderInfo;
import com.jd.lib.settlement.core.entity.current.ManfanPromotion;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.ui.OrderLoadingDialog;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is both host and view for CompleteOrderPresenter; the presenter is attached at the
 * start of onCreate and reports back only through the overridden view methods below.
 */
public class CompleteOrderActivity extends SettlementMvpBaseActivity<CompleteOrderPresenter, BaseNavigator>
        implements CompleteOrderView {

    final String TAG = CompleteOrderActivity.class.getSimpleName();

    private LinearLayout payAndWayLayout;
    private View continueLayout;
    private GridView skipGrid;
    private MySimpleAdapter skipAdapter;
    private LinearLayout orderLayout;
    private ScrollView scroller;
    private ImageView orderIconView;
    private TextView payMsgView;

    /**
     * Carousel item width, 100 dp turned into pixels once when the activity is built, and handed
     * to every carousel created in showCarousel.
     */
    private final int carouselWidth = DPIUtil.dip2px(100);

    private Button checkOrderButton;
    private Button firstPageButton;
    private Button payMoneyButton;
    private View shopFollowLayout;
    private RelativeLayout notifyLayout;
    private TextView notifyMsgView, notifyShareView;
    LinearLayout followLayout;
    LinearLayout unfollowLayout;

    private TextView cartCountView;

    private RelativeLayout followShopLayout;
    private ImageView shopIconView;
    private TextView shopNameView;
    private TextView followTitleView;
    private TextView noRegisterTipsView;

    /** 无订单 */
    private LinearLayout noDataLayout;
    private RelativeLayout submitInfoLayout;

    private LinearLayout singleOrderInfoLayout;
    /** 是否为混合支付 */
    private boolean mixPayment;
    private String paymentCode;
    String childOrderId;
    String childOrderPrice;
    NewCurrentOrder currentOrder;
    /**
     * Set to true when the carousel reports it was closed; nothing in this class reads it back.
     */
    boolean payResultHandled;

    String orderWay;
    /**
     * Boxed on purpose: it stays null when the intent has no "allowOnlinePay" key, and isOnlinePay
     * then falls back to matching the payment name.
     */
    Boolean allowOnlinePay;
    String orderNo;
    private String orderMoney;
    private String orderMsg;
    private String factPaymentName;
    private String payFinishUrl;

    private String[] skus;
    private boolean bindBankCard;
    private boolean easyBuy;
    private String transfersCode;//线下支付码
    private String accountName;//户口名称
    private String account;//账号
    private String bankOfAccount;//开户行
    private String unionPay;//联行号
    private String explain;//线下支付说明
    private String transfersCodeDes;//线下支付码说明
    private String unionPayDes;//联行号说明
    /**
     * Optional share image; showShare uses the bundled default icon while this is null, and
     * onDestroy recycles it and clears the field, so it must not be used after the activity is
     * destroyed.
     */
    Bitmap shareLogo;
    private IXView xView;
    /**
     * Raw JSON from the intent, passed unread to the presenter in loadCompleteOrderInfo.
     */
    private String transferJson;

    private LocalBroadcastManager broadcastManager;
    private TextView titleView;
    private RecommendProductPageView recommendView;
    /**
     * Flag given by the presenter through registerPayReceiver and passed back to it in
     * submitCompletion; onDestroy resets it to false when it unregisters the receiver.
     */
    private boolean receiverRegistered;
    OrderLoadingDialog loadingDialog;
    /**
     * Receiver for the pay-result broadcasts; it is registered only by registerPayReceiver, and
     * onDestroy unregisters it whenever the broadcast manager exists.
     */
    public BroadcastReceiver payResultReceiver = new CompletePayResultReceiver(this);

    protected BasePresenter createPresenter() {
        return new CompleteOrderPresenter(this.getThisActivity());
    }

    /**
     * Opens the share panel only when url is non-empty. An empty title or content is filled with a
     * default: the title is the countdown text, or, when the order carries a Manfan promotion, the
     * detailed text formatted with its need-money and Manfan money. The default content is the
     * "tell others" text followed by the url. The plain-text variant always appends url to
     * content. For example, content "Buy" with url "u" gives normal text "Buyu".
     */
    void showShare(String title, String content, String url, String iconUrl) {
        if (!TextUtils.isEmpty(url)) {
            ManfanPromotion manfanPromotion = currentOrder.getManfanPromotion();
            String defaultTitle = getString(R.string.settlement_complete_countdown);
            String defaultContent = getString(R.string.settlement_complete_tell_other) + url;
            if (manfanPromotion != null) {
                defaultTitle = String.format(getString(R.string.settlement_complete_countdown_detail),
                        manfanPromotion.getNeedMoney(), manfanPromotion.getManfanMoney());
            }
            if (TextUtils.isEmpty(title)) {
                title = defaultTitle;
            }
            if (TextUtils.isEmpty(content)) {
                content = defaultContent;
            }
            BitmapDrawable defaultLogo = (BitmapDrawable) getResources().getDrawable(com.weltetia.common.R.drawable.jd_buy_icon);
            ShareInfo info = new ShareInfo();
            info.setTitle(title);
            info.setWxcontent(content);
            info.setWxMomentsContent(content);
            info.setUrl(url);
            if (!TextUtils.isEmpty(iconUrl)) {
                info.setIconUrl(iconUrl);
            }
            // 没有下载到的分享图时使用默认图标
            info.setShareLogo(shareLogo == null ? defaultLogo.getBitmap() : shareLogo);
            info.setNormalText(content + url);
            info.setSummary(content);
            info.setCancelEventId("Share_Cancel");
            ShareUtil.panel(this, info);
        }
    }

    /**
     * 取支付方式为4的子单号和金额，子单不多于2笔时才查找
     */
    void initChildOrderPayInfo() {
        // Scans the child orders only when there are at most two, and keeps the id and price of
        // the one whose paymentId is 4. If both match, the later one wins. With no order, no child
        // info, a null list or more than two entries, both fields keep their previous values,
        // which may be null.
        if (currentOrder != null) {
            SubmitChildOrderInfo childOrderInfo = currentOrder.getSubmitChildOrderInfo();
            if (childOrderInfo != null) {
                ArrayList<SubmitChildOrderInfo.ChildOrderInfo> childOrderList = childOrderInfo.getChildOrderList();
                if (childOrderList != null && childOrderList.size() <= 2) {
                    for (SubmitChildOrderInfo.ChildOrderInfo info : childOrderList) {
                        if (4 == info.paymentId) {
                            childOrderId = info.orderId;
                            childOrderPrice = info.price;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog object only; the loading runnables posted from showLoading and
     * dismissLoading are what use it.
     */
    void createLoadingDialog() {
        loadingDialog = new OrderLoadingDialog(this, R.style.settlement_jd_Theme_Translucent);
    }

    /**
     * The order of setup matters here. The presenter is attached before anything can call it, the
     * intent extras are read before any view is bound, and loadCompleteOrderInfo runs only after
     * every view field is assigned, so the view callbacks it triggers find their fields already
     * set. The recommendation view is appended last, below the other content in orderLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);

        broadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
        Intent intent = getIntent();
        Bundle payIntent = intent.getExtras();
        // Every extra below is read only when the intent has a bundle; otherwise each field stays
        // at its default (null or false) and the page shows its empty-order state.
        if (payIntent != null) {
            currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
            orderWay = payIntent.getString("order_way");
            orderNo = payIntent.getString("order_no");
            orderMoney = payIntent.getString("order_money");
            orderMsg = payIntent.getString("order_msg");

            mixPayment = payIntent.getBoolean("isMixPayMent", false);
            paymentCode = payIntent.getString("paymentCode");
            factPaymentName = payIntent.getString("factPaymentName");
            if (Log.D) {
                Log.d(TAG, "订单完成页支付方式: order_way = " + orderWay
                        + " factPaymentName = " + factPaymentName);
            }

            bindBankCard = payIntent.getBoolean("isBindBankCard");
            easyBuy = payIntent.getBoolean("is_Easy_Buy");

            if(payIntent.containsKey("allowOnlinePay")) {
                allowOnlinePay = payIntent.getBoolean("allowOnlinePay");
            }

            // The cart is synced right away unless the intent marks this as an easy-buy order.
            if (!easyBuy)
                ShoppingBaseController.syncCartNoResponse(this);

            skus = payIntent.getStringArray("skus");

            transfersCode = payIntent.getString("transfersCode");
            accountName = payIntent.getString("accountName");
            account = payIntent.getString("account");
            bankOfAccount = payIntent.getString("bankOfAccount");
            unionPay = payIntent.getString("unionPay");
            unionPayDes = payIntent.getString("unionPayDes");
            transfersCodeDes = payIntent.getString("transfersCodeDes");
            explain = payIntent.getString("explain");
            transferJson = payIntent.getString("transferJson");
        }
        notifyLayout = (RelativeLayout) findViewById(R.id.fill_order_complete_notify);
        notifyMsgView = (TextView) findViewById(R.id.fill_order_complete_notify_msg);
        notifyShareView = (TextView) findViewById(R.id.fill_order_complete_notify_share);
        scroller = (ScrollView) findViewById(R.id.regist_scroller);
        orderLayout = (LinearLayout) findViewById(R.id.order_complete_layout);
        payAndWayLayout = (LinearLayout) findViewById(R.id.complete_pay_and_way);
        CompanyPayInfoView payInfoView = (CompanyPayInfoView) findViewById(R.id.company_pay_info_layout);
        // The company-transfer panel is shown only when there is an order, orderMoney parses to
        // more than zero and the order's payment type id is 5; in every other case it is hidden.
        if (currentOrder != null && isPriceValid() && currentOrder.getIdPaymentType() == 5) {
            payInfoView.setVisibility(View.VISIBLE);
            payInfoView.setPayInfo(explain, accountName, account, bankOfAccount, unionPay, unionPayDes, transfersCode, transfersCodeDes);
        } else {
            payInfoView.setVisibility(View.GONE);
        }
        payMsgView = (TextView) findViewById(R.id.pay_msg_content);
        titleView = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        noRegisterTipsView = (TextView) findViewById(R.id.complete_no_register_tips);
        noDataLayout = (LinearLayout) findViewById(R.id.oreder_complete_no_data);
        singleOrderInfoLayout = (LinearLayout) findViewById(R.id.submit_complete_order_info_single);
        submitInfoLayout = (RelativeLayout) findViewById(R.id.submit_info);
        checkOrderButton = (Button) findViewById(R.id.check_order);
        firstPageButton = (Button) findViewById(R.id.go_first_page);
        payMoneyButton = (Button) findViewById(R.id.go_pay_money);
        cartCountView = (TextView) findViewById(com.weltetia.common.R.id.shopping_car_count);

        // The title depends on the global Constants.bEasyBuy flag, not on the easyBuy extra read
        // above.
        if (Constants.bEasyBuy) {
            titleView.setText(R.string.settlement_complete_order_confirm);
        } else {
            titleView.setText(R.string.settlement_complete_order_submit_sucess);
        }

        titleView.setGravity(Gravity.CENTER);
        // Turns the title's pixel text size into sp by dividing by the scaled density, because the
        // setTextSize(float) call below reads its value as sp. For example, 48 px at density 3
        // gives 16 sp. If the density is not positive, the pixel value is used unchanged.
        float textSize = getResources().getDisplayMetrics().scaledDensity;
        float textViewSize = (titleView != null) ? titleView.getTextSize() : getResources().getDimension(R.dimen.fill_order_submit_sucess);
        float right_title_margin_size;
        if (textSize > 0) {
            right_title_margin_size = textViewSize / textSize;
            textSize = right_title_margin_size;
        } else {
            textSize = textViewSize;
        }

        // The cart-count text view is reused as a text button on the right of the title bar, 10 dp
        // from the edge, vertically centred, with a transparent background and the "finish" label.
        RelativeLayout.LayoutParams shopping_car_count_Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shopping_car_count_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shopping_car_count_Params.addRule(RelativeLayout.CENTER_VERTICAL);
        shopping_car_count_Params.setMargins(0, 0, DPIUtil.dip2px(10), 0);

        cartCountView.setLayoutParams(shopping_car_count_Params);
        cartCountView.setVisibility(View.VISIBLE);
        cartCountView.setTextSize(textSize);
        cartCountView.setText(getString(R.string.settlement_fill_order_address_list_edit_finish));
        cartCountView.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        cartCountView.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.transparent));
        cartCountView.setOnClickListener(new ShopFollowClickListener(this));

        continueLayout = findViewById(R.id.complete_layout_1);
        skipGrid = (GridView) findViewById(R.id.skip_list_gridview);
        orderIconView = (ImageView) findViewById(R.id.complete_order_icon);
        shopFollowLayout = findViewById(R.id.fill_order_complete_jshop);
        followLayout = (LinearLayout) findViewById(R.id.ll_complete_order_follow);
        unfollowLayout = (LinearLayout) findViewById(R.id.ll_complete_order_unfollow);

        followShopLayout = (RelativeLayout) findViewById(R.id.rl_complete_follow_jshop);
        shopIconView = (ImageView) findViewById(R.id.iv_complete_follow_jshop_icon);
        shopNameView = (TextView) findViewById(R.id.tv_complete_follow_jshop_name);
        followTitleView = (TextView) findViewById(R.id.tv_complete_follow_title);

        // The drawable from this resource must be an AnimationDrawable; the cast on the next line
        // depends on it, and the animation is started once here.
        orderIconView.setImageResource(R.drawable.complete_animation_list);
        AnimationDrawable animationDrawable = (AnimationDrawable) orderIconView.getDrawable();
        animationDrawable.start();
        // A mixed payment lists one row per child order; otherwise a single row shows orderWay and
        // orderMoney with the currency prefix, and either value is left as the layout default when
        // its extra is missing.
        if (mixPayment) {
            showChildOrders();
        } else {
            View payLayout = LayoutInflater.from(this).inflate(R.layout.complete_order_pay, null);
            TextView payMethod = (TextView) payLayout.findViewById(R.id.pay_way_text);
            TextView payMoney = (TextView) payLayout.findViewById(R.id.pay_money_content);
            payAndWayLayout.setVisibility(View.VISIBLE);
            payAndWayLayout.removeAllViews();
            payAndWayLayout.addView(payLayout);
            if (orderMoney != null) {
                payMoney.setText(getString(R.string.settlement_public_RMB) + orderMoney);
            }
            if (orderWay != null) {
                payMethod.setText(orderWay);
            }

            // An order message that is null or only whitespace hides the message view rather than
            // showing a blank line.
            if (orderMsg == null || TextUtils.isEmpty(orderMsg.trim())) {
                payMsgView.setVisibility(View.GONE);
            } else {
                payMsgView.setVisibility(View.VISIBLE);
                payMsgView.setText(orderMsg);
            }
        }

        getPresenter().loadCompleteOrderInfo(currentOrder, orderNo, transferJson);
        setPageId("Neworder_Success");

        String[] skuArray = skus;
        // The recommendation view is given the scroll view, the fixed value 2 and the SKU array
        // from the intent (possibly null).
        if (orderLayout != null && scroller != null) {
            recommendView = new RecommendProductPageView(CompleteOrderActivity.this);
            recommendView.init(CompleteOrderActivity.this, scroller, 2, skuArray);
            orderLayout.addView(recommendView);
        }
    }

    @Override
    protected final Notice createNotice() {
        return new NotifyMessagePresenter(this, this);
    }

    /**
     * 多种支付方式时显示
     */
    private void showChildOrders() {
        // Any missing link in the chain (order, child-order info, or a non-empty child list)
        // switches the page to the empty-order layout and returns before any payment rows are
        // built.
        if (currentOrder == null) {
            hideOrderInfo();
            return;
        }
        SubmitChildOrderInfo childOrderInfo = currentOrder.getSubmitChildOrderInfo();
        if (childOrderInfo == null) {
            hideOrderInfo();
            return;
        }
        ArrayList<SubmitChildOrderInfo.ChildOrderInfo> childOrderList = childOrderInfo.getChildOrderList();
        if (childOrderList == null || childOrderList.isEmpty()) {
            hideOrderInfo();
            return;
        }
        payAndWayLayout.removeAllViews();// 避免重复添加

        // Each child order adds one inflated row showing "<paymentType> : " and the currency
        // prefix followed by its price, in list order.
        int size = childOrderList.size();
        if (size > 0) {
            payAndWayLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {

                LinearLayout payLayout2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.complete_order_pay_and_way, null);
                TextView payMethod = (TextView) payLayout2.findViewById(R.id.pay_way_content);
                TextView payMoney = (TextView) payLayout2.findViewById(R.id.pay_money_content);
                payMethod.setText(childOrderList.get(i).paymentType + " : ");
                payMoney.setText(getString(R.string.settlement_public_RMB) + childOrderList.get(i).price);
                payAndWayLayout.addView(payLayout2);
            }
        }

        // The mixed-payment message replaces the pay message; if it is empty, the message view is
        // hidden.
        String mixMsg = childOrderInfo.mixMsg;
        if (!TextUtils.isEmpty(mixMsg)) {
            payMsgView.setVisibility(View.VISIBLE);
            payMsgView.setText(mixMsg);
        } else {
            payMsgView.setVisibility(View.GONE);
        }

        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * True only when orderMoney parses as a number above zero. For example, "12.50" gives true,
     * "0" gives false, and "abc" fails to parse, leaves money at 0 and gives false. A parse
     * failure is printed, never thrown.
     */
    final boolean isPriceValid() {
        if (!TextUtils.isEmpty(orderMoney)) {
            float money = 0;
            try {
                money = Float.valueOf(orderMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (money > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches to the empty-order layout by hiding both order-info sections and showing the
     * no-data view.
     */
    private void hideOrderInfo() {
        submitInfoLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        singleOrderInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Returns a new map holding only "orderId" mapped to orderNo, which is null when the intent
     * had no order number.
     */
    public Map<String, String> getOrderParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderNo);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // xView exists only after showXView has created one, so the lifecycle calls are forwarded
        // only when it is set.
        if (xView != null) {
            xView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recommendation exposure data is sent each time the page stops, not only once.
        if (recommendView != null) {
            recommendView.sendExposureMta();
        }
        if (xView != null) {
            xView.onStop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered whether or not registerPayReceiver ever ran, and the flag
        // is cleared first.
        if (broadcastManager != null && payResultReceiver != null) {
            receiverRegistered = false;
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
        if (shareLogo != null) {
            shareLogo.recycle();
            shareLogo = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes this page directly with finish() instead of passing the key to the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled, and only when it carries data. The result string from
        // "jdpay_Result" is parsed, and a success continues to onJdPaySuccess, a cancel only logs
        // a tracking event, and any other outcome is ignored.
        switch (resultCode) {
            case 1024:
                if (data != null) {
                    String jdPayResult = data.getStringExtra("jdpay_Result");
                    if (Log.I)
                        Log.i(TAG, "jdPay.pay_result=" + jdPayResult);
                    String result = JumpUtils.parserJDPayResult(jdPayResult);
                    if ("JDP_PAY_SUCCESS".equals(result)) {
                        onJdPaySuccess();
                    } else if ("JDP_PAY_CANCEL".equals(result)) {
                        onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
                    }
                }
                break;
        }
    }

    /**
     * 京东支付结果确认
     */
    final void onJdPaySuccess() {
        // Hands the stored pay-finish URL, which stays null unless setPayFinishUrl received a
        // non-null value, to PayUtils together with a listener bound to this activity.
        PayUtils.doPayFinishForward(payFinishUrl, new PayFinishForwardListener(this));
    }

    /**
     * No navigator is used; the presenter is built from createPresenter instead.
     */
    protected BaseNavigator createNavigator() {
        return null;
    }

    protected int createLayout() {
        return R.layout.settlement_complete_order;
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    /**
     * Returning false asks the base class not to keep this instance.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    public final void showXView(String xViewUrl) {
        // Does nothing for an empty URL. The view is attached to the first child of the window
        // content only when that child is a ViewGroup, with auto-close turned off, and it is shown
        // at once; the result is kept in xView for the lifecycle calls.
        if (!TextUtils.isEmpty(xViewUrl)) {
            XViewEntity entity = new XViewEntity();
            entity.url = xViewUrl;
            entity.needAutoClose = false;
            View content = getThisActivity().findViewById(android.R.id.content);
            View layout = ((ViewGroup) content).getChildAt(0);
            if (layout instanceof ViewGroup) {
                xView = XViewHelper.createXView(CompleteOrderActivity.this, (ViewGroup) layout, CompleteOrderActivity.class.getSimpleName(),
                        entity, new OrderXViewCallback(this));
                xView.autoShowXView();
            }
        }
    }

    @Override
    public final void showCarousel(ArrayList<CompleteOrderContinue> carouselList) {
        // A null or empty list leaves the carousel layout untouched and hidden.
        if (carouselList != null && carouselList.size() != 0) {
            try {
                LinearLayout layout = (LinearLayout) findViewById(R.id.fill_order_complete_carousel_layout);
                ScrollView scroller = (ScrollView) findViewById(R.id.regist_scroller);

                final ActivitiesCarouselFigureView view = new ActivitiesCarouselFigureView(getBaseContext());
                // 支付方式优先取factPaymentName
                String paymentType = TextUtils.isEmpty(factPaymentName) ? orderWay : factPaymentName;
                view.setData(this, carouselList, scroller, carouselWidth, new ContinueActions(), orderNo, paymentType);
                layout.setVisibility(View.VISIBLE);
                layout.addView(view);

                // One exposure event is sent for the first item only, labelled
                // "<type>_<name>_<paymentType>". Any exception while building the carousel is
                // caught and printed only in debug builds.
                CompleteOrderContinue coc = carouselList.get(0);
                onClickEvent("OrderFinish_FocusPicExpo", coc.type + "_" + coc.getName() + "_" + paymentType);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void showShopFollow(String pendAttentionJson) {
        // An empty string or JSON that parses to null leaves the shop-follow panel hidden;
        // otherwise the panel is shown and an exposure event is logged.
        if (!TextUtils.isEmpty(pendAttentionJson)) {
            OrderContinueShowAttention pendAttention = JDJSONObject.parseObject(pendAttentionJson.toString(), OrderContinueShowAttention.class);
            if (pendAttention != null) {
                shopFollowLayout.setVisibility(View.VISIBLE);
                // 货到付款，店铺关注 页面显示曝光
                onClickEventWithPageId("OrderFinish_CODOrder_OneStepFollowExpo", "Neworder_Success");

                final String shopUrl = pendAttention.shopIndexUrl;
                if (!TextUtils.isEmpty(shopUrl)) {
                    followShopLayout.setOnClickListener(new ShopClickListener(this, shopUrl));
                }
                // 店铺名字
                shopNameView.setText((pendAttention.shopName));
                // 店铺logo
                String shopLogoUrl = pendAttention.shopLogoUrl;
                // Without a logo URL the bundled shop logo is set directly; with one, the same
                // drawable serves as the loading and failure image.
                if (TextUtils.isEmpty(shopLogoUrl)) {
                    shopIconView.setImageResource(R.drawable.ic_product_detail_shop_logo);
                } else {
                    JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
                    options.resetViewBeforeLoading(false);
                    options.setPlaceholder(17);
                    options.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
                    options.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
                    JDImageUtils.displayImage(shopLogoUrl, shopIconView, options);
                }
                // 关注
                String topMessage = pendAttention.topMessage;
                String followCount = pendAttention.followCount;
                String strTemp = getResources().getString(
                        R.string.settlement_complete_attention_top_message);
                // Splits topMessage around followCount so the count can be passed to the format
                // string on its own and styled through Html. For example, "已有1234人关注" with
                // followCount "1234" gives the prefix "已有" and the suffix "人关注". When either is
                // null or topMessage does not contain followCount, topMessage is shown as it is.
                if (topMessage != null && followCount != null && topMessage.indexOf(followCount) >= 0) {
                    String iString = String.format(strTemp,
                            topMessage.substring(0, topMessage.indexOf(followCount)),
                            followCount,
                            topMessage.substring(
                                    topMessage.indexOf(followCount) + followCount.length(),
                                    topMessage.length()));

                    followTitleView.setText(Html.fromHtml(iString));
                } else {
                    followTitleView.setText(topMessage);
                }

                final boolean isAttention = pendAttention.isAttention;
                final int shopId = pendAttention.shopId;

                // Already following shows the unfollow control; not following shows the follow
                // control. Both get listeners bound to shopId, so either can be clicked after the
                // visibility changes.
                if (isAttention) {
                    followLayout.setVisibility(View.GONE);
                    unfollowLayout.setVisibility(View.VISIBLE);
                } else {
                    followLayout.setVisibility(View.VISIBLE);
                    unfollowLayout.setVisibility(View.GONE);
                }

                followLayout.setOnClickListener(new FollowShopClickListener(this, shopId));
                unfollowLayout.setOnClickListener(new UnfollowShopClickListener(this, shopId));

                String[] tags = pendAttention.shopTags;
                String shopScoreInfo = pendAttention.scoreInfo;
                LinearLayout levelLayout = (LinearLayout) findViewById(R.id.ll_complete_order_level);

                // At most three tag images are added, each 48 by 14 dp with a 3 dp right margin,
                // and they share one LayoutParams object; the score text, when present, is
                // appended after them in red at 11 sp.
                if (tags != null && tags.length > 0) {
                    final int maxNum = 3;
                    int margin = DPIUtil.dip2px(3);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DPIUtil.dip2px(48), DPIUtil.dip2px(14));
                    params.rightMargin = margin;

                    for (int i = 0; i < tags.length && i < maxNum; i++) {
                        SimpleDraweeView imgShopLevel = new SimpleDraweeView(this);
                        imgShopLevel.setLayoutParams(params);
                        JDImageUtils.displayImage(tags[i], imgShopLevel, null, false);
                        levelLayout.addView(imgShopLevel);
                    }
                }

                if (!TextUtils.isEmpty(shopScoreInfo)) {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_f23030));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setText(shopScoreInfo);
                    levelLayout.addView(textView);
                }

            }
        }
    }

    @Override
    public final void showPromotionNotify(String notifyJson) {
        // Returns early for mixed payments and for a null string.
        if (mixPayment || notifyJson == null) {//多种支付方式不显示提示信息
            return;
        }

        try {
            JSONObject jo = null;
            try {
                jo = new JSONObject(notifyJson);
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }

            // A parse failure above leaves jo null, so this first call throws and the outer catch
            // ends the method with only a stack trace printed; the notify layout then stays as it
            // was.
            String msg = jo.optString("msg");
            final String shareTitle = jo.optString("title");
            String shareUrl = jo.optString("url");

            final int shareType = jo.optInt("type");
            final String shareContent = jo.optString("content");

            final String shareImgUrl = jo.optString("image");
            String mtaEvent = "";
            // 1：分享有礼提示   2：改单提示
            switch (shareType) {
                case 1:
                    mtaEvent = "OrderFinish_PromotionShare_Icon";
                    String imageUrl = null;
                    if (!TextUtils.isEmpty(shareImgUrl)) {
                        imageUrl = NewCurrentOrder.imageDomain + shareImgUrl;
                        JDImageUtils.loadImage(imageUrl,
                                new JDDisplayImageOptions().setPlaceholder(17),
                                new ShareLogoLoadListener(this));
                    }
                    notifyShareView.setText(getString(R.string.settlement_complete_order_notify_share));
                    final String finalLogoUrl = imageUrl;
                    notifyShareView.setOnClickListener(new ShareClickListener(this, shareTitle, shareContent, shareUrl, finalLogoUrl));
                    break;
                case 2:
                    mtaEvent = "OrderFinish_ChangeNew_Icon";
                    notifyShareView.setText(getString(R.string.settlement_complete_order_watch));
                    if (TextUtils.isEmpty(shareUrl)) {
                        notifyShareView.setEnabled(false);
                    } else {
                        notifyShareView.setEnabled(true);
                    }
                    notifyShareView.setOnClickListener(new WatchClickListener(this, shareUrl));
                    break;
                default:
                    break;
            }
            // The layout is shown and the event logged for every type, including unknown ones,
            // where the event name stays the empty string.
            if (!TextUtils.isEmpty(msg)) {
                notifyMsgView.setText(msg);
            }
            notifyLayout.setVisibility(View.VISIBLE);
            onClickEventWithPageId(mtaEvent, "Neworder_Success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showNotifyButtons(String buttonsJson) {
        // Button 1 drives the check-order button and button 2 the first-page button. A missing
        // object gives an empty name and URL, and an empty name keeps the layout's own label. Both
        // buttons become visible whenever the JSON parses, and malformed JSON leaves them
        // untouched.
        if (buttonsJson != null) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(buttonsJson);
                if (jo != null) {

                    JSONObject jo1 = jo.optJSONObject("button1");
                    String url1 = jo1 != null ? jo1.optString("url") : "";
                    String name1 = jo1 != null ? jo1.optString("name") : "";

                    JSONObject jo2 = jo.optJSONObject("button2");
                    String name2 = jo2 != null ? jo2.optString("name") : "";
                    String url2 = jo2 != null ? jo2.optString("url") : "";

                    if (!TextUtils.isEmpty(name2)) {
                        firstPageButton.setText(name2);
                    }
                    firstPageButton.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(name1)) {
                        checkOrderButton.setText(name1);
                    }
                    checkOrderButton.setVisibility(View.VISIBLE);

                    checkOrderButton.setOnClickListener(new CheckOrderButtonListener(this, url1));
                    firstPageButton.setOnClickListener(new FirstPageClickListener(this, url2));
                }
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands all pay inputs to the presenter: the child-order id and price set by
     * initChildOrderPayInfo (null if it found none), the receiver flag and the bank-card flag from
     * the intent.
     */
    final public void submitCompletion() {
        getPresenter().doPay(this, currentOrder, childOrderId, childOrderPrice, paymentCode, orderNo, receiverRegistered, bindBankCard);
    }

    @Override
    public final void showSkipList(ArrayList<CompleteOrderContinue> skipList) {
        // Fewer than four items use three columns, otherwise four; for example, 3 items lay out in
        // 3 columns and 5 items in 4. The grid is shown only when the list from lookupAllNative is
        // non-empty, and each row is bound through its "img" and "name" keys.
        if (skipList != null) {
            if (skipList.size() < 4) {
                skipGrid.setNumColumns(3);
            } else {
                skipGrid.setNumColumns(4);
            }
            ArrayList data = CompleteOrderContinue.lookupAllNative(skipList);
            if (data != null && data.size() > 0) {
                continueLayout.setVisibility(View.VISIBLE);
                if (data != null) {
                    skipAdapter = new SkipListAdapter(this, this, data, R.layout.order_continue_skip_item, new String[]{"img", "name"}, new int[]{R.id.skip_image, R.id.skip_name});
                    skipGrid.setAdapter(skipAdapter);
                    skipGrid.setOnItemClickListener(new SkipItemClickListener(this));
                }
            } else {
                continueLayout.setVisibility(View.GONE);
            }
        } else {
            continueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void registerPayReceiver(boolean registered) {
        // Listens for two pay-result actions. The flag is stored as given, but the receiver is
        // registered on every call regardless of its value.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jd.QQPayResult");
        filter.addAction("com.jd.wxPayResult");
        this.receiverRegistered = registered;
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    @Override
    public final void postPayStatus(boolean success, int type) {
        // Pay status, loading and pay-button changes are wrapped in runnables handed to post
        // instead of touching the views inside the caller.
        post(new PayStatusRunnable(this, success, type));
    }

    @Override
    public final void trackFollowShop(boolean attention) {
        // Both follow and unfollow events are logged against the "Neworder_Success" page with the
        // fixed arguments "0" and "".
        if (attention)
            onClickEventWithPageId("OrderFinish_CODOrder_FollowShop", "0", "", "Neworder_Success");
        else
            onClickEventWithPageId("OrderFinish_CODOrder_UnfollowShop", "0", "", "Neworder_Success");
    }

    @Override
    public final void setPayFinishUrl(String url) {
        // A null URL is ignored, so an earlier non-null value is kept.
        if (url != null) {
            payFinishUrl = url;
        }
    }

    @Override
    public final void showLoading() {
        post(new ShowLoadingRunnable(this));
    }

    @Override
    public final void dismissLoading() {
        post(new DismissLoadingRunnable(this));
    }

    @Override
    public final void showPayButton() {
        post(new ShowPayButtonRunnable(this));
    }

    @Override
    public final void goToOrderList() {
        OrderJumpHelper.openOrderList(this);
    }

    /**
     * 未传allowOnlinePay时按支付方式名称判断是否在线支付
     */
    boolean isOnlinePay() {
        // An explicit allowOnlinePay extra wins; without it, the order counts as online only when
        // orderWay equals the online-payment name string exactly.
        return allowOnlinePay == null ? getString(R.string.settlement_payment_online_name).equals(orderWay)
                : allowOnlinePay.booleanValue();
    }

    /**
     * Callback object passed into the carousel view; it reaches the outer activity's fields and
     * starts screens on its behalf.
     */
    public final class ContinueActions {

        public final void onContinueCarouselClosed() {
            payResultHandled = true;
        }

        /**
         * A null item does nothing. Type 1 opens a built-in screen chosen by id, type 2 opens
         * coc's URL in a web page, and any other type or unknown id is ignored; screens started
         * for a result all use request code 1000.
         */
        public final void onContinueItemClick(CompleteOrderContinue coc) {
            if (coc != null) {
                switch (coc.type) {
                    case 1:
                        // 本地跳转:1：我的订单，2：物流信息， 5：首页 6 购物车 7 秒杀 8 话费充值
                        switch (coc.id) {
                            case 1: // 我的订单
                                OrderJumpHelper.openOrderList(CompleteOrderActivity.this);
                                break;
                            case 2: // 物流信息
                                // 直接跳转到物流页面
                                String orderId = orderNo;
                                if (CompleteOrderActivity.this != null && !TextUtils.isEmpty(orderId)) {
                                    DeepLinkOrderCenterHelper.startLogisticsForResult(CompleteOrderActivity.this, orderId, 1000);
                                }
                                break;
                            case 5: // 首页
                                OrderJumpHelper.openHomePage(CompleteOrderActivity.this);
                                break;
                            case 6: // 购物车
                                if (CompleteOrderActivity.this != null) {
                                    DeepLinkCartHelper.startCartMainForResult(CompleteOrderActivity.this, null, 1000);
                                }
                                break;
                            case 7: // 秒杀
                                if (CompleteOrderActivity.this != null) {
                                    // The flash-sale list is opened with a cart-product source,
                                    // the navigation flag -1 and the history-clear flag set.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("source", new SourceEntity("shoppingCart_product", ""));
                                    bundle.putSerializable("com.360buy:navigationDisplayFlag", -1);
                                    bundle.putBoolean("com.360buy:clearHistoryFlag", true);
                                    DeepLinkMiaoShaHelper.startMiaoShaListForResult(CompleteOrderActivity.this, bundle, 1000);
                                }
                                break;
                            case 8: // 话费充值
                                if (CompleteOrderActivity.this != null) {
                                    DeepLinkChargeHelper.startChargeActivity(CompleteOrderActivity.this, 1000);
                                }
                                break;
                            case 101:
                                if (CompleteOrderActivity.this != null && coc != null) {
                                    // Passes the item's sub-type and jump data as "subDes" and
                                    // "activityID" to the story screen.
                                    Bundle store = new Bundle();
                                    store.putString("subDes", coc.getSubType());
                                    store.putString("activityID", coc.getJumpData());
                                    DeepLinkStoryHelper.startStoryMainForResult(CompleteOrderActivity.this, store, 1000);
                                }
                                break;
                            case 102: // 优惠券
                                DeepLinkCouponCenterHelper.startCouponCenter(CompleteOrderActivity.this, 1000);
                                break;
                        }
                        break;
                    case 2:
                        CommonBridge.goToWebActivityForResultWithUrl(CompleteOrderActivity.this, coc.getUrl(), null, 1000);
                        break;
                }
            }
        }
    }
}
