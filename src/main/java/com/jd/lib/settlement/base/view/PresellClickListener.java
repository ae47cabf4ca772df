/*
 * Opens a dialog for a tapped presell step. The tapped view's tag must be a PresellStepItem with
 * hasIChar set. Its charKey is looked up in the order's yun-fee char key map. For an entry of type
 * 2, a tracking click is sent depending on the source, and a dialog event with the image domain
 * and that entry is posted through the host's floor. If the tag, entry type or host.floor do not
 * match, the tap does nothing.
 */
package com.jd.lib.settlement.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.PresellStepItem;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PresellClickListener implements View.OnClickListener {
    /**
     * 持有view
     */
    final PresellStepView host;
    /**
     * 数据
     */
    final NewCurrentOrder order;
    /**
     * 来源类型
     */
    final String source;

    /**
     * 构造
     */
    PresellClickListener(PresellStepView host, NewCurrentOrder order, String source) {
        this.host = host;
        this.order = order;
        this.source = source;
    }

    /**
     * 点击
     */
    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof PresellStepItem) {
            PresellStepItem presalleItem = ((PresellStepItem) tag);
            if (presalleItem.hasIChar) {
                // The map value is cast to CharKeyObject, so the map must hold only CharKeyObject
                // values under these keys, or the cast throws.
                CharKeyObject charKey = (CharKeyObject) order.getYunFeeCharKeyObject().get(presalleItem.charKey);
                //type为2时发送弹窗事件
                if (charKey != null && charKey.type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imageDomain", order.getImageDomain());
                    bundle.putSerializable("charKeyObject", charKey);
                    if (host.floor != null) {
                        // Source "2" reports the booking info click and "1" reports the
                        // full-payment info click. Any other source sends no tracking, but the
                        // dialog event below is still posted.
                        if (TextUtils.equals("2", source)) {
                            FillOrderMtaUtil.sendClickCommonData("Neworder_Presell_BookInfo", "", OrderUtils.buildMtaParam(order), "SettleAccounts_OrderNew");
                        } else if (TextUtils.equals("1", source)) {
                            FillOrderMtaUtil.sendClickCommonData("Neworder_Presell_AllpayInfo", "", OrderUtils.buildMtaParam(order), "SettleAccounts_OrderNew");
                        }
                        // The receiver of this event reads the bundle by the keys "imageDomain"
                        // and "charKeyObject", so those names must stay in step with it.
                        host.floor.post("fillOrderDialog_presaleCharKeyObject", bundle);
                    }
                }
            }
        }
    }
}
