/*
 * Runs the gift-card picker page of the settlement flow, which shows E cards when mGiftType is 0
 * and codes otherwise, in two tabs (usable on the left, unusable on the right) that share one
 * RecyclerView by swapping adapters. Cards are fetched page by page through JdCardPresenter, and
 * the JDCardView callbacks below receive the results. Each page is stored in a per-tab map keyed
 * by page number and flattened into the list its adapter shows, with a tip row at the head.
 * Tapping a usable card asks the presenter to toggle it, and the reply replaces that page. On
 * close, dealJDCardWhenBack reports the order and flags to the host activity through
 * ActivityResultListener with a result code chosen from the page state.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.virtualpay.presenter.JdCardPresenter;
import com.jd.lib.settlement.core.virtualpay.view.JDCardView;
import com.jd.lib.settlement.fillorder.dialog.CouponDialogHelper;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.virtualpay.SpaceItemDecoration;
import com.jd.lib.settlement.virtualpay.adapter.GiftCardAdapter;
import com.jd.lib.settlement.virtualpay.support.CouponLoadMoreView;
import com.jd.lib.settlement.virtualpay.view.TabBottomNoticeView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the JDCardView for JdCardPresenter: onCreate attaches this fragment to the presenter,
 * and all list state lives in the fields below.
 */
public class JDCardFragment extends BaseSettlementMvpFragment<JdCardPresenter, BaseNavigator> implements JDCardView {


    @Override
    protected Notice createNotice(){
        return new NotifyMessagePresenter(getActivity(), null);
    }
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    @Nullable
    protected JdCardPresenter createPresenter() {
        return new JdCardPresenter();
    }

    private static final String TAG = "JDCardFragment";

    /**
     * Values of NewCurrentOrder.jdCardExceptionType that switch the page into the exception panel:
     * 1 offers a "try later" action and 2 offers a "back" action; any other type is not treated as
     * an exception.
     */
    private static final int EXCEPTION_ACTION_AFTER_TRY = 1;
    private static final int EXCEPTION_ACTION_BACK = 2;

    /**
     * Set once a tab has requested its data. showCardDataView uses them to decide between showing
     * stored cards and detaching the adapter to fetch first, and resetAllCardList clears them so
     * the next tab switch fetches again.
     */
    private boolean mHasRequestLeftData = false;
    private boolean mHasRequestRightData = false;
    /**
     * Which tab is showing. requestJDCardData reads it to choose the usable or unusable query, so
     * a load-more on the visible adapter always fetches for that tab.
     */
    boolean mIsShowLeft = true;

    BaseActivity mActivity;

    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Scroll state saved before a card toggle (first visible adapter position and that child's top
     * offset). showCardDataView passes it to scrollToPositionWithOffset so the list returns to the
     * same spot after the adapter is set again.
     */
    int mLeftPosition = 0;
    int mRightPosition = 0;
    int mLeftPositionTop = 0;
    int mRightPositionTop = 0;

    /**
     * Lists the adapters display. Each is rebuilt in place from its page map with the tip row
     * first, so the adapters that hold these same list objects only need notifyDataSetChanged.
     */
    ArrayList<GiftCardInfo> mCanUseCardList = new ArrayList<>();
    ArrayList<GiftCardInfo> mCanNotUseCardList = new ArrayList<>();
    /**
     * Rebuilt by storeAllGiftCardData from both page maps without tip rows.
     * handleRequestJDCardData shows the empty page when it has no cards.
     */
    private ArrayList<GiftCardInfo> mAllCardList = new ArrayList<>();  //已加载的所有卡
    /**
     * Copies of mAllCardList taken after each list load. dealJDCardWhenBack puts them back into
     * the order when a change flag is set, so the host receives the cards as loaded rather than as
     * toggled.
     */
    private ArrayList<GiftCardInfo> mAllUnModifyCardList = new ArrayList<>();

    private GiftCardAdapter mLeftAdapter;
    private GiftCardAdapter mRightAdapter;

    /**
     * Pages of cards keyed by page number as a string. LinkedHashMap keeps the order pages first
     * arrived in, and putting a page again keeps its slot, so a replaced page does not move in the
     * flattened list.
     */
    private Map<String, List<GiftCardInfo>> mCanUseCardMap = new LinkedHashMap<>();
    private Map<String, List<GiftCardInfo>> mCanNotUseCardMap = new LinkedHashMap<>();

    /**
     * Sent to the presenter as the page size and also used to turn an adapter position into a page
     * number and a total into a page count, so those three must agree.
     */
    private int mPageSize = 100;
    /**
     * True from initData until the first list response, which is the only response that logs the
     * code count event.
     */
    private boolean mIsFirstPrepare = false;

    /**
     * Incremented by the load-more listeners and reset to 1 by resetAllCardList; each response is
     * stored under the value current at the time it arrives.
     */
    int mLeftRequestedPageNum = 1;  //可用页码数
    int mRightRequestedPageNum = 1;  //不可用页码数

    /**
     * Computed by judgeHasNextPage from the tab total after each response; when false the adapter
     * is told loading has ended so the load-more footer stops asking.
     */
    boolean mLeftHasNextPage = false;
    boolean mRightHasNextPage = false;

    private View mBottomView;
    Button mConfirmButton;
    private View mNoDataView;
    private TextView mNoDataTextView;
    private TextView mShowJDCardUseRuleTipsTextView;

    private View mTabLeft, mTabRight;
    private TextView mTabTextLeft, mTabTextRight;

    BlankPageView mBlankView;
    private TextView mTitleTextView;
    TextView mDescTextView;
    private View mCloseImageView;
    private View.OnClickListener mClickListener = new ClickListener(this);

