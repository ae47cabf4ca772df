/*
 * Row holder for an outer block of the service detail list. Its bindData binds nothing and only
 * logs null input when OKLog.D is set, so the row shows just what its layout defines.
 */
package com.jd.lib.settlement.commondity.holder;

import android.view.View;

import com.jd.lib.settlement.core.entity.vender.ServiceVenderCommodityFloorData;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 服务明细页面 - 空实现方法
 */
public class ServiceOuterBlockHolder extends BaseServiceDetailHolderDialog {

    public ServiceOuterBlockHolder(CompactBaseActivity iBaseActivity, View view) {
        // No child views are looked up; the base class receives the activity and view.
        super(iBaseActivity, view);
    }

    @Override
    public final void bindData(ServiceVenderCommodityFloorData orderCommodity) {
        // 数据为空
        if (orderCommodity == null) {
            if (OKLog.D) {
                // The message is written only when OKLog.D is set.
                OKLog.d("ServiceInnerBlockHolder", "orderCommodity is null object");
            }
            return;
        }

    }
}
