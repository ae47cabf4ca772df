package com.jd.lib.settlement.core.mvp.presenter;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 价保说明返回后，把"priceProtectMes"里的条目交给页面；出错时不弹窗
 */
final class PriceProtectRulesListener implements HttpGroup.OnCommonListener {

    final OrderCommodityPresenter presenter;

    PriceProtectRulesListener(OrderCommodityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject data = response.getFastJsonObject();
        if (data != null) {
            presenter.getUI().setPriceProtectedData(SettlementOrderUtils.parseDialogEntities(data.optJSONObject("priceProtectMes")));
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}
