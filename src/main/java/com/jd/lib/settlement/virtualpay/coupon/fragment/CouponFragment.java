/*
 * Shows the coupon picker inside a parent DialogFragment, with a usable tab and a not-usable tab.
 * onCreateView reads the order, the selected product info and the coupon type from the arguments,
 * hands them to CouponViewModel, starts the coupon request and observes the view model's coupon
 * model with this fragment as lifecycle owner. The package-level update methods each take a
 * CouponInfo2 and redraw one area: notice, tab titles, list and best-coupon banner. Both tabs
 * share one RecyclerView and one lazily built adapter that is re-fed with each tab's list, and
 * each tab keeps its own saved scroll position. Coupon taps return through onResult, view-model
 * outcomes arrive as named events in onEvent, and leaving goes through finishWithResult or
 * handleBackPress, which report to the activity's ActivityResultListener with request code 5.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.utils.CouponUtils;
import com.jd.lib.settlement.fillorder.dialog.CouponDialogHelper;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.virtualpay.adapter.CouponListAdapter;
import com.jd.lib.settlement.virtualpay.adapter.VerticalSpacingDecoration;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponInfo2;
import com.jd.lib.settlement.virtualpay.coupon.viewmodel.CouponViewModel;
import com.jd.lib.settlement.virtualpay.support.CouponKeyBuilder;
import com.jd.lib.settlement.virtualpay.view.TabBottomNoticeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.List;

public class CouponFragment extends BaseSettlementMvvmFragment implements View.OnClickListener, ResultCallback {
    private static final String TAG = CouponFragment.class.getSimpleName();
    /**
     * Read from the "virtual_type" argument, -1 when absent, and passed to the view model as the
     * coupon type; handleBackPress only takes its data-changed branch when this is 2.
     */
    private int virtualType;
    /**
     * Created by the first showCouponTab call that has data and a BaseActivity host; after that
     * both tabs reuse it through setNewData, so its constructor flags and list reflect whichever
     * tab was drawn first.
     */
    private CouponListAdapter couponAdapter;
    /**
     * Set only in onAttach when the host activity implements ActivityResultListener, and left null
     * otherwise.
     */
    private ActivityResultListener resultCallback;
    /**
     * The order from the "ExtraNewCurrentOrder" argument; without it the dialog is dismissed in
     * onCreateView, and with it the same object is sent back in every result intent.
     */
    NewCurrentOrder currentOrder;
    private SubmitOrderProductInfo selectedProductInfo;
    /**
     * title bar controls
     */
    private TextView titleView;
    /**
     * user use rule
     */
    TextView useRuleView;
    /**
     * Close control; a click runs handleBackPress and then dismisses the parent dialog.
     */
    private View closeButton;

    private RecyclerView recyclerView;
    private View noDataLayout;
    private TextView noDataTextView;
    private RelativeLayout contentLayout;
    private TabBottomNoticeView bottomNoticeView;

    /**
     * best coupon tips view
     */
    private LinearLayout bestTipsLayout;
    private TextView bestTipsView;
    /**
     * use best coupon
     */
    TextView useBestButton;
    /**
     * blank page view
     */
    BlankPageView statusView;

    private View bottomBar;
    /**
     * confirm button
     */
    private Button confirmButton;

    /**
     * can user tab view
     */
    private View canUseTab;

    /**
     * can not user tab view
     */
    private View noCanUseTab;
    /**
     * can use button
     */
    TextView canUseButton;

    /**
     * can not use button
     */
    TextView noCanUseButton;

    /**
     * Each pair holds the adapter position of the first attached child and its top in pixels for
     * one tab; showCouponTab restores them with scrollToPositionWithOffset, and both start at 0,
     * so each tab first opens at the top.
     */
    private int canUseScrollPosition;
    private int canUseScrollOffset;
    private int noCanUseScrollPosition;
    private int noCanUseScrollOffset;
    /**
     * exception layout
     */
    private LinearLayout exceptionLayout;
    /**
     * exception message
     */
    private TextView exceptionMessageView;
    /**
     * exception main message
     */
    private TextView exceptionMainMessageView;
    /**
     * exception operate
     */
    private TextView exceptionActionView;

    /**
     * Set to 1 when the close control is clicked and 0 when confirm is clicked; it stays 3 until
     * one of those happens.
     */
    public int clickType = 3; //0 确认  1返回按钮
    /**
     * Tracks the visible tab; tab clicks return early when it already matches, and onResult only
     * acts on coupons while it is true.
     */
    private boolean showingCanUse = true;
    /**
     * Makes the gray-usable-coupon tracking event fire once per fragment instance, however many
     * read-only coupons are tapped.
     */
    private boolean grayTipShown = false;
    /**
     * Built once on the first rule click and reposted on later clicks, so the same task object is
     * reused.
     */
    private Runnable ruleRunnable;
    /**
     * password reset flag
     */
    private boolean isPasswordReset;
    /**
     * result flag
     */
    private int resultCode = 5;

    /**
     * 展示顶部通知
     */
    void updateNotice(CouponInfo2 couponInfo) {
        // Does nothing for null info; otherwise wraps the info's notifyInfos in a fresh
        // NotifyMessage and shows it with the order's function id, so currentOrder must be
        // non-null by the time this runs.
        if (couponInfo != null) {
            NotifyMessage message = new NotifyMessage();
            message.notifyInfos = couponInfo.notifyInfos;
            showNoticeView(message, currentOrder.getFunctionId());
        }
    }

    /**
     * 更新可用/不可用tab标题
     */
    void updateTabTitles(CouponInfo2 couponInfo) {
        // appendTitle in the view model combines each tab's label with its list size; a null info
        // leaves the previous titles in place.
        if (couponInfo != null) {
            String canUseTitle = ((CouponViewModel) getViewModel())
                    .appendTitle(getString(R.string.settlement_coupons_select_jdcard_canuse), couponInfo.canUseCouponListSize);
            canUseButton.setText(canUseTitle);
            String noCanUseTitle = ((CouponViewModel) getViewModel())
                    .appendTitle(getString(R.string.settlement_coupons_select_jdcard_no_canuse), couponInfo.notCanUseCouponListSize);
            noCanUseButton.setText(noCanUseTitle);
        }
    }

    /**
     * 展示可用券tab
     */
    void showCanUseTab(CouponInfo2 couponInfo) {
        // Always opens the usable tab, whatever tab was showing before.
        showCouponTab(couponInfo, true);
    }

    /**
     * 展示使用最优券的引导气泡
     */
    void showUseBestGuide() {
        // Builds a non-focusable popup from the guide drawable and places it with right gravity,
        // 10dp in from the right edge. Its y is the button's window top minus the drawable height
        // minus 3dp, so the bubble's bottom sits 3dp above the button; e.g. top 800px, drawable
        // 60px, 3dp = 9px gives y 731. The popup is then handed to DismissPopupTask, posted with a
        // 3000 ms delay.
        ImageView guideView = new ImageView(getContext());
        Drawable guideDrawable = getResources().getDrawable(R.drawable.settlement_use_best_coupons_guide);
        int guideHeight = guideDrawable.getIntrinsicHeight();
        guideView.setImageDrawable(guideDrawable);
        int[] location = new int[2];
        useBestButton.getLocationInWindow(location);
        PopupWindow popupWindow = new PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(useBestButton, Gravity.TOP | Gravity.RIGHT, DPIUtil.dip2px(10.0F), location[1] - guideHeight - DPIUtil.dip2px(3.0F));
        post(new DismissPopupTask(this, popupWindow), 3000);
    }

    @Override
    protected final Notice createNotice() {
        return null;
    }

    @Nullable
    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel(CouponViewModel.class);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof ActivityResultListener) {
            resultCallback = (ActivityResultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class page-view report; this fragment sends its own through
        // sendPagePv at the end of onCreateView.
        setIsUseBasePV(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every visible item so the list redraws for the new configuration; any exception
        // is swallowed and only printed when debug logging is on.
        try {
            if (couponAdapter != null) {
                couponAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied at
        // inflate time; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.settlement_coupon_fragment_layout, null);
        titleView = view.findViewById(R.id.settlement_common_title);

        useRuleView = view.findViewById(R.id.settlement_common_use_description);
        useRuleView.setOnClickListener(this);
        closeButton = view.findViewById(R.id.settlement_common_close_button_layout);
        closeButton.setOnClickListener(this);
        canUseTab = view.findViewById(R.id.select_coupon_canuse);
        noCanUseTab = view.findViewById(R.id.select_coupon_no_canuse);
        canUseTab.setOnClickListener(this);
        noCanUseTab.setOnClickListener(this);
        canUseButton = view.findViewById(R.id.select_coupon_canuse_btn);
        noCanUseButton = view.findViewById(R.id.select_coupon_no_canuse_btn);
        bottomNoticeView = view.findViewById(R.id.coupon_tab_bottom_notice_view);
        bestTipsLayout = view.findViewById(R.id.coupon_best_tips_layout);
        bestTipsView = view.findViewById(R.id.coupon_best_tips);
        useBestButton = view.findViewById(R.id.coupon_best_tips_use_best);

        contentLayout = view.findViewById(R.id.coupon_content_layout);

        // The status page is only built when an activity is present, so statusView can stay null
        // and the error event checks it before use.
        if (getActivity() != null) {
            if (view instanceof ViewGroup) {
                //把状态页放在请求成功的布局里，状态栏页的显示与隐藏带动请求成功布局
                statusView = new BlankPageView(getActivity(), (ViewGroup) view);
                // The retry click on the status page goes to CashCouponClickListener.
                statusView.setOnUpdateClickListener(new CashCouponClickListener(this));
            }
        }
        recyclerView = view.findViewById(R.id.coupon_recyclerview_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 10dp vertical gap between coupon items.
        recyclerView.addItemDecoration(new VerticalSpacingDecoration(DPIUtil.dip2px(10)));
        noDataLayout = view.findViewById(R.id.select_coupon_no_data_layout);
        noDataTextView = view.findViewById(R.id.select_coupon_no_data_layout_txt);

        bottomBar = view.findViewById(R.id.fill_order_coupon_bottombar);
        confirmButton = view.findViewById(R.id.btn_comfirm);
        confirmButton.setOnClickListener(this);
        // Hidden until showCouponTab finds a usable list whose first item is not of type 1003.
        bottomBar.setVisibility(View.GONE);

        exceptionLayout = view.findViewById(R.id.coupon_exception_message_layout);
        exceptionMessageView = view.findViewById(R.id.tv_exception_message);
        exceptionMainMessageView = view.findViewById(R.id.tv_exception_main_message);
        exceptionActionView = view.findViewById(R.id.tv_exception_action);
        //初始化广告语
        initNoticeView(view, "Coupons_NoticeBarExpo", "Coupons_NoticeBar", TAG, "NeworderCouponsInformation");

        ((CouponViewModel) getViewModel()).getCouponModel().observe(this, new CouponChangeObserver(this));


        // Applies the shared coupon view styling to the whole inflated tree before the title texts
        // below are set.
        OrderUtils.applyCouponViewStyle(view);

        useRuleView.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        useRuleView.setVisibility(View.VISIBLE);
        useRuleView.setText(R.string.settlement_coupons_use_rule_dialog_title);
        titleView.setText(R.string.settlement_coupon_fragment_title);

        // A missing "virtual_type" gives -1, and an argument that is not a NewCurrentOrder leaves
        // currentOrder null.
        if (getArguments() != null) {
            virtualType = getArguments().getInt("virtual_type", -1);
            if (getArguments().getSerializable("ExtraNewCurrentOrder") instanceof NewCurrentOrder) {
                currentOrder = (NewCurrentOrder) getArguments().getSerializable("ExtraNewCurrentOrder");
            }
            selectedProductInfo = getArguments().getParcelable("selectedCartResponseInfo");
        }
        // With no order there is nothing to load, so the parent dialog is dismissed and no request
        // is made; the page view is still sent below.
        if (currentOrder == null) {
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else {
            // Clears the order's coupon list, function id and notify infos before the order goes
            // to the view model with the product info, coupon type and a progress-bar provider;
            // getCashNewCoupons then starts the load that feeds the observed model.
            currentOrder.getCouponList().clear();
            currentOrder.setFunctionId("");
            currentOrder.notifyInfos = null;
            ((CouponViewModel) getViewModel()).setNewCurrentOrder(currentOrder);
            ((CouponViewModel) getViewModel()).setProductInfo(selectedProductInfo);
            ((CouponViewModel) getViewModel()).setCouponType(virtualType);
            ((CouponViewModel) getViewModel()).setHttpProgressBarListener(new ParentViewProvider(this));
            ((CouponViewModel) getViewModel()).getCashNewCoupons();
        }
        sendPagePv("1", "NeworderCouponsInformation", "");
        return view;
    }

    /**
     * True only when a main message is present and the type is 1 or 2; showExceptionOrEmpty uses
     * the type to pick the action text, and handleBackPress uses this check to close with
     * finishWithResult.
     */
    private static boolean isCouponException(CouponInfo2 couponInfo) {
        return !TextUtils.isEmpty(couponInfo.couponExceptionMainMsg) && (couponInfo.couponExceptionType == 1 || couponInfo.couponExceptionType == 2);
    }

    /**
     * Marks the chosen tab selected and bold, then fills the shared list with that tab's coupons,
     * building the adapter on first use, and restores that tab's scroll. A null info or an empty
     * list for the chosen tab falls to showExceptionOrEmpty instead.
     */
    private void showCouponTab(CouponInfo2 couponInfo, boolean isCanUseTab) {
        showingCanUse = isCanUseTab;
        canUseTab.setSelected(isCanUseTab);
        noCanUseTab.setSelected(!isCanUseTab);
        if (isCanUseTab) {
            canUseButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            noCanUseButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (couponInfo != null && couponInfo.canUseCouponList != null && !couponInfo.canUseCouponList.isEmpty()) {
                bottomNoticeView.hide(false);
                // The adapter is only built for a BaseActivity host; otherwise none is set but the
                // list is still made visible below.
                if (couponAdapter == null) {
                    if (getActivity() instanceof BaseActivity) {
                        // Every adapter setting, including the empty-item height from
                        // calcListWidth, is fixed at creation; later redraws only swap the data.
                        couponAdapter = new CouponListAdapter((BaseActivity) getActivity(), couponInfo.canUseCouponList, true, currentOrder.getOrderCommodityArrayList());
                        couponAdapter.setSelectionListener(this);
                        couponAdapter.setTabType(couponInfo.showCanUseSkulimitNum, couponInfo.notCanUsedCouponExplainMsg);
                        couponAdapter.setEmptyItemHeight(calcListWidth(couponInfo.hasCanAddItemCoupons));
                        couponAdapter.setHeaderText(couponInfo.overlayIcon, couponInfo.overlayGrayIcon);
                        recyclerView.setAdapter(couponAdapter);
                    }
                } else {
                    couponAdapter.setNewData(couponInfo.canUseCouponList);
                    couponAdapter.notifyDataSetChanged();
                }

                {
                    // Restores the usable tab's scroll saved on the last tab switch or coupon
                    // toggle, so a reload after toggling keeps the user's place.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(canUseScrollPosition, canUseScrollOffset);
                    }
                }

                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // A first item of type 1003 hides the confirm bar and any other type shows it; a
                // null first item leaves the bar as it was.
                if (couponInfo.canUseCouponList.size() > 0) {
                    Coupon coupon = couponInfo.canUseCouponList.get(0);
                    if (coupon != null) {
                        if (coupon.itemType == 1003) {
                            bottomBar.setVisibility(View.GONE);
                        } else {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                showExceptionOrEmpty();
            }
        } else {
            canUseButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            noCanUseButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (couponInfo != null && couponInfo.notCanUseCouponList != null && !couponInfo.notCanUseCouponList.isEmpty()) {
                // The bottom notice on the not-usable tab is set up with its own tracking ids when
                // the info carries notify infos, and hidden otherwise.
                if (couponInfo.cantUseBottomNotifyInfos != null) {
                    bottomNoticeView.setMtaParams("Coupons_UnusableNoticeBarExpo", "Coupons_UnusableNoticeBar", "Coupons_UnusableNoticeBarClose", TAG, "NeworderCouponsInformation");
                    bottomNoticeView.setNotifyInfos(couponInfo.cantUseBottomNotifyInfos, "coupon_can_not_use_function");
                } else {
                    bottomNoticeView.hide(false);
                }
                if (couponAdapter == null) {
                    if (getActivity() instanceof BaseActivity) {
                        couponAdapter = new CouponListAdapter((BaseActivity) getActivity(), couponInfo.notCanUseCouponList, false, currentOrder.getOrderCommodityArrayList());
                        couponAdapter.setSelectionListener(this);
                        couponAdapter.setTabType(couponInfo.showCanUseSkulimitNum, couponInfo.notCanUsedCouponExplainMsg);
                        couponAdapter.setEmptyItemHeight(calcListWidth(couponInfo.hasCanAddItemCoupons));
                        couponAdapter.setHeaderText(couponInfo.overlayIcon, couponInfo.overlayGrayIcon);
                        recyclerView.setAdapter(couponAdapter);
                    }
                } else {
                    couponAdapter.setNewData(couponInfo.notCanUseCouponList);
                    couponAdapter.notifyDataSetChanged();
                }

                {
                    // Restores the not-usable tab's own saved scroll, which is kept apart from the
                    // usable tab's.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(noCanUseScrollPosition, noCanUseScrollOffset);
                    }
                }


                recyclerView.setVisibility(View.VISIBLE);
                // The confirm bar is always hidden on the not-usable tab.
                bottomBar.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                showExceptionOrEmpty();
            }
        }
    }

    /**
     * 计算列表宽度
     */
    private int calcListWidth(boolean hasCanAddItemCoupons){
        // Returns a share of DPIUtil.getWidth(), multiplying before the integer division: 64% when
        // the view model reports unusable commodities and there are add-item coupons, 67% for
        // unusable commodities alone, 87% for add-item coupons alone, otherwise the full width.
        // For a 1080px width that is 691, 723, 939 or 1080.
        if (((CouponViewModel) getViewModel()).hasUnableUseCouponCommodity() && hasCanAddItemCoupons) {
            return com.weltetia.jdsdk.utils.DPIUtil.getWidth() * 64 / 100;
        } else if (((CouponViewModel) getViewModel()).hasUnableUseCouponCommodity()) {
            return com.weltetia.jdsdk.utils.DPIUtil.getWidth() * 67 / 100;
        } else if (hasCanAddItemCoupons) {
            return com.weltetia.jdsdk.utils.DPIUtil.getWidth() * 87 / 100;
        } else {
            return com.weltetia.jdsdk.utils.DPIUtil.getWidth();
        }
    }

    private void showExceptionOrEmpty() {
        // Reads the view model's current model value rather than taking an argument, so it
        // reflects the latest response.
        Object modeil = ((CouponViewModel) getViewModel()).getCouponModel().getValue();
        if (modeil instanceof CouponInfo2) {
            CouponInfo2 couponInfo = (CouponInfo2) modeil;
            if (isCouponException(couponInfo)) {
                // An exception replaces the whole content layout and confirm bar with the
                // exception block; it does not touch the list or no-data views.
                exceptionLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                exceptionMainMessageView.setText(couponInfo.couponExceptionMainMsg);
                exceptionMessageView.setText(couponInfo.couponExceptionMsg);
                // Type 1 shows the try-later action text and type 2 the back text; both types get
                // a CouponExceptionClickListener.
                if(1 == couponInfo.couponExceptionType){
                    exceptionActionView.setText(getResources().getString(R.string.settlement_coupons_exception_action_after_try));
                }else if(2 == couponInfo.couponExceptionType){
                    exceptionActionView.setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
                }
                exceptionActionView.setOnClickListener(new CouponExceptionClickListener(this));
            } else {
                // With no exception, or with a model that is not a CouponInfo2, the list and bar
                // are hidden and the no-coupons text is shown.
                recyclerView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataTextView.setText(R.string.settlement_coupons_no_coupons_to_use);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataTextView.setText(R.string.settlement_coupons_no_coupons_to_use);
        }
    }

    /**
     * 更新最优优惠券红条
     */
    final void updateBestCoupon(CouponInfo2 couponInfo, boolean canUseTabPV) {
        // The banner only appears when bestCouponsMsg is non-empty; otherwise it is hidden.
        if (couponInfo != null && !TextUtils.isEmpty(couponInfo.bestCouponsMsg)) {
            if (bestTipsLayout != null) {
                //设置颜色
                SpannableString spanStr = new SpannableString(couponInfo.bestCouponsMsg);
                // Colors the first occurrence of discountFee inside the message. For message "Save
                // 5.00 now" and fee "5.00", indexOf is 5 and the end is 9, so characters 5 to 8
                // are colored; the bounds check keeps the span inside the string.
                if (!TextUtils.isEmpty(couponInfo.discountFee)) {
                    if (couponInfo.bestCouponsMsg.contains(couponInfo.discountFee)) {
                        int bestLen = couponInfo.discountFee.length();
                        int indexOf = couponInfo.bestCouponsMsg.indexOf(couponInfo.discountFee);
                        int indexLen = indexOf + bestLen;
                        if (indexOf >= 0 && indexOf < indexLen && (indexLen) <= spanStr.length()) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.weltetia.common.R.color.c_f23030));
                            spanStr.setSpan(colorSpan, indexOf, indexLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                bestTipsView.setText(spanStr);
                bestTipsLayout.setVisibility(View.VISIBLE);
                if (couponInfo.bestCouponMap != null) {
                    // When the best coupon is not yet in use, the static
                    // CouponUtils.bestCouponFlag is set false and the button is shown. Otherwise
                    // the flag is set true, and the button is hidden with its listener removed. A
                    // null bestCouponMap hides the button but leaves the flag unchanged.
                    if (couponInfo.bestCouponMap.useBestCoupon) {
                        CouponUtils.bestCouponFlag = false;
                        useBestButton.setVisibility(View.VISIBLE);
                        // The exposure is sent only when canUseTabPV is true; the usable-tab click
                        // passes false.
                        if (canUseTabPV) {
                            MtaTracker.getInstance().sendExposureSimple(CouponFragment.class.getSimpleName(), "Coupons_UseRecommendCouponExpo", "NeworderCouponsInformation");
                        }
                        // An empty buttonMsg falls back to the built-in label.
                        if (TextUtils.isEmpty(couponInfo.bestCouponMap.buttonMsg)) {
                            useBestButton.setText(getString(R.string.settlement_coupons_use_best_coupons_text));
                        } else {
                            useBestButton.setText(couponInfo.bestCouponMap.buttonMsg);
                        }
                        useBestButton.setOnClickListener(new RecommendCouponClickListener(this));
                        // Adds a GlobalLayoutListener to the button's view tree each time this
                        // branch runs.
                        useBestButton.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
                    } else {
                        CouponUtils.bestCouponFlag = true;
                        useBestButton.setVisibility(View.GONE);
                        useBestButton.setOnClickListener(null);
                    }
                } else {
                    useBestButton.setVisibility(View.GONE);
                }
                // The info-bar exposure is sent on every call that shows the banner, carrying
                // bestCouponsSelectCode.
                onClickEventWithPageId("Coupons_InfoBarExpo", couponInfo.bestCouponsSelectCode, "", "NeworderCouponsInformation");
            }
        } else {
            hideBestTips();
        }
    }


    /**
     * 隐藏最优优惠券提示
     */
    private void hideBestTips() {
        // Guarded because the layout is only bound after onCreateView.
        if (bestTipsLayout != null) {
            bestTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭页面并回传结果
     *
     * @param isConfirm true确认
     */
    final void finishWithResult(boolean isConfirm) {
        // Dismisses the parent dialog first, then, only when a listener exists, reports request
        // code 5 with resultCode (initially 5). The intent carries the order, the password-reset
        // flag and isConfirm.
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismiss();
        }
        if (resultCallback != null) {
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", currentOrder);
            intent.putExtra("isReSetPassWord", isPasswordReset);
            intent.putExtra("isConfirm", isConfirm);
            resultCallback.onResult(5, resultCode, intent);
        }
    }

    /**
     * Clicks are matched by view id against the close, rule, tab and confirm views bound in
     * onCreateView.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            // handleBackPress sends tracking and the result before the parent dialog is dismissed
            // here.
            clickType = 1;
            handleBackPress();
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else if (view.getId() == useRuleView.getId()) {
            // The rule control is disabled and EnableButtonTask is posted for 1000 ms later while
            // the view model fetches the rules; onEvent shows the rules dialog on
            // ShowCouponUseRulesSuccessEventAction.
            view.setEnabled(false);
            if (ruleRunnable == null) {
                ruleRunnable = new EnableButtonTask(this);
            }
            post(ruleRunnable, 1000);
            ((CouponViewModel) getViewModel()).getCouponsNewRules();

        } else if (view.getId() == canUseTab.getId()) {
            if (showingCanUse)
                return;

            {//记录当前的滚动位置
                // Saves the outgoing tab's place before switching. The first attached child's top
                // may be negative when partly scrolled off; e.g. position 4 with top -120 is
                // restored as scrollToPositionWithOffset(4, -120). An empty list keeps the earlier
                // values.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View curItemView = layoutManager.getChildAt(0);
                if (curItemView != null) {
                    noCanUseScrollOffset = curItemView.getTop();
                    noCanUseScrollPosition = layoutManager.getPosition(curItemView);
                }
            }

            Object modelValue = ((CouponViewModel) getViewModel()).getCouponModel().getValue();
            if (modelValue instanceof CouponInfo2) {
                CouponInfo2 couponInfo = (CouponInfo2) modelValue;
                showCouponTab(couponInfo, true);
                // canUseTabPV is false so switching back does not resend the recommend-button
                // exposure.
                updateBestCoupon(couponInfo, false);
            }
            onClickEventWithPageId("Coupons_Usable", "NeworderCouponsInformation");
        } else if (view.getId() == noCanUseTab.getId()) {
            if (!showingCanUse)
                return;
            {//记录当前的滚动位置
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View curItemView = layoutManager.getChildAt(0);
                if (curItemView != null) {
                    canUseScrollOffset = curItemView.getTop();
                    canUseScrollPosition = layoutManager.getPosition(curItemView);
                }
            }

            Object modelValue = ((CouponViewModel) getViewModel()).getCouponModel().getValue();
            if (modelValue instanceof CouponInfo2) {
                CouponInfo2 couponInfo = (CouponInfo2) modelValue;
                showCouponTab(couponInfo, false);
            }
            // The best-coupon banner belongs to the usable tab only, so it is hidden here even
            // when no model value exists.
            hideBestTips();
            onClickEventWithPageId("Coupons_Unusable", "NeworderCouponsInformation");
        } else if (view.getId() == confirmButton.getId()) {
            // Confirm reports isConfirm true through finishWithResult, which also dismisses the
            // dialog.
            clickType = 0;
            finishWithResult(true);
        }
    }

    /**
     * Called by the adapter for a tapped coupon. On the usable tab it only acts on coupons that
     * are usable and not add-item. A read-only coupon just shows a toast, and a tap that needs the
     * payment password opens the password dialog instead of selecting. Any other tap sends
     * tracking, saves the scroll and toggles the coupon through the view model. Taps on the
     * not-usable tab only send tracking.
     */
    @Override
    public void onResult(int pos, Object model) {
        Coupon coupon = (Coupon) model;

        if (Log.D) {
            Log.d(TAG, "position = " + pos);
        }
        if (coupon == null)
            return;
        try {
            if (showingCanUse) {
                if (coupon.CanUsed) {
                    if (!coupon.isCanAddItem) {
                        if(coupon.readOnly){
                            if(!grayTipShown){//只上报一次
                                onClickEventWithPageId("Coupons_GrayUsableCoupons", "NeworderCouponsInformation");
                                grayTipShown = true;
                            }
                            SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_coupons_is_read_only_text));
                        } else {
                            // The order is marked as changed before either path below, including
                            // when the password dialog is shown instead.
                            currentOrder.setChangeJingOrDongQuan(true);
                            // The password dialog is used only when selecting an unselected coupon
                            // while the order's payment password is not open and the coupon's
                            // type, as a string, is contained in getCounponType().
                            if (!coupon.Selected && !currentOrder.getIsOpenPaymentPassword() && currentOrder.getCounponType().contains(coupon.CouponType + "")) {
                                if (getActivity() instanceof BaseActivity) {
                                    // The dialog is shown only for a BaseActivity host and when
                                    // the helper returns a dialog; PasswordRefreshCallback
                                    // receives its outcome.
                                    Dialog dialog = CouponDialogHelper.showDialog((BaseActivity) getActivity(), currentOrder, new PasswordRefreshCallback(this));
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                }
                            } else {
                                // Tracking uses the cancel id for an already selected coupon and
                                // the select id otherwise, both keyed by CouponKeyBuilder.
                                if (coupon.Selected) {
                                    //可使用  已取消
                                    onClickEventWithPageId("Coupons_Coupons_cancel", CouponKeyBuilder.buildKey(currentOrder, coupon), "", "NeworderCouponsInformation");
                                } else {
                                    //可使用  已选择
                                    onClickEventWithPageId("Coupons_Coupons", CouponKeyBuilder.buildKey(currentOrder, coupon), "", "NeworderCouponsInformation");
                                }
                                //记录当前的滚动位置
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                // Saving the scroll here lets showCouponTab restore the same place
                                // when the reloaded model arrives after the toggle.
                                View curItemView = layoutManager.getChildAt(0);
                                if (curItemView != null) {
                                    canUseScrollOffset = curItemView.getTop();
                                    canUseScrollPosition = layoutManager.getPosition(curItemView);
                                }

                                ((CouponViewModel) getViewModel()).useOrCancelCoupon(coupon, !coupon.Selected);
                            }
                        }
                    }
                }
            } else {
                userTabSendPV(coupon, currentOrder);
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.i(TAG, "Exception-->" + e.getMessage());
            }
        }

    }

    /**
     * The tracking value starts with "1" when the coupon lists supported SKU ids and "0"
     * otherwise.
     */
    private void userTabSendPV(Coupon couponItem, NewCurrentOrder currentOrder) {
        StringBuilder extend = new StringBuilder();
        if (couponItem != null && couponItem.supportSkuIDs != null && couponItem.supportSkuIDs.size() > 0) {
            extend.append("1");
        } else {
            extend.append("0");
        }

        if (currentOrder != null) {
            if (currentOrder.isCanAddItemSplit) {
                extend.append("");
            } else {
                extend.append("");
            }
        }
        onClickEventWithPageId("Coupons_UnusableCoupons", extend.toString(), "", "NeworderCouponsInformation");
    }

    /**
     * Returns the fixed action name "CouponAACFragmentAction".
     */
    public String getActionName() {
        return "CouponAACFragmentAction";
    }

    /**
     * Handles the fragment's named events after the base class; unknown ids fall through the
     * switch with no effect.
     */
    @Override
    public void onEvent(String eventId, Object param) {
        super.onEvent(eventId, param);
        //拓展事件
        switch (eventId) {
            case "OpenPasswordRefreshFinishEventAction": {
                // The flag is set before the payload is checked, so even a malformed event marks
                // the password as reset; a valid order replaces the view model's order, and the
                // reload only runs while the fragment is still added.
                isPasswordReset = true;
                if (param instanceof Bundle) {
                    Serializable serializable = ((Bundle) param).getSerializable("NEW_CURRENT_ORDER");
                    if (serializable instanceof NewCurrentOrder) {
                        NewCurrentOrder newCurrentOrder = (NewCurrentOrder) serializable;
                        ((CouponViewModel) getViewModel()).setNewCurrentOrder(newCurrentOrder);
                        if (isAdded()) {
                            ((CouponViewModel) getViewModel()).getCashNewCoupons();
                        }
                    }
                }
                break;
            }
            case "ShowCouponUseRulesSuccessEventAction": {
                if (param instanceof Bundle) {
                    Serializable serializable = ((Bundle) param).getSerializable("RULE_ITEMS");
                    // The rules dialog is only shown for a non-empty list, and a tap outside it
                    // closes it.
                    if (serializable instanceof List) {
                        List ruleList = (List) serializable;
                        String title = getResources().getString(R.string.settlement_coupons_use_rule);
                        String cancel = getResources().getString(R.string.settlement_public_i_know);
                        if (ruleList != null && !ruleList.isEmpty()) {
                            JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(getActivity(), title, ruleList, cancel);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                    }
                }
                break;
            }
            case "CouponAACFragmentUseBestVertualCouponSuccessEventAction": {
                // A String payload is shown as the toast, and any other payload shows the built-in
                // success text.
                if (param instanceof String) {
                    SettlementUiUtils.showCenterToast((String) param);
                } else {
                    SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_coupons_use_best_coupons_success));
                }
                break;
            }
            case "CouponAACFragmentUseBestVertualCouponErrorEventAction": {
                SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_coupons_use_best_coupons_fail));
                break;
            }
            case "CouponAACFragmentUseBestVertualCouponFailedEventAction": {
                if (param instanceof String) {
                    SettlementUiUtils.showCenterToast((String) param);
                } else {
                    SettlementUiUtils.showCenterToast(getResources().getString(R.string.settlement_coupons_use_best_coupons_fail));
                }
                break;
            }
            case "CouponAACFragmentGetCashCouponsErrorEventAction": {
                // A failed coupon load shows the status page below the title; it is skipped when
                // statusView was never built.
                if (statusView != null) {
                    statusView.showBelow(R.id.coupon_info_title);
                }
                break;
            }
            case "CouponAACFragmentUseOrCancelCouponFailedEventAction": {
                // An empty or non-String payload falls back to the built-in failure text.
                String msg = "";
                if (param instanceof String) {
                    msg = (String) param;
                }
                SettlementUiUtils.showCenterToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.settlement_coupons_use_coupons_fail) : msg);
                break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the parent dialog directly and consumes the event, without the
        // tracking and result steps of handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment's event bus registration by its manager key after the base
        // teardown.
        SyncEventBus.destroy(getManagerKey());
    }

    /**
     * Runs only when the model value is a CouponInfo2. It builds the Coupons_Back tracking value,
     * then reports one result: finishWithResult when the list is empty with a coupon exception, or
     * when data changed for type 2 on a split order. Code 7 with the unmodified coupon list goes
     * out for a non-split order, code 10 after a password reset, and code 0 with no intent
     * otherwise.
     */
    public final void handleBackPress() {
        Object value = ((CouponViewModel) getViewModel()).getCouponModel().getValue();
        if (value instanceof CouponInfo2) {
            String extend = "NULL_NULL";
            CouponInfo2 couponInfo = (CouponInfo2) value;
            // The local order shadows the field; it and the info decide whether the tracking value
            // is built or stays "NULL_NULL".
            NewCurrentOrder currentOrder = CouponFragment.this.currentOrder;
            List<Coupon> couponList = ((CouponViewModel) getViewModel()).getCouponList();
            List<Integer> selectedPosition = ((CouponViewModel) getViewModel()).getSelectedPosition();
            if (currentOrder != null && couponInfo != null) {
                StringBuilder extend1 = new StringBuilder();
                String bestCouponsUsedCode = currentOrder.getPointData().bestCouponsUsedCode;
                if ("1".equals(bestCouponsUsedCode)) {
                    bestCouponsUsedCode = "";
                } else if ("0".equals(bestCouponsUsedCode)) {
                    bestCouponsUsedCode = "";
                } else {
                    bestCouponsUsedCode = "";
                }
                extend1.append(bestCouponsUsedCode).append("_");
                bestCouponsUsedCode = "NULL";
                if ("1".equals(couponInfo.bestCouponsUsedCode)) {
                    bestCouponsUsedCode = "";
                } else if ("0".equals(couponInfo.bestCouponsUsedCode)) {
                    bestCouponsUsedCode = "";
                }
                extend1.append(bestCouponsUsedCode).append("_");
                // Counts selected coupons at the view model's selected positions and joins their
                // non-empty batch ids with "-". For positions [0, 2, 5] in a list of 4 where 0 has
                // batch "A" and 2 has an empty batch, the count is 2, the batch text is "A" and 5
                // is skipped; each counted coupon gets isModify set.
                int selectedNumber = 0;
                StringBuilder selectedBatchCode = new StringBuilder();
                if (selectedPosition != null && !couponList.isEmpty() && couponList != null && !couponList.isEmpty()) {
                    int couponSize = couponList.size();
                    for (Integer position : selectedPosition) {
                        if (position < couponSize) {
                            if (couponList.get(position) != null) {
                                Coupon couponItem = couponList.get(position);
                                if (couponItem.Selected) {
                                    if (!TextUtils.isEmpty(couponItem.batchId)) {
                                        if (selectedNumber == 0) {
                                            selectedBatchCode.append(couponItem.batchId);
                                        } else {
                                            selectedBatchCode.append("-").append(couponItem.batchId);
                                        }
                                    }
                                    selectedNumber++;
                                    couponItem.isModify = true;
                                }
                            }
                        }
                    }
                }
                // Segments are joined by "_": two best-coupon codes, the selected count, a split
                // flag, the batch ids or "NULL" when none, and a second split flag.
                extend1.append(selectedNumber).append("_");
                extend1.append(currentOrder.isCanAddItemSplit ? "" : "").append("_");
                if (TextUtils.isEmpty(selectedBatchCode)) {
                    extend1.append("NULL");
                } else {
                    extend1.append(selectedBatchCode);
                }
                extend1.append("_").append(currentOrder.isCouponsSplit ? "" : "");
                extend = extend1.toString();
            }
            onClickEventWithPageId("Coupons_Back", extend, "", "NeworderCouponsInformation");
            // An empty coupon list with a coupon exception closes through finishWithResult, which
            // also dismisses the dialog.
            if (((CouponViewModel) getViewModel()).getCouponList().isEmpty() && isCouponException(couponInfo)) {
                finishWithResult(false);
            } else if (((CouponViewModel) getViewModel()).getCouponsDataChange() && virtualType == 2 && currentOrder != null) {
                // A split order closes through finishWithResult; otherwise the order's coupon list
                // is replaced with the view model's unmodified list and reported with result code
                // 7.
                if (currentOrder.isCouponsSplit) {
                    finishWithResult(false);
                } else {
                    Intent intent = new Intent();
                    currentOrder.setCouponList(((CouponViewModel) getViewModel()).getUnModifyCouponList());
                    intent.putExtra("ExtraNewCurrentOrder", currentOrder);
                    intent.putExtra("isReSetPassWord", isPasswordReset);
                    resultCallback.onResult(5, 7, intent);
                }
            } else if (isPasswordReset) {
                // After a password reset the order and flag are reported with result code 10.
                Intent intent = new Intent();
                intent.putExtra("ExtraNewCurrentOrder", currentOrder);
                intent.putExtra("isReSetPassWord", isPasswordReset);
                resultCallback.onResult(5, 10, intent);
            } else {
                // With nothing changed the result is code 0 with no intent.
                resultCallback.onResult(5, 0, null);
            }
        }
    }

}
