package com.weltetia.sdk.platform.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the host platform's layout inflation helper. */
public class InflateUtil {

    public static View inflate(Context context, int layout, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layout, root);
    }

    public static View inflate(Context context, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layout, root, attachToRoot);
    }
}
