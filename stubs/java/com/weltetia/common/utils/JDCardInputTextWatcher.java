package com.weltetia.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Stand-in for the host library's card-number input: it writes what is typed in groups of four
 * separated by spaces, keeps the cursor at the end, then tells its listener.
 */
public class JDCardInputTextWatcher implements TextWatcher {

    private final EditText editText;
    private final Object listener;
    private boolean formatting;

    public JDCardInputTextWatcher(EditText editText, OnWatchListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    public JDCardInputTextWatcher(EditText editText, OnTextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(raw.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            formatting = false;
        }
        if (listener instanceof OnWatchListener) {
            ((OnWatchListener) listener).afterChanged();
        } else if (listener instanceof OnTextChangeListener) {
            ((OnTextChangeListener) listener).onTextChange();
        }
    }

    public interface OnWatchListener {
        void afterChanged();
    }

    public interface OnTextChangeListener {
        void onTextChange();
    }
}
