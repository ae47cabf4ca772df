/*
 * Shows a freight top-up card from YunFeiCoudan data and opens the cart's combine-order screen
 * when tapped. showData stores the entry, and showCouDanView fills the icon, button, two messages,
 * background and alpha, using resource fallbacks, then reports an exposure event. initView
 * attaches a click listener built with this floor. onClickView turns the fresh and other entries
 * into per-tab fare info and SKU arrays, reports a click event and forwards them through
 * DeepLinkCartHelper. onClickView reads yunfeiCoudan without a null check, so it depends on a
 * prior successful showData.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.core.entity.current.Coudan;
import com.jd.lib.settlement.core.entity.current.YunFeiCoudan;
import com.jd.lib.settlement.fillorder.util.StatisticsReporter;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;
import com.weltetia.common.entity.cart.CartCombineOderExtParam;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.common.entity.cart.PieceOrder;
import com.weltetia.common.utils.JDImageUtils;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;

/**
 * 运费凑单新插卡
 */
public class YunFeiCouDanFloor extends BaseNewFillOrderFloor {
    /**
     * Set only by showData and read by both showCouDanView and onClickView.
     */
    private YunFeiCoudan yunfeiCoudan;
    private View coudanView;
    private SimpleDraweeView coudanIcon;
    private TextView freshMsg;
    private TextView otherMsg;
    private TextView coudanBtn;
    /**运费或者商品凑单的点击状态*/
    private boolean coudanFlag = false;

