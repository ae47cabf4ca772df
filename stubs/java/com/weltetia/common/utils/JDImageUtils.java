package com.weltetia.common.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Stand-in for the host library's image loader, which is not rebuilt: it fetches nothing. The
 * view shows its placeholder (the options' failure image, else a light grey fill) and a listener
 * hears that the load started and failed.
 */
public class JDImageUtils {

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, (JDDisplayImageOptions) null, null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(String url, ImageView view, JDImageLoadingListener listener) {
        displayImage(url, view, null, listener);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, boolean fromCache) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        Drawable placeholder = options == null ? null : options.getImageOnFail(view.getContext());
        view.setImageDrawable(placeholder != null ? placeholder : new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE)));
        fail(url, view, listener);
    }

    public static void loadImage(String url, JDImageLoadingListener listener) {
        fail(url, null, listener);
    }

    public static void loadImage(String url, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        fail(url, null, listener);
    }

    private static void fail(String url, ImageView view, JDImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(url, view);
            listener.onLoadingFailed(url, view, new JDFailReason("image loading is not part of this module"));
        }
    }
}
