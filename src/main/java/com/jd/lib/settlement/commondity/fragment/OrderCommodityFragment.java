/*
 * Shows a settlement order's commodity list inside a parent DialogFragment, with a title, an item
 * count and a close control. onCreateView reads the order, the SKU data and the product info from
 * the arguments, attaches the presenter and finds the views. onActivityCreated stores the
 * BaseActivity and then builds the count header and the adapter. A list item action goes through
 * ItemClickListener to the presenter, which calls setPriceProtectedData back to open the
 * price-protection dialog. Both the close control and the back key dismiss the parent dialog.
 */
package com.jd.lib.settlement.commondity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.commondity.adapter.CommodityTypeAdapter;
import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;
import com.jd.lib.settlement.core.mvp.presenter.OrderCommodityPresenter;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.mvp.view.CommodityView;
import com.jd.lib.settlement.core.entity.current.IconList;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also implements CommodityView, so the presenter attached in onCreateView can push data back into
 * this fragment.
 */
public class OrderCommodityFragment extends BaseSettlementMvpFragment<OrderCommodityPresenter, BaseNavigator> implements CommodityView {

    private static final String TAG = "OrderCommodityActivity";
    /**
     * Argument key for the NewCurrentOrder; a value of any other type is ignored.
     */
    public static final String RETRACT_CART_NEW_CURRENT_ORDER = "newCurrentOrder";
    /**
     * Argument key for the VenderSKUVO whose floor data fills the list.
     */
    public static final String RETRACT_CART_VENDER_SKUVO = "venderSkuVo";
    public SubmitOrderProductInfo productInfo;
    private TextView mCount;
    private RecyclerView mListView;
    private VenderSKUVO mVenderSkuVO;
    //保存最原始数据
    private ArrayList<VenderCommodityFloorData> mInitialData = new ArrayList<>();
    /**
     * Set only in onActivityCreated, and only when the host is a BaseActivity; otherwise it stays
     * null. The presenter, the adapter, the layout manager and the dialog all receive it.
     */
    BaseActivity mActivity;
    private NewCurrentOrder mNewCurrentOrder;
    private int otcSkuNum;
    //标记商品列表加号是否点击过
    private boolean commodityPlusClicked = false;
    private boolean commodityPlusBaoGuangFlag = false;
    //记录所有打点信息
    private HashMap<String, String> orderCommodityClickMaps = new HashMap<>();
    private View mCloseIconTv;
    /**
     * Kept so the most recent dialog stays referenced; each non-empty result replaces it with a
     * newly built dialog.
     */
    private JDListDialog priceProtectedDialog;

