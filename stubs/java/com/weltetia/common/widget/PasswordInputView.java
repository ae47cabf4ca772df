/** Stand-in for the host app's password box: a numeric password EditText of six digits that reports the input once all six are typed. */
package com.weltetia.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private OnPasswordInputFinishListener listener;

    public interface OnPasswordInputFinishListener {
        void onFinish(String text);
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnPasswordInputFinishListener(OnPasswordInputFinishListener listener) {
        this.listener = listener;
    }
}
