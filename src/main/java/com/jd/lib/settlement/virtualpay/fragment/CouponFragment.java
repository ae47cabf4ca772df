/*
 * Shows the coupon picker of the settlement flow inside a parent DialogFragment and reports the
 * chosen coupons back to the hosting activity. initData reads the order from the arguments and
 * asks CouponPresenter to query coupons. The presenter calls back into refreshCouponData, or into
 * useOrCancelCouponData after a coupon tap. Both rebuild a usable list and an unusable list, shown
 * by two CouponAdapters that share one RecyclerView and LinearLayoutManager. mNewCurrentOrder,
 * mCouponInfo and mSelectedPosition are shared by every step. Each close path (confirm, close
 * icon, back key, handleDismiss) ends in dealCouponsWhenBack or backAndCurrentOrder, which send
 * request code 5 through FragmentInteraction with a result code chosen from the change and
 * password flags.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.jd.lib.settlement.base.listener.FragmentInteraction;
import com.jd.lib.settlement.base.notice.NoticeView;
import com.jd.lib.settlement.base.util.MtaEventTracker;
import com.jd.lib.settlement.base.util.SettlementMessageDisplay;
import com.jd.lib.settlement.base.widget.BlankPageView;
import com.jd.lib.settlement.callback.CouponDataCallback;
import com.jd.lib.settlement.core.entity.EditCouponResponse;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.virtualpay.presenter.CouponPresenter;
import com.jd.lib.settlement.core.virtualpay.view.CouponView;
import com.jd.lib.settlement.fillorder.helper.PasswordDialogFactory;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.virtualpay.adapter.CouponAdapter;
import com.jd.lib.settlement.virtualpay.util.CouponLogParams;
import com.jd.lib.settlement.virtualpay.view.TabBottomNoticeView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 优惠券列表页面
 */

public class CouponFragment extends BaseSettlementMvpFragment<CouponPresenter, BaseNavigator> implements CouponDataCallback<CouponInfo>, CouponView {
    /**
     * Used as the log tag and passed as the source name when the bottom notice view reports its
     * events.
     */
    private final static String TAG = CouponFragment.class.getSimpleName();
    private SimpleDraweeView mCloseImageView;
    private TextView mTitleTextView;
    /**
     * Right-hand text in the title bar; handleClickEvent makes a tap on it hide the list and fetch
     * the coupon usage rules.
     */
    TextView mDescTextView;
    /**
     * Set in onAttach only when the activity implements FragmentInteraction; while it is null,
     * backAndCurrentOrder sends no result.
     */
    private FragmentInteraction mFragmentInteraction;
    /**
     * The single layout manager used by both tabs, which is why each tab keeps its own saved
     * position and offset below.
     */
    LinearLayoutManager mLayoutManager;

    /**
     * Bottom notice bar shown only on the unusable tab, and only when the order carries
     * cantUseBottomNotifyInfos.
     */
    private TabBottomNoticeView mTabBottomNoticeView;//美投资金券底部标
    private TextView mCouponBestTips;
    private RecyclerView mRecyclerView;
    private View mNoDataView;
    private View mNoDataCanAddItemView;
    private TextView mNoDataTextView;
    private View mBottomView;
    private Button mConfirmButton;

    private View mTabLeft;
    private View mTabRight;
    private TextView mTabTextLeft;
    private TextView mTabTextRight;

    private RelativeLayout mCouponContentLayout;
    private RelativeLayout mCouponBestTipsLayout;

    /**
     * True while the usable tab is shown; onItemClick uses it to tell a tap on a usable coupon
     * from a tap on an unusable one.
     */
    boolean isShowLeft = false;
    /**
     * Taken from the "virtual_type" argument, with -1 as the default. Only the value 2 enables the
     * "has more" footer rows, the unmodified-coupon snapshot and the snapshot restore on back.
     */
    private int mCouponType = -1;

    /**
     * Each adapter is created the first time its tab is shown in showCoupon and reused after that;
     * useOrCancelCouponData sets both to null when an in-place update throws, so they are created
     * again.
     */
    private CouponAdapter mLeftAdapter;
    private CouponAdapter mRightAdapter;
    /**
     * First visible row and its top offset, saved just before a use or cancel request so that
     * reSetAdapterData and showCoupon can scroll the list back to where the user was.
     */
    int mLeftPosition = 0;
    int mRightPosition = 0;
    int mLeftOffset = 0;
    int mRightOffset = 0;

    Runnable mClickDescRunnable;

    private int onItemClickPosition;
    private int onItemClickTop;

    /**
     * Parcelable read from "selectedCartResponseInfo" in initData and sent with every use or
     * cancel request.
     */
    public SubmitOrderProductInfo productInfo;//选中的单品
    /**
     * Order model that drives the whole screen; every presenter callback replaces it, and initData
     * closes the dialog when the arguments don't provide one.
     */
    NewCurrentOrder mNewCurrentOrder;
    //优惠券列表(所有)
    private ArrayList<CouponInfo> mCouponInfo;
    //优惠券Adapter的数据源
    //可用的优惠券
    private ArrayList<CouponInfo> mCanUseCouponList = new ArrayList<>();
    //不可用的优惠券
    private ArrayList<CouponInfo> mCannotUseCouponList = new ArrayList<>();
    /**
     * prepareCouponsData replaces both lists by reference with the order's add-item and
     * before-time coupon lists; the empty initial lists only cover use before the first response.
     */
    private ArrayList<CouponInfo> mCanAddItemCouponList = new ArrayList<>();
    private ArrayList<CouponInfo> mBeforeTimeItemCouponList = new ArrayList<>();

    /**
     * Products that can't use coupons, merged by prepareUnCouponsSku from three lists on the order
     * and shown as a block row in either tab.
     */
    private ArrayList<OrderCommodity> mUnableUseCouponCommodities;

    /**
     * Indices in mCouponInfo of the coupons that were selected at the last setCouponPosition;
     * dealCouponsWhenBack reads them to build its event parameter.
     */
    private ArrayList<Integer> mSelectedPosition = new ArrayList<>();

    /**
     * Coupons split only by getCanUsed, with no title, block or footer rows, so the tab titles
     * count real coupons only.
     */
    private ArrayList<CouponInfo> mOriginalCanUseCouponList;
    private ArrayList<CouponInfo> mOriginalCannotUseCouponList;

    /**
     * Set once a payment password has been set from this screen; every result intent carries it,
     * and on a plain back it selects result code 10.
     */
    private boolean isReSetPassWord;
    /**
     * Set by the presenter through setDataChangeFlag and never cleared; with coupon type 2 it
     * sends dealCouponsWhenBack down the snapshot-restore or refresh path.
     */
    private boolean mCouponsDataChange = false;
    /**
     * Result code that backAndCurrentOrder always sends; the other result codes are chosen inside
     * dealCouponsWhenBack.
     */
    private int resultCode = 5;

    private LinearLayout mExceptionLayout;
    private TextView mTVExceptionMainMessage;
    private TextView mTVExceptionMessage;
    private TextView mTVExceptionAction;
    /**
     * Compared with couponExceptionType on the order: 1 makes the exception button return to the
     * order, 2 makes it only close the dialog.
     */
    private static final int EXCEPTION_ACTION_AFTER_TRY = 1;
    private static final int EXCEPTION_ACTION_BACK = 2;

