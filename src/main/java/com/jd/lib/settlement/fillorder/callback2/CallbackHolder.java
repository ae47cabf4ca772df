/*
 * Base for objects that carry an Android Context and an optional BundleCallback. getCallback
 * returns a new NoOpCallback whenever callback is null, so callers never have to check for null.
 */
package com.jd.lib.settlement.fillorder.callback2;

import android.content.Context;

import com.jd.lib.settlement.fillorder.callback.BundleCallback;

public abstract class CallbackHolder {

    public Context context;
    public BundleCallback callback;

    public CallbackHolder(Context context) {
        this.context = context;
    }

    public final BundleCallback getCallback() {
        return callback == null ? new NoOpCallback() : callback;
    }

}
