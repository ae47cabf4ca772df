/*
 * Edit text that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when the icon is tapped. Icon visibility is worked out again on each
 * focus change and each text change. Focus changes and finished edits are also passed on to an
 * optional EditTextCallback.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jd.lib.settlement.core.callback.EditTextCallback;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除按钮，点按清空
 */
public class JDClearEditText extends EditText implements TextWatcher {

    private final Drawable clearIcon;
    private EditTextCallback editTextCallback;

    public JDClearEditText(Context context) {
        this(context, null);
    }

    public JDClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, e.g. 36 px for 30 px text. Its bounds must
        // be set here, because setCompoundDrawables uses them as given.
        int size = (int) (getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setEditTextCallback(EditTextCallback editTextCallback) {
        this.editTextCallback = editTextCallback;
    }

    public void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and replaces only the right one.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
        if (editTextCallback != null) {
            editTextCallback.onFocusChange(this, focused);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, only while the icon is showing, and only within the icon's
        // width to the left of the right padding. For example, width 500, padding 20 and icon 36
        // give x >= 444.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Clearing the text runs onTextChanged, which hides the icon because the text is now
            // empty, and afterTextChanged, which notifies the callback.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearIcon != null) {
            setClearIconVisible(isFocused() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editTextCallback != null) {
            editTextCallback.afterTextChanged(s);
        }
    }
}
