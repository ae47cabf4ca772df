package com.weltetia.app.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;

/**
 * Stand-in for the host library's image display options. Only the failure image matters to the
 * loader stand-in, which shows it; the other options are accepted and change nothing.
 */
public class JDDisplayImageOptions {

    private Drawable imageOnFail;
    private int imageOnFailId;

    public static JDDisplayImageOptions createSimple() {
        return new JDDisplayImageOptions();
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        imageOnFail = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int drawableId) {
        imageOnFailId = drawableId;
        return this;
    }

    /** The failure image, or null when none is set. */
    public Drawable getImageOnFail(Context context) {
        return imageOnFail != null || imageOnFailId == 0 ? imageOnFail : context.getDrawable(imageOnFailId);
    }

    public JDDisplayImageOptions showImageOnLoading(int drawableId) {
        return this;
    }

    public JDDisplayImageOptions displayer(JDRoundedBitmapDisplayer displayer) {
        return this;
    }

    public JDDisplayImageOptions setPlaceholder(int placeholder) {
        return this;
    }

    public JDDisplayImageOptions isScale(boolean scale) {
        return this;
    }

    public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
        return this;
    }
}
