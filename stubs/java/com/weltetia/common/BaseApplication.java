package com.weltetia.common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the host's Application class: its main-thread handler. */
public class BaseApplication {

    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
