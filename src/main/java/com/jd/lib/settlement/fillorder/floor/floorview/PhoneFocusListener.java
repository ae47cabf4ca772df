/*
 * Adjusts the phone field of FinalPhoneFloor as focus moves. On gaining focus it aligns text left
 * and keeps a value only if it matches the configured phone pattern. It then shows the delete icon
 * only for a kept non-empty value, moves the caret to the end and sends a click event. On losing
 * focus it hides the keyboard, aligns text right and hides the icon.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

import java.util.regex.Pattern;

final class PhoneFocusListener implements View.OnFocusChangeListener {
    final FinalPhoneFloor floorView;

    PhoneFocusListener(FinalPhoneFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (floorView.mobileEdit.getText() != null) {
                floorView.setGravityRight(false);
                String tmpShow = floorView.mobileEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(tmpShow)) {
                    // Without a configured pattern, any non-empty value is kept.
                    if (floorView.submitOrderPhoneMap == null || TextUtils.isEmpty(floorView.submitOrderPhoneMap.regExpression)) {
                        floorView.mobileDelImg.setVisibility(View.VISIBLE);
                    } else {
                        Pattern phonePattern = Pattern.compile(floorView.submitOrderPhoneMap.regExpression);//合法的手机号
                        // matches() requires the whole value to fit the pattern, and a value that
                        // fails is wiped so it must be retyped.
                        boolean isPhone = phonePattern.matcher(tmpShow).matches();
                        if (isPhone) {
                            floorView.mobileDelImg.setVisibility(View.VISIBLE);
                        } else {
                            floorView.mobileEdit.getText().clear();
                            floorView.mobileDelImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    floorView.mobileDelImg.setVisibility(View.GONE);
                }

                // The text is read again because it may have just been cleared.
                floorView.mobileEdit.setSelection(floorView.mobileEdit.getText() != null ? floorView.mobileEdit.getText().length() : 0);
                FillOrderMtaUtil.sendClickCommonData("Neworder_PresellEditPhoneNo", "", floorView.presaleType, "SettleAccounts_OrderNew");
            }
        } else {
            floorView.hideSoftInput();
            floorView.setGravityRight(true);
            floorView.mobileDelImg.setVisibility(View.GONE);
        }
    }
}
