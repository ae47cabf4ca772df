/*
 * Final step of the bundle reporting chain. For each cart summary that is a single SKU with item
 * type 1, it sends order data tagged with the bundle id and the SKU id, then the two extra reports
 * from FillOrderMtaUtil. The bundle id and count are read from packSummary, which PackSkuKeysFunc
 * fills earlier in the chain.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import rx.functions.Action1;

final class PackReportAction implements Action1<CartSummary> {
    final SubmitOrderProductInfo productInfo;
    final String pageName;
    final String pageSource;
    /**
     * Shared with PackSkuKeysFunc and PackSuitChildren; its id and count must be set before call
     * runs.
     */
    final CartPackSummary packSummary;

    PackReportAction(SubmitOrderProductInfo productInfo, String pageName, String pageSource, CartPackSummary packSummary) {
        this.productInfo = productInfo;
        this.pageName = pageName;
        this.pageSource = pageSource;
        this.packSummary = packSummary;
    }

    @Override
    public void call(CartSummary cartSummary) {
        // Summaries of any other type, and SKUs with any other item type, are ignored.
        if (cartSummary instanceof CartSkuSummary && cartSummary.itemType == 1) {
            // True exactly when the product info carries a non-empty easy-buy SKU id; productInfo
            // must not be null.
            boolean isEasyBuy = TextUtils.isEmpty(productInfo.getEasyBuySkuId()) ? false : true;
            // Example: pack id "12", SKU id "34" and pack count 2 send "p_12", "s_34" and "2".
            JDMtaUtils.sendOrderDatasOnlyForPack(JdSdk.getInstance().getApplicationContext(), pageName, pageSource,
                    "p_" + packSummary.getPackId(),
                    "s_" + ((CartSkuSummary) (cartSummary)).getSkuId(),
                    packSummary.getNum() + "", isEasyBuy, "");

            // 埋点_EasyBuy
            FillOrderMtaUtil.reportYbSkuOrderDatas((CartSkuSummary) cartSummary, pageName, pageSource, isEasyBuy);

            // 埋点_EasyBuyExt
            FillOrderMtaUtil.reportHomeServiceOrderDatas((CartSkuSummary) cartSummary, pageName, pageSource, isEasyBuy);
        }
    }
}
