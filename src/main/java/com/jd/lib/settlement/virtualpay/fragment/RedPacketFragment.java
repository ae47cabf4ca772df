/*
 * Red packet screen shown inside a parent dialog: it reads a RedPacketRequestBean from its
 * arguments, asks RedPacketPresenter to load details, and shows the result in a RecyclerView with
 * a bottom bar. initView builds the views and the adapter before initData starts loading, so
 * presenter callbacks find them. Loaded details are flattened into one list, with a summary row
 * and a description row ahead of the available packets. A load failure shows a blank page, while a
 * missing request bean or the back key dismisses the parent dialog.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetail;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetailInfo;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketInfo;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketRequestBean;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.virtualpay.presenter.RedPacketPresenter;
import com.jd.lib.settlement.core.virtualpay.view.RedPacketView;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.virtualpay.SpaceItemDecoration;
import com.jd.lib.settlement.virtualpay.adapter.RedPacketAdapter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @purpose 使用红包Fragment
 */
public class RedPacketFragment extends BaseSettlementMvpFragment<RedPacketPresenter, BaseNavigator> implements RedPacketView {

    private static final String TAG = "RedPacketFragment";
    /**
     * Argument key for the RedPacketRequestBean; without it the screen closes at once.
     */
    public static final String BUNDLE_KEY_REQUEST_BEAN = "RED_PACKET_REQUEST_BEAN";

    private TextView mDescTextView;
    private View mCloseImageView;

    private NewCurrentOrder mNewCurrentOrder;

    private RelativeLayout mRedPacketContentLayout;
    private TextView mNoDataTextView;

