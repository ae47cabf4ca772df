/*
 * Reports each single SKU of an order. It sends the SKU's order data tagged "s_" plus the SKU id,
 * with its count, then deletes the cached report entry under that same key. Finally it sends the
 * two extra reports from FillOrderMtaUtil. Null summaries are skipped.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import rx.functions.Action1;

final class SkuReportAction implements Action1<CartSkuSummary> {
    final SubmitOrderProductInfo productInfo;
    final String pageName;
    final String pageSource;

    SkuReportAction(SubmitOrderProductInfo productInfo, String pageName, String pageSource) {
        this.productInfo = productInfo;
        this.pageName = pageName;
        this.pageSource = pageSource;
    }

    @Override
    public void call(CartSkuSummary cartSkuSummary) {
        if (cartSkuSummary != null) {
            // True exactly when the product info has a non-empty easy-buy SKU id; productInfo must
            // not be null.
            boolean isEasyBuy = TextUtils.isEmpty(productInfo.getEasyBuySkuId()) ? false : true;
            // Example: SKU id "34" with count 2 sends "s_34" and "2". The cache entry deleted next
            // uses the same "s_" key, so the two keys must stay in step.
            JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(), pageName, pageSource,
                    "s_" + cartSkuSummary.getSkuId(),cartSkuSummary.getNum() + "", isEasyBuy, "");
            // 清除该商品的打点缓存
            JDMtaCacheTable.delete("s_" + cartSkuSummary.getSkuId());

            // 埋点_EasyBuy
            FillOrderMtaUtil.reportYbSkuOrderDatas(cartSkuSummary, pageName, pageSource, isEasyBuy);

            // 埋点_EasyBuyExt
            FillOrderMtaUtil.reportHomeServiceOrderDatas(cartSkuSummary, pageName, pageSource, isEasyBuy);
        }

    }
}
