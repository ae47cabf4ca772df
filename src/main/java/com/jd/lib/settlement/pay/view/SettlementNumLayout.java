/*
 * Quantity stepper for one commodity on the fill-order page. onFinishInflate finds the minus, add
 * and number views, and bindFloor must run after it. bindFloor loads the min and max limits from
 * the NewCurrentOrder and the quantity from the VenderData, sets the button images and writes
 * tracking data into the floor's JSON. All three views share one click listener, and static
 * helpers that take the layout as an argument show limit toasts, open the quantity edit dialog,
 * show or hide the soft keyboard and send lastNum to the shopping cart. num is the shown quantity,
 * and lastNum is the quantity that updateCartNum sends.
 */
package com.jd.lib.settlement.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.util.SettlementMta;
import com.jd.lib.settlement.base.util.SettlementToast;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.floorview.BaseNewFillOrderFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommodityNumFloor;
import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

import java.util.ArrayList;

public class SettlementNumLayout extends LinearLayout {

    ImageView minusButton;
    ImageView addButton;
    private TextView numberEdit;

    VenderCommodity commodity;

    /**
     * Quantity that updateCartNum sends to the cart; bindFloor compares it with minBuy and maxBuy
     * to pick the button images.
     */
    int lastNum;

    /**
     * Starts at 1 and is replaced only when bindFloor finds exactly one commodity, so on later
     * binds it can keep an older value.
     */
    int num = 1;
    /**
     * 0 until markUserEdited sets it to 1; bindFloor writes it into the tracking string.
     */
    int userEdited = 0;
    int minBuy = 1;
    /**
     * A value of 0 from the order means no limit, and bindFloor replaces it before any comparison.
     */
    int maxBuy = 0;
    String maxBuyMsg = "";
    String minBuyMsg = "";
    private boolean hasMinBuy = false;
    private boolean firstBind = true;
    /**
     * Set to 1 by bindFloor and appended as the last field of the tracking string.
     */
    private int sourceKind = 0;

    private BaseNewFillOrderFloor floor;

    NewCurrentOrder currentOrder;

    /**
     * Passed as the container view to the cart edit request in updateCartNum.
     */
    ViewGroup container;

    /**
     * Looked up on first use by showSoftInput or hideSoftInput and cached here for later calls.
     */
    InputMethodManager inputMethodManager;
    String floorTag;


