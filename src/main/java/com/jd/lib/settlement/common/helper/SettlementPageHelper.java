/*
 * Page helper for a settlement activity whose only job is to attach a keyboard show/hide callback
 * to that activity.
 */
package com.jd.lib.settlement.common.helper;

import android.app.Activity;

import com.jd.lib.settlement.core.helper.PageHelper;
import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The page helper of a settlement screen: watches its keyboard.
 */
public class SettlementPageHelper implements PageHelper {
    private final Activity activity;

    public SettlementPageHelper(Activity activity, IBaseUI ui) {
        this.activity = activity;
    }

    @Override
    public void setPageCallback(SoftKeyboardHelper.KeyboardChangeListener callback) {
        // Construction alone wires the callback; the helper object is not kept here.
        new SoftKeyboardHelper(activity, callback);
    }
}
