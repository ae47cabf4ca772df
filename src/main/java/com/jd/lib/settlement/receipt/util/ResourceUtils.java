/*
 * Resource and view helpers that don't throw when a fragment is detached. Strings fall back to an
 * empty string, colors fall back to R.color.c_2E2D2D, and a TextView is hidden instead of showing
 * empty text.
 */
package com.jd.lib.settlement.receipt.util;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.weltetia.corelib.utils.Log;

public final class ResourceUtils {

    public static String getStringOrEmpty(final Fragment fragment, int stringId) {
        String template;
        try {
            // isAdded is checked first because a fragment not attached to an activity cannot reach
            // its resources. Any exception during the lookup is also mapped to the fallback.
            template = (fragment != null && fragment.isAdded()) ? fragment.getResources().getString(stringId) : "";
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            template = "";
        }
        return template;
    }

    public static int getColorOrDefault(final Fragment fragment, int colorId) {
        int color;
        try {
            color = (fragment != null && fragment.isAdded()) ? fragment.getResources().getColor(colorId) : R.color.c_2E2D2D;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            color = R.color.c_2E2D2D;
        }
        return color;
    }

    public static void setTextOrHide(TextView target, String text) {
        if (target == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            target.setText(text);
            target.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the view's layout space. The old text stays on the view but is not shown.
            target.setVisibility(View.GONE);
        }
    }
}
