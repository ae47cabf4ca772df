/*
 * Builds the packaging-notes dialog body in code as a vertical column. It holds an optional
 * full-width picture 120dp high loaded through JDImageUtils, followed by one grey 13sp TextView
 * per description with 6dp of top padding.
 */
package com.jd.lib.settlement.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 包装说明弹框的内容：包装图片与逐条说明
 */
public class PackageDialogContentView extends LinearLayout {

    public PackageDialogContentView(Context context, List<String> descriptions, String imgUrl) {
        super(context);
        setOrientation(VERTICAL);
        // A null or empty imgUrl adds no picture, so the descriptions start at the top.
        if (!TextUtils.isEmpty(imgUrl)) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(120)));
            JDImageUtils.displayImage(imgUrl, image);
        }
        // A null list adds no text rows. Each entry, even an empty one, gets its own row, in list
        // order.
        if (descriptions != null) {
            for (String description : descriptions) {
                TextView text = new TextView(context);
                text.setText(description);
                text.setTextSize(13);
                text.setTextColor(0xFF666666);
                text.setPadding(0, DPIUtil.dip2px(6), 0, 0);
                addView(text);
            }
        }
    }
}
