/*
 * Image-load callback that replaces a RadioButton's left compound drawable with the downloaded
 * bitmap. Only completion with a non-null bitmap does anything; start, failure and cancel keep
 * whatever drawable the button already has.
 */
package com.jd.lib.settlement.ship.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

final class RadioLoadListener implements JDImageLoadingListener {

    final RadioButton button;

    RadioLoadListener(RadioButton buttonView) {
        this.button = buttonView;
    }

    @Override
    public final void onLoadingStarted(String imageUrl, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUrl, View view, JDFailReason jdFailReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUrl, View view, Bitmap bitmap) {
        if (bitmap != null) {
            Drawable loadedButtonIconDrawable = new BitmapDrawable(JdSdk.getInstance().getApplicationContext().getResources(), bitmap);
            // The bitmap's minimum size is halved with integer division and then passed through
            // dip2px, e.g. a 90-pixel-wide bitmap gives dip2px(45). Explicit bounds are needed
            // because setCompoundDrawables draws each drawable at its existing bounds.
            loadedButtonIconDrawable.setBounds(0, 0, DPIUtil.dip2px(loadedButtonIconDrawable.getMinimumWidth() / 2), DPIUtil.dip2px(loadedButtonIconDrawable.getMinimumHeight() / 2));
            button.setCompoundDrawables(loadedButtonIconDrawable, null, null, null);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUrl, View view) {

    }
}
