/*
 * Permission callback for dialing a pick site: when the permission is denied, the phone number it
 * was built with is shown as a centered toast, so the user can still read it.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.permission.PermissionHelper;

/**
 * 没有拨号权限时，把自提点电话提示给用户
 */
final class CallPhonePermissionListener implements PermissionHelper.PermissionResultCallBack {

    final SelfMapActivity activity;
    final String phone;

    CallPhonePermissionListener(SelfMapActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onDenied() {
        SettlementUiUtils.showCenterToast(phone);
    }
}
