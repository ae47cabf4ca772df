/*
 * Cleans and limits the certificate ID text on every change, then stores the result through
 * putData. Text containing ten asterisks is left alone. Otherwise the clear icon follows whether
 * any text exists. Characters matching submitOrderIdCardMap.regExpression are stripped. Text
 * longer than identityIdLength loses its last character. Each correction shows its configured
 * error toast together with a tracking event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import java.util.regex.Pattern;

final class CertificateIdTextWatcher implements TextWatcher {
    final EditCertificateIdFloor floorView;

    CertificateIdTextWatcher(EditCertificateIdFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        if (floorView.mEditCertificateid != null) {
            // The text is read from the field rather than from the callback's CharSequence, so
            // later steps see the corrections made by earlier ones.
            String oldString = floorView.mEditCertificateid.getText().toString();
            if (!oldString.contains("**********")) {
                if (!TextUtils.isEmpty(oldString)) {
                    floorView.mEditCertificateid.setClearIconVisible(true);
                } else {
                    floorView.mEditCertificateid.setClearIconVisible(false);
                }
                // The pattern describes characters to remove, and every match is replaced with
                // nothing. Example: a pattern matching hyphens turns "1101-05" into "110105".
                if (floorView.submitOrderIdCardMap != null && !TextUtils.isEmpty(floorView.submitOrderIdCardMap.regExpression)) {
                    //去除信息中的特殊字符
                    try {
                        String newString = Pattern.compile(floorView.submitOrderIdCardMap.regExpression).matcher(oldString).replaceAll("").trim();
                        // The field is rewritten only when stripping actually changed something.
                        if (!oldString.equals(newString)) {
                            floorView.setEditText(newString);
                            // The text is read again after setEditText so the length check below
                            // works on the stripped value.
                            oldString = floorView.mEditCertificateid.getText().toString();
                            floorView.mEditCertificateid.setSelection(newString.length());
                            //字符串中包含特殊字符 进行输出提示
                            if (!TextUtils.isEmpty(floorView.submitOrderIdCardMap.charErrorMsg)) {
                                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", OrderUtils.getGlobalMtaParam(floorView.newCurrentOrder), "Neworder_GlobalIDIncorrect", "");
                                SettlementUiUtils.showCenterToast(floorView.submitOrderIdCardMap.charErrorMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A length of zero or less disables the limit.
                if (floorView.identityIdLength > 0) {
                    //限制输入信息中的长度
                    if (oldString.length() > floorView.identityIdLength) {
                        try {
                            // Exactly one trailing character is removed. With identityIdLength 18,
                            // a 19-character value is cut back to 18.
                            CharSequence limitSequence = oldString.subSequence(0, oldString.length() - 1);
                            floorView.setEditText(limitSequence.toString());
                            floorView.mEditCertificateid.setSelection(floorView.mEditCertificateid.getText().length());
                            // The toast and tracking event fire only when numErrorMsg is
                            // configured, but the cut happens either way.
                            if (!TextUtils.isEmpty(floorView.submitOrderIdCardMap.numErrorMsg)) {
                                MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", OrderUtils.getGlobalMtaParam(floorView.newCurrentOrder), "Neworder_GlobalIDIncorrect", "");
                                SettlementUiUtils.showCenterToast(floorView.submitOrderIdCardMap.numErrorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Stores whatever the field holds after both corrections.
                floorView.putData(floorView.mEditCertificateid.getText().toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable c) {
    }
}
