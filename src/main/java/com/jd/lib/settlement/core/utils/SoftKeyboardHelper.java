package com.jd.lib.settlement.core.utils;

import android.app.Activity;

/**
 * KeyboardVisibilityObserver under the name the invoice page uses.
 */
public final class SoftKeyboardHelper extends KeyboardVisibilityObserver {

    public interface KeyboardChangeListener extends KeyboardListener {
    }

    public SoftKeyboardHelper(Activity activity, KeyboardChangeListener listener) {
        super(activity, listener);
    }
}
