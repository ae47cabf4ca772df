/*
 * Row holder for the bottom of the service detail list. Its bindData binds nothing and only logs
 * null input when OKLog.D is set, so the row shows just what its layout defines.
 */
package com.jd.lib.settlement.commondity.holder;

import android.view.View;

import com.jd.lib.settlement.core.entity.vender.ServiceVenderCommodityFloorData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 服务明细页面 - 空实现方法
 */
public class ServiceBottomHolder extends BaseServiceDetailHolderDialog {

    public ServiceBottomHolder(CompactBaseActivity iBaseActivity, View view) {
        // All view handling is left to the base class; no child views are looked up here.
        super(iBaseActivity, view);
    }

    @Override
    public final void bindData(ServiceVenderCommodityFloorData orderCommodity) {
        // 数据为空
        if (orderCommodity == null) {
            // The OKLog.D guard keeps the log call out unless that flag is set.
            if (OKLog.D) {
                OKLog.d("ServiceBottomHolder", "orderCommodity is null object");
            }
            return;
        }

    }
}