    public YunFeiCouDanFloor(Context context, NewFillOrderFloorData data, String reportPrefix, ViewGroup parent) {
        super(context, data, reportPrefix, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_yunfei_coudan_floor_view;
    }

    protected void initView() {
        // The click listener is attached once here, not on every showData.
        coudanView = (RelativeLayout) findViewById(R.id.fill_order_yunfei_coudan_layout);
        coudanIcon = (SimpleDraweeView) findViewById(R.id.fill_order_yunfei_coudan_icon);
        freshMsg = (TextView) findViewById(R.id.fill_order_yunfei_coudan_fresh);
        otherMsg = (TextView) findViewById(R.id.fill_order_yunfei_coudan_other);
        coudanBtn = (TextView) findViewById(R.id.fill_order_yunfei_coudan_arrow);
        coudanView.setOnClickListener(new CouDanClickListener(this));
    }

    protected void onDestroyView() {

    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        if (data != null && data.mData != null && data.mData instanceof YunFeiCoudan) {
            yunfeiCoudan = (YunFeiCoudan) data.mData;
            showCouDanView();
        } else {
            hideFloor();
        }
    }

    private void showCouDanView() {
        // An empty icon URL uses the bundled drawable instead.
        if (!TextUtils.isEmpty(yunfeiCoudan.coudanIcon)) {
            JDImageUtils.displayImage(yunfeiCoudan.coudanIcon, coudanIcon, null, false);
        } else {
            coudanIcon.setImageResource(R.drawable.settlement_yunfei_coudan_icon);
        }
        // The c_f23030 resource color is passed as the fallback when buttonMsgColor gives no
        // usable color.
        int btnColor = ColorUtil.getColorOrDefault(yunfeiCoudan.buttonMsgColor, mContext.getResources().getColor(com.weltetia.common.R.color.c_f23030));
        coudanBtn.setTextColor(btnColor);
        // An empty buttonMsg shows the default string resource.
        coudanBtn.setText(TextUtils.isEmpty(yunfeiCoudan.buttonMsg) ? mContext.getString(R.string.settlement_yunfei_coudan_goto) : yunfeiCoudan.buttonMsg);

        // One color is shared by both messages.
        int mainColor = ColorUtil.getColorOrDefault(yunfeiCoudan.mainMsgColor, mContext.getResources().getColor(R.color.fill_order_232326));
        freshMsg.setTextColor(mainColor);
        otherMsg.setTextColor(mainColor);

        Coudan freshCoudan = yunfeiCoudan.freshCoudan;
        Coudan otherCoudan = yunfeiCoudan.otherCoudan;
        // A missing entry or an empty message sets the TextView to GONE, so it takes no space.
        String freshMainMsg = freshCoudan == null ? "" : freshCoudan.coudanMainMsg;
        if(!TextUtils.isEmpty(freshMainMsg)) {
            freshMsg.setText(freshMainMsg);
            freshMsg.setVisibility(View.VISIBLE);
        }else {
            freshMsg.setVisibility(View.GONE);
        }

        String otherMainMsg = otherCoudan == null ? "" : otherCoudan.coudanMainMsg;
        if(!TextUtils.isEmpty(otherMainMsg)) {
            otherMsg.setText(otherMainMsg);
            otherMsg.setVisibility(View.VISIBLE);
        }else {
            otherMsg.setVisibility(View.GONE);
        }

        if (coudanView != null) {
            int bgColor = ColorUtil.getColorOrDefault(yunfeiCoudan.backColor, mContext.getResources().getColor(com.weltetia.common.R.color.c_fff3dc));
            coudanView.setBackgroundColor(bgColor);
            // A null or non-numeric transparency falls back to the view's default, fully opaque alpha.
            float alpha = 1f;
            if (!TextUtils.isEmpty(yunfeiCoudan.transparency)) {
                try {
                    alpha = Float.parseFloat(yunfeiCoudan.transparency);
                } catch (NumberFormatException e) {
                    alpha = 1f;
                }
            }
            coudanView.setAlpha(alpha);
        }
        // Sent every time valid data is shown, so repeated showData calls report repeatedly.
        StatisticsReporter.report("Neworder_JoinOrderFreightEntryExpo", "SettleAccounts_OrderNew");
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    final void onClickView() {
        // Set before anything else. Nothing in this class resets it.
        coudanFlag = true;
        Coudan freshCoudan = yunfeiCoudan.freshCoudan;
        Coudan otherCoudan = yunfeiCoudan.otherCoudan;

        String freshResetMsg = "";
        // A price of 0.0 counts as none, which leaves the tab message empty. The price is built
        // from its decimal string, and stripTrailingZeros with toPlainString trims it. For
        // example, 20.0 becomes "20" (toString would give "2E+1"), and 10.50 becomes "10.5".
        // String.replace then substitutes every literal "%s".
        if(!TextUtils.isEmpty(yunfeiCoudan.freshTabMsg) && freshCoudan != null  && freshCoudan.coudanPrice != 0.0) {
            BigDecimal freshBigDecimal = new BigDecimal(freshCoudan.coudanPrice + "");

            if(freshBigDecimal.stripTrailingZeros() != null){
                freshResetMsg = yunfeiCoudan.freshTabMsg.replace("%s", freshBigDecimal.stripTrailingZeros().toPlainString());
            }
        }

        String otherResetMsg = "";
        if(!TextUtils.isEmpty(yunfeiCoudan.otherTabMsg) && otherCoudan != null  &&  otherCoudan.coudanPrice != 0.0) {
            BigDecimal otherBigDecimal = new BigDecimal(otherCoudan.coudanPrice + "");
            if(otherBigDecimal.stripTrailingZeros() != null){
                otherResetMsg = yunfeiCoudan.otherTabMsg.replace("%s", otherBigDecimal.stripTrailingZeros().toPlainString());
            }
        }

        //生鲜tab信息
        CartShopFareInfo fareInfoFresh = getCartShopFareInfo(freshCoudan, freshResetMsg);
        //非生鲜tab信息
        CartShopFareInfo fareInfoOther = getCartShopFareInfo(otherCoudan, otherResetMsg);
        //生鲜tab下的sku列表
        JSONArray fareSkuArrayFresh = getCartShopFareArray(freshCoudan == null ? null : freshCoudan.skuList);
        //非生鲜tab下的sku列表
        JSONArray fareSkuArrayOther = getCartShopFareArray(otherCoudan == null ? null : otherCoudan.skuList);
        //凑单Banner下方的按钮
        CartCombineOderExtParam extParam = new CartCombineOderExtParam();
        // Identifies the settlement page as the caller in the extra parameters.
        extParam.user = "settlement";
        extParam.returnText = yunfeiCoudan.goOrderMsg;
        extParam.venderId = yunfeiCoudan.venderId;
        extParam.venderType = yunfeiCoudan.venderType;

        StatisticsReporter.report("Neworder_JoinOrderFreightEntry", "SettleAccounts_OrderNew");

        // mContext must be a BaseActivity, otherwise this cast throws ClassCastException.
        DeepLinkCartHelper.forwardCombineOrderActivityFromOthers((BaseActivity) mContext, fareSkuArrayFresh, fareSkuArrayOther, fareInfoFresh, fareInfoOther, extParam);
    }

    private JSONArray getCartShopFareArray(List<String> coudanSkuList) {
        // A null or empty list gives a new empty array. Otherwise each string becomes one array
        // element.
        return coudanSkuList == null || coudanSkuList.isEmpty() ? new JSONArray() : new JSONArray(coudanSkuList);
    }

    private CartShopFareInfo getCartShopFareInfo(Coudan freshCoudan, String resultMsg) {
        // A null entry yields null info, so that tab gets no fare data.
        CartShopFareInfo fareInfo = freshCoudan == null ? null : new CartShopFareInfo();
        if (fareInfo != null) {
            fareInfo.fareType = 1;
            // Price and weight are plain string concatenations, so 20.0 becomes "20.0" here,
            // unlike the trimmed tab message.
            fareInfo.priceNeed = "" + freshCoudan.coudanPrice;
            fareInfo.weightNeed = "" + freshCoudan.coudanWeight;
            PieceOrder pieceOrder = new PieceOrder();
            pieceOrder.cartMsg1 = freshCoudan.cartMsg1;
            pieceOrder.cartMsg2 = freshCoudan.cartMsg2;
            pieceOrder.tabMsg = resultMsg;
            fareInfo.pieceOrder = pieceOrder;
        }
        return fareInfo;
    }

    /**
     * True once onClickView has run on this floor.
     */
    public boolean getCoudanFlag() {
        return coudanFlag;
    }
}
