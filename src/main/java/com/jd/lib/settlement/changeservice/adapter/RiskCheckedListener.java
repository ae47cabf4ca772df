/*
 * Writes one checkbox change into a vendor's freight-insurance entry: stores the new state and
 * bumps the matching counter.
 */
package com.jd.lib.settlement.changeservice.adapter;

import android.widget.CompoundButton;

import com.jd.lib.settlement.core.entity.current.FreightRiskList;

/**
 * 记下商家运费险的选中状态，并累计勾选、取消的次数
 */
final class RiskCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FreightRiskList riskList;

    RiskCheckedListener(FreightRiskList riskList) {
        this.riskList = riskList;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Counters grow on every change, so on, off, on, off gives checked 2 and unchecked 2.
        riskList.setSelected(isChecked);
        if (isChecked) {
            riskList.setCheckedNum(riskList.getCheckedNum() + 1);
        } else {
            riskList.unCheckedNum++;
        }
    }
}
