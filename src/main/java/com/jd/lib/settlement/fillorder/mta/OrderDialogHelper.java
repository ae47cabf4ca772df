/*
 * Checks the tip-dialog arguments carried in a Bundle and, when they are complete, requests the
 * rules for the given type. RuleFetchListener receives the result together with the type,
 * activity, title and button text.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.core.network.card.CardRequest;
import com.weltetia.common.BaseActivity;

/**
 * 订单弹窗辅助类
 */
public final class OrderDialogHelper {

    /**
     * 展示tip弹窗
     *
     * @param data   弹窗参数
     */
    public static void showTipDialog(BaseActivity activity, Bundle data) {
        if (data == null) {
            return;
        }

        // getInt returns 0 when "type" is absent, so a missing type is still sent, as 0.
        int type = data.getInt("type");
        String title = data.getString("title");
        String btnText = data.getString("buttonText");
        // Both the title and the button text must be non-empty; otherwise no request is made.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(btnText)) {
            return;
        }

        CardRequest.requestRules(activity, type, new RuleFetchListener(type, activity, title, btnText));
    }
}
