/*
 * TextWatcher that does all its work in onTextChanged: when it was built for the mark-content edit
 * text it passes the current text to an InputLimitListener, and then it runs an optional change
 * callback. The before and after hooks do nothing.
 */
package com.jd.lib.settlement.fillorder.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.callback2.InputLimitListener;

/**
 * 最大内容文字监听
 *
 */
public final class MaxContentTextWatcher implements TextWatcher {
    private int editTextId;
    private InputLimitListener inputHandler;
    private Runnable onChanged;

    /**
     * 最大内容文字监听
     * @param id          输入框id
     * @param inputLimitListener  最大文字限制监听
     */
    private MaxContentTextWatcher(int id, InputLimitListener inputLimitListener) {
        this.editTextId = id;
        this.inputHandler = inputLimitListener;
    }

    /**
     * 最大内容文字监听
     * @param id        输入框id
     * @param inputLimitListener   最大文字限制监听
     * @param onChanged 内容改变回调
     */
    public MaxContentTextWatcher(int id, InputLimitListener inputLimitListener, Runnable onChanged) {
        // Chains to the private constructor so the id and limit listener are set first; onChanged
        // may be null, and it is then skipped on every change.
        this(id, inputLimitListener);
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching on R.id.edittext_mark_content means a watcher built with any other id, or with
        // a null listener, never reaches the limit listener but still runs onChanged.
        if (R.id.edittext_mark_content == editTextId && inputHandler != null) {
            inputHandler.dealInputMaxContent(s);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
