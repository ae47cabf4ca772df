package com.weltetia.common.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

/** Stand-in for the host library's title helper: the "title" the screen was started with, else the given text. */
public class EditTextUtils {

    public static void setTextViewText(TextView view, Intent intent, String fallback) {
        String title = intent == null ? null : intent.getStringExtra("title");
        view.setText(TextUtils.isEmpty(title) ? fallback : title);
    }
}
