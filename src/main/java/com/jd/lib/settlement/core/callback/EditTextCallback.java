/*
 * Callback for an input field's focus changes and text edits, one method for each.
 */
package com.jd.lib.settlement.core.callback;

import android.text.Editable;
import android.view.View;

/**
 * 输入框的焦点与输入变化回调
 */
public interface EditTextCallback {

    void onFocusChange(View view, boolean hasFocus);

    void afterTextChanged(Editable editable);
}
