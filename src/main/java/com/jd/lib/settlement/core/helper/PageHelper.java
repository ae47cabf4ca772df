package com.jd.lib.settlement.core.helper;

import com.jd.lib.settlement.core.utils.SoftKeyboardHelper;

/**
 * Page-level help for a screen with input fields: tells the page when the keyboard opens and
 * closes.
 */
public interface PageHelper {
    void setPageCallback(SoftKeyboardHelper.KeyboardChangeListener callback);
}
