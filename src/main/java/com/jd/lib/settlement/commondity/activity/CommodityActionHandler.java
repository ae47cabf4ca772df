/*
 * Receives actions from the all-products list and routes them. The price-protection footer asks
 * the presenter to load its data. The add-on bar opens its web page for a result with request code
 * 8215.
 */
package com.jd.lib.settlement.commondity.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.commondity.view.listener.CommodityActionListener;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 价保说明交给Presenter；凑单条打开凑单网页（请求码8215，返回时页面带isPlusBack关闭）
 */
final class CommodityActionHandler implements CommodityActionListener {

    final OrderCommodityActivity activity;

    CommodityActionHandler(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.getPresenter().loadPriceProtectedData(activity);
    }

    @Override
    public void onPlusClick(YunfeiPlus commodityPlus) {
        // The flag is set before the URL check, so it is true even when no page opens.
        activity.commodityClickedFlag = true;
        if (commodityPlus != null && !TextUtils.isEmpty(commodityPlus.plusUrl)) {
            // The URL is stored under the key "to", and urlAction names that same key; the
            // SerializableContainer lets the map travel in the Bundle.
            URLParamMap urlParamMap = new URLParamMap();
            urlParamMap.put("to", commodityPlus.plusUrl);
            SerializableContainer container = new SerializableContainer();
            container.setMap(urlParamMap);
            Bundle bundle = new Bundle();
            bundle.putSerializable("urlParamMap", container);
            bundle.putString("urlAction", "to");
            DeepLinkMHelper.startWebActivityForResult(activity, bundle, 8215);
        }
    }
}