    NewCurrentOrder mNewCurrentOrder;
    /**
     * Set through setDataChangeFlag; dealJDCardWhenBack then restores the snapshot and reports
     * result code 12.
     */
    private boolean mJDCardDataChange;
    private boolean mIsResetPassWord; //是否重置过支付密码
    /**
     * Upper bound on selected cards, replaced by getMaxSelectNum from each list response. The card
     * click compares it with mSelectedCount before selecting another card.
     */
    private int mMaxSelected = 200;
    int mSelectedCount;
    int mGiftType;//0京东E卡，非0为码

    private RelativeLayout mJDCardContentLayout;
    private LinearLayout mJDCardListLayout;
    private TabBottomNoticeView mTabBottomNoticeView;

    private LinearLayout mExceptionLayout;
    private TextView mTVExceptionMessage;
    private TextView mTVExceptionMainMessage;
    private TextView mTVExceptionAction;

    /**
     * Totals for each tab from the latest list response, shown in the tab titles. showContent
     * opens the unusable tab when there are no usable cards but some unusable ones.
     */
    int mAvailableCount = 0;
    int mUnAvailableCount = 0;
    /**
     * Result code that backAndCurrentOrder sends with request code 5.
     */
    private int mResultCode = 6;
    public SubmitOrderProductInfo mProductInfo;

    /**
     * Records how the page was closed. The field defaults to the top blank area, and onKeyDown
     * sets the back-key value before reporting.
     */
    public static final int TAG_CLOSE_TYPE_CONFIRM = 0;              //确认按钮
    public static final int TAG_CLOSE_TYPE_CLOSE_ICON = 1;           //关闭按钮
    public static final int TAG_CLOSE_TYPE_BACK_KEY = 2;             //返回键
    public static final int TAG_CLOSE_TYPE_TOP_BLANK = 3;            //点击界面上半空白区域
    public int mTagCloseType = TAG_CLOSE_TYPE_TOP_BLANK;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must have this view attached before initData, because initData starts
        // requests whose replies come back through the view methods.
        getPresenter().attachUI(JDCardFragment.this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mGiftType is read here, before setPageId, because optionsPageId depends on it;
            // initData reads it again from the same arguments.
            mGiftType = bundle.getInt("giftType", 0);
        }
        setPageId(optionsPageId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound and adapters built in initView before initData, because initData
        // issues the first request and may set up the notice view on rootView.
        rootView = inflater.inflate(R.layout.settlement_select_jdcard_fragment_layout, null);
        initView();
        dealSettlementDialogRadiusStyle(rootView);
        initData();
        showTitleAndRightBtn();
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (mLeftAdapter != null) {
                mLeftAdapter.notifyDataSetChanged();
            }
            if (mRightAdapter != null) {
                mRightAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the order, gift type and product info from the arguments. Without an order the
     * enclosing dialog is dismissed and nothing is requested. Otherwise the order's selected
     * gifts, function id and notices are cleared, then page 1 (or the current left page) is
     * requested both right away and again once presenter.prepare reports back.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable o = bundle.getSerializable("ExtraNewCurrentOrder");
            if (o instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) o;
            }
            mGiftType = bundle.getInt("giftType", 0);
            mProductInfo = bundle.getParcelable("selectedCartResponseInfo");
            if (mGiftType == 0) {
                // The notice bar is only set up for E cards (gift type 0).
                initNoticeView(rootView, "UseJDCard_NoticeBarExpo", "UseJDCard_NoticeBar", TAG, optionsPageId());
            }
        }
        // Marks the next list response as the first one, so handleRequestJDCardData can log the
        // code count event once.
        mIsFirstPrepare = true;
        if (mNewCurrentOrder == null) {
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else {
            mNewCurrentOrder.getAllGiftInfo().clear();   //清除选中卡（避免下单携带清除前的数据）
            mNewCurrentOrder.setFunctionId("");
            mNewCurrentOrder.notifyInfos = null;
            getPresenter().prepare(new ResultCallback<Boolean>() {
                @Override
                public void onResult(int type, Boolean isSuccess) {
                    requestJDCardData(mLeftRequestedPageNum);
                }
            });
            requestJDCardData(mLeftRequestedPageNum);
        }
    }

    @Override
    public String getPageParam() {
        return "1";
    }

    @Override
    public void refreshJDCardData(NewCurrentOrder newCurrentOrder) {
        if (null != newCurrentOrder && isAdded()) {
            showMessageView(newCurrentOrder);
            handleRequestJDCardData(newCurrentOrder);
        }
    }

    private void showMessageView(NewCurrentOrder newCurrentOrder) {
        showNoticeView(newCurrentOrder, newCurrentOrder.getFunctionId());
    }

