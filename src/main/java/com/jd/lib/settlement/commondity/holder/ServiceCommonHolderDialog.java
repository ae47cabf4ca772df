/*
 * Binds the main item row of the service detail list from the mainCommodity of a floor entry:
 * product image, unit, quantity, weight, per-unit service fee and total fee. Most text fields get
 * their value when it is non-empty and an empty string otherwise, so a reused row does not keep
 * old values. Unit and quantity get a resource prefix. Prices are formatted through PriceTextUtil
 * before display.
 */
package com.jd.lib.settlement.commondity.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.ServiceVenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.utils.PriceTextUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 服务明细商品条目
 */
public class ServiceCommonHolderDialog extends BaseServiceDetailHolderDialog {
    /**
     * Log tag taken from the class's simple name, used by the null-data message below.
     */
    private final String logTag = ServiceCommonHolderDialog.class.getSimpleName();
    private SimpleDraweeView productImage;
    private TextView unitTitle;
    private TextView unit;
    private TextView weightTitle;
    private TextView weight;
    private TextView serviceFeeTitle;
    private TextView serviceFeeUnit;
    private TextView serviceFee;
    private TextView serviceFeeTotalTitle;
    private TextView serviceFeeTotal;

    public ServiceCommonHolderDialog(CompactBaseActivity iBaseActivity, View view) {
        super(iBaseActivity, view);
        productImage = view.findViewById(R.id.ivProduct);
        unitTitle = view.findViewById(R.id.tvUnitTitle);
        unit = view.findViewById(R.id.tvUnit);
        weightTitle = view.findViewById(R.id.tvWeightTitle);
        weight = view.findViewById(R.id.tvWeight);
        serviceFeeTitle = view.findViewById(R.id.tvServiceFeeTitle);
        serviceFeeUnit = view.findViewById(R.id.tvServiceFeeUnit);
        serviceFee = view.findViewById(R.id.tvServiceFee);
        serviceFeeTotalTitle = view.findViewById(R.id.tvServiceFeeTotalTitle);
        serviceFeeTotal = view.findViewById(R.id.tvServiceFeeTotal);
    }

    /**
     * 绑定数据
     */
    @Override
    public final void bindData(ServiceVenderCommodityFloorData orderCommodity) {
        // 数据为空
        if (orderCommodity == null) {
            if (OKLog.D) {
                OKLog.d(logTag, "orderCommodity is null object");
            }
            return;
        }
        VenderCommodity mainCommodity = orderCommodity.mainCommodity;
        // With no main commodity nothing is changed, the image included.
        if (mainCommodity != null) {
            // An empty image URL skips loading, so the image view keeps its previous content.
            if (!TextUtils.isEmpty(mainCommodity.imageUrl)) {
                JDImageUtils.displayImage(mainCommodity.imageUrl, productImage);
            }
            if (!TextUtils.isEmpty(mainCommodity.unit)) {
                // The unit value goes into the unitTitle view, while the quantity below goes into
                // the unit view.
                unitTitle.setText(activity.getString(R.string.settlement_service_unit) + mainCommodity.unit);
            } else {
                unitTitle.setText("");
            }
            if (!TextUtils.isEmpty(mainCommodity.num)) {
                unit.setText(activity.getString(R.string.settlement_service_number) + mainCommodity.num);
            } else {
                unit.setText("");
            }
            if (!TextUtils.isEmpty(mainCommodity.totalServiceFeeWeight)) {
                weight.setText(mainCommodity.totalServiceFeeWeight);
            } else {
                weight.setText("");
            }
            if (!TextUtils.isEmpty(mainCommodity.standardServiceFee)) {
                // Only a value containing "/" is displayed. For example, "12.50/kg" splits into
                // "12.50", formatted with factor 1.4f, and "/kg" in the unit view. "1/2/3" or
                // "12.50/" do not give two parts, so both views are cleared. A non-empty value
                // without "/" leaves both views as they were.
                if (mainCommodity.standardServiceFee.contains("/")) {
                    // 格式为 "费用/单位"
                    String[] splits = mainCommodity.standardServiceFee.split("/");
                    if(splits.length == 2){
                        serviceFee.setText(PriceTextUtil.getPriceText(splits[0], 1.4f));
                        serviceFeeUnit.setText("/" + splits[1]);
                    }else{
                        serviceFee.setText("");
                        serviceFeeUnit.setText("");
                    }
                }
            }
            if (!TextUtils.isEmpty(mainCommodity.totalServiceFeePrice)) {
                // The total is formatted the same way, but with 1.2f as the second argument
                // instead of 1.4f.
                serviceFeeTotal.setText(PriceTextUtil.getPriceText(mainCommodity.totalServiceFeePrice, 1.2f));
            } else {
                serviceFeeTotal.setText("");
            }
        }
    }
}
