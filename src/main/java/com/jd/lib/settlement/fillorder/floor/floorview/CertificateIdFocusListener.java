/*
 * Reacts to focus changes on the certificate ID field of EditCertificateIdFloor and does nothing
 * once the floor is flagged destroyed. On losing focus it hides the keyboard, locks the field and
 * checks the upper-cased text. Empty or illegal input is only stored through putData, and illegal
 * input also gets a tracking event and a toast. A legal number is encrypted with 3DES into both
 * the order address and a copy that is posted under "modify_10". On gaining focus it clears a
 * masked value, shows the clear icon only for non-empty text, aligns text left, moves the caret to
 * the end and sends a click event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.UserAddress;

final class CertificateIdFocusListener implements View.OnFocusChangeListener {
    final EditCertificateIdFloor floorView;

    CertificateIdFocusListener(EditCertificateIdFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes delivered after mIsDestroy is set are ignored entirely.
        if (!floorView.mIsDestroy) {
            if (!hasFocus) {
                //失去焦点时校验身份证号码，合法时加密回写当前订单
                floorView.hideSoftInput(floorView.mEditCertificateid);
                floorView.mEditCertificateid.setClearIconVisible(false);
                // The field stays non-focusable until something makes it focusable again, as
                // CertificateIdTouchListener does on ACTION_UP.
                floorView.mEditCertificateid.setFocusable(false);
                // Upper-casing means a lowercase letter such as x is validated and stored as X.
                String idCard = floorView.mEditCertificateid.getText().toString().toUpperCase();
                if (TextUtils.isEmpty(idCard)) {
                    floorView.putData(idCard);
                } else if (floorView.isIllegalCertificateId(idCard)) {
                    floorView.putData(idCard);
                    MtaTracker.getInstance().sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", OrderUtils.getGlobalMtaParam(floorView.newCurrentOrder), "Neworder_GlobalIDIncorrect", "");
                    SettlementUiUtils.showCenterToast(floorView.getResources().getString(R.string.settlement_certificate_id_length_error));
                } else {
                    // Both the posted address copy and the order's own address receive the
                    // encrypted value, so the two agree.
                    UserAddress address = floorView.newCurrentOrder.toUserAddressForOrderAddress(floorView.newCurrentOrder.getNewCurrentOrderAddress());
                    try {
                        String str = DesCommonUtils.encryptThreeDESECB(idCard, DesCommonUtils.key);
                        address.identityCard = str;
                        floorView.newCurrentOrder.getNewCurrentOrderAddress().identityCard = str;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("UserAddress", address);
                    floorView.post("modify_10", bundle);
                    // putData receives the plain upper-cased text, not the encrypted form.
                    floorView.putData(idCard);
                }
            } else {
                String idCard = floorView.mEditCertificateid.getText().toString().toUpperCase();
                // Text containing a run of ten asterisks is treated as a masked display and
                // cleared rather than edited.
                if (idCard.contains("**********")) {
                    floorView.mEditCertificateid.getText().clear();
                    floorView.mEditCertificateid.setClearIconVisible(false);
                } else if (!TextUtils.isEmpty(idCard)) {
                    floorView.mEditCertificateid.setClearIconVisible(true);
                } else {
                    floorView.mEditCertificateid.setClearIconVisible(false);
                }
                floorView.setEditGravityRight(false);
                // The caret goes to the end of the text, or to position 0 when the Editable is
                // null.
                floorView.mEditCertificateid.setSelection(floorView.mEditCertificateid.getText() != null ? floorView.mEditCertificateid.getText().length() : 0);
                FillOrderMtaUtil.sendClickCommonData("Neworder_GlobalPurchsEditID", "", OrderUtils.getGlobalMtaParam(floorView.newCurrentOrder), "SettleAccounts_OrderNew");
            }
        }
    }
}