    public OrderCommodityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's own root is returned as the fragment view.
        View root = ImageUtil.inflate(getActivity(), R.layout.settlement_commodity_dialog_view, null);
        dealSettlementDialogRadiusStyle(root);
        Bundle bundle = getArguments();
        // Reading the arguments, attaching the presenter and finding the views all happen only
        // when arguments exist.
        if (bundle != null) {
            Serializable newCurrentOrder = bundle.getSerializable(RETRACT_CART_NEW_CURRENT_ORDER);
            if (newCurrentOrder != null && newCurrentOrder instanceof NewCurrentOrder) {
                mNewCurrentOrder = (NewCurrentOrder) newCurrentOrder;
            }

            Serializable venderSkuVO = bundle.getSerializable(RETRACT_CART_VENDER_SKUVO);
            if (venderSkuVO != null && venderSkuVO instanceof VenderSKUVO) {
                mVenderSkuVO = (VenderSKUVO) venderSkuVO;
                // The floor rows are copied first, then one extra row with viewType 4 is appended.
                // The adapter's list is therefore one longer than the floor data; for example,
                // three floor rows give four items.
                mInitialData.addAll(mVenderSkuVO.venderCommodityFloorData);
                VenderCommodityFloorData orderCommodityViewType = new VenderCommodityFloorData();
                orderCommodityViewType.viewType = 4;
                mInitialData.add(orderCommodityViewType);
            }
            // The product info uses a literal key rather than one of the public constants.
            Serializable productInfoSer = bundle.getSerializable("selectedCartResponseInfo");
            if (productInfoSer != null && productInfoSer instanceof SubmitOrderProductInfo) {
                this.productInfo = (SubmitOrderProductInfo) productInfoSer;
            }
            otcSkuNum = bundle.getInt("otcSkuNum", 0);
            setPageId("Neworder_ProductListView");
            // The presenter is attached before the views are found, so it holds this view before
            // any list action can reach it.
            getPresenter().attachUI(this);
            initView(root);
        }
        return root;
    }

    @Override
    protected Notice createNotice() {
        return new NotifyMessagePresenter(mActivity, null);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected OrderCommodityPresenter createPresenter() {
        return new OrderCommodityPresenter(getActivity());
    }

    @Override
    public String getPageParam() {

        // Each flag only changes from 0 to 1, and any commodity can set it. For example, one
        // commodity with bigItemInstallVender "POP" and another with "JD" give "NULL_1_1_1". Any
        // other value counts toward neither flag.
        int JDVender = 0;//是否还有JD自营
        int POPVender = 0;//是否还有POP供应商
        int shopCount = 1;// 店铺数量，固定为1
        //格式：NULL_A_B_C
        //  A：商品列表中是否存在京东自营：1存在，0 不存在
        //  B：商品列表中是否存在pop：1存在，0 不存在
        //  C：店铺数量

        String flag = "";
        // With no SKU data the result is the empty string, not "NULL_0_0_1".
        if (mVenderSkuVO != null) {
            flag = flag + "NULL_";
            List<VenderProductVO> productList = mVenderSkuVO.productList;
            if (null != mVenderSkuVO && null != productList && !productList.isEmpty()) {//商品列表非空
                int listSize = productList.size();//包裹个数
                for (VenderProductVO venderProductVO : productList) {
                    if (venderProductVO != null) {
                        List<VenderCommodity> venderCommodities = venderProductVO.venderCommodityList;//查看商品列表
                        if (venderCommodities == null || venderCommodities.isEmpty()) {
                            continue;
                        }
                        for (VenderCommodity venderCommodity : venderCommodities) {//遍历商品列表
                            if (venderCommodity == null) {
                                continue;
                            }
                            if (TextUtils.equals("POP", venderCommodity.bigItemInstallVender)) {
                                POPVender = 1;
                            } else if (TextUtils.equals("JD", venderCommodity.bigItemInstallVender)) {
                                JDVender = 1;
                            }
                        }
                    }
                }
            }
            // The flags are appended even when the product list is null or empty, which gives
            // "NULL_0_0_1".
            flag = flag + JDVender + "_";
            flag = flag + POPVender + "_";
            flag = flag + shopCount;
        }
        return flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even when the parent is not a DialogFragment and
        // nothing is dismissed; every other key returns false.
        boolean keyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getParentFragment() instanceof DialogFragment) {
                ((DialogFragment)getParentFragment()).dismiss();
            }
            keyDown = true;
        }
        return keyDown;
    }

    //初始化数据
    private void initData() {
        // The count step also installs the layout manager, so it runs before the adapter is set.
        initCommodityCount();
        initAdapter();
    }

    private void initView(View root) {
        TextView title = root.findViewById(R.id.settlement_common_title);
        title.setText(getResources().getString(R.string.settlement_commodity_title_string));

        mListView = root.findViewById(R.id.fill_order_commodity_list);

        mCount = root.findViewById(R.id.settlement_common_use_description);

        mCloseIconTv = root.findViewById(R.id.settlement_common_close_button_layout);
        // The close control dismisses the parent dialog rather than this fragment.
        mCloseIconTv.setOnClickListener(new CloseClickListener(OrderCommodityFragment.this));
    }

    private void initAdapter() {
        if (mVenderSkuVO != null) {

            // The adapter shares mInitialData, including the appended viewType 4 row, and receives
            // the item listener that routes actions to the presenter.
            CommodityTypeAdapter mFillOrderCommodityTypeAdapter = new CommodityTypeAdapter(mActivity, mInitialData, orderCommodityItemClickListener);
            // mNewCurrentOrder is read here without a check, so this path expects it to have come
            // from the arguments.
            mFillOrderCommodityTypeAdapter.setExtras(mNewCurrentOrder.isShowPlusPrice, OrderUtils.getOrderExtra(mNewCurrentOrder), mNewCurrentOrder.getYunFeiDetails(), mNewCurrentOrder.getRemoteFeeChar());
            mListView.setAdapter(mFillOrderCommodityTypeAdapter);
        }
    }

    @Override
    public void setPriceProtectedData(List<ListDialogEntity> listDialogEntities) {
        // A null or empty list opens no dialog and leaves any earlier dialog as it was.
        if (listDialogEntities != null && !listDialogEntities.isEmpty()) {
            String title = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
            String btnLabel = getResources().getString(R.string.settlement_public_i_know);
            priceProtectedDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(mActivity, title, listDialogEntities, btnLabel);
            // Touching outside the dialog closes it, as the confirm button does.
            priceProtectedDialog.setCanceledOnTouchOutside(true);
            priceProtectedDialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is assigned before initData because the layout manager and the adapter are
        // built with it.
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
        // The list is built here rather than in onCreateView, because by this point both mActivity
        // and the views from initView are available.
        initData();
    }

    /**
     * A field initializer, so the listener already exists when the adapter is created in
     * initAdapter.
     */
    private CommodityViewHolder.CommodityListener orderCommodityItemClickListener = new ItemClickListener(OrderCommodityFragment.this);

    private void dealTextView(IconList iconList, TextView tagTV) {
        if (!TextUtils.isEmpty(iconList.iconMsg)) {
            // A message longer than 8 characters that starts with "#" is read as "colour,label".
            // For example, "#FF0000,Sale" shows "Sale" coloured #FF0000. Without a comma the text
            // is left unchanged, and Color.parseColor throws on a colour it cannot parse.
            if (iconList.iconMsg.length() > 8 && (iconList.iconMsg.startsWith("#"))) {
                String[] split = iconList.iconMsg.split(",", 2);
                if (split != null && split.length == 2) {
                    tagTV.setText(split[1]);
                    tagTV.setTextColor(Color.parseColor(split[0]));
                }
            } else {
                tagTV.setText(iconList.iconMsg);
            }
        } else {
            // An empty message hides the tag, and no branch here makes it visible again.
            tagTV.setVisibility(View.GONE);
        }

    }

    /**
     * The view shows no progress indicator, so both callbacks are empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        // Returns false for the base class's retain setting.
        return false;
    }

    // 商品列表头部
    private void initCommodityCount() {
        // The layout manager is set whether or not SKU data exists.
        mListView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (mVenderSkuVO != null) {
            // The count comes from CommodityCounter and is shown only when positive; for example,
            // 5 formats the header string with "5", and 0 hides the view.
            int product_num = CommodityCounter.getCommodityCount(mVenderSkuVO);
            if (product_num > 0) {
                mCount.setVisibility(View.VISIBLE);
                mCount.setText(getString(R.string.settlement_commodity_product_num, String.valueOf(product_num)));
            } else {
                mCount.setVisibility(View.GONE);
            }
        } else {
            mCount.setVisibility(View.GONE);
        }
    }

}
