package com.jd.lib.settlement.core.changeservice.presenter;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 运费险说明返回后，把"freightRiskUseRule"里的条目交给页面；出错时不弹窗
 */
final class FreightRiskRulesListener implements HttpGroup.OnCommonListener {

    final ChangeServicePresenter presenter;

    FreightRiskRulesListener(ChangeServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject data = response.getFastJsonObject();
        if (data != null) {
            presenter.getUI().showListDialog(SettlementOrderUtils.parseDialogEntities(data.optJSONObject("freightRiskUseRule")));
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}
