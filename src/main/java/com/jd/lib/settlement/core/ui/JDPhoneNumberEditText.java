/*
 * An edit text whose paste action first replaces the clipboard text with getPhoneNumber of that
 * text, so the base class then pastes the rewritten value.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * 专门处理手机号的自定义edittext
 */
public class JDPhoneNumberEditText extends JDClearEditText {
    public JDPhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted. The clipboard keeps the rewritten text afterwards, and empty
        // clipboard text is pasted unchanged.
        if (id == android.R.id.paste) {
            Object object = getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (object instanceof ClipboardManager) {
                ClipboardManager clipboard = (ClipboardManager) object;
                CharSequence content = "";
                if (clipboard != null) {
                    content = clipboard.getText();
                }

                if (!TextUtils.isEmpty(content)) {
                    clipboard.setText(JdStringUtils.getPhoneNumber(content.toString()));
                }
            }
        }
        // Every menu action, including the rewritten paste, is still carried out by the
        // superclass.
        return super.onTextContextMenuItem(id);
    }
}
