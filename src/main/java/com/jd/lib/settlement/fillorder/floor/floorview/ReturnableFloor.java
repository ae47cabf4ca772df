/*
 * Shows a vendor's returnable and changeable goods service row: a label, an optional fee, a
 * description with its amount highlighted, an explain icon and an opt-in checkbox. showData only
 * passes on data when the order is a NewCurrentOrder and the vendor data is a VenderFreightRisk;
 * otherwise it hides the floor. refreshViewData fills the views and tags the checkbox with the
 * risk data. It then caps the description width on the new UI, attaches listeners and sends an
 * exposure event. getDescriptionStr builds the coloured description text. showChangeServiceDialog
 * asks for the explanation dialog by posting a Bundle event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.HashMap;

/**
 * switchable and returnable goods component
 */
public class ReturnableFloor extends BaseNewFillOrderFloor {
    /**
     * Values of VenderFreightRisk.type. Type 1 hides the checkbox, and type 2 shows it and sets
     * its checked state from selected. Any other type leaves it visible without setting its state.
     */
    private static final int TYPE_FREE = 1;
    private static final int TYPE_CHARGEABLE = 2;
    private ImageView imageExplain;
    private CheckBox checkBox;
    private TextView changeServiceLabel;
    private TextView changeServiceInsuranceFee;
    private TextView changeServiceExplain;
    NewCurrentOrder mNewCurrentOrder;
    private RelativeLayout mRlReturnableLayout;
    /**
     * One listener instance, reused on every refresh for the explain icon.
     */
    private View.OnClickListener rlClickListener = new ChangeServiceClickListener(ReturnableFloor.this);
    private HashMap<String, EntryMsgMap> entryMsgMaps;

    public ReturnableFloor(Context context, NewFillOrderFloorData floorData, String floorId, ViewGroup parent) {
        super(context, floorData, floorId, parent);
    }

