/*
 * Shows and edits the purchase quantity for a single commodity line in the order. showData accepts
 * only a NewCurrentOrder plus VenderData. refreshData then copies the min/max purchase limits and
 * the current quantity, sets the number text and switches the minus and plus icons. The click,
 * dialog, text-watcher and cart-edit listeners in this package are all given this floor and call
 * its package-private methods. mCommodityNum holds the displayed quantity and mNumCache holds the
 * pending one; cartAdd submits mNumCache through ShoppingBaseController.editProductOrPackList.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.util.ArrayList;

/**
 * <p>@description 商品数量楼层</p>
 */

public class CommodityNumFloor extends BaseNewFillOrderFloor {

    private View view;
    private TextView mCommodityNumCountLabel;
    ImageView mMinusImageView;
    ImageView mAddImageView;
    TextView mEditTv;
    private NewCurrentOrder mNewCurrentOrder;
    private VenderCommodity mVenderCommodity;
    private ViewGroup rootView;
    /**
     * Displayed quantity; it starts at 1 and is overwritten only when the order has exactly one
     * commodity.
     */
    int mCommodityNum = 1;
    /**
     * Stays 0 in this class and is appended into getMtaParams.
     */
    int isEditNum = 0;
    /**
     * Pending quantity that cartAdd submits and the edit dialog starts from; it stays 0 until a
     * single commodity is found.
     */
    int mNumCache;
    int mMinBuy = 1;
    /**
     * A server value of 0 means no upper limit, which refreshData turns into Integer.MAX_VALUE.
     */
    int mMaxBuy = 0;
    private String mMoreThanMaxBuyMsg = "";
    private String mLessThanMinBuyMsg = "";
    /**
     * True when minBuy is above 0; tracking strings show it as "A", otherwise "B".
     */
    private boolean mABTestCut = false;
    /**
     * Makes the quantity exposure event fire only on the first refreshData.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Pre-sale source codes; for either of them, cartAdd tags the SKU or pack with flag "15".
     */
    private static final int SKU_SOURCE_PRE_SELL = 4;//预售
    private static final int SKU_SOURCE_GLOBAL_PRE_SELL = 10;//全球预售
    private InputMethodManager mInputMethodManager;
    /**
     * Reset to 1 on each refreshData and appended to tracking strings.
     */
    private int mCommodityItemNumber = 0;
    private EntryMsgMap mEntryMsgMap;

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderSettlementVO) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderVO) {

    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_commodity_num_floor_view;
    }

    /**
     * A single listener instance is shared by the minus icon, the plus icon and the number text.
     */
    private View.OnClickListener onClickListener = new CommodityNumClickListener(this);
    public CommodityNumFloor(Context context, NewFillOrderFloorData fillOrderFloorData, String renderTemplateId, ViewGroup rootView) {
        super(context, fillOrderFloorData, renderTemplateId, rootView);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate fillOrderFloorEntity) {
        super.showData(fillOrderFloorEntity);
        // Any failed check hides the floor and returns, leaving the previous fields and listeners
        // untouched.
        if (fillOrderFloorEntity == null) {
            hideFloor();
            return;
        }

        if (fillOrderFloorEntity.mData == null || !(fillOrderFloorEntity.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }

        if (fillOrderFloorEntity.venderData == null || !(fillOrderFloorEntity.venderData instanceof VenderData)) {
            hideFloor();
            return;
        }

        refreshData((NewCurrentOrder) fillOrderFloorEntity.mData, (VenderData) fillOrderFloorEntity.venderData);
        this.setEntryMsgLabel(fillOrderFloorEntity.entryMsgMap);
    }

    @Override
    protected void onDestroyView() {

    }

    private void refreshData(NewCurrentOrder newCurrentOrder, VenderData venderData) {
        if (newCurrentOrder != null) {
            this.mNewCurrentOrder = newCurrentOrder;
            mMinBuy = mNewCurrentOrder.minBuy;
            mMaxBuy = mNewCurrentOrder.maxBuy;
            // Example: maxBuy 0 becomes Integer.MAX_VALUE, so the plus icon below is never shown
            // disabled.
            if (mMaxBuy == 0) {
                mMaxBuy = Integer.MAX_VALUE;
            }
            mABTestCut = mMinBuy > 0;
            mMoreThanMaxBuyMsg = mNewCurrentOrder.moreThanMaxBuyMsg;
            mLessThanMinBuyMsg = mNewCurrentOrder.lessThanMinBuyMsg;
            mCommodityItemNumber = 1;
            // Sends the exposure with the item-number suffix, e.g. "1_4_A_1" for sourceType 1,
            // skuSource 4 and minBuy above 0.
            if (mIsFirstLoad) {
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                        "Neworder_ModifyQtyAuto", getMTAEventParams(true));
            }
            //仅有一个商品时读取其数量
            mVenderCommodity = null;
            // Only one product holding one commodity counts; otherwise mVenderCommodity stays
            // null, the quantity fields keep their earlier values, and a later cartAdd only resets
            // mNumCache.
            if (venderData.venderSKUVO != null
                    && venderData.venderSKUVO.productList != null
                    && venderData.venderSKUVO.productList.size() == 1) {

                VenderProductVO venderProductVO = venderData.venderSKUVO.productList.get(0);
                if (venderProductVO != null
                        && venderProductVO.venderCommodityList != null
                        && venderProductVO.venderCommodityList.size() == 1) {
                    VenderCommodity venderCommodity = venderProductVO.venderCommodityList.get(0);
                    mVenderCommodity = venderCommodity;
                    if (venderCommodity != null) {
                        mCommodityNum = venderCommodity.num_int;
                        mNumCache = mCommodityNum;
                    }
                }
            }

            mEditTv.setText(String.valueOf(mCommodityNum));
            //无障碍
            mEditTv.setContentDescription(String.format(getResources().getString(R.string.settlement_talk_back_commodity_number), String.valueOf(mCommodityNum)));
            view.setVisibility(View.VISIBLE);

            mMinusImageView.setOnClickListener(onClickListener);
            mAddImageView.setOnClickListener(onClickListener);
            mEditTv.setOnClickListener(onClickListener);

            // Minus shows disabled at or below the minimum, and plus only when exactly at the
            // maximum; e.g. min 2, max 5, quantity 2 disables minus only. A first load with no
            // single commodity leaves mNumCache at 0, so minus shows disabled. Only the images
            // change; the click listeners are still attached.
            if (mNumCache <= mMinBuy) {
                mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus_disable);
            } else {
                mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus);
            }
            if (mNumCache == mMaxBuy) {
                mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add_disable);
            } else {
                mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add);
            }

            mIsFirstLoad = false;
            // Runs after the limits and quantity are updated, so the stored tracking string
            // reflects this refresh.
            getJSONObject().put("getICommodityNumView().getMtaParams()", getMtaParams());
        }
    }

    /**
     * 设置商品数量楼层对应的顶部角标文案
     *
     */
    private void setEntryMsgLabel(EntryMsgMap entryMsgMap) {
        // The label is shown only when entryLabel is non-empty; a null map or an empty label hides
        // it.
        if (entryMsgMap != null) {
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                mCommodityNumCountLabel.setText(entryMsgMap.entryLabel);
                mCommodityNumCountLabel.setVisibility(View.VISIBLE);
            } else {
                mCommodityNumCountLabel.setVisibility(View.GONE);
            }
        } else {
            mCommodityNumCountLabel.setVisibility(View.GONE);
        }
    }




    @Override
    protected void initView() {
        view = findViewById(R.id.fill_order_commodity_num_layout);
        mCommodityNumCountLabel = findViewById(R.id.fill_order_commodity_num_label);
        mMinusImageView = findViewById(R.id.settlement_commodity_num_minus);
        // Accessibility descriptions for the decrease and increase icons.
        mMinusImageView.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_decrease));
        mAddImageView = findViewById(R.id.settlement_commodity_num_add);
        mAddImageView.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_add));
        mEditTv = findViewById(R.id.settlement_commodity_num_edit);
        PriceTextStyler.applyStyle(mEditTv);
    }

    public String getMtaParams() {
        // Example: order sourceType 1, skuSource 4, minBuy 1 gives "1_4_A" + "_0_1" = "1_4_A_0_1".
        return getMTAEventParams(false) + "_" + isEditNum + "_" + mCommodityItemNumber;
    }

    /**
     * @param isAddCount 是否追加商品项数量
     */
    final String getMTAEventParams(boolean isAddCount) {
        StringBuilder builder = new StringBuilder();
        String result;
        // Without an order, the result is just "NULL" and the isAddCount suffix is not added.
        if (mNewCurrentOrder == null) {
            result = builder.append("NULL").toString();
        } else {
            builder.append(mNewCurrentOrder.mSourceType).append("_")
                    .append(mNewCurrentOrder.skuSource).append("_")
                    .append(mABTestCut ? "A" : "B");
            if (isAddCount) {
                builder.append("_").append(mCommodityItemNumber);
            }
            result = builder.toString();
        }
        return result;
    }


    final void cartAdd() {
        // With no single commodity, nothing is sent and the pending quantity falls back to the
        // displayed one.
        if (mVenderCommodity == null) {
            mNumCache = mCommodityNum;
            return;
        }

        mNewCurrentOrder.operationType = 1;
        ArrayList<CartPackSummary> packList = null;
        ArrayList<CartSkuSummary> skuList = null;

        // Type 1 is sent as a plain SKU. Any other type is wrapped in a pack keyed by promoId and
        // carrying the type as a string, with the SKU inside. Both carry mNumCache as the
        // quantity.
        if (mVenderCommodity.type == 1) {
            skuList = new ArrayList<>();
            CartSkuSummary cartSkuSummary = new CartSkuSummary(mVenderCommodity.id, mNumCache);
            if (mNewCurrentOrder.skuSource == SKU_SOURCE_PRE_SELL || mNewCurrentOrder.skuSource == SKU_SOURCE_GLOBAL_PRE_SELL) {
                cartSkuSummary.setSkuFlag("15");
            }
            skuList.add(cartSkuSummary);
        } else {
            packList = new ArrayList<>();
            CartPackSummary cartPackSummary = new CartPackSummary(mVenderCommodity.promoId, mNumCache, mVenderCommodity.type + "");
            CartSkuSummary cartSkuSummary = new CartSkuSummary(mVenderCommodity.id, mNumCache);
            cartPackSummary.addSku(cartSkuSummary);
            if (mNewCurrentOrder.skuSource == SKU_SOURCE_PRE_SELL || mNewCurrentOrder.skuSource == SKU_SOURCE_GLOBAL_PRE_SELL) {
                cartPackSummary.setSkuFlag("15");
            }
            packList.add(cartPackSummary);
        }

        // "7" only when the order both supports the immediate-buy sub-cart and is an immediate
        // buy; every other case uses "11".
        String loadParams = mNewCurrentOrder.isSupportImmediatelyBuySubCart && mNewCurrentOrder.immediatelyBuy ? "7" : "11";

        // The request is sent only from a BaseActivity context; otherwise nothing is sent and
        // mNumCache keeps the pending value.
        if (getContext() instanceof BaseActivity) {
            ShoppingBaseController.editProductOrPackList(null,
                    (BaseActivity) getContext(),
                    skuList,
                    packList,
                    new CommodityNumShoppingListener(this),
                    true,
                    true,
                    loadParams,
                    rootView,
                    new CommodityNumQueueCancelListener(this));

        }
    }



    /**
     * 数量编辑框
     */
    final void editNumDialog() {
        // mta - Neworder_QtyInput 数量输入	settleaccounts
        FillOrderMtaUtil.sendClickCommonData("Neworder_QtyInput", getMTAEventParams(false), "", "SettleAccounts_OrderNew");
        // Inflated with no parent because the dialog hosts this view.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.settlement_commodity_edit, null, false);
        ImageView btn_plus = layout.findViewById(R.id.edit_product_num_add);
        final ImageView btn_minus = layout.findViewById(R.id.edit_product_num_reduce);
        final EditText et_num = layout.findViewById(R.id.edit_product_et_num);
        // The editor starts from the pending quantity, not the displayed one.
        et_num.setText(String.valueOf(mNumCache));

        // The plus, minus and text-watcher listeners all act on the same EditText.
        btn_plus.setOnClickListener(new CommodityNumEditIncreaseListener(this, et_num, btn_plus, btn_minus));

        btn_minus.setOnClickListener(new CommodityNumEditDecreaseListener(this, et_num, btn_minus));

        et_num.addTextChangedListener(new CommodityNumTextWatcher(this, et_num));

        // Builds the style-9 dialog with the edit layout, cancel text on the left button and
        // confirm text on the right.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(getContext(),
                getContext().getResources().getString(R.string.settlement_fill_order_commodity_num_edit), "", layout,
                1,
                getContext().getResources().getString(R.string.settlement_public_cancel),
                getContext().getResources().getString(R.string.settlement_public_confirm));
        dialog.setOnShowListener(new CommodityNumDialogShowListener(this));

        // Both buttons get listeners that hold the edit field and the dialog, so those listeners
        // decide how the typed value is applied or dropped.
        dialog.setOnLeftButtonClickListener(new CommodityNumDialogConfirmListener(this, et_num, dialog));
        dialog.setOnRightButtonClickListener(new CommodityNumDialogSubmitListener(this, et_num, dialog));

        dialog.show();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示输入键盘
     */
    final void showSoftInput() {
        // The input manager is fetched lazily and cached for both show and hide; with a null
        // context or another service type, nothing happens.
        if (mInputMethodManager == null && getContext() != null) {
            Object service = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                mInputMethodManager = (InputMethodManager) service;
            }
        }
        if (mInputMethodManager != null) {
            // SHOW_FORCED toggles the keyboard on even without a focused request from the user.
            mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 隐藏输入键盘
     */
    final void hideSoftInput(EditText et_num) {
        if (mInputMethodManager == null && getContext() != null) {
            Object service = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                mInputMethodManager = (InputMethodManager) service;
            }
        }
        if (mInputMethodManager != null) {
            // Hides the keyboard using the edit field's window token, so the field must still be
            // attached.
            mInputMethodManager.hideSoftInputFromWindow(et_num.getWindowToken(), 0);
        }
    }


    final void showMaxBuyToast() {
        // A server-sent message takes priority; otherwise a formatted fallback with mMaxBuy is
        // shown, and the exposure is sent either way.
        if (TextUtils.isEmpty(mMoreThanMaxBuyMsg)) {
            SettlementUiUtils.showCenterToast(String.format(getContext().getResources().getString(R.string.settlement_fill_order_add_failed_more_than_max_num_msg), mMaxBuy));
        } else {
            SettlementUiUtils.showCenterToast(mMoreThanMaxBuyMsg);
        }
        //mta 加量失败提示的曝光
        MtaTracker.getInstance();
        MtaTracker.sendExposureSimple(CommodityNumFloor.class.getSimpleName(), "Neworder_MaxQtyToastExpo", "SettleAccounts_OrderNew");
    }

    final void showMinBuyToast() {
        // Mirrors the maximum case: the server message if present, otherwise a fallback formatted
        // with mMinBuy, then the exposure.
        if (TextUtils.isEmpty(mLessThanMinBuyMsg)) {
            SettlementUiUtils.showCenterToast(String.format(getContext().getResources().getString(R.string.settlement_fill_order_add_failed_less_than_min_num_msg), mMinBuy));
        } else {
            SettlementUiUtils.showCenterToast(mLessThanMinBuyMsg);
        }
        //mta 减量失败提示的曝光
        MtaTracker.getInstance();
        MtaTracker.sendExposureSimple(CommodityNumFloor.class.getSimpleName(), "Neworder_MinQtyToastExpo", "SettleAccounts_OrderNew");
    }

}
