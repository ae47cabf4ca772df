/*
 * Runnable posted by setViewTextIfNotEmpty that sets the given text when the view is a TextView,
 * Buttons included since Button extends TextView; a view of any other type is left unchanged.
 */
package com.jd.lib.settlement.base.helper;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 文本框更新内容
 * @see SettlementUiUtils#setViewTextIfNotEmpty(com.weltetia.common.BaseActivity, View, String)
 */
final class TextUpdater implements Runnable {
    final View view;
    final String text;

    TextUpdater(View view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
        } else if (view instanceof Button) {
            Button button = (Button) view;
            button.setText(text);
        }
    }
}