    @Override
    protected int createLayout() {
        // Both layouts must supply every view id looked up in initView.
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            return R.layout.returnable_radius_floor_view;
        }
        return R.layout.new_fill_order_returnable_floor;
    }

    @Override
    protected void initView() {
        mRlReturnableLayout = (RelativeLayout) findViewById(R.id.change_service_layout);
        changeServiceLabel = (TextView) findViewById(R.id.change_service_label);
        changeServiceExplain = (TextView) findViewById(R.id.change_service_text_explain);
        // Visible by default; refreshViewData hides it when the description is empty.
        changeServiceExplain.setVisibility(View.VISIBLE);
        checkBox = (CheckBox) findViewById(R.id.change_service_checkbox_index);
        imageExplain = (ImageView) findViewById(R.id.change_service_image_explain);
        changeServiceInsuranceFee = (TextView) findViewById(R.id.change_service_insurance_fee);
        // The price style is applied once to the fee view, not on each refresh.
        PriceTextStyler.applyPriceStyle(changeServiceInsuranceFee);
    }

    @Override
    protected void onDestroyView() {

    }

    private void initListener() {
        // Runs at the end of refreshViewData, after setChecked. On the first bind the checked
        // state is therefore set before any listener is attached, and each later bind replaces the
        // listener with a new instance.
        checkBox.setOnCheckedChangeListener(new ReturnableCheckListener(ReturnableFloor.this));
    }

    @Override
    public void showData(NewFillOrderFloorTemplate model) {
        super.showData(model);
        // Either a wrong order type or a wrong vendor data type hides the floor.
        if (model.mData != null && model.mData instanceof NewCurrentOrder) {
            if (model.venderData != null && model.venderData instanceof VenderFreightRisk) {
                refreshViewData((NewCurrentOrder) model.mData, (VenderFreightRisk) model.venderData);
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

    private void refreshViewData(NewCurrentOrder data, VenderFreightRisk venderData) {
        mNewCurrentOrder = data;
        ElementNameMap nameMap = mNewCurrentOrder.elementNameMap;
        // Falls back to the resource string when the server gives no name. The trailing space
        // separates the label from the views after it.
        if (nameMap != null && !TextUtils.isEmpty(nameMap.freightRiskName)) {
            changeServiceLabel.setText(nameMap.freightRiskName + " ");
        } else {
            changeServiceLabel.setText(getResources().getString(R.string.settlement_change_service) + " ");
        }
        mRlReturnableLayout.setVisibility(View.VISIBLE);
        String insuranceFee = venderData.insuranceFee;
        if (!TextUtils.isEmpty(insuranceFee)) {
            changeServiceInsuranceFee.setVisibility(View.VISIBLE);
            changeServiceInsuranceFee.setText(insuranceFee);
        } else {
            changeServiceInsuranceFee.setVisibility(View.GONE);
        }
        imageExplain.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.VISIBLE);
        // The checkbox tag carries the vendor risk data object.
        checkBox.setTag(venderData);
        imageExplain.setOnClickListener(rlClickListener);
        if (venderData.type == TYPE_FREE) {
            checkBox.setVisibility(View.GONE);
        } else if (venderData.type == TYPE_CHARGEABLE) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(venderData.selected);
        }
        // Built before the width calculation, but applied only after the maximum width is set.
        SpannableStringBuilder spannableStringBuilder =
                getDescriptionStr(venderData);

        //处理说明文字，需要扣除左右两边的对于view的宽度
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            // The width calculation depends on the label text, the fee text and the checkbox
            // visibility all being set above. For example, on a 1080px screen at density 3, with a
            // 200px label and 100px fee, the checkbox takes 198px (48dp+18dp), the icon takes
            // 180px (60dp), and 402px is left.
            int totalWidth = DPIUtil.getWidth(mContext);
            int titleWidth = (int) changeServiceLabel.getPaint().measureText(changeServiceLabel.getText().toString());
            int PriceWidth = (int) changeServiceInsuranceFee.getPaint().measureText(changeServiceInsuranceFee.getText().toString());
            int CheckWidth = (checkBox.getVisibility() == View.VISIBLE) ? (DPIUtil.dip2px(24 + 12 + 12) + DPIUtil.dip2px(18)) : 0;
            int imageExplainWidth = DPIUtil.dip2px(36) + DPIUtil.dip2px(12) + DPIUtil.dip2px(12);
            int expectWidth = totalWidth - titleWidth - PriceWidth - CheckWidth - imageExplainWidth;
            changeServiceExplain.setMaxWidth(expectWidth);
        }


        // An empty builder, meaning no description, hides the explanation line.
        if (!TextUtils.isEmpty(spannableStringBuilder)) {
            changeServiceExplain.setVisibility(View.VISIBLE);
            if (SettlementOrderUtils.isSupportNewUIFloor()) {
                TextFormatUtils.setPriceSpan(changeServiceExplain, spannableStringBuilder);
            } else {
                changeServiceExplain.setText(spannableStringBuilder);
            }
        } else {
            changeServiceExplain.setVisibility(View.GONE);
        }
        initListener();
        // The exposure event is sent on every successful refresh.
        FillOrderMtaUtil.sendClickCommonData("Neworder_CustomerServiceExpo", "1", "", "SettleAccounts_OrderNew");
    }

    private SpannableStringBuilder getDescriptionStr(VenderFreightRisk venderData) {
        // An empty description gives an empty builder. A description without an amount is used as
        // plain text. A description with an amount is used as a format string for that amount and
        // then split around its first occurrence.
        SpannableStringBuilder mRiskDescriptionBuilder = new SpannableStringBuilder("");
        String mRiskDescription = venderData.description;//风控描述
        // A missing colour falls back to #d71345 for the highlighted amount.
        String descriptionColor = TextUtils.isEmpty(venderData.descriptionColor) ? "#d71345" : venderData.descriptionColor;
        String descriptionMoney = venderData.descriptionMoney;
        if (!TextUtils.isEmpty(mRiskDescription)) {
            if (!TextUtils.isEmpty(descriptionMoney)) {
                // For example, "Pay %s if returned" with "¥5" becomes "Pay ¥5 if returned".
                mRiskDescription = String.format(mRiskDescription, descriptionMoney);
                // When the formatted text doesn't contain the amount, for example with no %s, it
                // is returned uncoloured.
                if (mRiskDescription.indexOf(descriptionMoney) < 0) {
                    mRiskDescriptionBuilder.append(mRiskDescription);
                    return mRiskDescriptionBuilder;
                }
                // Continuing the example, the text splits into "Pay " and " if returned", both
                // drawn in #2E2D2D, with "¥5" drawn in the description colour.
                String startStr = mRiskDescription.substring(0, mRiskDescription.indexOf(descriptionMoney));
                String endStr = mRiskDescription.substring(mRiskDescription.indexOf(descriptionMoney)
                        + descriptionMoney.length(), mRiskDescription.length());
                Spanned spanText =
                        Html.fromHtml(String.format("<font color='%s'>%s</font><font color='%s'>%s</font><font color='%s'>%s</font>",
                                "#2E2D2D", startStr, descriptionColor, descriptionMoney, "#2E2D2D", endStr));
                mRiskDescriptionBuilder.clear();
                mRiskDescriptionBuilder.append(spanText);
            } else {
                //无金额不处理
                mRiskDescriptionBuilder.clear();
                mRiskDescriptionBuilder.append(mRiskDescription);
            }
        }
        return mRiskDescriptionBuilder;
    }

    /**
     * Posts a Bundle of type 4 with a title and button text under "fillOrderDialog_Returnable";
     * the receiver of that event is what shows the dialog.
     */
    final void showChangeServiceDialog() {
        String description = getResources().getString(R.string.settlement_change_service_description);
        String buttonTxt = getResources().getString(R.string.settlement_public_i_know);

        Bundle data = new Bundle();
        data.putInt("type", 4);
        data.putString("title", description);
        data.putString("buttonText", buttonTxt);
        post("fillOrderDialog_Returnable", data);
    }

    /**
     * Like RemarkFloor, this floor leaves every submit-order mat setter empty.
     */
    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat orderMat) {

    }
}