    public SettlementNumLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after XML inflation, when the child views exist; bindFloor and the helpers use these
     * fields without null checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.minusButton = findViewById(R.id.settlement_commodity_num_minus_new);
        minusButton.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_decrease));

        this.addButton = findViewById(R.id.settlement_commodity_num_add_new);
        addButton.setContentDescription(getResources().getString(R.string.settlement_talk_back_commodity_add));

        this.numberEdit = findViewById(R.id.settlement_commodity_num_edit_new);

    }

    public final void bindFloor(NewFillOrderFloorTemplate newFillOrderFloorTemplate, BaseNewFillOrderFloor baseNewFillOrderFloor, String floorTag) {

        // If the template lacks an order or vender data of the expected types, the whole control
        // is hidden and none of its fields change.
        if(newFillOrderFloorTemplate.mData == null
                || !(newFillOrderFloorTemplate.mData instanceof NewCurrentOrder)
                || newFillOrderFloorTemplate.venderData == null
                || !(newFillOrderFloorTemplate.venderData instanceof VenderData)){
            setVisibility(GONE);
            return;
        }

        this.floor = baseNewFillOrderFloor;
        this.floorTag = floorTag;

        NewCurrentOrder currentOrder = (NewCurrentOrder) newFillOrderFloorTemplate.mData;
        VenderData venderData = (VenderData) newFillOrderFloorTemplate.venderData;

        if (currentOrder != null) {
            this.currentOrder = currentOrder;

            this.minBuy = currentOrder.minBuy;
            this.maxBuy = currentOrder.maxBuy;

            // Example: an order maxBuy of 0 gives a limit of 200 when the app id is jddiscount,
            // and Integer.MAX_VALUE for any other app.
            if (maxBuy == 0) {
                maxBuy = Integer.MAX_VALUE;
                if ("jddiscount".equals(OpenApiHelper.getIClientInfo().getAppid())) {
                    maxBuy = 200;
                }
            }
            // A positive minBuy puts A in the tracking string, otherwise B.
            hasMinBuy = minBuy > 0;
            this.maxBuyMsg = currentOrder.moreThanMaxBuyMsg;
            this.minBuyMsg = currentOrder.lessThanMinBuyMsg;

            sourceKind = 1;

            // The quantity is read only when there is exactly one product holding exactly one
            // commodity. Otherwise commodity is null and num keeps its previous value, 1 on the
            // first bind.
            this.commodity = null;
            if(venderData!=null && venderData.venderSKUVO != null && venderData.venderSKUVO.productList != null && venderData.venderSKUVO.productList.size() == 1 ) {

                VenderProductVO product = venderData.venderSKUVO.productList.get(0);

                if(product != null && product.venderCommodityList!=null && product.venderCommodityList.size() == 1) {
                    this.commodity = product.venderCommodityList.get(0);

                    if (commodity != null) {
                        num = this.commodity.num_int;
                        lastNum = num;
                    }
                }
            }

            // The text and its accessibility description are refreshed on every bind, even when
            // num kept its old value.
            numberEdit.setText(String.valueOf(num));
            numberEdit.setContentDescription(String.format(getResources().getString(R.string.settlement_talk_back_commodity_number), String.valueOf(num)));
            // The listener is created once for this layout and the same instance is set again on
            // each bind.
            this.minusButton.setOnClickListener(this.clickListener);
            this.addButton.setOnClickListener(this.clickListener);
            this.numberEdit.setOnClickListener(this.clickListener);

            // Example: with minBuy 1, a lastNum of 1 shows the disabled minus image and a lastNum
            // of 2 shows the enabled one. Only the image changes; the click listener stays
            // attached.
            if (lastNum <= minBuy) {
                this.minusButton.setImageResource(R.drawable.settlement_commodity_num_minus_disable);
            } else {
                this.minusButton.setImageResource(R.drawable.settlement_commodity_num_minus);
            }

            // The add image is disabled only when lastNum equals maxBuy exactly.
            if (lastNum == maxBuy) {
                this.addButton.setImageResource(R.drawable.settlement_commodity_num_add_disable);
            } else {
                this.addButton.setImageResource(R.drawable.settlement_commodity_num_add);
            }

            firstBind = false;
            // The value has the form sourceType_skuSource_A-or-B_userEdited_sourceKind. Example:
            // sourceType 2, skuSource 4, minBuy 3 and no user edit give 2_4_A_0_1. It is stored
            // under a fixed key.
            this.floor.getJSONObject()
                    .put("getICommodityNumView().getMtaParams()",
                            "" + (currentOrder == null ? "NULL" : currentOrder.mSourceType + "_" + currentOrder.skuSource + "_" +
                                    (hasMinBuy ? "A" : "B"))
                                    + "_" + userEdited + "_" + sourceKind);

        }
    }

    /**
     * The field initializer runs before the constructor body, so the listener exists before
     * bindFloor first uses it.
     */
    private OnClickListener clickListener = new NumClickListener(this);

    public final void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    boolean inputEnabled = false;

    /**
     * Sets the flag that the next bindFloor writes into the tracking string, and returns the new
     * value, 1.
     */
    static int markUserEdited(SettlementNumLayout layout) {
        layout.userEdited = 1;
        return 1;
    }

    // 超过最大购买数量时提示
    static void showMaxBuyToast(SettlementNumLayout layout) {
        // A null or empty message from the order falls back to a resource string formatted with
        // maxBuy. An exposure event is sent in either case.
        if (TextUtils.isEmpty(layout.maxBuyMsg)) {
            SettlementToast.show(String.format(layout.getContext().getResources()
                            .getString(R.string.settlement_fill_order_add_failed_more_than_max_num_msg),
                    Integer.valueOf(layout.maxBuy)));
        } else {
            SettlementToast.show(layout.maxBuyMsg);
        }
        SettlementMta.getInstance();
        SettlementMta.sendExposure(CommodityNumFloor.class.getSimpleName(), "Neworder_MaxQtyToastExpo",
                "SettleAccounts_OrderNew");
    }

    // 按 lastNum 修改购物车中的商品或套装数量
    static void updateCartNum(SettlementNumLayout layout) {
        VenderCommodity commodity = layout.commodity;
        // With no single bound commodity no request is made, and lastNum just takes num.
        if (commodity == null) {
            layout.lastNum = layout.num;
            return;
        }
        layout.currentOrder.operationType = 1;
        ArrayList<CartSkuSummary> skuList;
        ArrayList<CartPackSummary> packList;
        // Type 1 sends one SKU summary at lastNum. Any other type sends a pack keyed by promoId,
        // with the type as a string, holding that SKU at the same quantity. Exactly one of the two
        // lists is non-null.
        if (commodity.type == 1) {
            skuList = new ArrayList<>();
            CartSkuSummary summary = new CartSkuSummary(layout.commodity.id, layout.lastNum);
            // skuSource 4 or 10 tags the summary with flag 15; the pack branch applies the same
            // rule.
            if (layout.currentOrder.skuSource == 4 || layout.currentOrder.skuSource == 10) {
                summary.setSkuFlag("15");
            }
            skuList.add(summary);
            packList = null;
        } else {
            packList = new ArrayList<>();
            CartPackSummary summary = new CartPackSummary(layout.commodity.promoId, layout.lastNum, "" + layout.commodity.type);
            summary.addSku(new CartSkuSummary(layout.commodity.id, layout.lastNum));
            if (layout.currentOrder.skuSource == 4 || layout.currentOrder.skuSource == 10) {
                summary.setSkuFlag("15");
            }
            packList.add(summary);
            skuList = null;
        }
        // Edit type is 7 only when the order both supports the immediate-buy sub-cart and is an
        // immediate buy; otherwise it is 11.
        String editType = layout.currentOrder.isSupportImmediatelyBuySubCart && layout.currentOrder.immediatelyBuy ? "7" : "11";
        // The cart request needs a CompactBaseActivity. In any other context nothing is sent and
        // lastNum keeps its value.
        if (layout.getContext() instanceof CompactBaseActivity) {
            ShoppingCartOpenController.editProductOrPackListNew(null, (CompactBaseActivity) layout.getContext(), skuList,
                    packList, new CartEditListener(layout), true, true, editType, layout.container, new CartEditCallback(layout));
        }
    }

    // 低于最小购买数量时提示
    static void showMinBuyToast(SettlementNumLayout layout) {
        // Same fallback as the max toast, formatted with minBuy instead.
        if (TextUtils.isEmpty(layout.minBuyMsg)) {
            SettlementToast.show(String.format(layout.getContext().getResources()
                            .getString(R.string.settlement_fill_order_add_failed_less_than_min_num_msg),
                    Integer.valueOf(layout.minBuy)));
        } else {
            SettlementToast.show(layout.minBuyMsg);
        }
        SettlementMta.getInstance();
        SettlementMta.sendExposure(CommodityNumFloor.class.getSimpleName(), "Neworder_MinQtyToastExpo",
                "SettleAccounts_OrderNew");
    }

    // 弹出数量编辑对话框
    static void showNumEditDialog(SettlementNumLayout layout) {
        // Inflated without a parent, because the dialog created below hosts the view.
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.settlement_commodity_edit, null, false);
        ImageView addView = (ImageView) view.findViewById(R.id.edit_product_num_add);
        ImageView reduceView = (ImageView) view.findViewById(R.id.edit_product_num_reduce);
        EditText editText = (EditText) view.findViewById(R.id.edit_product_et_num);
        // The field starts from lastNum, not num.
        editText.setText(String.valueOf(layout.lastNum));
        // Each listener and the text watcher receives the layout together with this EditText.
        addView.setOnClickListener(new DialogAddClickListener(layout, editText, addView));
        reduceView.setOnClickListener(new DialogReduceClickListener(layout, editText));
        editText.addTextChangedListener(new NumTextWatcher(layout, editText));
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle9(layout.getContext(),
                        layout.getContext().getResources().getString(R.string.settlement_fill_order_commodity_num_edit), "",
                        view, 1, layout.getContext().getResources().getString(R.string.settlement_public_cancel),
                        layout.getContext().getResources().getString(R.string.settlement_public_confirm));
        dialog.setOnShowListener(new EditDialogShowListener(layout));
        dialog.setOnLeftButtonClickListener(new EditDialogCancelListener(layout, editText, dialog));
        dialog.setOnRightButtonClickListener(new EditDialogConfirmListener(layout, editText, dialog));
        // setCanceledOnTouchOutside(false) is called after show, so taps outside the dialog do not
        // dismiss it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    static void showSoftInput(SettlementNumLayout layout) {
        // The service is looked up only while the cache is empty. If the context returns something
        // other than an InputMethodManager, the cache stays null and the call is skipped.
        if (layout.inputMethodManager == null && layout.getContext() != null) {
            Object systemService = layout.getContext().getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
                layout.inputMethodManager = (InputMethodManager) systemService;
            }
        }
        InputMethodManager manager = layout.inputMethodManager;
        if (manager != null) {
            // Flag 2 is InputMethodManager.SHOW_FORCED. Because this toggles, a keyboard that is
            // already showing gets hidden instead.
            manager.toggleSoftInput(2, 0);
        }
    }

    static void hideSoftInput(SettlementNumLayout layout, EditText editText) {
        if (layout.inputMethodManager == null && layout.getContext() != null) {
            Object systemService = layout.getContext().getSystemService("input_method");
            if (systemService instanceof InputMethodManager) {
                layout.inputMethodManager = (InputMethodManager) systemService;
            }
        }
        InputMethodManager manager = layout.inputMethodManager;
        if (manager != null) {
            // This uses the EditText's window token, so the EditText must be attached to a window,
            // such as the dialog's, for the keyboard to be hidden.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