    private boolean isUpCouponsBlankPagePV = false;

    // 首次进入优惠券页面，任意按钮点击返回，需要reset单品券的数据
    private ArrayList<CouponInfo> mUnModifyCouponInfo = new ArrayList<>();

    private View mRootView;

    /**
     * Value from the order, passed to both adapters together with the order's explanation message.
     */
    private int showCanUseSkulimitNum;
    /**
     * Keeps the "Coupons_GrayUsableCoupons" event at one report per fragment instance, however
     * many read-only coupons are tapped.
     */
    private boolean hasGrayUnusableCouponsOnClickEvent = false;
    BlankPageView blankView;
    /**
     * Number of coupons in mCouponInfo that list supported SKU ids; counted in setCouponPosition
     * and reported by reportPV.
     */
    private int supportSkuIdCouponCount;
    /**
     * Close-path markers. Each close handler writes mTagCloseType before running the back logic;
     * it is public so other code can read how the dialog was closed, and it keeps
     * TAG_CLOSE_TYPE_TOP_BLANK when no handler set it.
     */
    public static final int TAG_CLOSE_TYPE_CONFIRM = 0;
    public static final int TAG_CLOSE_TYPE_CLOSE_ICON = 1;
    public static final int TAG_CLOSE_TYPE_BACK_KEY = 2;
    public static final int TAG_CLOSE_TYPE_TOP_BLANK = 3;
    public int mTagCloseType = TAG_CLOSE_TYPE_TOP_BLANK;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            mFragmentInteraction = (FragmentInteraction) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class page view, because reportPV sends this page's own PV after the
        // first coupon response.
        setIsUseBasePV(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.settlement_coupon_fragment_layout, container, false);
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        initComponent();
        handleClickEvent();
        initData();
        showTitleAndRightBtn();
        initTab();
        return mRootView;
    }

    @Override
    protected Notice createNotice() {
        return new NoticeView(getActivity(), null);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    /**
     * Builds a new list on every refresh from the three unusable-SKU lists on the order, in order;
     * when the order is null the previous list is kept. Must run before prepareCouponsData, which
     * reads the result.
     */
    private void prepareUnCouponsSku() {
        if (mNewCurrentOrder != null) {
            mUnableUseCouponCommodities = new ArrayList<OrderCommodity>();
            ArrayList<OrderCommodity> mUnuseDQSkus = mNewCurrentOrder.getUnuseDQSkus();
            if (mUnuseDQSkus != null && !mUnuseDQSkus.isEmpty()) {
                mUnableUseCouponCommodities.addAll(mUnuseDQSkus);
            }
            ArrayList<OrderCommodity> mUnuseJQSkus = mNewCurrentOrder.getUnuseJQSkus();
            if (mUnuseJQSkus != null && !mUnuseJQSkus.isEmpty()) {
                mUnableUseCouponCommodities.addAll(mUnuseJQSkus);
            }
            ArrayList<OrderCommodity> mUnuseCouponsSkus = mNewCurrentOrder.getUnuseCouponsSkus();
            if (mUnuseCouponsSkus != null && !mUnuseCouponsSkus.isEmpty()) {
                mUnableUseCouponCommodities.addAll(mUnuseCouponsSkus);
            }
        }
    }

    /**
     * Page id sent with the exposure events of this screen.
     */
    private String optionsPageId() {
        return "NeworderCouponsInformation";
    }

    /**
     * 对可用、不可用、暂不可用优惠券数据的预处理
     */
    private void prepareCouponsData(boolean isNeedMTA) {
        if (mCouponInfo != null && mNewCurrentOrder != null) {
            showCanUseSkulimitNum = mNewCurrentOrder.getShowCanUseSkulimitNum();
            ArrayList<CouponInfo> couponInfoList = mCouponInfo;
            EditCouponResponse editCouponResponse = new EditCouponResponse();
            if (couponInfoList != null && !couponInfoList.isEmpty()) {
                ArrayList<CouponInfo> mCanUseCouponInfo = editCouponResponse.getCanUseCouponList();
                ArrayList<CouponInfo> mUnUseCouponInfo = editCouponResponse.getUnUseCouponList();
                for (CouponInfo couponInfo : couponInfoList) {
                    if (couponInfo.getCanUsed()) {
                        mCanUseCouponInfo.add(couponInfo);
                    } else {
                        mUnUseCouponInfo.add(couponInfo);
                    }
                }
            }
            // These are the same list objects that were filled in the loop above, taken back
            // through the same getters.
            mOriginalCanUseCouponList = editCouponResponse.getCanUseCouponList();
            mOriginalCannotUseCouponList = editCouponResponse.getUnUseCouponList();

            mCanAddItemCouponList = mNewCurrentOrder.getCanAddItemCoupons();
            mBeforeTimeItemCouponList = mNewCurrentOrder.getBeforeTimeUseItemCoupons();

            //可用卡券列表为空时处理
            if (mOriginalCanUseCouponList.isEmpty()) {
                //没有可用卡券，但有可加购商品
                if (isCanAddItemListNotNull()) {
                    // mCanUseCouponList is one object kept for the fragment's lifetime, so it is
                    // cleared before each rebuild; otherwise rows from the previous response would
                    // pile up.
                    mCanUseCouponList.clear();
                    // Per the item-type note in showCoupon, a 1003 first row stands for "no usable
                    // coupon", and showCoupon then hides the bottom confirm bar.
                    mCanUseCouponList.add(new CouponInfo(1003));
                    //有不可用卡券的商品
                    if (hasUnableUseCouponCommodity()) {
                        // The block row carries the unusable products and the order's message; its
                        // fourth argument is false here, where more rows follow, and true in the
                        // branch below, where it is the last row.
                        CouponInfo blockCouponInfo = new CouponInfo(mUnableUseCouponCommodities, mNewCurrentOrder.getCantUseCouponsMsg(), 1005, false, false);
                        mCanUseCouponList.add(blockCouponInfo);
                        if (isNeedMTA) {
                            MtaEventTracker.getInstance();
                            MtaEventTracker.sendExposureData(CouponFragment.class.getSimpleName(), "Coupons_Usable_Product", optionsPageId());
                        }
                    }
                    //可加购卡券tip
                    if (!TextUtils.isEmpty(mNewCurrentOrder.getCanAddItemCouponsForUseMsg())) {
                        // Title row for the add-item coupons: the order's message when it is
                        // non-empty, otherwise the backup string.
                        mCanUseCouponList.add(new CouponInfo(mNewCurrentOrder.getCanAddItemCouponsForUseMsg(), 1002));
                    } else {
                        mCanUseCouponList.add(new CouponInfo(getString(R.string.settlement_coupons_no_data_can_add_item), 1002));
                    }
                    // Add-item coupons are listed on the usable tab here; hasCanAddCoupon also
                    // puts them at the top of the unusable tab.
                    mCanUseCouponList.addAll(mCanAddItemCouponList);
                } else {
                    mCanUseCouponList.clear();
                    mCanUseCouponList.add(new CouponInfo(1003));
                    if (hasUnableUseCouponCommodity()) {
                        CouponInfo blockCouponInfo = new CouponInfo(mUnableUseCouponCommodities, mNewCurrentOrder.getCantUseCouponsMsg(), 1005, true, false);
                        mCanUseCouponList.add(blockCouponInfo);
                        if (isNeedMTA) {
                            MtaEventTracker.getInstance();
                            MtaEventTracker.sendExposureData(CouponFragment.class.getSimpleName(), "Coupons_Usable_Product", optionsPageId());
                        }
                    }
                }
            } else {
                mCanUseCouponList.clear();
                mCanUseCouponList.addAll(mOriginalCanUseCouponList);
            }

            //不可用列表数据初始化
            if (!mCannotUseCouponList.isEmpty()) {
                // Cleared for the same reason as the usable list: it is reused across refreshes.
                mCannotUseCouponList.clear();
            }
            mCannotUseCouponList.addAll(mOriginalCannotUseCouponList);
            /**
             * 只要有 "可加购优惠券"或"下单前可使用优惠券" 里面有一个, 并且还有"不可用优惠券", 両边都要显示title
             */
            if (hasCanNotUseCoupons() && (hasCanAddItemCoupons() || hasBeforeUseTimeCoupons())) {
                //不可用卡券列表有项目，则需要显示title
                if (!TextUtils.isEmpty(mNewCurrentOrder.getCantAddItemCouponsMsg())) {
                    // The count is taken before the title is inserted, so it counts coupons only.
                    // With three unusable coupons and message "X", index 0 becomes the row "X(3)".
                    mCannotUseCouponList.add(0, new CouponInfo(appendTitle(mNewCurrentOrder.getCantAddItemCouponsMsg(), mCannotUseCouponList.size()), 1002));
                } else {
                    mCannotUseCouponList.add(0, new CouponInfo(appendTitle(getString(R.string.settlement_coupons_can_not_use_tips_backup), mCannotUseCouponList.size()), 1002));
                }
            }

            // Call order fixes the layout. With 2 add-item, 3 unusable, 1 before-time coupon and
            // blocked products, the unusable tab ends as: block row, add-item title(2), 2 add-item
            // coupons, unusable title(3), 3 unusable coupons, before-time title(1), 1 before-time
            // coupon.
            hasCanAddCoupon();
            hasNotUseCoupon();
            hasUnableCommodity();
        }
        // Runs after both lists are final, so a footer row is always the last row of its list.
        hasMoreFooterView();
        if(mNewCurrentOrder.isHasMore()){
            // Sent on every call while the order reports more coupons, including refreshes after a
            // use or cancel.
            onClickEventWithPageId("Coupons_hasmore", "", "Coupons_hasmore", "NeworderCouponsInformation");
        }

        reportMTA(isNeedMTA);
        reportPV(isNeedMTA);
    }

    /**
     * Puts the add-item coupons at the front of the unusable list. Because they have just been
     * inserted, the list is non-empty here, so their title row is added whenever any add-item
     * coupon exists. The count in that title is the add-item list size only.
     */
    private void hasCanAddCoupon(){
        if (hasCanAddItemCoupons()) {
            mCannotUseCouponList.addAll(0, mCanAddItemCouponList);
            if (hasCanNotUseCoupons() || hasBeforeUseTimeCoupons()) {//不可用优惠券不为空
                if (!TextUtils.isEmpty(mNewCurrentOrder.getCanAddItemCouponsMsg())) {
                    mCannotUseCouponList.add(0, new CouponInfo(appendTitle(mNewCurrentOrder.getCanAddItemCouponsMsg(), mCanAddItemCouponList.size()), 1002));
                } else {
                    mCannotUseCouponList.add(0, new CouponInfo(appendTitle(getString(R.string.settlement_coupons_can_add_item_use_tips_backup), mCanAddItemCouponList.size()), 1002));
                }
            }
        }
    }

    /**
     * Appends the before-time coupons at the end. Their title row is added only when the list
     * already starts with a title row. For example, when before-time coupons are the only unusable
     * rows, they appear with no title.
     */
    private void hasNotUseCoupon(){
        if (hasBeforeUseTimeCoupons()) {
            if (!mCannotUseCouponList.isEmpty() && mCannotUseCouponList.get(0) != null && mCannotUseCouponList.get(0).getItemType() == 1002) {
                if (!TextUtils.isEmpty(mNewCurrentOrder.getBeforeTimeItemCouponsMsg())) {
                    mCannotUseCouponList.add(new CouponInfo(appendTitle(mNewCurrentOrder.getBeforeTimeItemCouponsMsg(), mBeforeTimeItemCouponList.size()), 1002));
                } else {
                    mCannotUseCouponList.add(new CouponInfo(appendTitle(getString(R.string.settlement_coupons_before_use_time_tips_backup), mBeforeTimeItemCouponList.size()), 1002));
                }
            }
            mCannotUseCouponList.addAll(mBeforeTimeItemCouponList);
        }
    }

    /**
     * Puts the blocked-products row first in the unusable tab, with flags that depend on what
     * follows: (true, false) when the list is empty, (false, false) before a title row, (false,
     * true) before a coupon row. The exposure event is sent on every call, whatever isNeedMTA is.
     */
    private void hasUnableCommodity(){
        if (hasUnableUseCouponCommodity()) {
            if (mCannotUseCouponList.isEmpty()) {
                CouponInfo blockCouponInfo = new CouponInfo(mUnableUseCouponCommodities, mNewCurrentOrder.getCantUseCouponsMsg(), 1005, true, false);
                mCannotUseCouponList.add(0, blockCouponInfo);
            } else {
                CouponInfo info = mCannotUseCouponList.get(0);
                if (info != null) {
                    if (info.getItemType() == 1002) {
                        //有不可用卡券的商品
                        CouponInfo blockCouponInfo = new CouponInfo(mUnableUseCouponCommodities, mNewCurrentOrder.getCantUseCouponsMsg(), 1005, false, false);
                        mCannotUseCouponList.add(0, blockCouponInfo);
                    } else {
                        CouponInfo blockCouponInfo = new CouponInfo(mUnableUseCouponCommodities, mNewCurrentOrder.getCantUseCouponsMsg(), 1005, false, true);
                        mCannotUseCouponList.add(0, blockCouponInfo);
                    }
                }
            }
            //优惠券福利类型既有不可用优惠券，又存在有不可用商品
            MtaEventTracker.getInstance();
            MtaEventTracker.sendExposureData(CouponFragment.class.getSimpleName(), "Coupons_Unusable_Product", optionsPageId());
        }
    }

    /**
     * Adds a 1004 footer with the order's has-more message, only for coupon type 2. Empty lists
     * get no footer, so showCoupon still shows the empty view for them.
     */
    private void hasMoreFooterView(){
        if (mCouponType == 2 && mNewCurrentOrder.isHasMore()) {
            if (!mCanUseCouponList.isEmpty()) {
                mCanUseCouponList.add(new CouponInfo(mNewCurrentOrder.getHasMoreMessage(), 1004));
            }
            if (!mCannotUseCouponList.isEmpty()) {
                mCannotUseCouponList.add(new CouponInfo(mNewCurrentOrder.getHasMoreMessage(), 1004));
            }
        }
    }

    /**
     * Sends the page PV, then an event whose parameter is "<unusable count>_<coupons with
     * supported SKUs>_<A|B>". For example, 4 unusable coupons, 2 coupons with SKU ids and an
     * add-item split give "4_2_A". The second number counts usable and unusable coupons alike.
     */
    private void reportPV(boolean isNeedMTA){
        if (isNeedMTA) {
            sendPagePv("1", optionsPageId(), "");
            if (mOriginalCannotUseCouponList != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(mOriginalCannotUseCouponList.size());
                builder.append("_");
                builder.append(supportSkuIdCouponCount);
                if (mNewCurrentOrder.isCanAddItemSplit) {
                    builder.append("_A");
                } else {
                    builder.append("_B");
                }
                onClickEventWithPageId("Coupons_Unusable_UnusableCouponsNumber", builder.toString(), "", "NeworderCouponsInformation");
            }

        }
    }

    /**
     * The four checks below treat a null list and an empty list the same way, so callers need no
     * separate null test.
     */
    private boolean hasCanNotUseCoupons(){
        return mCannotUseCouponList != null && !mCannotUseCouponList.isEmpty();
    }

    private boolean hasCanAddItemCoupons(){
        return mCanAddItemCouponList != null && !mCanAddItemCouponList.isEmpty();
    }

    private boolean hasBeforeUseTimeCoupons(){
        return mBeforeTimeItemCouponList != null && !mBeforeTimeItemCouponList.isEmpty();
    }

    private boolean hasUnableUseCouponCommodity(){
        return mUnableUseCouponCommodities != null && !mUnableUseCouponCommodities.isEmpty();
    }

    /**
     * Appends the count in parentheses: ("Title", 3) gives "Title(3)".
     */
    private String appendTitle(String title, int size) {
        return new StringBuilder(title).append("(").append(size).append(")").toString();
    }

    /**
     * 判断可加购物车卡券的列表是否为空
     */
    private boolean isCanAddItemListNotNull() {
        return mCanAddItemCouponList != null && !mCanAddItemCouponList.isEmpty();
    }

    /**
     * Snapshot of the order's coupon list, taken on each full refresh when the coupon type is 2;
     * dealCouponsWhenBack puts it back on the order when changes are discarded. When clone throws,
     * only the selected flag, id and key are copied into a new CouponInfo. setCouponPosition runs
     * first, so every entry is cloned with isModify false.
     */
    private void recordUnModifyCoupons() {
        if (mNewCurrentOrder == null || mCouponType != 2) {
            return;
        }
        mUnModifyCouponInfo.clear();
        ArrayList<CouponInfo> couponInfoList = mNewCurrentOrder.getCouponInfo();
        if (couponInfoList != null && !couponInfoList.isEmpty()) {
            for (CouponInfo itemInfo : couponInfoList) {
                CouponInfo couponClone = null;
                try {
                    if (itemInfo.clone() instanceof CouponInfo) {
                        couponClone = (CouponInfo) itemInfo.clone();
                    }
                } catch (Exception e) {
                    couponClone = new CouponInfo();
                    couponClone.selected = itemInfo.getSelected();
                    couponClone.id = itemInfo.getId();
                    couponClone.key = itemInfo.getKey();
                }
                mUnModifyCouponInfo.add(couponClone);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnModifyCouponInfo != null) {
            mUnModifyCouponInfo.clear();
        }
        //移除说明按钮相关的待执行任务
        if (mClickDescRunnable != null && (Object) getActivity() instanceof BaseActivity&&((BaseActivity)(Object)getActivity()).getHandler() !=null) {
            ((BaseActivity)(Object)getActivity()).getHandler().removeCallbacks(mClickDescRunnable);
        }
    }

    /**
     * Handles only the back key: it records the close type, runs the result reporting and closes
     * the parent dialog. Returning true tells the caller the key was used; any other key returns
     * false.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        //屏蔽手动 当从输入密码弹框返回时处理
        if (i == KeyEvent.KEYCODE_BACK) {
            mTagCloseType = TAG_CLOSE_TYPE_BACK_KEY;
            dealCouponsWhenBack();
            if ((Object) getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) (Object) getParentFragment()).dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the same result reporting as a back press, but leaves mTagCloseType as it is and
     * doesn't close the parent dialog.
     */
    public void handleDismiss(){
        dealCouponsWhenBack();
    }

    /**
     * Also runs again when the error page's reload is tapped. Before the query, the order's coupon
     * list, function id and notices are cleared. The query result then reaches refreshCouponData
     * through the listener registered here. With no order, the dialog is closed instead of
     * querying.
     */
    private void initData() {
        if (getArguments() != null) {
            mCouponType = getArguments().getInt("virtual_type", -1);
            if (getArguments().getSerializable("ExtraNewCurrentOrder") instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) getArguments().getSerializable("ExtraNewCurrentOrder");
            }
            productInfo = getArguments().getParcelable("selectedCartResponseInfo");
        }
        //防止出现异常直接关闭卡券界面
        if (mNewCurrentOrder == null) {
            if ((Object) getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) (Object) getParentFragment()).dismiss();
            }
        } else {
            mNewCurrentOrder.getCouponInfo().clear();
            mNewCurrentOrder.setFunctionId("");
            mNewCurrentOrder.notifyInfos = null;
            getPresenter().setCouponDataListener(newCurrentOrder -> refreshCouponData(newCurrentOrder));
            if ((Object) getActivity() instanceof BaseActivity) {
                getPresenter().queryCoupons((BaseActivity) (Object) getActivity(), mNewCurrentOrder);
            }
        }
    }

    /**
     * Builds "<usable count>_<A|B>", for example "3_B" for three usable coupons and no add-item
     * split. It returns "NULL" without an order, and only the suffix before the first split.
     */
    private String getUsableCouponsNumber() {
        String usableNumber = "NULL";
        if (mNewCurrentOrder != null) {
            StringBuilder builder = new StringBuilder();
            if (mOriginalCanUseCouponList != null) {
                builder.append(mOriginalCanUseCouponList.size());
            }
            if (mNewCurrentOrder.isCanAddItemSplit) {
                builder.append("_A");
            } else {
                builder.append("_B");
            }
            usableNumber = builder.toString();
        }
        return usableNumber;
    }

    /**
     * Records which coupons are selected and how many list supported SKU ids, and resets isModify
     * on every coupon. dealCouponsWhenBack later sets isModify to true on the ones still selected.
     */
    private void setCouponPosition() {
        if (mCouponInfo == null || mCouponInfo.isEmpty()) {
            return;
        }
        mSelectedPosition.clear();
        supportSkuIdCouponCount = 0;
        int position = 0;
        for (CouponInfo couponInfo : mCouponInfo) {
            couponInfo.isModify = false;
            if (couponInfo.getSelected()) {
                mSelectedPosition.add(position);
            }
            if (couponInfo.getSupportSkuIDs() != null && !couponInfo.getSupportSkuIDs().isEmpty()) {
                supportSkuIdCouponCount++;
            }
            position++;
        }
    }

    ///刷新优惠券信息
    @Override
    public void refreshCouponData(NewCurrentOrder newCurrentOrder) {

        if (newCurrentOrder == null || !isAdded()) {
            return;
        }
        mNewCurrentOrder = newCurrentOrder;
        mCouponInfo = mNewCurrentOrder.getCouponInfo();
        setCouponPosition();

        recordUnModifyCoupons();
        prepareUnCouponsSku();
        showMessageView(mNewCurrentOrder);
        //isNeedMTA==true, 记录埋点
        prepareCouponsData(true);

        showTabAndContent();
        showUseCouponBestTips();
    }

    private void showTitleAndRightBtn(){
        // The right-hand text always shows the usage-rule title; its tap handler is set in
        // handleClickEvent.
        mDescTextView.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        mDescTextView.setVisibility(View.VISIBLE);
        mDescTextView.setText(R.string.settlement_coupons_use_rule_dialog_title);
        mTitleTextView.setText(R.string.settlement_coupon_fragment_title);
    }

    /**
     * With a coupon exception on the order, only the exception view is shown. Otherwise the tab
     * titles are updated and the usable tab is selected, which also creates its adapter on first
     * use.
     */
    private void showTabAndContent(){
        if (mRecyclerView != null) {
            if (isCatchCouponException()) {
                showEmptyView();
            } else {
                initTab();
                showCoupon(true);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, CouponInfo info) {
        if (Log.D) {
            Log.d(TAG, "position = " + position);
        }
        try {
            if (info != null) {
                if (isShowLeft) {
                    if (info.getCanUsed() && !info.isCanAddItem) {//可用
                        //只读表示可用，但是置灰不能点击使用
                        if (info.readOnly) {
                            if (!hasGrayUnusableCouponsOnClickEvent) {
                                onClickEventWithPageId("Coupons_GrayUsableCoupons",  "NeworderCouponsInformation");
                                hasGrayUnusableCouponsOnClickEvent = true;
                            }
                            SettlementMessageDisplay.showToast(getResources().getString(R.string.settlement_coupons_is_read_only_text));
                        } else {
                            // Marked before the password check, so the flag is set even when the
                            // password dialog is shown instead of sending a request.
                            mNewCurrentOrder.setChangeJingOrDongQuan(true);
                            // The coupon type is matched as its decimal string, for example "3"
                            // for a type of 3.
                            if (!info.getSelected() && !mNewCurrentOrder.getIsOpenPaymentPassword() && mNewCurrentOrder.getCounponType().contains("" + info.getCouponType().intValue())) {
                                showResetPasswordDialog();
                            } else {
                                if (info.getSelected()) {
                                    onClickEventWithPageId("Coupons_Coupons_cancel", CouponLogParams.getCouponParam(mNewCurrentOrder, info), "", "NeworderCouponsInformation");
                                } else {
                                    onClickEventWithPageId("Coupons_Coupons", CouponLogParams.getCouponParam(mNewCurrentOrder, info), "", "NeworderCouponsInformation");
                                }
                                // Saves the first visible row and its offset before the request;
                                // reSetAdapterData scrolls back to them once the response arrives.
                                View view1 = mLayoutManager.getChildAt(0);
                                if (view1 != null) {
                                    mLeftOffset = view1.getTop();
                                    mLeftPosition = mLayoutManager.getPosition(view1);
                                }
                                if ((Object) getActivity() instanceof BaseActivity) {
                                    getPresenter().useOrCancelCoupon((BaseActivity) (Object) getActivity(), mNewCurrentOrder, productInfo, info, info.getSelected() ? false : true);
                                }
                            }
                        }
                    }

                } else {//不可用tab
                    ///不可用券埋点，第一位表示这张卡券是否支持单品
                    NewCurrentOrder currentOrder = mNewCurrentOrder;
                    StringBuilder builder = new StringBuilder();
                    //判断这张卡券是不是可单品卡券
                    String hasSupportSkuCoupons = (info != null && info.getSupportSkuIDs() != null && info.getSupportSkuIDs().size() > 0) ? "1" : "0";
                    builder.append(hasSupportSkuCoupons);
                    if (currentOrder != null) {
                        if (currentOrder.isCanAddItemSplit) {
                            builder.append("_A");
                        } else {
                            builder.append("_B");
                        }
                    }
                    onClickEventWithPageId("Coupons_UnusableCoupons", builder.toString(), "", "NeworderCouponsInformation");
                }
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.i(TAG, "Exception-->" + e.getMessage());
            }
        }
    }

    /**
     * After the password is set, the returned order replaces the current one and coupons are
     * queried again, so refreshCouponData rebuilds the screen with isReSetPassWord set.
     */
    private void showResetPasswordDialog() {
        if ((Object) getActivity() instanceof BaseActivity) {
            Dialog dialog = PasswordDialogFactory.createSetPasswordDialog((BaseActivity) (Object) getActivity(), mNewCurrentOrder, newCurrentOrder -> {
                isReSetPassWord = true;
                mNewCurrentOrder = newCurrentOrder;
                getPresenter().queryCoupons((BaseActivity) (Object) getActivity(), mNewCurrentOrder);
            });
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Switches tabs: the chosen tab's text is bold and its view selected, its adapter is attached
     * and its saved scroll is restored. An empty list shows the empty view instead. The usable tab
     * hides the bottom notice and shows the confirm bar unless its first row is a 1003 row. The
     * unusable tab always hides the confirm bar. Adapters are created only once here;
     * reSetAdapterData pushes later data into them.
     */
    final void showCoupon(boolean leftOrRight) {
        if (mRecyclerView != null) {
            if (leftOrRight) {
                mTabTextLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTabTextRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mTabTextLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabTextRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            mTabLeft.setSelected(leftOrRight);
            mTabRight.setSelected(!leftOrRight);
            isShowLeft = leftOrRight;
            if (leftOrRight) {//可用tab
                if (mCanUseCouponList == null || mCanUseCouponList.isEmpty()) {
                    //没有可用优惠券
                    showEmptyView();
                } else {//有可用优惠券
                    mTabBottomNoticeView.setNoticeVisible(false);
                    if (isUpCouponsBlankPagePV) {
                        isUpCouponsBlankPagePV = true;
                    }
                    if (mLeftAdapter == null) {
                        mLeftAdapter = new CouponAdapter((BaseActivity) (Object) getActivity(), mCanUseCouponList, true, mNewCurrentOrder.getOrderCommodityArrayList());
                        mLeftAdapter.setOnItemClickListener(this);
                        mLeftAdapter.setCanUseSkuLimit(showCanUseSkulimitNum, mNewCurrentOrder.getNoCanUsedCouponExplainMsg());
                        // Only the usable-tab adapter gets this height; it depends on whether
                        // blocked products and add-item coupons exist.
                        mLeftAdapter.setEmptyViewHeight(getCanAddItemEmptyViewHeight());

                    }
                    mRecyclerView.setAdapter(mLeftAdapter);
                    mLayoutManager.scrollToPositionWithOffset(mLeftPosition, mLeftOffset);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (mCanUseCouponList.size() > 0) {
                        CouponInfo couponInfo = mCanUseCouponList.get(0);
                        if (couponInfo != null) {
                            //item type为1003(无可用券视图)时候，不显示底部补全按钮
                            if (couponInfo.itemType == 1003) {
                                mBottomView.setVisibility(View.GONE);
                            } else {
                                mBottomView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    mNoDataView.setVisibility(View.GONE);
                }
            } else {//不可用tab
                if (mCannotUseCouponList == null || mCannotUseCouponList.isEmpty()) {
                    showEmptyView();
                } else {
                    // The unusable-tab notice is shown only when the order carries
                    // cantUseBottomNotifyInfos; otherwise any notice still visible is hidden.
                    if (mNewCurrentOrder.cantUseBottomNotifyInfos != null) {
                        mTabBottomNoticeView.setMtaIds("Coupons_UnusableNoticeBarExpo", "Coupons_UnusableNoticeBar", "Coupons_UnusableNoticeBarClose", TAG, "NeworderCouponsInformation");
                        mTabBottomNoticeView.showNotice(mNewCurrentOrder.cantUseBottomNotifyInfos, "coupon_can_not_use_function");
                    } else {
                        mTabBottomNoticeView.setNoticeVisible(false);
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (mRightAdapter == null) {
                        mRightAdapter = new CouponAdapter((BaseActivity) (Object) getActivity(), mCannotUseCouponList, false, mNewCurrentOrder.getOrderCommodityArrayList());
                        mRightAdapter.setOnItemClickListener(this);
                        mRightAdapter.setCanUseSkuLimit(showCanUseSkulimitNum, mNewCurrentOrder.getNoCanUsedCouponExplainMsg());
                    }
                    mRecyclerView.setAdapter(mRightAdapter);
                    mLayoutManager.scrollToPositionWithOffset(mRightPosition, mRightOffset);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    public boolean isRetain() {
        return false;
    }

    private void reportMTA(boolean isNeedMTA) {
        if (isCanAddItemListNotNull() && isNeedMTA && getIsCanAddItemVisible()) {
            if (mOriginalCanUseCouponList != null && !mOriginalCanUseCouponList.isEmpty()) {
            }
        }
    }

    /// 是否需要展示可加购相关内容
    private boolean getIsCanAddItemVisible() {
        boolean canVivible = false;
        for (CouponInfo couponInfo : mCanAddItemCouponList) {
            if (couponInfo != null && couponInfo.isCanAddItem) {
                canVivible = true;
                break;
            }
        }
        return canVivible;
    }

    /**
     * 获取可加购EmptyView高度，按屏幕宽度的比例计算
     */
    private int getCanAddItemEmptyViewHeight() {
        if (hasUnableUseCouponCommodity() && hasCanAddItemCoupons()) {
            return DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) * 64 / 100;
        } else if (hasUnableUseCouponCommodity()) {
            return DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) * 67 / 100;
        } else if (hasCanAddItemCoupons()) {
            return DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) * 87 / 100;
        }
        return DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
    }

    /**
     * A coupon exception on the order shows the exception layout instead of the list. Its button
     * text and action follow the exception type: 1 reports back without confirming, 2 only closes
     * the dialog. Without an exception, the list is hidden and the "no coupons" text is shown. The
     * button listener is set again on each call and reads the type when tapped.
     */
    private void showEmptyView() {
        if (mNewCurrentOrder != null && isCatchCouponException()) {
            mExceptionLayout.setVisibility(View.VISIBLE);
            mCouponContentLayout.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mTVExceptionMainMessage.setText(mNewCurrentOrder.couponExceptionMainMsg);
            mTVExceptionMessage.setText(mNewCurrentOrder.couponExceptionMsg);
            if (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.couponExceptionType) {
                mTVExceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_after_try));
            } else if (EXCEPTION_ACTION_BACK == mNewCurrentOrder.couponExceptionType) {
                mTVExceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
            }
            mTVExceptionAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEventWithPageId("Coupons_exception_action", "", "", "NeworderCouponsInformation");
                    if (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.couponExceptionType) {
                        backAndCurrentOrder(false);
                    } else if (EXCEPTION_ACTION_BACK == mNewCurrentOrder.couponExceptionType) {
                        if ((Object) getParentFragment() instanceof DialogFragment) {
                            ((DialogFragment) (Object) getParentFragment()).dismiss();
                        }
                    }
                }
            });
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataTextView.setText(R.string.settlement_coupons_no_coupons_to_use);
        }
    }

    /**
     * Confirm reports with isConfirm true. The description text hides the list until the rules
     * dialog is dismissed. The close icon listener replaces the tab listener set on it in
     * initComponent. The error page's reload runs initData again.
     */
    private void handleClickEvent() {
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagCloseType = TAG_CLOSE_TYPE_CONFIRM;
                backAndCurrentOrder(true);
            }
        });
        mDescTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEventWithPageId("Coupons_Explain", "NeworderCouponsInformation");
                mCouponContentLayout.setVisibility(View.GONE);
                getPresenter().getCouponUseRules(getActivity(), mNewCurrentOrder.getCouponInfoSkusMessage());
            }
        });
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagCloseType = TAG_CLOSE_TYPE_CLOSE_ICON;
                dealCouponsWhenBack();
                if ((Object) getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) (Object) getParentFragment()).dismiss();
                }
            }
        });

        blankView.setOnReloadListener(contentType -> {
            onClickEventWithPageId("Coupons_ErrorPageReload", "NeworderCouponsInformation");
            initData();
        });
    }

    /**
     * Closes the parent dialog, then sends request code 5 with resultCode and an intent carrying
     * the order, the password flag and whether confirm was tapped. No result is sent when the
     * activity doesn't implement FragmentInteraction.
     */
    final void backAndCurrentOrder(boolean isCompleteClick) {
        if ((Object) getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) (Object) getParentFragment()).dismiss();
        }
        if (mFragmentInteraction != null) {
            Intent data = new Intent();
            data.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
            data.putExtra("isReSetPassWord", isReSetPassWord);
            data.putExtra("isConfirm", isCompleteClick);
            mFragmentInteraction.onFragmentResult(5, resultCode, data);
        }
    }

    @Override
    public void showCouponUseExplainDialog(List<ListDialogEntity> dataList) {
        String title = getResources().getString(R.string.settlement_coupons_use_rule);
        String okButton = getResources().getString(R.string.settlement_public_i_know);
        if (dataList != null && !dataList.isEmpty()) {
            JDListDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle8(getActivity(), title, dataList, okButton);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(d -> restoreCouponContent());
            dialog.show();
        } else {
            restoreCouponContent();
        }
    }

    /**
     * Keeps the list hidden while the exception layout is visible, so the rules dialog closing
     * doesn't show it over the exception message.
     */
    private void restoreCouponContent() {
        if (mCouponContentLayout != null && (mExceptionLayout == null || mExceptionLayout.getVisibility() != View.VISIBLE)) {
            mCouponContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder) {
        isReSetPassWord = true;
        mNewCurrentOrder = newCurrentOrder;
        if (isAdded()) {
            getPresenter().queryCoupons((BaseActivity) (Object) getActivity(), mNewCurrentOrder);
        }
    }

    /**
     * Binds the views from the inflated root. The blank error page is created only when the root
     * is a ViewGroup. The confirm bar and the add-item empty view start hidden; showCoupon decides
     * when the confirm bar appears.
     */
    private void initComponent() {
        mTitleTextView = (TextView) mRootView.findViewById(R.id.settlement_common_title);
        mDescTextView = (TextView) mRootView.findViewById(R.id.settlement_common_use_description);
        mCloseImageView = (SimpleDraweeView) mRootView.findViewById(R.id.settlement_common_close_button);
        mCloseImageView.setOnClickListener(mClickListener);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.coupon_recyclerview_layout);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mNoDataView = mRootView.findViewById(R.id.select_coupon_no_data_layout);
        mNoDataCanAddItemView = mRootView.findViewById(R.id.select_coupon_no_data_layout_can_add_item_layout);
        mNoDataCanAddItemView.setVisibility(View.GONE);
        mNoDataTextView = (TextView) mRootView.findViewById(R.id.select_coupon_no_data_layout_txt);

        mCouponContentLayout = (RelativeLayout) mRootView.findViewById(R.id.coupon_content_layout);

        if (mRootView instanceof ViewGroup) {
            blankView = new BlankPageView(getActivity(), (ViewGroup)mRootView);
        }

        initNoticeView(mRootView, "Coupons_NoticeBarExpo", "Coupons_NoticeBar", TAG, "NeworderCouponsInformation");

        mBottomView = mRootView.findViewById(R.id.fill_order_coupon_bottombar);
        mConfirmButton = (Button) mRootView.findViewById(R.id.btn_comfirm);
        mBottomView.setVisibility(View.GONE);

        mTabLeft = mRootView.findViewById(R.id.select_coupon_canuse);
        mTabRight = mRootView.findViewById(R.id.select_coupon_no_canuse);
        mTabTextLeft = (TextView) mRootView.findViewById(R.id.select_coupon_canuse_btn);
        mTabTextRight = (TextView) mRootView.findViewById(R.id.select_coupon_no_canuse_btn);
        mTabLeft.setOnClickListener(mClickListener);
        mTabRight.setOnClickListener(mClickListener);
        mTabBottomNoticeView = (TabBottomNoticeView) mRootView.findViewById(R.id.coupon_tab_bottom_notice_view);

        mCouponBestTipsLayout = (RelativeLayout) mRootView.findViewById(R.id.coupon_best_tips_layout);
        mCouponBestTips = (TextView) mRootView.findViewById(R.id.coupon_best_tips);

        mExceptionLayout = (LinearLayout) mRootView.findViewById(R.id.coupon_exception_message_layout);
        mTVExceptionMessage = (TextView) mRootView.findViewById(R.id.tv_exception_message);
        mTVExceptionMainMessage = (TextView) mRootView.findViewById(R.id.tv_exception_main_message);
        mTVExceptionAction = (TextView) mRootView.findViewById(R.id.tv_exception_action);
    }

    /**
     * Shared by both tab headers: it sends the tab event, then switches through showCoupon.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.select_coupon_canuse) {
                onClickEventWithPageId("Coupons_Table_Usable", "NeworderCouponsInformation");
                showCoupon(true);
            } else if (v.getId() == R.id.select_coupon_no_canuse) {
                onClickEventWithPageId("Coupons_Table_Unusable", "NeworderCouponsInformation");
                showCoupon(false);
            }
        }
    };

    /**
     * First sends the "Coupons_Back" event, then returns a result chosen by state. With data
     * changed and coupon type 2: when coupons are split the order is returned with result 5,
     * otherwise the snapshot is restored and result 7 is sent. Without a change: 10 with the order
     * when a password was set, else 0 with no data. An empty coupon list with a coupon exception
     * always returns result 5.
     */
    public void dealCouponsWhenBack() {
        NewCurrentOrder orderInfo = mNewCurrentOrder;
        ArrayList<CouponInfo> couponList = mCouponInfo;
        ArrayList<Integer> selectPositionList = mSelectedPosition;
        StringBuilder stringBuilder = new StringBuilder();
        String oldCoupon = "NULL";
        String chooseMostCoupon = "NULL";
        boolean isZq = false;
        if (orderInfo != null) {
            //积分的选择
            String bestCouponsUsedCode = orderInfo.getPointData().bestCouponsUsedCode;
            String pointChoice = "NULL";
            if ("1".equals(bestCouponsUsedCode)) {
                pointChoice = "y";
            } else if ("0".equals(bestCouponsUsedCode)) {
                pointChoice = "n";
            }
            stringBuilder.append(pointChoice);
            stringBuilder.append("_");
            String bestCouponsUsedCodeYB = orderInfo.bestCouponsUsedCode;
            String orderChoice = "NULL";
            if ("1".equals(bestCouponsUsedCodeYB)) {
                orderChoice = "y";
            } else if ("0".equals(bestCouponsUsedCodeYB)) {
                orderChoice = "n";
            }
            stringBuilder.append(orderChoice);
            stringBuilder.append("_");
            StringBuilder couponsBatchIdBuilder = new StringBuilder();
            int couponNumber = 0;
            // The event parameter is "<point>_<order>_<count>_<A|B>_<batch ids or NULL>_<A|B>".
            // For example, point code "1", order code "0", two selected coupons with batch ids 11
            // and 22, add-item split on and coupon split off give "y_n_2_A_11-22_B".
            if (selectPositionList != null && !selectPositionList.isEmpty() && couponList != null && !couponList.isEmpty()) {
                int couponListSize = couponList.size();
                for (Integer position : selectPositionList) {
                    // Stored positions may be past the end of a list that has shrunk since the
                    // last setCouponPosition, so they are checked against the current size.
                    if (position < couponListSize && couponList.get(position) != null) {
                        CouponInfo info = couponList.get(position);
                        if (info.getSelected()) {
                            if (!TextUtils.isEmpty(info.batchId)) {
                                if (couponNumber == 0) {
                                    couponsBatchIdBuilder.append(info.batchId);
                                } else {
                                    couponsBatchIdBuilder.append("-");
                                    couponsBatchIdBuilder.append(info.batchId);
                                }
                            }
                            couponNumber++;
                            if (!isZq) {
                                isZq = info.isMaxValue;
                            }
                            // Marks every coupon that is still selected as modified before the
                            // order is handed back.
                            info.isModify = true;
                        }
                    }
                }
            }
            stringBuilder.append(couponNumber);
            stringBuilder.append("_");
            stringBuilder.append(orderInfo.isCanAddItemSplit ? "A" : "B");
            stringBuilder.append("_");

            if (TextUtils.isEmpty(couponsBatchIdBuilder)) {
                stringBuilder.append("NULL");
            } else {
                stringBuilder.append(couponsBatchIdBuilder);
            }

            stringBuilder.append("_");
            stringBuilder.append(orderInfo.isCouponsSplit ? "A" : "B");
        } else {
            // With no order, the parameter is "NULL_NULL".
            stringBuilder.append(oldCoupon);
            stringBuilder.append("_");
            stringBuilder.append(chooseMostCoupon);
        }
        onClickEventWithPageId("Coupons_Back", stringBuilder.toString(), "", "NeworderCouponsInformation");

        if (mNewCurrentOrder != null && mNewCurrentOrder.getCouponInfo().isEmpty() && isCatchCouponException()) {
            backAndCurrentOrder(false);
        } else {
            if (mCouponsDataChange && mCouponType == 2 && mNewCurrentOrder != null) {
                if (mNewCurrentOrder.isCouponsSplit) {
                    backAndCurrentOrder(false);
                } else {
                    //不是最聚合，就直接reset单品券，不刷新数据，直接回至订单页
                    Intent data = new Intent();
                    // Without a coupon split, the order gets back the coupons as they were at the
                    // last full refresh and is returned with result 7, without a new query.
                    mNewCurrentOrder.setCouponInfo(mUnModifyCouponInfo);
                    data.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
                    data.putExtra("isReSetPassWord", isReSetPassWord);
                    mFragmentInteraction.onFragmentResult(5, 7, data);
                }
            } else {
                if (isReSetPassWord) {
                    Intent data = new Intent();
                    data.putExtra("ExtraNewCurrentOrder", mNewCurrentOrder);
                    data.putExtra("isReSetPassWord", isReSetPassWord);
                    mFragmentInteraction.onFragmentResult(5, 10, data);
                } else {
                    mFragmentInteraction.onFragmentResult(5, 0, null);
                }
            }
        }
    }

    @Override
    public void useOrCancelCouponData(NewCurrentOrder order) {
        if (order != null) {
            mCouponInfo = order.getCouponInfo();
            // A non-empty tip from the response is shown as a toast, and its exposure event
            // carries couponTipsCode.
            if (!TextUtils.isEmpty(order.couponTipsMsg)) {
                SettlementMessageDisplay.showToast(order.couponTipsMsg);
                MtaEventTracker.getInstance();
                MtaEventTracker.sendExposureDataWithParam(CouponFragment.class.getSimpleName(), optionsPageId(), "", "Coupons_NoChangeToastExpo", String.valueOf(order.couponTipsCode));
            }
            setCouponPosition();
            try {
                prepareCouponsData(false);
                reSetAdapterData();
                initTab();
                showUseCouponBestTips();
            } catch (Exception e) {
                try {
                    mLeftAdapter = null;
                    mRightAdapter = null;
                    prepareCouponsData(false);
                    showTabAndContent();
                    showUseCouponBestTips();
                } catch (Exception e1) {
                    if (Log.I) {
                        Log.i(TAG, "Exception-->" + e1.getMessage());
                    }
                }
            }
        }
    }

    /**
     * An empty usable list shows the empty view, yet both adapters still get the new data. An
     * adapter whose tab was never opened is null and gets skipped, and showCoupon builds it later
     * from the current list. The left tab's saved scroll is restored whichever tab is shown.
     */
    private void reSetAdapterData(){
        if (mCanUseCouponList == null || mCanUseCouponList.isEmpty()) {
            //没有可用优惠券
            showEmptyView();
        }

        if (mLeftAdapter != null && mCanUseCouponList != null) {
            mLeftAdapter.setCanUseSkuLimit(showCanUseSkulimitNum, mNewCurrentOrder.getNoCanUsedCouponExplainMsg());
            mLeftAdapter.setNewData(mCanUseCouponList);
        }

        if (mRightAdapter != null && mCannotUseCouponList != null) {
            mRightAdapter.setCanUseSkuLimit(showCanUseSkulimitNum, mNewCurrentOrder.getNoCanUsedCouponExplainMsg());
            mRightAdapter.setNewData(mCannotUseCouponList);
        }
        mLayoutManager.scrollToPositionWithOffset(mLeftPosition, mLeftOffset);
    }

    /**
     * The left count is the original usable coupons. The right count is add-item plus original
     * unusable plus before-time coupons, so 2, 3 and 1 give "(6)". Title, block and footer rows
     * are never counted. Before the first response the titles show no count.
     */
    private void initTab(){
        String mLeftText;
        String mRightText;
        if (mOriginalCanUseCouponList == null) {
            mLeftText = getString(R.string.settlement_coupons_select_jdcard_canuse);
        } else {
            mLeftText = appendTitle(getString(R.string.settlement_coupons_select_jdcard_canuse), mOriginalCanUseCouponList.size());
        }
        if (mOriginalCannotUseCouponList == null) {
            mRightText = getString(R.string.settlement_coupons_select_jdcard_no_canuse);
        } else {
            mRightText = appendTitle(getString(R.string.settlement_coupons_select_jdcard_no_canuse), mCanAddItemCouponList.size() + mOriginalCannotUseCouponList.size() + mBeforeTimeItemCouponList.size());
        }
        mTabTextLeft.setText(mLeftText);
        mTabTextRight.setText(mRightText);
    }

    private void showMessageView(NewCurrentOrder order) {
        // Shows the order's notice bar using the order's function id.
        showNoticeView(order, order.getFunctionId());
    }

    @Override
    public void loadCouponError() {
        if (blankView != null) {
            blankView.showErrorPage(R.id.coupon_info_title);
        }
    }

    public void dealLoading(boolean isLoading) {

    }

    /**
     * True only when the order has a main exception message and the exception type is 1 or 2; any
     * other type is treated as no exception.
     */
    public boolean isCatchCouponException() {
        return !TextUtils.isEmpty(mNewCurrentOrder.couponExceptionMainMsg) &&
                (EXCEPTION_ACTION_AFTER_TRY == mNewCurrentOrder.couponExceptionType
                        || EXCEPTION_ACTION_BACK == mNewCurrentOrder.couponExceptionType);
    }

    @Override
    public void useCouponFailed(String msg) {
        // Falls back to the built-in failure text when the presenter passes an empty message.
        String toastMessage = TextUtils.isEmpty(msg) ? getResources().getString(R.string.settlement_coupons_use_coupons_fail) : msg;
        SettlementMessageDisplay.showToast(toastMessage);
    }

    @Override
    public void setDataChangeFlag() {
        // Stays true for the rest of the fragment's life; dealCouponsWhenBack reads it when the
        // dialog closes.
        mCouponsDataChange = true;
    }

    final void showUseCouponBestTips() {
        // Shown only when the order has a best-coupons message; its exposure event is sent on
        // every refresh and after every use or cancel that leaves the bar visible.
        if (mNewCurrentOrder != null && !TextUtils.isEmpty(mNewCurrentOrder.bestCouponsMsg) && mCouponBestTipsLayout != null) {
            SpannableString spanString = new SpannableString(mNewCurrentOrder.bestCouponsMsg);
            if (!TextUtils.isEmpty(mNewCurrentOrder.discountFee) && mNewCurrentOrder.bestCouponsMsg.contains(mNewCurrentOrder.discountFee)) {
                int discountFeeLength = mNewCurrentOrder.discountFee.length();
                // The span covers the first occurrence of the fee. For "Save 12.50" with fee
                // "12.50": span 5 to 10.
                int startPosition = mNewCurrentOrder.bestCouponsMsg.indexOf(mNewCurrentOrder.discountFee);
                int endPosition = startPosition + discountFeeLength;
                // The check keeps an empty fee from producing a zero-length span.
                if (startPosition >= 0 && startPosition < endPosition) {
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltetia.common.R.color.c_f23030)),
                            startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            mCouponBestTips.setText(spanString);
            mCouponBestTipsLayout.setVisibility(View.VISIBLE);
            onClickEventWithPageId("Coupons_InfoBarExpo", mNewCurrentOrder.bestCouponsSelectCode, "", "NeworderCouponsInformation");
        } else {
            hideUseCouponBestTips();
        }
    }

    final void hideUseCouponBestTips() {
        // Used whenever the order has no best-coupons message, so a bar left from an earlier
        // response disappears.
        if (mCouponBestTipsLayout != null) {
            mCouponBestTipsLayout.setVisibility(View.GONE);
        }
    }
}
