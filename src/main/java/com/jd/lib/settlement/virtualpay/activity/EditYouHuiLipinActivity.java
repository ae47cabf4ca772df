/*
 * Lets the user pick coupons for a settlement order, and hands the updated order back to the
 * screen that started it. At start the order comes from the intent. Its coupon list is cleared,
 * then it is passed to the presenter's loadCouponData. refreshCouponData does the first full bind,
 * and useOrCancelCouponData rebinds after each select or cancel. bindCouponLists splits the
 * coupons into usable and unusable display lists, adding hint rows, and showCouponTab shows one
 * list at a time through one shared RecyclerView and layout manager. On confirm, title back or the
 * back key, a result code and intent carry the order, the password flag and the confirm flag back
 * to the caller.
 */
package com.jd.lib.settlement.virtualpay.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.EditCouponResponse;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.util.CouponListUtil;
import com.jd.lib.settlement.core.virtualpay.presenter.EditCouponPresenter;
import com.jd.lib.settlement.core.virtualpay.view.EditCouponView;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.jd.lib.settlement.fillorder.dialog.CouponDialogHelper;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;
import com.jd.lib.settlement.virtualpay.adapter.HuiLiPinAdapter;
import com.jd.lib.settlement.virtualpay.adapter.UnableUseCouponAdapter;
import com.jd.lib.settlement.virtualpay.dialog.VirtualPayDialog;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券页面.
 */
public class EditYouHuiLipinActivity extends SettlementMvpBaseActivity<EditCouponPresenter, BaseNavigator> implements ResultCallback<Object>, EditCouponView {

    /**
     * Used as the log tag and also passed to initNoticeBar together with the notice bar event ids.
     */
    private static final String TAG = EditYouHuiLipinActivity.class.getSimpleName();

    private TextView titleText;
    private View noDataLayout;
    private TextView noDataText;
    private RecyclerView couponRecyclerView;
    private RelativeLayout contentLayout;

    /*使用条件相关界面*/
    private RelativeLayout unusableHeaderLayout;
    private HorizontalListView unusableSkusList;
    private TextView unusableTipsText;
    /**
     * Set only by showCouponTab; onResult reads it to decide whether a click selects or cancels a
     * coupon, or only sends an event.
     */
    boolean showingUsableTab = false; // 当前显示的是否是可用优惠券

    LinearLayoutManager layoutManager;
    /**
     * Scroll position and child offset that are restored when a tab is shown; onResult saves the
     * usable pair just before a select or cancel request, so the list comes back to the same spot
     * after the rebind.
     */
    int usableScrollPos = 0;
    int unusableScrollPos = 0;
    int usableScrollOffset = 0;
    int unusableScrollOffset = 0;
    /**
     * 最优提示布局
     */
    private RelativeLayout bestTipsLayout;
    /**
     * 最优提示文案
     */
    private TextView bestTipsText;
    private LinearLayout exceptionLayout;
    private TextView exceptionMainText;
    private TextView exceptionActionText;
    private TextView exceptionMsgText;

    // 底部view
    private View bottomBar;
    /**
     * Both adapters are built lazily the first time their tab is shown and are then fed new data
     * in place; the fallback path in useOrCancelCouponData sets them to null so showCouponTab
     * builds them again.
     */
    private HuiLiPinAdapter usableAdapter; // 可用优惠券adapter
    private HuiLiPinAdapter unusableAdapter; // 不可用优惠券adapter

    // 页面跳转需要的参数
    public SubmitOrderProductInfo productInfo;
    /**
     * Read from the intent in onCreate and replaced by refreshCouponData and
     * onRefreshOpenPassWordFinish; it is the object put into every result intent.
     */
    NewCurrentOrder order;

    Button rightButton;
    private Button confirmButton;

    private View canUseTab;
    private View noCanUseTab;
    private TextView canUseTabText;
    private TextView noCanUseTabText;

    /**
     * Taken from the "virtual_type" extra, -1 when absent; the value 2 turns on the
     * original-coupon snapshot, the "has more" rows and result code 7 in saveAndReturn.
     */
    private int virtualType = -1;
    /**
     * 是否重新输入代金券请求密码
     */
    private boolean isReSetPassWord = false;

    // 用户使用选择的优惠券
    private ArrayList<CouponInfo> couponInfoList;

    /**
     * The list object handed to the usable adapter; bindCouponLists clears and refills it in
     * place, so besides coupons it can hold hint rows of item type 1003 (add-on tip) and 1004
     * (more tip).
     */
    private ArrayList<CouponInfo> usableCoupons = new ArrayList<>(); // 可用优惠券
    /**
     * Handed to the unusable adapter and refilled in place; it can start with add-on coupons and
     * hint rows of item type 1002 and end with a 1004 row.
     */
    private ArrayList<CouponInfo> unusableCoupons = new ArrayList<>(); // 不可用优惠券

    /**
     * onActivityResult reacts only to this request code, answering the caller with
     * RESULT_CODE_GAINFREIGHTCOUPON_SUCCESS and closing.
     */
    private static final int REQUEST_CODE = 234;
    private static final int RESULT_CODE_GAINFREIGHTCOUPON_SUCCESS = 4869;

    /**
     * Plain split of couponInfoList made by CouponListUtil.splitCoupons; unlike the display lists
     * these hold no hint rows, so their sizes are used for tab counts and events.
     */
    private ArrayList<CouponInfo> canUseCouponList; // 可用优惠券
    private ArrayList<CouponInfo> unUseCouponList; // 不可用优惠券
    /**
     * Positions in couponInfoList of the coupons marked selected, rebuilt by markSelectedCoupons
     * and walked by buildCouponStatCode.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();//选中项索引

    /**
     * Set through setDataChangeFlag; with virtualType 2 it makes saveAndReturn answer with the
     * saved snapshot or a false confirm.
     */
    private boolean dataChanged = false;//数据是否被改变
    /**
     * Result code used by returnResult; no code here assigns it again, so it stays 5.
     */
    private int confirmResultCode = 5;

