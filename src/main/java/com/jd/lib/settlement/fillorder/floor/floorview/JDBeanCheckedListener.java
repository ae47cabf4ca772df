/*
 * Handles toggling the JDBean checkbox. Work is done only for a clickable SettlementCheckBox when
 * the order and its current UsedJdbean exist. Turning the box on is blocked, with the box reset
 * and a dialog event posted, when no payment password is open or when real-name verification is
 * still needed. Otherwise the order's use flag is set and "modify_3002" is posted with the check
 * state and the usable bean count. Turning the box off always takes that last path.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.view.SettlementCheckBox;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.entity.UserInfoJDBeanEntity;

final class JDBeanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final JDBeanFloor floorView;

    JDBeanCheckedListener(JDBeanFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (floorView.mNewCurrentOrder != null) {
            if (buttonView instanceof SettlementCheckBox) {
                // 判断控件是否为可点击状态
                if (((SettlementCheckBox) buttonView).isClickEnabled()) {
                    UsedJdbean inUseJdBean = floorView.mNewCurrentOrder.getCurrJdbean();
                    if (inUseJdBean == null) {
                        return;
                    }
                    // The event is tracked before any blocking check, so a blocked attempt is
                    // still reported as "on".
                    FillOrderMtaUtil.sendClickCommonData("Neworder_JDBean",
                                                         (isChecked ? "on" : "off") + "_" + FillOrderMtaUtil.getJdBeanSummary(inUseJdBean),
                                                         OrderUtils.getCommonMtaParam(floorView.mNewCurrentOrder),
                                                         "SettleAccounts_OrderNew");

                    // The password gate applies only when isJdBean() is also true. Without it, the
                    // flow falls through to the real-name check.
                    if (isChecked && !floorView.mNewCurrentOrder.getIsOpenPaymentPassword() && floorView.mNewCurrentOrder.isJdBean()) {
                        //如果没有开启支付密码
                        floorView.checkboxJdbean.setCheckState(false);
                        // A tip from the order takes priority, and an empty one falls back to the
                        // local string resource.
                        String mOpenPasswordTip = floorView.mNewCurrentOrder.getOpenPasswordTip();
                        if (TextUtils.isEmpty(mOpenPasswordTip)) {
                            mOpenPasswordTip = floorView.getContext().getString(R.string.settlement_fill_order_payment_jdbean_lock);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("mOpenPasswordTip", mOpenPasswordTip);
                        floorView.post("fillOrderDialog_1000", bundle);
                    } else {
                        //当账号状态为未实名认证时，弹出实名认证弹框
                        boolean mIsNeedJdBeanRealName = false;
                        UserInfoJDBeanEntity userInfo = floorView.mNewCurrentOrder.getUserInfo();
                        if (userInfo != null && userInfo.isNeedJdBeanRealName()) {
                            mIsNeedJdBeanRealName = true;
                        }
                        // Both gates stop only turning the box on. The box is reset so it does not
                        // show a state the order never took.
                        if (isChecked && mIsNeedJdBeanRealName) {
                            //更改check状态
                            floorView.checkboxJdbean.setCheckState(false);
                            floorView.post("fillOrderDialog_1005");
                        } else {
                            floorView.mNewCurrentOrder.setIsUseJdBean(isChecked);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isChecked", isChecked);
                            // The full usable count is sent whether the box is being turned on or
                            // off.
                            bundle.putDouble("JDBeanCount", inUseJdBean.getCanUseJdBeanCount());
                            floorView.post("modify_3002", bundle);
                        }
                    }
                }
            }
        }
    }
}