    @Override
    public void dealLoading(final boolean showLoading) {
        post(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void loadJDCardError() {
        if (mBlankView != null) {
            mBlankView.showBelow(R.id.jdcard_info_title);
        }
    }

    @Override
    public void setDataChangeFlag() {
        mJDCardDataChange = true;
    }

    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder) {
        // The password is open now; the list reloads through the presenter's reload callback.
        mIsResetPassWord = true;
        mNewCurrentOrder = newCurrentOrder;
    }

    @Override
    public void useJDCardFailed(String msg) {
        if(!TextUtils.isEmpty(msg)){
            SettlementUiUtils.showCenterToast(msg);
        }
    }

    @Override
    public void showJDCardUseExplainDialog(List<ListDialogEntity> listDialogEntityList) {
        String title = mGiftType == 0
                ? getResources().getString(R.string.settlement_jdCard_use_rule) : getResources().getString(R.string.settlement_code_use_rule);
        String okBtnTitle = getResources().getString(R.string.settlement_public_i_know);
        if (listDialogEntityList != null && !listDialogEntityList.isEmpty()) {
            JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(mActivity, title, listDialogEntityList
                    , okBtnTitle);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void useOrCancelJDCardData(NewCurrentOrder newCurrentOrder) {
        if (null != newCurrentOrder) {
            handleRequestUseOrCancelJDCard(newCurrentOrder);
        }
    }

    /**
     * Page id chosen from mGiftType through OrderUtils.selectByFlag. It is also set as this page's
     * id in onCreate and passed with the click events below.
     */
    final String optionsPageId() {
        return OrderUtils.selectByFlag(mGiftType, "NeworderJDCardECardInformation", "NeworderReceiveCode");
    }

    /**
     * Binds views, builds both adapters over the shared lists with their load-more listeners, and
     * wires clicks. The bottom bar starts hidden until the usable tab shows data, and the blank
     * page is only created when mActivity is a BaseActivity.
     */
    private void initView() {
        mTitleTextView = (TextView) rootView.findViewById(R.id.settlement_common_title);
        mJDCardContentLayout = (RelativeLayout) rootView.findViewById(R.id.jd_card_content);
        mJDCardListLayout = (LinearLayout) rootView.findViewById(R.id.jd_card_list_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_list_canuse);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimension(R.dimen.fill_order_10dip)));
        mLeftAdapter = new GiftCardAdapter(mActivity, mCanUseCardList, true, new CardClickCallback());

        mLeftAdapter.setLoadMoreView(new CouponLoadMoreView());

        // Load-more on the usable list asks for the next page. The page counter is raised before
        // the request, so the reply is stored under the new number.
        mLeftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mLeftRequestedPageNum++;
                requestJDCardData(mLeftRequestedPageNum);
                if (Log.D) {
                    Log.d(TAG, "onLoadMoreRequested mLeftRequestedPageNum = " + mLeftRequestedPageNum);
                }
            }
        });

        // The unusable adapter works the same way, but with false as its third argument and its
        // own page counter.
        mRightAdapter = new GiftCardAdapter(mActivity, mCanNotUseCardList, false, new CardClickCallback());
        mRightAdapter.setLoadMoreView(new CouponLoadMoreView());
        mRightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRightRequestedPageNum++;
                requestJDCardData(mRightRequestedPageNum);
                if (Log.D) {
                    Log.d(TAG, "onLoadMoreRequested mRightRequestedPageNum = " + mRightRequestedPageNum);
                }
            }
        });

        mNoDataView = (View) rootView.findViewById(R.id.select_jd_card_no_data_layout);
        mNoDataTextView = (TextView) rootView.findViewById(R.id.select_jd_card_no_data_layout_txt);
        mShowJDCardUseRuleTipsTextView = (TextView) rootView.findViewById(R.id.show_jd_card_use_rule_dialog_tips);
        mDescTextView = (TextView) rootView.findViewById(R.id.settlement_common_use_description);
        mDescTextView.setOnClickListener(mClickListener);
        mCloseImageView = rootView.findViewById(R.id.settlement_common_close_button_layout);
        mCloseImageView.setOnClickListener(mClickListener);

        mBottomView = rootView.findViewById(R.id.fill_order_jdcard_bottombar);
        mConfirmButton = (Button) rootView.findViewById(R.id.btn_comfirm);
        mConfirmButton.setOnClickListener(mClickListener);
        mBottomView.setVisibility(View.GONE);

        mTabLeft = rootView.findViewById(R.id.select_coupon_canuse);
        mTabRight = rootView.findViewById(R.id.select_coupon_no_canuse);
        mTabTextLeft = (TextView) rootView.findViewById(R.id.select_coupon_canuse_btn);
        mTabTextRight = (TextView) rootView.findViewById(R.id.select_coupon_no_canuse_btn);
        mTabLeft.setOnClickListener(mClickListener);
        mTabRight.setOnClickListener(mClickListener);

        mShowJDCardUseRuleTipsTextView.setOnClickListener(mClickListener);

        if (mActivity != null && rootView instanceof ViewGroup) {
            mBlankView = new BlankPageView(mActivity, (ViewGroup) rootView);
            mBlankView.setOnUpdateClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestJDCardData(mLeftRequestedPageNum);
                }
            });
        }

        mTabBottomNoticeView = (TabBottomNoticeView) rootView.findViewById(R.id.jd_card_tab_bottom_notice_view);
        mExceptionLayout = (LinearLayout) rootView.findViewById(R.id.jdcard_exception_message_layout);
        mTVExceptionMessage = (TextView) rootView.findViewById(R.id.tv_exception_message);
        mTVExceptionMainMessage = (TextView) rootView.findViewById(R.id.tv_exception_main_message);
        mTVExceptionAction = (TextView) rootView.findViewById(R.id.tv_exception_action);

        showTitleAndRightBtn();
    }

    private void showTitleAndRightBtn() {
        mDescTextView.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        mDescTextView.setVisibility(View.VISIBLE);
        String titleText;
        String desText;
        if (mGiftType == 0) {
            titleText = getResources().getString(R.string.settlement_jdcard_fragment_title);
            desText = getResources().getString(R.string.settlement_jdcard_bind);
        } else {
            desText = getResources().getString(R.string.settlement_code_bind);
            titleText = getResources().getString(R.string.settlement_consignment_fragment_title);
        }
        mTitleTextView.setText(titleText);
        mDescTextView.setText(desText);
    }

    /**
     * Maps an adapter position to the page that holds it. Index 0 is the tip row, so one is
     * subtracted first and then the remaining index is divided by mPageSize. With a page size of
     * 100, position 100 gives index 99 and page 1, and position 101 gives index 100 and page 2.
     */
    private int getCurrentPageNumber(int position) {
        int pageNum;
        position = position - 1; //由于头标签也算一个item ,所以实际功能的首item =  position - 1
        if (Log.D) {
            Log.d(TAG, "left adapter realPosition = " + position);
        }
        // Index 0 (the first card) is page 1. Integer division would also give 1 here, including
        // for index -1, since -1/100 is 0.
        if (position == 0) {
            pageNum = 1;
        } else {
            pageNum = position / mPageSize + 1;   //每一页position按100个item增加
            if (Log.D) {
                Log.d(TAG, "pageNum = " + pageNum);
            }
        }
        return pageNum;
    }


    /**
     * Always requests for the visible tab: true asks for usable cards and false for unusable ones.
     * It also marks that tab as fetched so showCardDataView will display its data instead of
     * requesting again.
     */
    final void requestJDCardData(int pageNum) {
        if (mIsShowLeft) {
            if (Log.D) {
                Log.d(TAG, "requestJDCardData>>>>>>>pageNum = " + pageNum);
            }
            getPresenter().requestJDCardData(mActivity,mNewCurrentOrder, mProductInfo,mGiftType,mPageSize, pageNum, true);
            mHasRequestLeftData = true;
        } else {
            getPresenter().requestJDCardData(mActivity,mNewCurrentOrder, mProductInfo,mGiftType,mPageSize, pageNum, false);
            mHasRequestRightData = true;
        }
    }

    /**
     * Logs a click event that depends on the tab and gift type, then asks the presenter for the
     * use rules. E cards use type 5 with style "giftCardsRule" and codes use type 8 with
     * "consignmentGiftRule".
     */
    final void requestJDCardRules() {
        onClickEventWithPageId(mIsShowLeft
                ? OrderUtils.selectByFlag(mGiftType, "UseJDCard_UsableCardInfo", "ReceiveCode_UsableInfo")
                : OrderUtils.selectByFlag(mGiftType, "UseJDCard_UnusableCardInfo", "ReceiveCode_UnusableInfo")
                , optionsPageId()
        );
        String style = mGiftType == 0 ? "giftCardsRule" : "consignmentGiftRule";
        int type = mGiftType == 0 ? 5 : 8;
        getPresenter().requestUseRules(mActivity,type, style);
    }

    /**
     * Merges one page of list results. It updates limits and totals, stores the page under the
     * current page number of the side given by isAvailable, and rebuilds the flat lists and the
     * snapshot. Then it refreshes both adapters if one is already attached, or picks a tab through
     * showContent if none is.
     */
    private void handleRequestJDCardData(NewCurrentOrder newCurrentOrder) {
        mMaxSelected = newCurrentOrder.getMaxSelectNum();
        mAvailableCount = newCurrentOrder.availableTotal;
        mUnAvailableCount = newCurrentOrder.unAvailableTotal;
        mSelectedCount = newCurrentOrder.isSelectedCardNum;
        if (mIsFirstPrepare) {
            // Only gift type 5 logs this event; its value joins the usable and unusable totals
            // with an underscore, for example "3_0".
            if (5 == mGiftType) {
                onClickEventWithPageId("ReceiveCode_CodeNumberAuto", "" + newCurrentOrder.availableTotal + "_" + newCurrentOrder.unAvailableTotal
                        , "", optionsPageId());
            }
            mIsFirstPrepare = false;
        }

        // Next-page state is updated even when the page comes back empty, but an empty page is not
        // stored, so the lists keep their earlier contents.
        if (newCurrentOrder.isAvailable) {
            mLeftHasNextPage = judgeHasNextPage(newCurrentOrder.availableTotal, mLeftRequestedPageNum);
            if (Log.D) {
                Log.d(TAG, "handleRequestJDCardData[]>>>>mLeftHasNextPage = " + mLeftHasNextPage);
            }
            if (null != newCurrentOrder.getAvailableGiftCardInfo() && !newCurrentOrder.getAvailableGiftCardInfo().isEmpty()) {
                mCanUseCardMap.put(String.valueOf(mLeftRequestedPageNum), newCurrentOrder.getAvailableGiftCardInfo());
                convertCanUseMapToList();
                storeAllGiftCardData();
            }
        } else {
            mRightHasNextPage = judgeHasNextPage(newCurrentOrder.unAvailableTotal, mRightRequestedPageNum);
            if (Log.D) {
                Log.d(TAG, "handleRequestJDCardData[]>>>>mRightHasNextPage = " + mRightHasNextPage);
            }
            if (null != newCurrentOrder.getUnAvailableGiftCardInfo() && !newCurrentOrder.getUnAvailableGiftCardInfo().isEmpty()) {
                mCanNotUseCardMap.put(String.valueOf(mRightRequestedPageNum), newCurrentOrder.getUnAvailableGiftCardInfo());
                convertCanNotUseMapToList();
                storeAllGiftCardData();
            }
        }
        // The snapshot is taken on every list load, after the lists are rebuilt, so it reflects
        // cards as the server last sent them.
        recordUnModifyCardList(mAllCardList);
        try {
            showTab();
            // An attached adapter means a tab is already on screen, so only the data is refreshed.
            // A null adapter (first load, or after resetAllCardList or a tab waiting on its fetch)
            // goes through showContent, which selects a tab and attaches its adapter.
            if (mRecyclerView.getAdapter() != null) {
                if (mAllCardList.isEmpty()) {
                    // The early return skips re-enabling the confirm button at the end of the
                    // method.
                    showEmptyContent();
                    return;
                } else {
                    if (mLeftAdapter != null && null != mCanUseCardList) {
                        mLeftAdapter.setNewData(mCanUseCardList);
                        mLeftAdapter.notifyDataSetChanged();
                    }
                    if (!mLeftHasNextPage) {
                        mLeftAdapter.loadMoreEnd(false);
                    }
                    if (mRightAdapter != null && null != mCanNotUseCardList) {
                        mRightAdapter.setNewData(mCanNotUseCardList);
                        mRightAdapter.notifyDataSetChanged();
                    }
                    if (!mRightHasNextPage) {
                        mRightAdapter.loadMoreEnd(false);
                    }
                }
            } else {
                showContent(mNewCurrentOrder.isAvailable);
            }

        } catch (Exception e) {
            // If refreshing fails, both adapters are dropped so that showCardDataView builds new
            // ones while showContent redraws the page.
            try {
                mLeftAdapter = null;
                mRightAdapter = null;
                showContent(mNewCurrentOrder.isAvailable);
            } catch (Exception ex) {
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + ex.getMessage());
                }
            }
        }
        // Re-enables confirm after every handled response that has cards.
        if (null != mConfirmButton && !mConfirmButton.isEnabled()) {
            mConfirmButton.setEnabled(true);
        }
    }

    /**
     * Clears and refills the usable list: tip row first, then each stored page in map order.
     */
    private void convertCanUseMapToList() {
        mCanUseCardList.clear();
        mCanUseCardList.add(getTipsTypeData());
        for (Map.Entry<String, List<GiftCardInfo>> entry : mCanUseCardMap.entrySet()) {
            List<GiftCardInfo> list = entry.getValue();
            mCanUseCardList.addAll(list);
        }
    }

    private void convertCanNotUseMapToList() {
        mCanNotUseCardList.clear();
        mCanNotUseCardList.add(getTipsTypeData());
        for (Map.Entry<String, List<GiftCardInfo>> entry : mCanNotUseCardMap.entrySet()) {
            List<GiftCardInfo> list = entry.getValue();
            mCanNotUseCardList.addAll(list);
        }
    }

    /**
     * Rebuilds mAllCardList from both maps, usable pages first. Tip rows are not added here
     * because they are only put into the display lists.
     */
    private void storeAllGiftCardData() {
        mAllCardList.clear();
        for (Map.Entry<String, List<GiftCardInfo>> entry : mCanUseCardMap.entrySet()) {
            mAllCardList.addAll(entry.getValue());
        }
        for (Map.Entry<String, List<GiftCardInfo>> entry : mCanNotUseCardMap.entrySet()) {
            mAllCardList.addAll(entry.getValue());
        }
    }

    /**
     * Puts the given page's cards under its number, replacing the old entry in place, then
     * rebuilds the usable list. Used for toggle replies, which only ever change usable cards.
     */
    private void replaceMapToList(int pageNum, List<GiftCardInfo> giftCardInfoList) {
        mCanUseCardMap.put(String.valueOf(pageNum), giftCardInfoList);
        mCanUseCardList.clear();
        mCanUseCardList.add(getTipsTypeData());
        for (Map.Entry<String, List<GiftCardInfo>> entry : mCanUseCardMap.entrySet()) {
            List<GiftCardInfo> list = entry.getValue();
            mCanUseCardList.addAll(list);
        }
    }

    /**
     * Handles taps from both adapters. The tip row opens the rules on either tab; other taps only
     * act on the usable tab. There a card whose type is in the order's getLiPinKaType list, while
     * the payment password is not open, first opens the reset password dialog. Selecting beyond
     * mMaxSelected is refused with a toast. Otherwise the card's state is toggled through the
     * presenter.
     */
    private final class CardClickCallback implements ResultCallback<GiftCardInfo> {
        @Override
        public final void onResult(final int pos, GiftCardInfo giftCardInfo) {
            // Rows with cardType 100 are the tip rows built by getTipsTypeData.
            if(giftCardInfo!=null&&giftCardInfo.cardType==100){
                requestJDCardRules();
            }else if (mIsShowLeft && null != giftCardInfo) {
                if(null != mNewCurrentOrder && !mNewCurrentOrder.getIsOpenPaymentPassword()
                        && mNewCurrentOrder.getLiPinKaType().contains(giftCardInfo.type+"")) {//-- 需要提示开户
                        showResetPasswordDialog();
                }else if (!giftCardInfo.selected && (mSelectedCount + 1) > mMaxSelected) {
                    if (mGiftType == 0) {
                        onClickEventWithPageId("UseJDCard_CardNumberLimit", "NeworderJDCardECardInformation");
                    }
                    SettlementUiUtils.showCenterToast(mGiftType == 0
                            ? getResources().getString(R.string.settlement_jdcard_card_max_value) : getResources().getString(R.string.settlement_jdcard_code_max_value));
                } else {
                    // Saves the scroll position before the toggle so showCardDataView can restore
                    // it later.
                    mLeftPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = mRecyclerView.getChildAt(0);
                    mLeftPositionTop = firstVisibleChildView == null ? 0 : firstVisibleChildView.getTop();
                    if (null != mActivity) {
                        // The page number travels with the request, so that
                        // handleRequestUseOrCancelJDCard can replace that page with the one the
                        // reply returns.
                        int pageNum = getCurrentPageNumber(pos);
                        if (pageNum > 0) {
                            getPresenter().useOrCancelJDCard(mActivity,mNewCurrentOrder, mProductInfo,giftCardInfo,
                                    !giftCardInfo.selected,mGiftType,
                                    mPageSize, pageNum);
                        }
                    }
                }
            }
        }
    }


    /**
     * Tab titles carry the latest totals and use card wording for gift type 0 and code wording
     * otherwise.
     */
    private void showTab() {
        String canUseTitle;
        String noCanUseTitle;
        if (mGiftType == 0) {
            canUseTitle = buildTitle(getString(R.string.settlement_jdCard_can_use_jdcard), mAvailableCount);
            noCanUseTitle = buildTitle(getString(R.string.settlement_jdCard_cant_use_jdcard), mUnAvailableCount);
        } else {
            canUseTitle = buildTitle(getString(R.string.settlement_jdCard_can_use_code), mAvailableCount);
            noCanUseTitle = buildTitle(getString(R.string.settlement_jdCard_cant_use_code), mUnAvailableCount);
        }
        mTabTextLeft.setText(canUseTitle);
        mTabTextRight.setText(noCanUseTitle);
    }

    /**
     * Appends the count in brackets, so a title and 12 give "title(12)".
     */
    private String buildTitle(String title, int count) {
        return title + "(" + count + ")";
    }

    /**
     * Chooses what to show when no adapter is attached: the exception or empty panel when the
     * order carries a listed exception, the unusable tab when only unusable cards exist, and
     * otherwise the tab matching isAvailable.
     */
    private void showContent(boolean isAvailable) {
        if (mRecyclerView != null) {
            if (isCatchJDCardException()) {
                showEmptyContent();
            } else {
                if (mAvailableCount == 0 && mUnAvailableCount > 0) {
                    showCardDataView(false);
                } else {
                    showCardDataView(isAvailable);
                }
            }
        }
    }

    /**
     * Selects a tab and sets the bold title and the selected state. If that tab was fetched, it
     * shows the empty view or the cards with its own bottom notice, adapter and saved scroll
     * position; if not, it detaches the adapter and requests that tab, and the reply comes back
     * through handleRequestJDCardData.
     */
    final void showCardDataView(boolean isAvailable) {
        if (isAvailable) {   //当前在可用Tab
            mIsShowLeft = true;
            mTabLeft.setSelected(true);
            mTabRight.setSelected(false);
            mTabTextLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabTextRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The empty check uses the tab total from the response, not the list size, because the
            // list always holds at least the tip row once it is built.
            if (mHasRequestLeftData) {
                if (mCanUseCardList == null || (mAvailableCount == 0)) {
                    showEmptyContent();
                } else {
                    if (mNewCurrentOrder.canUseBottomNotifyInfos != null) {
                        mTabBottomNoticeView.setMtaParams("UseJDCard_UsableNoticeBarExpo"
                                , "UseJDCard_UsableNoticeBar"
                                , "UseJDCard_UsableNoticeBarClose"
                                , JDCardFragment.TAG
                                , "NeworderJDCardECardInformation");
                        mTabBottomNoticeView.setNotifyInfos(mNewCurrentOrder.canUseBottomNotifyInfos
                                , "jd_card_can_use_function");
                    } else {
                        mTabBottomNoticeView.hide(false);
                    }
                    // Rebuilds the adapter if the error path in handleRequestJDCardData dropped
                    // it.
                    if (mLeftAdapter == null) {
                        mLeftAdapter = new GiftCardAdapter(mActivity, mCanUseCardList, true, new CardClickCallback());
                        mLeftAdapter.setLoadMoreView(new CouponLoadMoreView());
                        mLeftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                mLeftRequestedPageNum++;
                                requestJDCardData(mLeftRequestedPageNum);
                                if (Log.D) {
                                    Log.d(TAG, "onLoadMoreRequested mLeftRequestedPageNum = " + mLeftRequestedPageNum);
                                }
                            }
                        });
                    }
                    mRecyclerView.setAdapter(mLeftAdapter);
                    mLinearLayoutManager.scrollToPositionWithOffset(mLeftPosition, mLeftPositionTop);
                    showDataView();
                    // The bottom bar holding the confirm button is shown only on the usable tab;
                    // the unusable branch hides it.
                    mBottomView.setVisibility(View.VISIBLE);
                    if (!mLeftHasNextPage && null != mLeftAdapter) {
                        mLeftAdapter.loadMoreEnd(false);
                    }
                }
            } else {
                // Detaching the adapter makes the next list reply go through showContent rather
                // than only refreshing adapters.
                mRecyclerView.setAdapter(null);
                requestJDCardData(mLeftRequestedPageNum);
            }
        } else {  //当前在不可用Tab
            mTabLeft.setSelected(false);
            mTabRight.setSelected(true);
            mTabTextLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabTextRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mIsShowLeft = false;
            if (mHasRequestRightData) {
                if (mCanNotUseCardList == null || (mUnAvailableCount == 0)) {
                    showEmptyContent();
                } else {
                    if (mNewCurrentOrder.cantUseBottomNotifyInfos != null) {
                        mTabBottomNoticeView.setMtaParams("UseJDCard_UnusableNoticeBarExpo"
                                , "UseJDCard_UnusableNoticeBar"
                                , "UseJDCard_UnusableNoticeBarClose"
                                , JDCardFragment.TAG
                                , "NeworderJDCardECardInformation");
                        mTabBottomNoticeView.setNotifyInfos(mNewCurrentOrder.cantUseBottomNotifyInfos
                                , "jd_card_can_not_use_function");
                    } else {
                        mTabBottomNoticeView.hide(false);
                    }
                    if (mRightAdapter == null) {
                        mRightAdapter = new GiftCardAdapter(mActivity, mCanNotUseCardList, false, new CardClickCallback());
                        mRightAdapter.setLoadMoreView(new CouponLoadMoreView());
                        mRightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                mRightRequestedPageNum++;
                                requestJDCardData(mRightRequestedPageNum);
                                if (Log.D) {
                                    Log.d(TAG, "onLoadMoreRequested mRightRequestedPageNum = " + mRightRequestedPageNum);
                                }
                            }
                        });
                    }
                    mRecyclerView.setAdapter(mRightAdapter);
                    mLinearLayoutManager.scrollToPositionWithOffset(mRightPosition, mRightPositionTop);
                    showDataView();
                    mBottomView.setVisibility(View.GONE);
                    if (!mRightHasNextPage && null != mRightAdapter) {
                        mRightAdapter.loadMoreEnd(false);
                    }
                }
            } else {
                mRecyclerView.setAdapter(null);
                requestJDCardData(mRightRequestedPageNum);
            }
        }

    }

    /**
     * Shows the list, its rule tip and its content area, and hides both the no-data view and the
     * exception panel.
     */
    private void showDataView() {
        mJDCardListLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mShowJDCardUseRuleTipsTextView.setVisibility(View.VISIBLE);
        mJDCardContentLayout.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        mExceptionLayout.setVisibility(View.GONE);
    }

    /**
     * Shows one of two panels. When the order carries a listed exception, the content and bottom
     * bar are hidden and the exception panel shows the server messages with a matching action.
     * Otherwise the list is hidden and a no-data message for the gift type is shown.
     */
    private void showEmptyContent() {
        if (mExceptionLayout != null) {
            if (mNewCurrentOrder != null && isCatchJDCardException()) {
                hideNoticeView();
                mExceptionLayout.setVisibility(View.VISIBLE);
                mJDCardContentLayout.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
                mTVExceptionMainMessage.setText(mNewCurrentOrder.jdCardExceptionMainMsg);
                mTVExceptionMessage.setText(mNewCurrentOrder.jdCardExceptionMsg);
                if (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.jdCardExceptionType) {
                    mTVExceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_after_try));
                } else if (EXCEPTION_ACTION_BACK == mNewCurrentOrder.jdCardExceptionType) {
                    mTVExceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
                }
                // The action reads the exception type when clicked, not when the panel was drawn.
                // Type 1 runs the normal close handling and type 2 sends the order back straight
                // away.
                mTVExceptionAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.jdCardExceptionType) {
                            if (mActivity != null) {
                                dealJDCardWhenBack();
                            }
                        } else if (EXCEPTION_ACTION_BACK == mNewCurrentOrder.jdCardExceptionType) {
                            backAndCurrentOrder();
                        }
                    }
                });
            } else {
                mExceptionLayout.setVisibility(View.GONE);
                mJDCardListLayout.setVisibility(View.GONE);
                mTabBottomNoticeView.hide(false);
                mRecyclerView.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                String content = mGiftType == 0 ? getResources().getString(R.string.settlement_jdCard_no_jd_e_card_to_use)
                        : getResources().getString(R.string.settlement_jdCard_no_code_to_use);
                mNoDataTextView.setText(content);
            }
        }
    }

    /**
     * True only when the order has a non-empty main exception message and the type is 1 or 2.
     * mNewCurrentOrder must not be null here.
     */
    public boolean isCatchJDCardException() {
        return !TextUtils.isEmpty(mNewCurrentOrder.jdCardExceptionMainMsg)
                && (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.jdCardExceptionType || EXCEPTION_ACTION_BACK == mNewCurrentOrder.jdCardExceptionType);
    }

    /**
     * Rounds the total up to whole pages and checks whether pages remain. With 250 cards and a
     * page size of 100 there are 3 pages, so page 2 has more and page 3 does not; a total of 0
     * gives 0 pages and no next page.
     */
    private boolean judgeHasNextPage(int counts, int requestedPageNum) {
        int maxPageNum;
        if (counts % mPageSize == 0) {
            maxPageNum = counts / mPageSize;
        } else {
            maxPageNum = counts / mPageSize + 1;
        }
        return requestedPageNum < maxPageNum;
    }

    /**
     * Builds the non-card tip row placed first in each display list; its cardType of 100 sends
     * taps to the rules request.
     */
    private GiftCardInfo getTipsTypeData() {
        GiftCardInfo tip = new GiftCardInfo();
        tip.cardType = 100;
        tip.selected = false;
        return tip;
    }

    /**
     * Reports the order, the password-reset flag and the gift type to the host with request code 5
     * and mResultCode; nothing is sent if the activity does not implement ActivityResultListener.
     */
    final void backAndCurrentOrder() {
        Intent result = new Intent();
        result.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
        result.putExtra("isReSetPassWord", mIsResetPassWord);
        result.putExtra("giftType", mGiftType);
        if (mActivity instanceof ActivityResultListener) {
            ((ActivityResultListener) mActivity).onResult(
                    5
                    , mResultCode, result);
        }
    }

    /**
     * Rebuilds the snapshot from the given cards using clone. If clone throws, it falls back to a
     * new GiftCardInfo that holds only Id, Key and selected.
     */
    private void recordUnModifyCardList(ArrayList<GiftCardInfo> allCardList) {
        mAllUnModifyCardList.clear();
        if (null != allCardList && !allCardList.isEmpty()) {
            for (GiftCardInfo cardInfo : allCardList) {
                GiftCardInfo temp = null;
                try {
                    Object o = cardInfo.clone();
                    if (o instanceof GiftCardInfo) {
                        temp = (GiftCardInfo) o;
                    }
                } catch (Exception e) {
                    temp = new GiftCardInfo();
                    temp.Id = cardInfo.Id;
                    temp.Key = cardInfo.Key;
                    temp.selected = cardInfo.selected;
                }
                mAllUnModifyCardList.add(temp);
            }
        }
    }

    /**
     * Opens the reset-password dialog for the current order. A returned intent whose "result"
     * extra is 3 makes the presenter refresh the password state, which leads to
     * onRefreshOpenPassWordFinish.
     */
    private void showResetPasswordDialog() {
        if (null != mActivity) {
            Dialog dialog = CouponDialogHelper.createResetPasswordDialog(mActivity, mNewCurrentOrder, new ResultCallback<Intent>() {
                @Override
                public void onResult(int type, Intent data) {
                    if(Log.D) {
                        Log.d(TAG, "onResult: data" + data);
                    }
                    if (null != data && data.getIntExtra("result", 0) == 3) { // 开户成功
                        getPresenter().refreshOpenPassword(mActivity.getHttpGroupaAsynPool(), mProductInfo
                                , mNewCurrentOrder);
                    }
                }
            });
            if (null != dialog) {
                dialog.show();
            }
        }
    }

    /**
     * Used when the enclosing dialog closes, so it reports the same result as the back key.
     */
    public void handleDismiss() {
        dealJDCardWhenBack();
    }

    /**
     * Picks one result for the host, checked in this order. With an exception and no gifts in the
     * order, the order goes back through backAndCurrentOrder. When a change flag is set, the
     * snapshot replaces the order's gifts and code 12 is sent. After a password reset, code 10 is
     * sent. Otherwise request -1 and code 0 are sent with no data.
     */
    final void dealJDCardWhenBack() {
        if (mNewCurrentOrder != null && mNewCurrentOrder.getAllGiftInfo().isEmpty() && isCatchJDCardException()) {
            backAndCurrentOrder();   //后台拦截点击确认，只要没选择卡，就返回下单
        } else if (mJDCardDataChange && mNewCurrentOrder != null) {
            mNewCurrentOrder.setAllGiftInfo(mAllUnModifyCardList);
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            intent.putExtra("isReSetPassWord", mIsResetPassWord);
            intent.putExtra("giftType", mGiftType);
            if (mActivity instanceof ActivityResultListener) {
                ((ActivityResultListener) mActivity).onResult(
                        5
                        , 12, intent
                );
            }
        } else if (mIsResetPassWord) {//设置过支付密码的情况下，需要通知使用京东e卡页面需要刷新
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            intent.putExtra("isReSetPassWord", mIsResetPassWord);
            intent.putExtra("giftType", mGiftType);
            if (mActivity instanceof ActivityResultListener) {
                ((ActivityResultListener) mActivity).onResult(
                        5
                        , 10, intent
                );
            }
        } else if (mActivity instanceof ActivityResultListener) {
            ((ActivityResultListener) mActivity).onResult(-1, 0, null);
        }
    }

    /**
     * Handles a toggle reply. It updates the selected count and swaps in the returned usable cards
     * for the page named by jdCardPageNum. mAllCardList and the snapshot are not rebuilt here.
     */
    private void handleRequestUseOrCancelJDCard(NewCurrentOrder newCurrentOrder) {
        mSelectedCount = newCurrentOrder.isSelectedCardNum;
        int pageNum = newCurrentOrder.jdCardPageNum;
        if (Log.D) {
            Log.d(TAG, "handleRequestUseOrCancelJDCard[]>>>>page Num = " + pageNum);
        }
        replaceMapToList(pageNum, newCurrentOrder.getAvailableGiftCardInfo());
        // The adapter was handed mCanUseCardList itself, so rebuilding that list in place and
        // notifying is enough to redraw it.
        mLeftAdapter.notifyDataSetChanged();
    }


    /**
     * Consumes only the back key: it records the close type, reports the result and dismisses the
     * parent dialog if there is one. Other keys return false so the caller can handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            mTagCloseType = TAG_CLOSE_TYPE_BACK_KEY;
            dealJDCardWhenBack();
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * A result code of 200 after binding a card clears all pages and fetches page 1 for the tab
     * currently showing.
     */
    public void handleJdCardBindResult(int resultCode, Intent resultData) {
        if (resultCode == 200) {
            resetAllCardList();
            requestJDCardData(1);
        }
    }

    /**
     * Returns both tabs to the unfetched state. The adapter is detached, the maps and lists are
     * cleared, page counters go back to 1 and the fetched flags are cleared, so the next reply or
     * tab switch loads again from the start.
     */
    final void resetAllCardList() {
        mRecyclerView.setAdapter(null);
        mCanUseCardMap.clear();
        mCanUseCardList.clear();
        if (null != mLeftAdapter) {
            mLeftAdapter.setNewData(mCanUseCardList);
            mLeftAdapter.notifyDataSetChanged();
        }
        mLeftRequestedPageNum = 1;
        mHasRequestLeftData = false;

        mCanNotUseCardMap.clear();
        mCanNotUseCardList.clear();
        if (null != mRightAdapter) {
            mRightAdapter.setNewData(mCanNotUseCardList);
            mRightAdapter.notifyDataSetChanged();
        }
        mRightRequestedPageNum = 1;
        mHasRequestRightData = false;
    }
}
