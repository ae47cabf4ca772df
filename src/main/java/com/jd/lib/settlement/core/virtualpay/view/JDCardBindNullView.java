package com.jd.lib.settlement.core.virtualpay.view;

import android.content.Intent;

/**
 * Stands for the bind-card page while none is attached: results that arrive then are dropped.
 */
public class JDCardBindNullView implements JDCardBindView {

    @Override
    public void showMessageTipsView() {
    }

    @Override
    public void showMessageTipsView(String message) {
    }

    @Override
    public void finishActivityWithResult(int status, Intent intent) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
