/*
 * Bridges card-input text changes to the bind fragment: each change reported by
 * JDCardInputTextWatcher hides the fragment's error tip.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import com.weltetia.common.utils.JDCardInputTextWatcher;

/**
 * 输入变化时隐藏错误提示
 */
final class CardTextChangeListener implements JDCardInputTextWatcher.OnTextChangeListener {

    final JDCardBindFragment fragment;

    CardTextChangeListener(JDCardBindFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTextChange() {
        fragment.hideMessageTipsView();
    }
}
