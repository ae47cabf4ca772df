/*
 * On each change to the phone field, writes the text into the floor's JSON under "presale.Phone"
 * and shows the delete icon only for non-empty text. When a positive checkNum is configured, it
 * warns once the length goes past that limit.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PhoneTextWatcher implements TextWatcher {
    final FinalPhoneFloor floorView;

    PhoneTextWatcher(FinalPhoneFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // The value is stored before any length check, so an over-long number is still
            // written.
            floorView.getJSONObject().put("presale.Phone", s.toString());
            if (s.toString().length() <= 0) {
                floorView.mobileDelImg.setVisibility(View.GONE);
            } else {
                floorView.mobileDelImg.setVisibility(View.VISIBLE);
                if (floorView.mContext != null && s != null && floorView.submitOrderPhoneMap != null) {
                    // A checkNum of zero or less disables the check. With checkNum 11, typing a
                    // 12th character triggers it.
                    if (floorView.submitOrderPhoneMap.checkNum > 0 && s.length() > floorView.submitOrderPhoneMap.checkNum) {
                        // The toast, tracking event and deferred rewrite all depend on numErrorMsg
                        // being set, so without a message over-long input passes silently.
                        if (!TextUtils.isEmpty(floorView.submitOrderPhoneMap.numErrorMsg)) {
                            MtaTracker.getInstance().sendExposure(FillOrderMtaUtil.class.getSimpleName(), "SettleAccounts_OrderNew", floorView.presaleType, "Neworder_PresellPhoneNoIncorrectExpo", "");
                            SettlementUiUtils.showCenterToast(floorView.submitOrderPhoneMap.numErrorMsg);
                            SettlementUiUtils.setEditTextDeferred(floorView.mobileEdit, s);
                        }
                    }

                }
            }
        }
    }
}
