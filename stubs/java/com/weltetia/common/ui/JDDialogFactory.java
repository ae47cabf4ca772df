/** Stand-in for the host app's dialog factory: each style builds a JDDialog with the given title, message, content and button texts. */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.widget.PasswordInputView;

import java.util.List;

public final class JDDialogFactory {
    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    private static JDDialog fill(JDDialog dialog, CharSequence title, CharSequence message, View content,
                                 CharSequence left, CharSequence right) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        if (content != null) {
            dialog.setContent(content);
        }
        dialog.setLeftButtonText(left);
        dialog.setRightButtonText(right);
        return dialog;
    }

    /** A message and one button. */
    public JDDialog createJdDialogWithStyle1(Context context, CharSequence message, CharSequence button) {
        return fill(new JDDialog(context), null, message, null, button, null);
    }

    /** Style 1 with a red button. */
    public JDDialog createJdDialogWithStyle1_redbg(Context context, CharSequence message, CharSequence button) {
        JDDialog dialog = createJdDialogWithStyle1(context, message, button);
        dialog.negButton.setBackgroundColor(Color.rgb(0xF2, 0x30, 0x30));
        dialog.negButton.setTextColor(Color.WHITE);
        return dialog;
    }

    /** A message and two buttons. */
    public JDDialog createJdDialogWithStyle2(Context context, CharSequence message, CharSequence left, CharSequence right) {
        return fill(new JDDialog(context), null, message, null, left, right);
    }

    /** A title, single-choice rows and two buttons. */
    public JDCheckDialog createJdDialogWithStyle4(Context context, CharSequence title, List<String> items,
                                                  CharSequence left, CharSequence right) {
        JDCheckDialog dialog = new JDCheckDialog(context);
        dialog.setItems(items);
        fill(dialog, title, null, null, left, right);
        return dialog;
    }

    /** A title, an adapter's rows and two buttons. */
    public JDCheckDialog createJdDialogWithStyle4(Context context, CharSequence title, BaseAdapter adapter,
                                                  CharSequence left, CharSequence right) {
        JDCheckDialog dialog = new JDCheckDialog(context);
        dialog.setAdapter(adapter);
        fill(dialog, title, null, null, left, right);
        return dialog;
    }

    /** A title, a message and one button. */
    public JDDialog createJdDialogWithStyle5(Context context, CharSequence title, CharSequence message, CharSequence button) {
        return fill(new JDDialog(context), title, message, null, button, null);
    }

    /** A title, a message and two buttons. */
    public JDDialog createJdDialogWithStyle6(Context context, CharSequence title, CharSequence message,
                                             CharSequence left, CharSequence right) {
        return fill(new JDDialog(context), title, message, null, left, right);
    }

    /** A title, a message, an input with a hint, a tip line and two buttons. */
    public JDDialog createJdDialogWithStyle7(Context context, CharSequence title, CharSequence message, CharSequence hint,
                                             CharSequence tip, CharSequence left, CharSequence right, boolean password) {
        JDDialog dialog = fill(new JDDialog(context), title, message, null, left, right);
        dialog.editText = new EditText(context);
        dialog.editText.setHint(hint);
        if (password) {
            dialog.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        dialog.tipTextView = new TextView(context);
        dialog.tipTextView.setText(tip);
        dialog.tipTextView.setTextColor(Color.rgb(0x4A, 0x90, 0xE2));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(dialog.editText);
        box.addView(dialog.tipTextView);
        dialog.setContent(box);
        return dialog;
    }

    /** A title, rows of title and content, and one button. */
    public JDListDialog createJdDialogWithStyle8(Context context, CharSequence title, List<ListDialogEntity> entities,
                                                 CharSequence button) {
        JDListDialog dialog = new JDListDialog(context);
        dialog.setEntities(entities);
        fill(dialog, title, null, null, button, null);
        return dialog;
    }

    /** A title, an adapter's rows and one button. */
    public JDListDialog createJdDialogWithStyle8(Context context, CharSequence title, BaseAdapter adapter, CharSequence button) {
        JDListDialog dialog = new JDListDialog(context);
        dialog.setAdapter(adapter);
        fill(dialog, title, null, null, button, null);
        return dialog;
    }

    /** A title, a message, a content view and two buttons. */
    public JDDialog createJdDialogWithStyle9(Context context, CharSequence title, CharSequence message, View content,
                                             CharSequence left, CharSequence right) {
        return fill(new JDDialog(context), title, message, content, left, right);
    }

    /** Style 9 as the host's content-layout variant; this stand-in has one layout, so the int changes nothing. */
    public JDDialog createJdDialogWithStyle9(Context context, CharSequence title, CharSequence message, View content,
                                             int position, CharSequence left, CharSequence right) {
        return createJdDialogWithStyle9(context, title, message, content, left, right);
    }

    /** A title, a message, a content view and two buttons, the title left-aligned. */
    public JDDialog createJdDialogWithStyle10(Context context, CharSequence title, CharSequence message, View content,
                                              CharSequence left, CharSequence right) {
        return fill(new JDDialog(context), title, message, content, left, right);
    }

    /** Style 10 with an icon after the message. */
    public JDDialog createJdDialogWithStyle10(Context context, CharSequence title, CharSequence message, Drawable icon,
                                              View content, CharSequence left, CharSequence right) {
        JDDialog dialog = createJdDialogWithStyle10(context, title, message, content, left, right);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            dialog.messageView.setCompoundDrawables(null, null, icon, null);
        }
        return dialog;
    }

    /** A title, a message, a six-digit password input that reports when full, a tip line and a close button. */
    public JDDialog createJdDialogWithStyle11(Context context, CharSequence title, CharSequence message, CharSequence tip,
                                              PasswordInputView.OnPasswordInputFinishListener listener) {
        JDDialog dialog = fill(new JDDialog(context), title, message, null, null, null);
        PasswordInputView input = new PasswordInputView(context);
        input.setOnPasswordInputFinishListener(listener);
        dialog.editText = input;
        dialog.tipTextView = new TextView(context);
        dialog.tipTextView.setText(tip);
        dialog.tipTextView.setTextColor(Color.rgb(0x4A, 0x90, 0xE2));
        ImageButton close = new ImageButton(context);
        close.setId(com.weltetia.common.R.id.jd_dialog_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(input);
        box.addView(dialog.tipTextView);
        dialog.setContent(box);
        return dialog;
    }

    /** A title over a spinning progress bar. */
    public JDDialog createJdDialogWithStyle12(Context context, CharSequence title) {
        JDDialog dialog = fill(new JDDialog(context), title, null, null, null, null);
        dialog.showProgressBar();
        return dialog;
    }
}
