package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stand-in for the host SDK's brand fonts, chosen by a font code. The host's font files are not
 * here, so every code gives the system default.
 */
public class FontsUtil {

    public static Typeface getTypeFace(Context context, int fontCode) {
        return Typeface.DEFAULT;
    }
}