    /**
     * Copies of the coupon list taken in refreshCouponData when virtualType is 2; saveAndReturn
     * puts them back on the order for result code 7, and onDestroy clears them.
     */
    private ArrayList<CouponInfo> originalCoupons = new ArrayList<>();

    /**
     * 是否打开填写密码dialog
     */
    private final int CODE_COUPON_DIALOG = 0;
    /**
     * Makes the "Coupons_BlankPagePV" event with detail "1" fire once for the life of this
     * activity.
     */
    private boolean blankPageTracked;
    /**
     * Set in markSelectedCoupons to the number of coupons in couponInfoList with a non-empty
     * supported-SKU list, and sent in the unusable count event.
     */
    private int selectedCouponSkuCount;
    /**
     * Makes the gray-coupon click event fire once, however many read-only coupons are tapped.
     */
    private boolean grayCouponTracked = false;

    /**
     * The presenter made here gets this view attached in onCreate before any data request is made.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new EditCouponPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.settlement_select_coupon_layout;
    }

    @Override
    protected final Notice createNotice() {
        return new NotifyMessagePresenter(this, this);
    }

    /**
     * No navigator is created; this screen ends through setResult and finish.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        // Attached before loadCouponData is called further down, so the presenter has a view to
        // call back.
        getPresenter().attachUI(this);

        // 初始化view
        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        couponRecyclerView = (RecyclerView) findViewById(R.id.coupon_recyclerview_layout);
        layoutManager = new LinearLayoutManager(this);
        couponRecyclerView.setLayoutManager(layoutManager);
        couponRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noDataLayout = findViewById(R.id.select_coupon_no_data_layout);
        // The add-on variant of the empty layout starts hidden.
        noDataCanAddLayout = findViewById(
                R.id.select_coupon_no_data_layout_can_add_item_layout);
        noDataCanAddLayout.setVisibility(View.GONE);
        noDataText = (TextView) findViewById(R.id.select_coupon_no_data_layout_txt);
        contentLayout = (RelativeLayout) findViewById(R.id.coupon_content_layout);
        
        // Created here so setTitleViewId can be called later in onCreate and loadCouponError can
        // install a reload callback on it.
        receiptInfoHelper = new ReceiptInfoHelper(this);
        
        // 初始化不可用优惠券header数据
        unusableHeaderLayout = (RelativeLayout) ImageUtil.inflate(this,
                R.layout.settlement_coupon_list_header_view_layout, null);
        // The header is optional; if inflating fails its views stay null, and showCouponTab checks
        // the header before adding it.
        if (unusableHeaderLayout != null) {
            unusableSkusList = (HorizontalListView) unusableHeaderLayout.findViewById(
                    R.id.unable_use_coupons_skus);
            // Puts 10dp between items of the horizontal list of SKUs that cannot use coupons.
            unusableSkusList.setDividerWidth(DPIUtil.dip2px(10));
            unusableTipsText = (TextView) unusableHeaderLayout.findViewById(
                    R.id.tv_coupon_use_tips);
        }

        setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
        // Sets up the notice bar with its exposure and click event ids; showNotice fills it and
        // hideNotice hides it for the exception state.
        initNoticeBar("Coupons_NoticeBarExpo", "Coupons_NoticeBar", TAG,
                "NeworderCouponsInformation");// 曝光埋点

        rightButton = (Button) findViewById(com.weltetia.common.R.id.titleRightButton);
        rightButton.setBackgroundColor(Color.TRANSPARENT);

        // 底部view
        bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        // 默认隐藏
        bottomBar.setVisibility(View.GONE);

        // 可用、不可用
        canUseTab = findViewById(R.id.select_coupon_canuse);
        noCanUseTab = findViewById(R.id.select_coupon_no_canuse);
        canUseTabText = (TextView) findViewById(R.id.select_coupon_canuse_btn);
        noCanUseTabText = (TextView) findViewById(R.id.select_coupon_no_canuse_btn);

        canUseTab.setOnClickListener(clickListener);
        noCanUseTab.setOnClickListener(clickListener);

        bestTipsLayout = (RelativeLayout) findViewById(R.id.coupon_best_tips_layout);
        bestTipsText = (TextView) findViewById(R.id.coupon_best_tips);

        exceptionLayout = (LinearLayout) findViewById(R.id.coupon_exception_message_layout);
        exceptionMsgText = (TextView) findViewById(R.id.tv_exception_message);
        exceptionMainText = (TextView) findViewById(R.id.tv_exception_main_message);
        exceptionActionText = (TextView) findViewById(R.id.tv_exception_action);

        // Confirm ends the screen through returnResult with isConfirm true and result code 5.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Log.D) {
                    Log.d(TAG, "confirmButton onClick = ");
                }
                returnResult(true);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Log.D) {
                    Log.d(TAG, "rightButton onClick = ");
                }

                // Builds the rule entries from the current coupon list through the presenter;
                // showCouponUseExlianDialog shows nothing when the list is null or empty.
                ArrayList<ListDialogEntity> list = (ArrayList<ListDialogEntity>) getPresenter()
                        .getCouponUseExlianMsg(EditYouHuiLipinActivity.this, couponInfoList,
                                false);
                showCouponUseExlianDialog(list);
            }
        });

        receiptInfoHelper.setTitleViewId(R.id.fill_order_title);

        // 读取页面参数
        final Intent intent = getIntent();
        // Reads the screen parameters: the type, the order, which is required, and the product
        // info passed on with each select or cancel request.
        this.virtualType = intent.getIntExtra("virtual_type", -1);
        order = (NewCurrentOrder) intent.getSerializableExtra(
                "ExtraNewCurrentOrder");
        productInfo = (SubmitOrderProductInfo) intent.getParcelableExtra("selectedCartResponseInfo");

        // Without an order the screen closes; finish does not stop this method, so the title setup
        // below still runs.
        if (order == null) {
            finish();
        } else {
            // 调用接口加载数据
            this.order.getCouponInfo().clear();
            // The coupon list, function id and notices are reset before the request, so they come
            // only from the loaded response.
            order.setFunctionId("");
            order.notifyInfos = null;
            getPresenter().loadCouponData(this, order);
        }

        rightButton.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        rightButton.setVisibility(View.VISIBLE);// 默认显示
        titleText.setText(R.string.settlement_coupons_select_coupon);
        rightButton.setText(R.string.settlement_coupons_use_rule_dialog_title);
        // Here both split lists are still null, so the tabs show their plain names without counts.
        updateTabCounts();


        // The base page view is turned off; bindCouponLists sends the page view itself on the
        // first bind.
        setUseBasePV(false);
    }

    /**
     * 根据传入的数据绑定可用和不可用优惠券数据
     * @param isInit 是否是首次初始化界面
     */
    private void bindCouponLists(boolean isInit) {

        // 将优惠券数据分成两种
        if (couponInfoList != null && order != null) {
            // Rebuilds both display lists from couponInfoList. Example with 3 usable, 2 unusable
            // and 1 add-on coupon: the usable tab gets the 3 coupons and the unusable tab gets
            // [add-on tip(1), add-on, cannot-add tip(2), u1, u2].
            showCanUseSkuLimit = order.getShowCanUseSkulimitNum();
            EditCouponResponse handledData = CouponListUtil.splitCoupons(
                    couponInfoList, new EditCouponResponse());
            canUseCouponList = handledData.getCanUseCouponList();
            unUseCouponList = handledData.getUnUseCouponList();
            canAddItemCoupons = order.getCanAddItemCoupons();

            // 根据 可用优惠券 和 可加购券数量 来处理可用优惠券的数据
            if (canUseCouponList.isEmpty()) {
                // 无可用优惠券
                if (hasCanAddItemCoupons()) {
                    // 可用tab显示提示文案和加购券列表
                    usableCoupons.clear();
                    // With nothing usable but add-on coupons present, the usable tab shows a 1003
                    // tip row followed by the add-on coupons, so those coupons also appear in the
                    // unusable list below.
                    usableCoupons.add(
                            new CouponInfo(order.getCanAddItemCouponsForUseMsg(), 1003));
                    usableCoupons.addAll(canAddItemCoupons);
                } else {
                    // 清空可用列表
                    usableCoupons.clear();
                }

            } else {
                // 有可用优惠券
                usableCoupons.clear();
                usableCoupons.addAll(canUseCouponList);
            }

            // 同样的处理逻辑 处理不可用优惠券的数据
            if (!unusableCoupons.isEmpty()) {
                unusableCoupons.clear();
            }
            unusableCoupons.addAll(unUseCouponList);

            if (canAddItemCoupons != null && !canAddItemCoupons.isEmpty()) {
                // The count is taken before any header is inserted, so it equals the number of
                // unusable coupons, e.g. 2 gives "msg(2)".
                if (!unusableCoupons.isEmpty()
                        && !TextUtils.isEmpty(order.getCantAddItemCouponsMsg())) {
                    unusableCoupons.add(0,
                            new CouponInfo(withCount(order.getCantAddItemCouponsMsg(), unusableCoupons.size()), 1002));
                }
            }


            if (canAddItemCoupons != null && !canAddItemCoupons.isEmpty()) {
                // The add-on coupons go in front of the unusable ones and their 1002 header goes
                // in front of them, giving the order header, add-ons, second header, unusable
                // coupons.
                unusableCoupons.addAll(0, canAddItemCoupons);
                if (unusableCoupons != null && !unusableCoupons.isEmpty()
                        && !TextUtils.isEmpty(order.getCanAddItemCouponsMsg())) {
                    unusableCoupons.add(0,
                            new CouponInfo(withCount(order.getCanAddItemCouponsMsg(), canAddItemCoupons.size()),
                                    1002));
                }
            }
        }

        // A 1004 row carrying the order's more message is appended only to lists that are not
        // empty, and only for virtualType 2.
        if (virtualType == 2
                && order.isHasMore()) {
            // 支持分页显示时追加更多提示
            if (!usableCoupons.isEmpty()) {
                usableCoupons.add(new CouponInfo(order.getHasMoreMessage(), 1004));
            }
            if (!unusableCoupons.isEmpty()) {
                unusableCoupons.add(new CouponInfo(order.getHasMoreMessage(), 1004));
            }
        }

        // 分页埋点
        if (order.isHasMore()) {
            // Sent on every bind when the order reports more, including rebinds after each select
            // or cancel, whatever the virtualType.
            onClickEventWithPageId("Coupons_hasmore", "", "Coupons_hasmore",
                    "NeworderCouponsInformation");
        }

        //可加购
        if (hasCanAddItemCoupons() && isInit) {

            // On the first bind only, the add-on exposure event fires when at least one add-on
            // coupon has isCanAddItem set; its detail names the usable tab when nothing is usable,
            // because the add-ons are then listed there.
            boolean isUseBtnEnable = false;
            for (CouponInfo info : canAddItemCoupons) {
                if (info != null && info.isCanAddItem) {
                    isUseBtnEnable = true;
                    break;
                }
            }

            if (isUseBtnEnable) {
                if (canUseCouponList != null && canUseCouponList.isEmpty()) {
                    //无可用优惠券
                    onClickEventWithPageId("Coupons_Unusable_JoinOrderExpo",
                            JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_use_tab_name_for_statistics),
                            "",
                            "NeworderCouponsInformation");
                }else {
                    onClickEventWithPageId("Coupons_Unusable_JoinOrderExpo",
                            JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_not_use_tab_name_for_statistics),
                            "",
                            "NeworderCouponsInformation");
                }
            }
        }




        if (isInit) {
            // Sent only on the first bind. The unusable count detail is size_skuCouponCount_A or
            // B; for example 4 unusable coupons, 2 coupons with SKU lists and a split order give
            // "4_2_A".
            JDMtaUtils.sendPagePv(getBaseContext(),this,"0", "NeworderCouponsInformation","");
            //发送不可用优惠券个数埋点
            if (unUseCouponList != null) {
                StringBuilder detailInfo = new StringBuilder();
                detailInfo.append(unUseCouponList.size()).append("_").append(selectedCouponSkuCount);
                if (order.isCanAddItemSplit) {
                    detailInfo.append("_A");
                } else {
                    detailInfo.append("_B");
                }
                onClickEventWithPageId("Coupons_Unusable_UnusableCouponsNumber", detailInfo.toString()
                        , "", "NeworderCouponsInformation");
            }
        }
    }

    /**
     * Appends the count in brackets, e.g. ("Unusable", 3) gives "Unusable(3)".
     */
    private static String withCount(String msg, int count) {
        return msg + "(" + count + ")";
    }

    /**
     * 是否可加购
     * @return true表示可加购
     */
    private boolean hasCanAddItemCoupons() {
        return canAddItemCoupons != null && !canAddItemCoupons.isEmpty();
    }

    /**
     * A field initializer, so the listener already exists when onCreate assigns it to both tabs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Compares view identity with the two tab views; a click on any other view does
            // nothing.
            if (v == canUseTab) {
                showCouponTab(true);
            } else if (v == noCanUseTab) {
                showCouponTab(false);
            }
        }
    };

    @Override
    public void onResult(int position, Object couponObj) {

        CouponInfo es = (CouponInfo) couponObj;
        if (Log.D) {
            Log.d(TAG, "position = " + position);
        }

        // A click on a usable tab item acts only when the coupon is usable and is not an add-on
        // coupon; other clicks there do nothing.
        if (es != null) {
            try {
                // 判断当前是可用优惠券还是不可用优惠券
                if (showingUsableTab) {
                    // 如果是可用、且、不是加购的优惠券状态，判断是否已选择运费券
                    if (es.getCanUsed() && !es.isCanAddItem) {
                        // Read-only coupons cannot be toggled; they show a toast and send the gray
                        // event once per activity.
                        if (es.readOnly) {
                            if (!grayCouponTracked) {
                                onClickEventWithPageId("Coupons_GrayUsableCoupons",
                                        "NeworderCouponsInformation");
                                grayCouponTracked = true;
                            }
                            SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_coupons_is_read_only_text));
                        } else {
                            // Only warns and does not block. When selecting a style-2 coupon whose
                            // freight discount is above the order's remaining fee, e.g. 10 against
                            // 6 giving 4 > 0, the waste message is shown and selection still goes
                            // on.
                            String useCouponNoOutFreightMsg = order.getTotalFeeWasteMsg();
                            if (!es.getSelected() && !TextUtils.isEmpty(useCouponNoOutFreightMsg) && es.getCouponStyle() == 2 && ((es.FreightDiscountDouble - order.getLeftTotalFee()) > 0)) {
                                SettlementUiUtils.showCenterToast(useCouponNoOutFreightMsg);
                            }

                            // The flag is set on the order before either branch below, so it is
                            // set whether the password dialog or the request follows.
                            order.setChangeJingOrDongQuan(true);
                            // Selecting a coupon whose type number is found as a substring of the
                            // order's coupon type string, e.g. 1 in "1,3", while the payment
                            // password is not open, opens the password dialog instead of sending a
                            // request.
                            if (!es.getSelected() && !order.getIsOpenPaymentPassword()
                                    && order.getCounponType().contains("" + es.getCouponType().intValue())) {

                                showDialog(CODE_COUPON_DIALOG);
                            } else {
                                if (es.getSelected()) {
                                    onClickEventWithPageId("Coupons_Coupons_cancel",
                                            buildCouponStatInfo(es), "", "NeworderCouponsInformation");
                                } else {
                                    onClickEventWithPageId("Coupons_Coupons", buildCouponStatInfo(es), "",
                                            "NeworderCouponsInformation");
                                }
                                // 选择优惠券
                                View currentView = layoutManager.getChildAt(0);
                                if (currentView != null) {
                                    usableScrollOffset = currentView.getTop();
                                    usableScrollPos = layoutManager.getPosition(currentView);
                                }
                                // The last argument is the new state, true to select and false to
                                // cancel, taken from the coupon before the request.
                                getPresenter().useOrCancelCoupon(this, order, productInfo, es,
                                        !es.getSelected());
                            }
                        }

                    }
                } else {
                    // 不可用优惠券列表项点击，只发送埋点
                    StringBuilder detailInfo = new StringBuilder();
                    // Detail is "1" when the coupon lists supported SKUs and "0" otherwise, plus
                    // _A or _B for the add-on split, e.g. "1_B".
                    detailInfo.append(es != null && es.getSupportSkuIDs() != null
                            && es.getSupportSkuIDs().size() > 0 ? "1" : "0");
                    if (order != null) {
                        detailInfo.append(order.isCanAddItemSplit ? "_A" : "_B");
                    }
                    onClickEventWithPageId("Coupons_UnusableCoupons", detailInfo.toString(), "",
                            "NeworderCouponsInformation");
                }

            } catch (Exception e) {
                // Any failure in the click handling is only logged, so a bad item leaves the
                // screen as it was.
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + e.getMessage());
                }
            }
        }

    }

    /**
     * Clears the snapshot and drops delayedRunnable from the handler when both are present.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (originalCoupons != null) {
            originalCoupons.clear();
        }
        if (delayedRunnable != null && getHandler() != null) {
            getHandler().removeCallbacks(delayedRunnable);
        }
    }

    /**
     * Full refresh after a load: replaces the order, marks selections, takes the snapshot for
     * virtualType 2, collects the SKUs that cannot use coupons, binds with isInit true, switches
     * to the usable tab, updates the tips and sends the usable count event.
     */
    @Override
    public void refreshCouponData(NewCurrentOrder order) {
        if (order != null) {
            this.order = order;
            couponInfoList = this.order.getCouponInfo();
            markSelectedCoupons();
            if (this.order != null && virtualType == 2) {
                // 保存原优惠券列表，为返回盒子页面的时候提供数据
                ArrayList<CouponInfo> orgCoupons = this.order.getCouponInfo();
                originalCoupons.clear();
                if (orgCoupons != null && !orgCoupons.isEmpty()) {
                    for (CouponInfo i : orgCoupons) {
                        CouponInfo ii;
                        try {
                            // If cloning fails, the copy keeps only the selected flag, id and key
                            // of the original.
                            ii = ((CouponInfo) i.clone());
                        } catch (Exception e) {
                            // 克隆失败时新建对象
                            ii = new CouponInfo();
                            ii.Selected = i.getSelected();
                            ii.Id = i.getId();
                            ii.Key = i.getKey();
                        }
                        originalCoupons.add(ii);
                    }
                }
            }

            if (this.order != null) {
                cantUseCouponsMsg = this.order.getCantUseCouponsMsg();
                // A new list is built on each refresh from three SKU sources in a fixed order; it
                // feeds the header of the unusable tab.
                unuseSkus = new ArrayList<>();
                final ArrayList<OrderCommodity> unuseDQSkus = this.order.getUnuseDQSkus();
                if (unuseDQSkus != null && !unuseDQSkus.isEmpty()) {
                    unuseSkus.addAll(unuseDQSkus);
                }
                final ArrayList<OrderCommodity> unuseJQSkus = this.order.getUnuseJQSkus();
                if (unuseJQSkus != null && !unuseJQSkus.isEmpty()) {
                    unuseSkus.addAll(unuseJQSkus);
                }
                final ArrayList<OrderCommodity> unuseCouponsSkus = this.order.getUnuseCouponsSkus();
                if (unuseCouponsSkus != null && !unuseCouponsSkus.isEmpty()) {
                    unuseSkus.addAll(unuseCouponsSkus);
                }
            }

            // Binding has to come before refreshList, since showCouponTab and updateTabCounts read
            // the lists it fills.
            showNotice(this.order, this.order.getFunctionId());
            bindCouponLists(true);
            refreshList();
            updateBestTips();
            // For example 3 usable coupons and an order that is not add-on split give "3_B";
            // "NULL" stays only when the order is null.
            String codeDetail = "NULL";
            if (this.order != null) {
                StringBuilder sb = new StringBuilder();
                if (canUseCouponList != null) {
                    sb.append(canUseCouponList.size());
                }
                if (this.order.isCanAddItemSplit) {
                    sb.append("_A");
                } else {
                    sb.append("_B");
                }
                codeDetail = sb.toString();
            }
            onClickEventWithPageId("Coupons_Usable_UsableCouponsNumber", codeDetail, "", "NeworderCouponsInformation");
        }
    }

    /**
     * Clears isModify on every coupon and rebuilds the selected positions, e.g. selected items at
     * 0 and 2 give [0, 2]; nothing is reset when the list is null or empty.
     */
    private void markSelectedCoupons() {
        if (couponInfoList != null && !couponInfoList.isEmpty()) {
            selectedIndexes.clear();
            selectedCouponSkuCount = 0;
            int index = 0;
            for (CouponInfo ci : couponInfoList) {
                ci.isModify = false;
                if (ci.getSelected()) {
                    selectedIndexes.add(index);
                }
                if (ci.getSupportSkuIDs() != null && !ci.getSupportSkuIDs().isEmpty()) {
                    selectedCouponSkuCount++;
                }
                index++;
            }
        }
    }

    /**
     * Always lands on the usable tab, whichever tab was showing before.
     */
    private void refreshList() {
        if (couponRecyclerView != null) {
            updateTabCounts();
            showCouponTab(true);
        }
    }

    /**
     * Usable count is the split usable size; unusable count adds add-on coupons and unusable
     * coupons, e.g. 2 + 3 gives "(5)", so hint rows are not counted.
     */
    private void updateTabCounts() {
        String canuse = canUseCouponList == null ? getString(
                R.string.settlement_coupons_select_jdcard_canuse) : withCount(
                getString(R.string.settlement_coupons_select_jdcard_canuse), canUseCouponList.size());
        String nocanuse =
                unUseCouponList == null ? getString(
                        R.string.settlement_coupons_select_jdcard_no_canuse) : withCount(
                        getString(R.string.settlement_coupons_select_jdcard_no_canuse),
                        canAddItemCoupons.size() + unUseCouponList.size());
        canUseTabText.setText(canuse);
        noCanUseTabText.setText(nocanuse);
    }

    /**
     * Passed with the explain message to both adapters through setTabType.
     */
    private int showCanUseSkuLimit;
    private View noDataCanAddLayout;
    ReceiptInfoHelper receiptInfoHelper;
    private String cantUseCouponsMsg;
    private ArrayList<OrderCommodity> unuseSkus;
    private UnableUseCouponAdapter unuseSkusAdapter;
    Runnable delayedRunnable;

    /*
     * 显示可用优惠券tab或者不可用优惠券tab
     *
     * @param showCanUse true：显示可用优惠券，false：显示不可用优惠券
     */
    final void showCouponTab(boolean showCanUse) {
        // Marks the chosen tab, records it in showingUsableTab, shows the empty state for an empty
        // list, or else binds the lazily built adapter, restores that tab's scroll and sets the
        // bottom bar.
        if (couponRecyclerView != null) {
            canUseTab.setSelected(showCanUse);
            noCanUseTab.setSelected(!showCanUse);

            // 记录是否正在显示可用优惠券
            showingUsableTab = showCanUse;
            if (showCanUse) {
                // An empty usable list goes to the empty or exception state instead of binding an
                // adapter.
                if (usableCoupons == null || usableCoupons.isEmpty()) {
                    showEmptyState();
                } else {
                    // Fires once, the first time the usable tab has rows to show.
                    if (!blankPageTracked) {
                        blankPageTracked = true;
                        onClickEventWithPageId("Coupons_BlankPagePV", "1",
                                "", "NeworderCouponsInformation");
                    }
                    if (usableAdapter == null) {
                        // 可用tab显示 第二个参数为true
                        usableAdapter = new HuiLiPinAdapter(EditYouHuiLipinActivity.this,
                                usableCoupons,
                                true, order.getOrderCommodityArrayList());
                        usableAdapter.setSelectionListener(EditYouHuiLipinActivity.this);
                        usableAdapter.setTabType(showCanUseSkuLimit, order.getNoCanUsedCouponExplainMsg());
                        // Limits item width to two thirds of the width plus 18dp and 12sp; on a
                        // 1080 pixel width that is 720 pixels plus those two values in pixels.
                        usableAdapter.setItemMaxWidth(DPIUtil.getWidth() * 2 / 3
                                + DPIUtil.dip2px(18) + DPIUtil.sp2px(this, 12));
                    }
                    couponRecyclerView.setAdapter(usableAdapter);

                    // 滚动到指定位置
                    layoutManager.scrollToPositionWithOffset(usableScrollPos, usableScrollOffset);

                    couponRecyclerView.setVisibility(View.VISIBLE);
                    // 首项为加购提示时隐藏底部容器
                    if (usableCoupons.size() > 0) {
                        // The bottom bar with the confirm button is hidden when the first row is
                        // the 1003 add-on tip, meaning nothing usable can be confirmed.
                        CouponInfo tempData = usableCoupons.get(0);
                        if (tempData != null) {
                            if (tempData.itemType == 1003) {
                                bottomBar.setVisibility(View.GONE);
                            } else {
                                bottomBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                if (unusableCoupons == null || unusableCoupons.isEmpty()) {
                    showEmptyState();
                } else {
                    couponRecyclerView.setVisibility(View.VISIBLE);
                    // Built once with false for the unusable tab and without a width limit.
                    if (unusableAdapter == null) {
                        unusableAdapter = new HuiLiPinAdapter(EditYouHuiLipinActivity.this,
                                unusableCoupons,
                                false, order.getOrderCommodityArrayList());
                        unusableAdapter.setSelectionListener(EditYouHuiLipinActivity.this);
                        unusableAdapter.setTabType(showCanUseSkuLimit, order.getNoCanUsedCouponExplainMsg());
                    }

                    // 初始化点击限制使用数据
                    if (unuseSkus != null && !unuseSkus.isEmpty()) {
                        // 添加头部
                        if (unusableHeaderLayout != null
                                && unusableAdapter.getHeaderLayoutCount() <= 0) {
                            // The header count check keeps the header from being added more than
                            // once.
                            unusableAdapter.addHeaderView(unusableHeaderLayout);
                        }

                        // 设置限制sku列表数据
                        if (order != null && unusableHeaderLayout != null && unuseSkus != null
                                && !unuseSkus.isEmpty()) {

                            // The first time the SKU list is set, the product event fires and the
                            // adapter is created; later passes only swap the data and notify.
                            if (unuseSkusAdapter == null) {
                                onClickEventWithPageId("Coupons_Unusable_Product", "NeworderCouponsInformation");
                                unuseSkusAdapter = new UnableUseCouponAdapter(
                                        unuseSkus,EditYouHuiLipinActivity.this);
                                unusableSkusList.setAdapter(unuseSkusAdapter);
                            } else {
                                unuseSkusAdapter.setCommodities(unuseSkus);
                                unuseSkusAdapter.notifyDataSetChanged();
                            }

                            if (!TextUtils.isEmpty(cantUseCouponsMsg)) {
                                unusableTipsText.setText(cantUseCouponsMsg);
                                unusableTipsText.setVisibility(View.VISIBLE);
                            } else {
                                unusableTipsText.setVisibility(View.GONE);
                            }
                        }
                    }

                    couponRecyclerView.setAdapter(unusableAdapter);

                    // 滚动到指定位置
                    layoutManager.scrollToPositionWithOffset(unusableScrollPos, unusableScrollOffset);

                    couponRecyclerView.setVisibility(View.VISIBLE);
                    // No confirm bar on the unusable tab, since nothing there can be selected.
                    bottomBar.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 无数据态显示
     */
    private void showEmptyState() {
        // The exception state takes priority when the order carries a valid exception; otherwise
        // the plain empty layout is shown.
        if (order != null && hasCouponException()) {
            hideNotice();
            exceptionLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            // hasCouponException allows only types 1 and 2: type 1 offers a retry that reloads the
            // coupons, type 2 offers to go back.
            exceptionMainText.setText(order.couponExceptionMainMsg);
            exceptionMsgText.setText(order.couponExceptionMsg);

            // 由于目前逻辑支持两种异常类型，所以需要区分
            if (1 == order.couponExceptionType) {
                // 点击后重新请求显示
                exceptionActionText.setText(getResources().getString(R.string.settlement_coupons_exception_action_after_try));
                onClickEventWithPageId(
                        "Coupons_BlankPagePV", "2",
                        "", "NeworderCouponsInformation");
            } else if (2 == order.couponExceptionType) {
                // 点击后返回上页
                onClickEventWithPageId(
                        "Coupons_BlankPagePV", "3",
                        "", "NeworderCouponsInformation");
                exceptionActionText.setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
            }

            // The listener reads order when clicked, so it uses whatever order the field holds at
            // that moment.
            exceptionActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == order.couponExceptionType) {
                        // 点击后重新请求显示
                        getPresenter().loadCouponData(EditYouHuiLipinActivity.this,
                                order);
                    } else if (2 == order.couponExceptionType) {
                        // 点击后返回上页
                        EditYouHuiLipinActivity.this.finish();
                    }
                }
            });

        } else {
            // Plain empty state: the list and bottom bar are hidden and the no-coupon text is
            // shown.
            couponRecyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.settlement_coupons_no_coupons_to_use);
        }
    }

    /**
     * 构造返回埋点信息：默认最优使用_当前最优使用_选中张数_加购分组_选中批次号_优惠券分组
     *
     * @param order 当前订单
     *
     * @return 埋点信息
     */
    private String buildCouponStatCode(NewCurrentOrder order) {
        // Builds the back event detail. Example: best-use codes "1" and "0", two selected coupons
        // with batch ids 1001 and 1002, add-on split, coupons not split gives
        // "y_n_2_A_1001-1002_B".
        String code = "NULL_NULL";
        if (order != null) {
            StringBuilder sb = new StringBuilder();

            String temp = order.getPointData().bestCouponsUsedCode;
            if ("1".equals(temp)) {
                temp = "y";
            } else if ("0".equals(temp)) {
                temp = "n";
            } else {
                temp = "NULL";
            }
            sb.append(temp).append("_");


            temp = order.bestCouponsUsedCode;
            if ("1".equals(temp)) {
                temp = "y";
            } else if ("0".equals(temp)) {
                temp = "n";
            } else {
                temp = "NULL";
            }
            sb.append(temp).append("_");


            StringBuilder ids = new StringBuilder();
            int count = 0;
            boolean isSelectedMax = false;

            if (selectedIndexes != null && !selectedIndexes.isEmpty() && couponInfoList != null && !couponInfoList.isEmpty()) {
                int length = couponInfoList.size();
                for (Integer index : selectedIndexes) {
                    // Each stored index is checked against the current list size and null before
                    // use; counted coupons also get isModify set to true as a side effect.
                    if (index < length && couponInfoList.get(index) != null) {
                        CouponInfo ci = couponInfoList.get(index);
                        if (ci.getSelected()) {
                            if (!TextUtils.isEmpty(ci.batchId)) {
                                if (count == 0) {
                                    ids.append(ci.batchId);
                                } else {
                                    ids.append("-").append(ci.batchId);
                                }
                            }
                            count++;
                            if (!isSelectedMax) {
                                isSelectedMax = ci.isMaxValue;
                            }
                            ci.isModify = true;
                        }

                    }
                }
            }

            // The count includes selected coupons without a batch id, though only non-empty batch
            // ids are joined into the ids part.
            sb.append(count).append("_").append(order.isCanAddItemSplit ? "A" : "B").append("_");

            if (TextUtils.isEmpty(ids)) {
                sb.append("NULL");
            } else {
                sb.append(ids);
            }

            sb.append("_").append(order.isCouponsSplit ? "A" : "B");

            code = sb.toString();
        }
        return code;
    }

    /**
     * Sends the current order, the password flag and the confirm flag with result code 5, then
     * closes.
     */
    final void returnResult(boolean resultOk) {
        Intent intent = new Intent();
        intent.putExtra("ExtraNewCurrentOrder", order);
        intent.putExtra("isReSetPassWord", isReSetPassWord);
        intent.putExtra("isConfirm", resultOk);
        setResult(confirmResultCode, intent);
        finish();
    }

    @Override
    public void showCouponUseExlianDialog(List<ListDialogEntity> data) {
        // The dialog closes on an outside touch and has a single acknowledge button.
        String titleMsgContent = getResources().getString(R.string.settlement_coupons_use_rule);
        String title2 = getResources().getString(R.string.settlement_public_i_know);
        if (data != null && !data.isEmpty()) {
            JDListDialog listDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this, titleMsgContent,
                    data, title2);
            listDialog.setCanceledOnTouchOutside(true);
            listDialog.show();
        }
    }

    // 代金券输入密码成功后，重新更新界面数据
    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder order) {
        // The flag makes saveAndReturn answer with result code 10 when no earlier case applies;
        // the coupons are then loaded again with the order returned after the password step.
        isReSetPassWord = true;
        this.order = order;
        getPresenter().loadCouponData(EditYouHuiLipinActivity.this,
                this.order);
    }

    /**
     * Sets the result before the base back handling runs.
     */
    @Override
    public void onTitleBack() {
        saveAndReturn();
        super.onTitleBack();
    }

    /**
     * The back key is consumed here, so the base key handling does not run for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndReturn();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dialog 0 is the coupon password dialog, used when a protected coupon is selected; 2000
     * builds a VirtualPayDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;

        switch (id) {
            case CODE_COUPON_DIALOG:
                dialog = CouponDialogHelper.createCouponDialog(this,
                        order, new SimpleCallback() {
                            @Override
                            public void onAction() {

                                // Back from opening the password, a null coupon with true reads
                                // the order again; the clicked coupon itself is not sent.
                                getPresenter()
                                        .useOrCancelCoupon(EditYouHuiLipinActivity.this, order,
                                                productInfo, null, true);
                            }
                        });
                break;
            case 2000:
                dialog = new VirtualPayDialog(this, id);
                dialog.setCanceledOnTouchOutside(true);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * 构造优惠券的点击埋点信息：限制类型_加购分组_折扣类型_减免金额_优惠券分组
     *
     * @param es 点击的优惠券
     *
     * @return 埋点信息
     */
    private String buildCouponStatInfo(CouponInfo es) {
        // Click detail: limit type, _A or _B for the add-on split, discount type, value, then _A
        // or _B for the coupon split. Discount type 0 gives -100, e.g. "1_B_0_-100_A"; types 1 and
        // 2 give the red discount with the discount text, or nothing when it is empty.
        StringBuilder sb = new StringBuilder();

        String detail = "NULL";
        if (es != null) {
            sb.append(es.CouponLimitType);
            if (order.isCanAddItemSplit) {
                sb.append("_A");
            } else {
                sb.append("_B");
            }

            sb.append("_");
            sb.append(es.discountStrType);


            sb.append("_");
            if (es.discountStrType == 0) {
                sb.append(-100);
            } else if (es.discountStrType == 1
                    || es.discountStrType == 2) {
                if (es.belowMsg1Map != null && !TextUtils.isEmpty(es.belowMsg1Map.redDiscount)) {
                    sb.append(es.belowMsg1Map.redDiscount);
                    sb.append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_discount_text));
                }
            }

            if (order.isCouponsSplit) {
                sb.append("_A");
            } else {
                sb.append("_B");
            }
            detail = sb.toString();
        }

        return detail;
    }

    /**
     * Progress and toast requests from the presenter are ignored on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * false is returned to the MVP base.
     */
    @Override
    public boolean isRetain() {
        return false;
    }


    /**
     * Filled from the order in bindCouponLists; shown at the top of the unusable list, and also in
     * the usable tab when nothing is usable.
     */
    private ArrayList<CouponInfo> canAddItemCoupons;

    /**
     * Handles the result of a select or cancel. Only the coupon list is taken from order1; the
     * order field is kept. Adapters are updated in place and scroll is restored; if anything
     * throws, the adapters are rebuilt and the screen returns to the usable tab.
     */
    @Override
    public void useOrCancelCouponData(NewCurrentOrder order1) {
        if (order1 != null) {
            // 获取优惠券结果
            this.couponInfoList = order1.getCouponInfo();

            // 更新选中标记
            markSelectedCoupons();

            try {
                // 从优惠券结果中取出需要显示的数据
                bindCouponLists(false);
                // 根据数据个数显示/隐藏提示信息
                if (usableCoupons == null || usableCoupons.isEmpty()) {
                    // Based only on the usable list, whichever tab is showing.
                    showEmptyState();
                }

                // setTabType runs before setNewData so rows are drawn with the new limit and
                // message.
                if (usableAdapter != null && usableCoupons != null) {
                    usableAdapter.setTabType(showCanUseSkuLimit, order.getNoCanUsedCouponExplainMsg());
                    usableAdapter.setNewData(usableCoupons);
                }

                if (unusableAdapter != null && unusableCoupons != null) {
                    unusableAdapter.setTabType(showCanUseSkuLimit, order.getNoCanUsedCouponExplainMsg());
                    unusableAdapter.setNewData(unusableCoupons);
                }

                // 滚动到指定位置
                layoutManager.scrollToPositionWithOffset(usableScrollPos, usableScrollOffset);

                // 数据绑定成功后，控制可用、不可用优惠券显示数量
                updateTabCounts();
                // 更新最优提示
                updateBestTips();
            } catch (Exception e) {
                // Fallback: dropping both adapters makes showCouponTab create fresh ones from the
                // rebuilt lists.
                try {
                    usableAdapter = null;
                    unusableAdapter = null;
                    bindCouponLists(false);
                    refreshList();
                    updateBestTips();
                } catch (Exception e2) {
                    if (Log.I) {
                        Log.i(TAG, "Exception-->" + e2.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Falls back to the generic failure text when the message is empty.
     */
    @Override
    public void useCouponFailed(String couponErrorMessage) {
        SettlementUiUtils.showCenterToast(TextUtils.isEmpty(couponErrorMessage)? getResources().getString(R.string.settlement_coupons_use_coupons_fail):couponErrorMessage);
    }

    /**
     * Called through the view interface; read by saveAndReturn together with virtualType 2.
     */
    @Override
    public void setDataChangeFlag() {
        dataChanged = true;
    }

    /**
     * Sends the back event, then picks the result: code 5 with false confirm for an order with no
     * coupons and an exception; for changed virtualType 2, code 5 if coupons are split, else code
     * 7 with the snapshot put back on the order; code 10 after a password reset; otherwise 0.
     */
    private void saveAndReturn() {
        onClickEventWithPageId("Coupons_Back", buildCouponStatCode(order),
                            "", "NeworderCouponsInformation");
        // 按当前状态设置返回结果
        if (order != null && order.getCouponInfo().isEmpty() && hasCouponException()) {
            returnResult(false);
        } else if (dataChanged && virtualType == 2 && order != null) {
            // A split order takes the normal false-confirm path, which also finishes the screen.
            if (order.isCouponsSplit) {
                returnResult(false);
            } else {

                Intent intent = new Intent();
                // The order's coupon list is replaced by the copies saved on the last refresh
                // before it is sent back.
                order.setCouponInfo(originalCoupons);
                intent.putExtra("ExtraNewCurrentOrder", order);
                intent.putExtra("isReSetPassWord", isReSetPassWord);
                setResult(7, intent);
            }
        } else if (isReSetPassWord) {
            // Only the password reset changed things, so the current order goes back with code 10.
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", order);
            intent.putExtra("isReSetPassWord", isReSetPassWord);
            setResult(10, intent);
        } else {
            // Nothing to report, so code 0 with no data.
            setResult(0);
        }
    }

    /**
     * True only when the main exception message is non-empty and the type is 1 or 2; the caller
     * must make sure order is not null.
     */
    private boolean hasCouponException() {
        return !TextUtils.isEmpty(order.couponExceptionMainMsg) && (1 == order.couponExceptionType || 2 == order.couponExceptionType);
    }

    final void updateBestTips() {
        // The banner is hidden when there is no order, no best message or no layout; otherwise it
        // is rebuilt from the current order on each call.
        if (order == null || TextUtils.isEmpty(order.bestCouponsMsg) || bestTipsLayout == null) {
            hideBestTips();
        } else {
            SpannableString msp = new SpannableString(order.bestCouponsMsg);
            // The red span covers the first occurrence of discountFee in the message. For example,
            // with a fee of "12.50" those 5 characters are coloured.
            if (!TextUtils.isEmpty(order.discountFee) && order.bestCouponsMsg.contains(order.discountFee)) {
                int start = order.bestCouponsMsg.indexOf(order.discountFee);
                int end = start + order.discountFee.length();
                if (start >= 0 && start < end) {
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltetia.common.R.color.c_f23030)), start,
                            end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            bestTipsText.setText(msp);
            bestTipsLayout.setVisibility(View.VISIBLE);

            // The exposure event fires on each call that shows the banner, including after each
            // select or cancel.
            onClickEventWithPageId("Coupons_InfoBarExpo", order.bestCouponsSelectCode,
                    "", "NeworderCouponsInformation");
        }
    }

    /**
     * Does not reload by itself; it installs a callback on receiptInfoHelper that calls
     * loadCouponData again with the current order.
     */
    @Override
    public void loadCouponError() {
        if (receiptInfoHelper != null) {
            receiptInfoHelper.setLoadCallback(new ReceiptInfoHelper.LoadCallback() {
                @Override
                public void onReload() {
                    getPresenter().loadCouponData(EditYouHuiLipinActivity.this, order);
                }
            });
        }
    }

    /**
     * Null check because the layout comes from findViewById.
     */
    final void hideBestTips() {
        if (bestTipsLayout != null) {
            bestTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any result for REQUEST_CODE closes this screen with code 4869, whatever the child's result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            setResult(RESULT_CODE_GAINFREIGHTCOUPON_SUCCESS);
            finish();
        }
    }
}
