/*
 * Shows an order's gift cards or codes in a usable tab and an unusable tab, lets the user select
 * or deselect usable ones, and hands the order back to the host activity on leave. onCreate
 * attaches the presenter and reads giftType; onCreateView finds the views, wires clicks and starts
 * loading from the NewCurrentOrder in the arguments. The view callbacks refreshCardData and
 * useOrCancelLipinKa go through showJDCardData, which rebuilds both lists, each starting with a
 * placeholder tips row of cardType 100. On first fill a copy of the cards is kept, and
 * dealJDCardWhenBack may write it back into the order when leaving after changes.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.virtualpay.a_2;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view interface; its overridden callbacks (dealLoading,
 * refreshCardData, useOrCancelLipinKa and the rest) decide what the page shows.
 */
public class EditJDCardFragment
        extends BaseSettlementMvpFragment<com.jd.lib.settlement.core.virtualpay.c.c, BaseNavigator>
        implements com.jd.lib.settlement.core.virtualpay.view.d {

    /**
     * Only exception types 1 and 2 count as a gift card exception in isCatchJDCradException, and
     * each picks its own action text in showEmptyContent.
     */
    public static final int FILL_ORDER_OPENPSW_DIALOG = 0;
    private static final int EXCEPTION_ACTION_AFTER_TRY = 1;
    private static final int EXCEPTION_ACTION_BACK = 2;

    private static final String TAG = EditJDCardFragment.class.getSimpleName();
    /**
     * Close-type values stored in mTagCloseType; within this class only the back key changes it,
     * from its starting value TAG_CLOSE_TYPE_TOP_BLANK.
     */
    public static final int TAG_CLOSE_TYPE_CONFIRM = 0;
    public static final int TAG_CLOSE_TYPE_CLOSE_ICON = 1;
    public static final int TAG_CLOSE_TYPE_BACK_KEY = 2;
    public static final int TAG_CLOSE_TYPE_TOP_BLANK = 3;
    /**
     * Set in initData and cleared after the first non-empty prepareGiftCardInfoData pass, so the
     * snapshot and the auto count event happen once per load.
     */
    private boolean isFirstPrepare;
    /**
     * Set by onRefreshOpenPassWordFinish; added to every result intent and selects the third
     * branch of dealJDCardWhenBack.
     */
    private boolean isReSetPassWord;
    private RelativeLayout mjdCardContentLayout;
    private View mTabLeft;
    private View mTabRight;
    private TextView mTabTextLeft;
    private TextView mTabTextRight;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * True while the usable tab is shown; the item listener acts on card rows only then, and
     * requestJDCardRules picks its event name from it.
     */
    boolean isShowLeft = false;
    CompactBaseActivity mActivity;
    private int mCouponType = -1;
    /**
     * Scroll position and pixel offset of each tab, passed to scrollToPositionWithOffset whenever
     * showGiftCardData sets that tab's adapter.
     */
    int mLeftPosition = 0;
    int mRightPosition = 0;
    int mRightPositionTop = 0;
    int mLeftPositionTop = 0;
    /**
     * After prepareGiftCardInfoData, index 0 of both lists is the cardType 100 tips placeholder;
     * the count getters subtract it.
     */
    ArrayList<GiftCardInfo> mCanUseGiftInfo = new ArrayList<>();
    ArrayList<GiftCardInfo> mUnCanUseGiftInfo = new ArrayList<>();
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private SimpleDraweeView mCloseImageView;
    private View mBottomView;
    Button mConfirmButton;
    private View mNoDataView;
    private TextView mNoDataTextView;
    private TextView mShowJDCardUseRuleTipsTextView;
    private com.jd.lib.settlement.virtualpay.a.j mGiftLeftAdapter;
    private com.jd.lib.settlement.virtualpay.a.j mGiftRightAdapter;
    private int onItemClickTop;
    private int onItemClickPosition;
    /**
     * Selection limit checked before a card is selected; showJDCardData replaces it with the
     * order's getMaxSelectNum on every refresh.
     */
    private int mMaxSelected = 49;
    NewCurrentOrder mNewCurrentOrder;
    public SubmitOrderProductInfo productInfo;
    /**
     * Once set by setDataChangeFlag it stays true for this fragment, making back restore
     * mUnModifyGiftInfo into the order.
     */
    private boolean mJDCardDataChange;
    /**
     * Number of selected usable cards, recounted from the order's list on each non-empty prepare.
     */
    int mCurrentUseCount;
    /**
     * Second argument handed to the activity by backAndCurrentOrder.
     */
    private int resultCode = 6;
    com.jd.lib.settlement.a.d.a mBlankView;
    private LinearLayout mExceptionLayout;
    private TextView mTVExceptionMessage;
    private TextView mTVExceptionMainMessage;
    private TextView mTVExceptionAction;
    /**
     * 礼品卡类型
     *
     * @see GiftCardInfo
     */
    public int giftType;

    /**
     * Copies of the order's cards taken on the first non-empty prepare; dealJDCardWhenBack puts
     * them back into the order when data changed.
     */
    private ArrayList<GiftCardInfo> mUnModifyGiftInfo = new ArrayList<>();

    public int mTagCloseType = 3; // 记录关闭按钮点击类型

    /**
     * Attaches this view before anything else, and reads giftType before setPageId because
     * optionsPageId branches on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            giftType = bundle.getInt("giftType", 0);
        }

        setPageId(optionsPageId());
    }

    @Override
    public String getPageParam() {
        return "1";
    }

    /**
     * mActivity is set only for a CompactBaseActivity host; otherwise it stays null and the
     * guarded calls below skip their work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CompactBaseActivity) {
            mActivity = (CompactBaseActivity) context;
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * Order matters: initComponent must find the views before handleClickEvent wires them and
     * showTitleAndRightBtn fills them, and initData can start loading only once the list is set
     * up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.settlement_select_jdcard_fragment_layout, null);
        initComponent();
        handleClickEvent();
        initData();
        showTitleAndRightBtn();
        return rootView;
    }

    @Override
    protected com.jd.lib.settlement.core.virtualpay.c.c createPresenter() {
        return new com.jd.lib.settlement.core.virtualpay.c.c();
    }

    /**
     * 获取页面标识
     *
     * @see #giftType
     */
    final String optionsPageId() {
        return com.jd.lib.settlement.a.c.h.a(giftType, "NeworderJDCardECardInformation", "NeworderReceiveCode");
    }

    /**
     * Reads the order and product info from the arguments; without an order the parent dialog is
     * dismissed and nothing loads.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCouponType = bundle.getInt("virtual_type", -1);
            mNewCurrentOrder = (NewCurrentOrder) bundle.getSerializable("ExtraNewCurrentOrder");
            giftType = bundle.getInt("giftType", 0);
            productInfo = bundle.getParcelable("selectedCartResponseInfo");
            // Only giftType 0 gets the notice bar set up here.
            if (giftType == 0) { // 京卡
                initNoticeView(rootView, "UseJDCard_NoticeBarExpo", "UseJDCard_NoticeBar", TAG, optionsPageId());
            }
        }
        isFirstPrepare = true;
        if (mNewCurrentOrder == null) {
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else {
            // Clears the gift list, function id and notice infos carried in from the caller before
            // the presenter calls run.
            mNewCurrentOrder.getAllGiftInfo().clear();
            mNewCurrentOrder.setFunctionId("");
            mNewCurrentOrder.notifyInfos = null;
            getPresenter().a(new j(this));
            getPresenter().a(mActivity, mNewCurrentOrder, productInfo, giftType);
        }
    }

    /**
     * giftType 0 uses the card title and bind text, every other type the code title and bind text;
     * mDescTextView is the right-side action wired in handleClickEvent.
     */
    private void showTitleAndRightBtn() {
        String rightStr = null;
        String titile = null;

        mDescTextView.setTextColor(getResources().getColor(
                com.jd.lib.un.basewidget.R.color.common_title_right_textview_color));
        mDescTextView.setVisibility(View.VISIBLE);

        if (giftType == 0) {
            titile = getResources().getString(R.string.settlement_jdcard_fragment_title);
            rightStr = getResources().getString(R.string.settlement_jdcard_bind);
        } else {
            rightStr = getResources().getString(R.string.settlement_code_bind);
            titile = getResources().getString(R.string.settlement_consignment_fragment_title);
        }

        mTitleTextView.setText(titile);
        mDescTextView.setText(rightStr);
    }

    /**
     * Returns when views are not yet built, shows the exception panel when the order carries one,
     * and otherwise opens the unusable tab only if it alone has entries: 0 usable and 3 unusable
     * opens the right tab, 0 and 0 opens the left tab, which then shows the empty view.
     */
    private void showContent() {

        if (mRecyclerView == null) {
            return;
        }

        if (isCatchJDCradException()) {// 礼品卡异常情况
            showEmptyContent();
            return;
        }

        if (getCanUseGiftInfoCount() == 0 && getUnCanUseGiftInfoCount() > 0) {
            showGiftCardData(false);
        } else {
            showGiftCardData(true);
        }
    }

    /**
     * Tab titles carry counts without the placeholder, e.g. a usable list [tip, A, B] gives
     * "label(2)".
     */
    private void showTab() {
        String leftTitle;
        String rightTitle;

        if (giftType == 0) {
            leftTitle = buildTitle(getString(R.string.settlement_jdCard_can_use_jdcard), getCanUseGiftInfoCount());
            rightTitle = buildTitle(getString(R.string.settlement_jdCard_cant_use_jdcard), getUnCanUseGiftInfoCount());
        } else {
            leftTitle = buildTitle(getString(R.string.settlement_jdCard_can_use_code), getCanUseGiftInfoCount());
            rightTitle = buildTitle(getString(R.string.settlement_jdCard_cant_use_code), getUnCanUseGiftInfoCount());
        }

        mTabTextLeft.setText(leftTitle);
        mTabTextRight.setText(rightTitle);
    }

    private String buildTitle(String titile, int size) {
        return titile + "(" + size + ")";
    }

    /**
     * Each tab's adapter is built once and reused on later switches, fed the same list objects
     * that prepareGiftCardInfoData clears and refills; the bottom confirm bar is visible only on
     * the usable tab.
     */
    final void showGiftCardData(boolean isCanUse) {
        if (isCanUse) {
            isShowLeft = true;
            mTabLeft.setSelected(true);
            mTabRight.setSelected(false);

            if (mCanUseGiftInfo == null || getCanUseGiftInfoCount() == 0) {
                showEmptyContent();
            } else {
                if (mGiftLeftAdapter == null) {
                    mNewCurrentOrder.iseCardAvailable();
                    mGiftLeftAdapter = new com.jd.lib.settlement.virtualpay.a.j(mCanUseGiftInfo, true, mActivity,
                                                                                 new GiftItemClickListener());
                }
                mRecyclerView.setAdapter(mGiftLeftAdapter);
                mLinearLayoutManager.scrollToPositionWithOffset(mLeftPosition, mLeftPositionTop);
                showDataView();
                mBottomView.setVisibility(View.VISIBLE);
            }

        } else {
            mTabLeft.setSelected(false);
            mTabRight.setSelected(true);
            isShowLeft = false;
            if (mUnCanUseGiftInfo == null || getUnCanUseGiftInfoCount() == 0) {
                showEmptyContent();
            } else {
                if (mGiftRightAdapter == null) {
                    mNewCurrentOrder.iseCardAvailable();
                    mGiftRightAdapter =
                            new com.jd.lib.settlement.virtualpay.a.j(mUnCanUseGiftInfo, false, mActivity,
                                                                            new GiftItemClickListener());
                }
                mRecyclerView.setAdapter(mGiftRightAdapter);
                mLinearLayoutManager.scrollToPositionWithOffset(mRightPosition, mRightPositionTop);
                showDataView();
                mBottomView.setVisibility(View.GONE);
            }
        }
    }

    private void showDataView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mShowJDCardUseRuleTipsTextView.setVisibility(View.VISIBLE);
        mjdCardContentLayout.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        mExceptionLayout.setVisibility(View.GONE);
    }

    /**
     * Delegates to dealJDCardWhenBack without dismissing, unlike onKeyDown.
     */
    public void handleDismiss() {
        // 返回按钮点击
        dealJDCardWhenBack();
    }

    /**
     * Two modes: with an order exception, the exception panel shows its main message, message and
     * an action text picked by exception type; otherwise the list is hidden and a no-data text for
     * cards or codes is shown. Returns when views are not built yet.
     */
    private void showEmptyContent() {
        if (mExceptionLayout == null) {
            return;
        }

        if (mNewCurrentOrder != null && isCatchJDCradException()) {
            hideNoticeView();
            mExceptionLayout.setVisibility(View.VISIBLE);
            mjdCardContentLayout.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mTVExceptionMainMessage.setText(mNewCurrentOrder.jdCardExceptionMainMsg);
            mTVExceptionMessage.setText(mNewCurrentOrder.jdCardExceptionMsg);
            if (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.jdCardExceptionType) {// 异常信息前往看一下
                mTVExceptionAction
                        .setText(getResources()
                                         .getString(R.string.settlement_coupons_exception_action_after_try));
            } else if (EXCEPTION_ACTION_BACK == mNewCurrentOrder.jdCardExceptionType) {// 异常信息返回继续处理
                mTVExceptionAction
                        .setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
            }
            mTVExceptionAction.setOnClickListener(new k(this));
        } else {
            mExceptionLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            String noDataText;
            if (giftType == 0) {
                noDataText = getResources().getString(R.string.settlement_jdCard_no_jd_e_card_to_use);
            } else {
                noDataText = getResources().getString(R.string.settlement_jdCard_no_code_to_use);
            }

            mNoDataTextView.setText(noDataText);
        }
    }

    /**
     * Only result 200 reloads the order's cards; any other code leaves the page as it is.
     */
    public void handleJdCardBindResult(int resultCode, Intent intent) {
        if (resultCode == 200) {
            getPresenter().a(mActivity, mNewCurrentOrder, productInfo, giftType);
        }
    }

    /**
     * Must run after initComponent, since it uses the confirm button, the right-side text and
     * mBlankView.
     */
    private void handleClickEvent() {

        mConfirmButton.setOnClickListener(new l(this));

        mDescTextView.setOnClickListener(new m(this));

        mBlankView.a(new p(this));
    }

    /**
     * 返回订单前，设置返回的礼品卡数据
     */
    final void backAndCurrentOrder() {
        Intent intent = new Intent();
        intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
        intent.putExtra("isReSetPassWord", isReSetPassWord);
        intent.putExtra("giftType", giftType);
        if (mActivity instanceof com.jd.lib.settlement.a.a.l) {
            ((com.jd.lib.settlement.a.a.l) mActivity).a(5, resultCode, intent);
        }
    }

    /**
     * One listener shared by the close icon, both tabs and the rule tips text.
     */
    private View.OnClickListener mClickListener = new r(this);

    /**
     * mActivity must already be set by onAttach, since the layout manager and mBlankView are built
     * with it.
     */
    private void initComponent() {
        mTitleTextView = (TextView) rootView.findViewById(R.id.settlement_common_title);
        mjdCardContentLayout = (RelativeLayout) rootView.findViewById(R.id.jd_card_content);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_list_canuse);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adds item spacing taken from the fill_order_10dip dimension.
        mRecyclerView.addItemDecoration(new a_2(getResources().getDimension(R.dimen.fill_order_10dip)));

        mNoDataView = rootView.findViewById(R.id.select_jd_card_no_data_layout);
        mNoDataTextView = (TextView) rootView.findViewById(R.id.select_jd_card_no_data_layout_txt);

        mShowJDCardUseRuleTipsTextView = (TextView) rootView.findViewById(R.id.show_jd_card_use_rule_dialog_tips);

        mDescTextView = (TextView) rootView.findViewById(R.id.settlement_common_use_description);

        mCloseImageView = (SimpleDraweeView) rootView.findViewById(R.id.settlement_common_close_button);
        mCloseImageView.setOnClickListener(mClickListener);

        mBottomView = rootView.findViewById(R.id.fill_order_jdcard_bottombar);
        mConfirmButton = (Button) rootView.findViewById(R.id.btn_comfirm);
        // Hidden until showGiftCardData shows a non-empty usable list.
        mBottomView.setVisibility(View.GONE);

        mTabLeft = rootView.findViewById(R.id.select_coupon_canuse);
        mTabRight = rootView.findViewById(R.id.select_coupon_no_canuse);
        mTabTextLeft = (TextView) rootView.findViewById(R.id.select_coupon_canuse_btn);
        mTabTextRight = (TextView) rootView.findViewById(R.id.select_coupon_no_canuse_btn);

        mTabLeft.setOnClickListener(mClickListener);
        mTabRight.setOnClickListener(mClickListener);

        mShowJDCardUseRuleTipsTextView.setOnClickListener(mClickListener);

        // mBlankView exists only when the inflated root is a ViewGroup.
        if (rootView instanceof ViewGroup) {
            mBlankView = new com.jd.lib.settlement.a.d.a(mActivity, (ViewGroup) rootView);
        }

        mExceptionLayout = (LinearLayout) rootView.findViewById(R.id.jdcard_exception_message_layout);
        mTVExceptionMessage = (TextView) rootView.findViewById(R.id.tv_exception_message);
        mTVExceptionMainMessage = (TextView) rootView.findViewById(R.id.tv_exception_main_message);
        mTVExceptionAction = (TextView) rootView.findViewById(R.id.tv_exception_action);
    }

    /**
     * Only the back key is handled: it records the close type, sends the result through
     * dealJDCardWhenBack, dismisses the parent dialog and returns true; other keys return false so
     * the caller can handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mTagCloseType = TAG_CLOSE_TYPE_BACK_KEY;
                handled = true;
                dealJDCardWhenBack();
                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
                break;
        }
        return handled;
    }

    /**
     * 返回时处理礼品卡数据并回传结果
     */
    final void dealJDCardWhenBack() {
        if (mNewCurrentOrder != null && mNewCurrentOrder.getAllGiftInfo().isEmpty() && 
                isCatchJDCradException()) {
            backAndCurrentOrder();
        } else if (mJDCardDataChange && mNewCurrentOrder != null) {
            mNewCurrentOrder.setAllGiftInfo(mUnModifyGiftInfo);
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            intent.putExtra("isReSetPassWord", isReSetPassWord);
            intent.putExtra("giftType", giftType);
            if (mActivity instanceof com.jd.lib.settlement.a.a.l) {
                ((com.jd.lib.settlement.a.a.l) mActivity).a(5, 12, intent);
            }
        } else if (isReSetPassWord) {
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            intent.putExtra("isReSetPassWord", isReSetPassWord);
            intent.putExtra("giftType", giftType);
            if (mActivity instanceof com.jd.lib.settlement.a.a.l) {
                ((com.jd.lib.settlement.a.a.l) mActivity).a(5, 10, intent);
            }
        } else {
            if (mActivity instanceof com.jd.lib.settlement.a.a.l) {
                ((com.jd.lib.settlement.a.a.l) mActivity).a(-1, 0, null);
            }
        }
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    @Override
    public void dealLoading(final boolean isLoading) {
        post(new q(this, isLoading));
    }

    /**
     * Does nothing when mBlankView was not created.
     */
    @Override
    public void loadJDcardError() {
        if (mBlankView != null) {
            mBlankView.a(R.id.jdcard_info_title);
        }
    }

    @Override
    public void setDataChangeFlag() {
        mJDCardDataChange = true;
    }

    /**
     * Replaces the order with the refreshed one; the reload is skipped once the fragment is no
     * longer added.
     */
    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder) {
        isReSetPassWord = true;
        mNewCurrentOrder = newCurrentOrder;
        if (isAdded()) {
            getPresenter().a(mActivity, mNewCurrentOrder, productInfo);
        }
    }

    public boolean isRetain() {
        return false;
    }

    /**
     * The argument is only null-checked; showJDCardData reads mNewCurrentOrder, not
     * newCurrentOrder.
     */
    @Override
    public void refreshCardData(NewCurrentOrder newCurrentOrder) {
        if (newCurrentOrder != null && isAdded()) {
            showJDCardData();
        }
    }

    /**
     * Empty messages produce no prompt.
     */
    @Override
    public void useJDCardFailed(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            com.jd.lib.settlement.a.c.f.a(errorMessage);
        }
    }

    /**
     * Title follows giftType; returns before building the dialog when there are no entries, and
     * the dialog closes on an outside touch.
     */
    @Override
    public void showJDCardUseExlianDialog(List<ListDialogEntity> listDialogEntities) {
        String dialogTitle;
        if (giftType == 0) {
            dialogTitle = getResources().getString(R.string.settlement_jdCard_use_rule);
        } else {
            dialogTitle = getResources().getString(R.string.settlement_code_use_rule);
        }
        String buttonStr = getResources().getString(R.string.settlement_public_i_know);
        if (listDialogEntities == null || listDialogEntities.isEmpty()) {
            return;
        }

        JDListDialog dialogHelp = JDDialogFactory.getInstance()
                .createJdDialogWithStyle8(mActivity, dialogTitle, listDialogEntities, buttonStr);
        dialogHelp.setCanceledOnTouchOutside(true);
        dialogHelp.show();
    }

    /**
     * Rebuilds both lists from the order, then either updates the adapters already on the list or,
     * on first display, calls showContent. If anything throws, both adapters are dropped and
     * showContent builds new ones. Returns true only when the order has no cards; callers here
     * ignore the value.
     */
    private boolean showJDCardData() {
        mMaxSelected = mNewCurrentOrder.getMaxSelectNum();
        showNoticeView(mNewCurrentOrder, mNewCurrentOrder.getFunctionId());
        prepareGiftCardInfoData(mNewCurrentOrder.getAllGiftInfo());
        try {
            showTab();
            //当礼品卡中某几个银行卡无法支付，还是要显示底部的栏目，
            //但如果1个礼品卡都没有了，就不要显示了。
            if (mRecyclerView.getAdapter() != null) {
                // Checks the order's own list, which holds no placeholder, so an empty order
                // switches to the empty or exception view.
                if (mNewCurrentOrder.getAllGiftInfo().isEmpty()) {
                    showEmptyContent();
                    return true;
                } else {
                    if (mGiftLeftAdapter != null && mCanUseGiftInfo != null) {
                        mNewCurrentOrder.iseCardAvailable();
                        mGiftLeftAdapter.a(mCanUseGiftInfo);
                        mGiftLeftAdapter.notifyDataSetChanged();
                    }
                    if (mGiftRightAdapter != null && mUnCanUseGiftInfo != null) {
                        mNewCurrentOrder.iseCardAvailable();
                        mGiftRightAdapter.a(mUnCanUseGiftInfo);
                        mGiftRightAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                showContent();
            }
        } catch (Exception e) {
            // Nulling the adapters forces showGiftCardData to build fresh ones from the refilled
            // lists.
            try {
                mGiftLeftAdapter = null;
                mGiftRightAdapter = null;
                showContent();
            } catch (Exception e1) {
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + e1.getMessage());
                }
            }
        }
        // Re-enables the confirm button after every refresh, whatever state it was left in.
        if (mConfirmButton != null && !mConfirmButton.isEnabled()) {
            mConfirmButton.setEnabled(true);
        }
        return false;
    }

    /**
     * Same refresh as refreshCardData, but without the isAdded check.
     */
    @Override
    public void useOrCancelLipinKa(NewCurrentOrder newCurrentOrder) {
        if (newCurrentOrder != null) {
            showJDCardData();
        }
    }

    /**
     * 请求礼品卡说明信息
     */
    final void requestJDCardRules() {
        //埋点
        String option = "";
        if (isShowLeft) {
            option = com.jd.lib.settlement.a.c.h.a(giftType, "UseJDCard_UsableCardInfo", "ReceiveCode_UsableInfo");
        } else {
            option = com.jd.lib.settlement.a.c.h.a(giftType, "UseJDCard_UnusableCardInfo", "ReceiveCode_UnusableInfo");
        }
        onClickEventWithPageId(option, optionsPageId());

        String key = "giftCardsRule";
        int ruleType = 5;
        if (giftType != 0) {
            key = "consignmentGiftRule";
            ruleType = 8;
        }
        getPresenter().a(mActivity, ruleType, key);
    }

    /**
     * 获取可用的礼品卡数据量
     *
     * @return 不含模拟的提示数据项
     */
    final int getCanUseGiftInfoCount() {
        int size = 0;
        if (mCanUseGiftInfo != null && mCanUseGiftInfo.size() > 0) {
            GiftCardInfo info = mCanUseGiftInfo.get(0);
            if (info != null) {
                size =
                        info.cardType == 100 ? mCanUseGiftInfo.size() - 1 : mCanUseGiftInfo
                                .size();
            }
        }
        return size;
    }

    /**
     * 获取不可用的礼品卡数据量
     *
     * @return 不含模拟的提示数据项
     */
    final int getUnCanUseGiftInfoCount() {
        int size = 0;
        if (mUnCanUseGiftInfo != null && mUnCanUseGiftInfo.size() > 0) {
            GiftCardInfo info = mUnCanUseGiftInfo.get(0);
            if (info != null) {
                size =
                        info.cardType == 100 ? mUnCanUseGiftInfo.size() - 1
                                : mUnCanUseGiftInfo.size();
            }
        }
        return size;
    }

    /**
     * 整理礼品卡数据，可用和不可用数据分别整理
     */
    private void prepareGiftCardInfoData(ArrayList<GiftCardInfo> virtualInfo) {
        if (mCanUseGiftInfo != null) {
            mCanUseGiftInfo.clear();
            mUnCanUseGiftInfo.clear();
            mCanUseGiftInfo.add(getTipsTypeData());
            mUnCanUseGiftInfo.add(getTipsTypeData());

            if (virtualInfo == null || virtualInfo.isEmpty()) {
                return;
            }

            mCurrentUseCount = 0;
            for (GiftCardInfo info : virtualInfo) {
                if (1 == info.Yn) {
                    if (info.selected) {
                        mCurrentUseCount++;
                    }

                    mCanUseGiftInfo.add(info);
                } else {
                    mUnCanUseGiftInfo.add(info);
                }
            }
            if (isFirstPrepare) {
                if (giftType == 5) {
                    // For giftType 5 the event parameter is "usable_unusable", e.g. "2_1" for the
                    // example above.
                    String baoCardParam = getCanUseGiftInfoCount() + "_" + getUnCanUseGiftInfoCount();
                    onClickEventWithPageId("ReceiveCode_CodeNumberAuto", baoCardParam, "", optionsPageId());
                }
                recordUnModifyGiftCardInfo(virtualInfo);
                isFirstPrepare = false;
            }
        }
    }

    /**
     * 获取礼品卡模拟类型数据
     */
    private GiftCardInfo getTipsTypeData() {
        GiftCardInfo data = new GiftCardInfo();
        data.cardType = 100;
        data.selected = false;
        return data;
    }

    /**
     * 记录未修改礼品卡的信息
     */
    private void recordUnModifyGiftCardInfo(ArrayList<GiftCardInfo> virtualInfo) {
        for (GiftCardInfo info : virtualInfo) {
            try {
                info = (GiftCardInfo) info.clone();
            } catch (Exception e) {
                GiftCardInfo temp = new GiftCardInfo();
                temp.Id = info.Id;
                temp.Key = info.Key;
                temp.selected = info.selected;
                info = temp;
            }
            mUnModifyGiftInfo.add(info);
        }
    }

    /**
     * 礼品卡异常情况
     */
    public boolean isCatchJDCradException() {
        return !TextUtils.isEmpty(mNewCurrentOrder.jdCardExceptionMainMsg)
                && (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.jdCardExceptionType
                || EXCEPTION_ACTION_BACK == mNewCurrentOrder.jdCardExceptionType);
    }

    @Override
    protected com.jd.lib.settlement.core.e.b createNotice() {
        return new com.jd.lib.settlement.a.b.a(getActivity(), null);
    }

    /**
     * 显示重设密码弹窗
     */
    private void showResetPasswordDialog() {
        if (mActivity != null) {
            Dialog dialog = com.jd.lib.settlement.fillorder.b.t.a(mActivity, mNewCurrentOrder, new s(this));
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * 京卡/码列表点击监听
     */
    private final class GiftItemClickListener implements com.jd.lib.settlement.virtualpay.a.p.a {
        @Override
        public final void a(Object infoObj) {
            GiftCardInfo info = (GiftCardInfo) infoObj;
            if (info != null && info.cardType == 100) {
                requestJDCardRules(); // 请求使用说明
            } else if (isShowLeft) {
                if (info != null) {
                    // 检查是否开通支付密码
                    if (mNewCurrentOrder != null && !mNewCurrentOrder.getIsOpenPaymentPassword() && mNewCurrentOrder
                            .getLiPinKaType().contains(info.type + "")) {
                        //未开通支付密码且该卡类型需要密码时，不允许勾选
                        showResetPasswordDialog();
                    } else {
                        // The limit applies only when selecting; deselecting is always sent. The
                        // placeholder is never selected, so it is not counted: with a limit of 49
                        // and 49 selected, 49 + 1 > 49 shows the limit prompt and stops.
                        boolean isCancel = info.selected;
                        if (!isCancel) {
                            int count = 0;
                            for (GiftCardInfo giftCardInfo : mCanUseGiftInfo) {
                                if (giftCardInfo.selected) {
                                    count++;
                                }
                            }

                            if (count + 1 > mMaxSelected) {
                                if (giftType == 0) {
                                    onClickEventWithPageId("UseJDCard_CardNumberLimit", "NeworderJDCardECardInformation");
                                }
                                com.jd.lib.settlement.a.c.f.a(giftType == 0 ? getResources()
                                                                       .getString(R.string.settlement_jdcard_card_max_value) : getResources()
                                                                       .getString(R.string.settlement_jdcard_code_max_value));
                                return;
                            }
                        }

                        // Saves the first visible row and its pixel offset, which showGiftCardData
                        // restores the next time it sets the usable adapter.
                        mLeftPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        View topView = mRecyclerView.getChildAt(0);
                        mLeftPositionTop = topView == null ? 0 : topView.getTop();
                        // No request without an activity; the presenter gets the opposite of the
                        // card's current selected state.
                        if (mActivity != null) {
                            // 请求后台使用或取消京卡
                            getPresenter().a(mActivity, mNewCurrentOrder, productInfo, info, !isCancel, giftType);
                        }
                    }
                }
            }
        }
    }
}