    /**
     * Starts as an empty list handed to the adapter; refreshRedPacketDetailInfoData replaces the
     * reference and pushes the new list through setNewData.
     */
    private List<RedPacketInfo> mRedPacketInfoList = new ArrayList<>();
    BaseActivity mActivity;
    private RedPacketAdapter mAdapter = null;
    private LinearLayoutManager mLinearLayoutManager;
    View mBottomView;
    private View mNoDataView;
    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    BlankPageView mBlankView;
    private Button mConfirmButton;
    RedPacketRequestBean mRedPacketRequestBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is set only for a BaseActivity host; it serves as the context for the layout
        // manager, the adapter, the load request and the rules dialog.
        if (activity instanceof BaseActivity) {
            this.mActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        // The page id is a constant, so unlike the card screen it can be set in onCreate.
        setPageId(optionsPageId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container but not attached to it.
        this.rootView = inflater.inflate(R.layout.settlement_red_packet_fragment_layout, container, false);
        // initView runs before initData because loading may call back into the adapter, bottom bar
        // and blank page that initView creates.
        initView();
        dealSettlementDialogRadiusStyle(rootView);
        initData();
        return rootView;
    }

    private void initView() {
        //title
        mTitleTextView = rootView.findViewById(R.id.settlement_common_title);
        mTitleTextView.setText(getResources().getString(R.string.settlement_red_packet_name_label));
        //使用说明
        mDescTextView = rootView.findViewById(R.id.settlement_common_use_description);
        mDescTextView.setText(getResources().getString(R.string.settlement_use_rules));
        // All three clickable views share mOnClickListener, which already exists because it is set
        // at construction.
        mDescTextView.setOnClickListener(mOnClickListener);
        //关闭按钮
        mCloseImageView = rootView.findViewById(R.id.settlement_common_close_button_layout);
        mCloseImageView.setOnClickListener(mOnClickListener);

        mRedPacketContentLayout = rootView.findViewById(R.id.red_packet_content);

        //红包列表
        mRecyclerView = rootView.findViewById(R.id.red_packet_recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new RedPacketAdapter(mActivity, mRedPacketInfoList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimension(R.dimen.fill_order_10dip)));
        mRecyclerView.setAdapter(mAdapter);

        //合计的底部
        mBottomView = rootView.findViewById(R.id.red_packet_bottom_bar);
        mConfirmButton = rootView.findViewById(R.id.btn_comfirm);
        mConfirmButton.setOnClickListener(mOnClickListener);

        // The bottom bar stays hidden until a detail list has been loaded.
        mBottomView.setVisibility(View.GONE);

        //加载失败时的空白页
        if (getActivity() != null && rootView instanceof ViewGroup) {
            mBlankView = new BlankPageView(getActivity(), (ViewGroup) rootView);
            mBlankView.setOnUpdateClickListener(new BlankPageUpdateListener(this));
        }

        initNoticeView(rootView, "", "", "RedPacketFragment", optionsPageId());
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable bean = bundle.getSerializable(BUNDLE_KEY_REQUEST_BEAN);
            if (bean instanceof RedPacketRequestBean) {
                mRedPacketRequestBean = (RedPacketRequestBean) bean;
            }
        }
        // No valid bean in the arguments means nothing to load, so the parent dialog is dismissed
        // and the presenter is never called.
        if (mRedPacketRequestBean == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismiss();
            }
        } else {
            // The container provider is set before loading starts.
            getPresenter().setViewGroupProvider(new RedPacketPresenterCallback(this));
            getPresenter().loadRedPacketDetail(mActivity, mRedPacketRequestBean);
        }
    }

    /**
     * 刷新红包列表
     */
    @Override
    public void refreshRedPacketDetailInfoData(RedPacketDetailInfo redPacketDetailInfo) {
        if (redPacketDetailInfo != null) {
            // Notices are handled separately below, so a response with notices but no detail still
            // shows its notice bar.
            if (redPacketDetailInfo.redPacketDetail != null) {
                // The list reference itself is swapped, so the adapter must receive it through
                // setNewData before notifyDataSetChanged.
                mRedPacketInfoList = handleRedPacketInfo(redPacketDetailInfo.redPacketDetail);
                if (mAdapter != null && mRedPacketInfoList != null) {
                    mAdapter.setNewData(mRedPacketInfoList);
                    mBottomView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showEmptyView();
                }
            }
            if (redPacketDetailInfo.notifyInfos != null) {
                showNoticeView(redPacketDetailInfo, "getRedPacketList");
            }
        }
    }

    @Override
    protected Notice createNotice() {
        return new NotifyMessagePresenter(getActivity(), null);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Nullable
    @Override
    protected RedPacketPresenter createPresenter() {
        return new RedPacketPresenter();
    }

    private List<RedPacketInfo> handleRedPacketInfo(RedPacketDetail redPacketDetail) {
        // Flattens the detail: index 0 is a summary row (viewType 0) with usable money and total
        // balance, index 1 a description row (viewType 1) with the deduction message, then the
        // available packets in order; e.g. 3 available packets give 5 rows, and a null detail
        // gives an empty list.
        List<RedPacketInfo> redPacketInfoList = new ArrayList<RedPacketInfo>();
        if (redPacketDetail != null) {
            RedPacketInfo useTotalInfo = new RedPacketInfo();
            useTotalInfo.usableMoney = redPacketDetail.usableMoney;
            useTotalInfo.usableMoneyMsg = redPacketDetail.usableMoneyMsg;
            useTotalInfo.totalBalance = redPacketDetail.totalBalance;
            useTotalInfo.totalBalanceMsg = redPacketDetail.totalBalanceMsg;
            useTotalInfo.viewType = 0;
            redPacketInfoList.add(useTotalInfo);

            RedPacketInfo descInfo = new RedPacketInfo();
            descInfo.viewType = 1;
            descInfo.deductionMessage = redPacketDetail.deductionMessage;
            redPacketInfoList.add(descInfo);

            redPacketInfoList.addAll(redPacketDetail.availableRedPacketList);
        }

        return redPacketInfoList;
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    private String optionsPageId() {
        return "NeworderRedpacketInfo";
    }


    private void showEmptyView() {

    }

    @Override
    public void loadRedPacketDetailError() {
        // Does nothing when initView did not create the blank page; otherwise the page is placed
        // below the title.
        if (mBlankView != null) {
            mBlankView.showBelow(R.id.red_packet_info_title);
        }
    }

    @Override
    public void showRedPacketUseExplainDialog(List<ListDialogEntity> data) {
        String title = getResources().getString(R.string.settlement_red_packet_use_rules);
        String button = getResources().getString(R.string.settlement_public_i_know);
        // Null or empty rule data shows no dialog.
        if (data != null && !data.isEmpty()) {
            JDListDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(
                    mActivity, title, data, button);
            // The dialog can be dismissed by touching outside it.
            jdDialog.setCanceledOnTouchOutside(true);
            jdDialog.show();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the parent dialog and is consumed; other keys fall through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Field initializer that runs at construction, before initView attaches this listener to
     * views.
     */
    private View.OnClickListener mOnClickListener = new RedPacketClickListener(RedPacketFragment.this);
}
