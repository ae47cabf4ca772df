/*
 * Shows one vendor's packaging option row: a name, a checkbox for the selected state, and a
 * description that ends in a tappable info icon. showData reads VenderPackagingInfo from the
 * template's vendor data and hides the row when it is missing. initView attaches the checkbox
 * listener; the icon's span and that listener both receive this floor, and showPackageDialog opens
 * the detail dialog with a custom content view.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.view.VerticalCenterImageSpan;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.view.PackageDialogContentView;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 包装
 *
 */

public class PackageFloor extends BaseNewFillOrderFloor {
    private TextView fillOrderPackageName;
    private TextView fillOrderPackageDescription;
    private CheckBox fillOrderPackageCheckBox;
    /**
     * Vendor data from the last showData that carried any.
     */
    VenderData mVenderData;
    NewCurrentOrder mNewCurrentOrder;
    /**
     * A separate copy of the constructor's context, hiding the inherited field of the same name;
     * the dialog is built with it.
     */
    private Context mContext;

    public PackageFloor(Context mContext, NewFillOrderFloorData mNewFillOrderFloorData, String floorId, ViewGroup parent) {
        super(mContext, mNewFillOrderFloorData, floorId, parent);
        this.mContext = mContext;
    }

    /**
     * All five tracking setters ignore their argument.
     */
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
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    @Override
    protected int createLayout() {
        // This floor has only one layout, with no variant for the new floor UI.
        return R.layout.new_fill_order_package_floor_view;
    }

    //申明对象
    ClickableSpan clickableSpan = new PackageInfoClickableSpan(this);

    @Override
    public void showData(NewFillOrderFloorTemplate mData) {
        super.showData(mData);
        // The order is stored independently of the vendor data, which decides visibility on its
        // own.
        if (mData.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) mData.mData;
        }
        // No vendor data, or vendor data without packaging info, hides the row.
        if (mData.venderData != null && mData.venderData instanceof VenderData) {
            mVenderData = (VenderData) mData.venderData;
            VenderPackagingInfo venderPackagingInfo = mVenderData.venderPackagingInfo;
            if (venderPackagingInfo != null) {
                fillOrderPackageName.setText(venderPackagingInfo.name);
                // initView has already attached the change listener, so this call fires it
                // whenever the new value differs from the current one.
                fillOrderPackageCheckBox.setChecked(venderPackagingInfo.selected);
                // The description ends in the explain icon, bound to the single span instance that
                // every refresh reuses.
                setPackageDescription(fillOrderPackageDescription, venderPackagingInfo.descriptionList, R.drawable.explain_icon, clickableSpan);
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

    /**
     * 展示包装描述，末尾追加可点击的说明图标
     */
    private void setPackageDescription(TextView descriptionView, List<String> descriptionList, int iconRes, ClickableSpan span) {
        if (descriptionView != null) {
            // A null or empty list hides only the description line, not the whole row.
            if (descriptionList != null && descriptionList.size() > 0) {
                descriptionView.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = ShipViewHelper.buildColoredText(descriptionList, "", "");
                // Two spaces are appended, and the last one carries the icon; for example, colored
                // text of length 10 grows to 12, and both spans cover 11 to 12.
                builder.append("  ");
                Drawable drawable = JdSdk.getInstance().getApplicationContext().getResources().getDrawable(iconRes);
                // The icon is drawn as a 14dp square.
                drawable.setBounds(0, 0, DPIUtil.dip2px(14.0F), DPIUtil.dip2px(14.0F));
                builder.setSpan(new VerticalCenterImageSpan(drawable), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The clickable span covers the same character as the image, so tapping the icon
                // triggers it.
                builder.setSpan(span, builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descriptionView.setText(builder);
                // Without LinkMovementMethod, the TextView would not deliver taps to the
                // ClickableSpan.
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        // These lookups must run before showData, which uses the views without null checks.
        fillOrderPackageDescription = (TextView) findViewById(R.id.fillOrderPackageDescription);
        fillOrderPackageName = (TextView) findViewById(R.id.fillOrderPackageName);
        fillOrderPackageCheckBox = (CheckBox) findViewById(R.id.fillOrderPackageCheckBox);

        //checkbox 点击监听
        fillOrderPackageCheckBox.setOnCheckedChangeListener(new PackageCheckChangeListener(this));
    }

    /**
     * 显示包装描述弹框
     */
    final void showPackageDialog(String title, List<String> Descriptions, String imgUrl, String description) {//自定义弹框
        PackageDialogContentView view = new PackageDialogContentView(mContext, Descriptions, imgUrl);
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(mContext, title, description,
                view, mContext.getResources().getString(R.string.settlement_public_i_know), "");
        // Touching outside the dialog also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
