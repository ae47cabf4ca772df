/*
 * Fills commodity tag views from a VenderCommodityIcon. bindIconText shows iconMsg on an existing
 * TextView. A value longer than 8 characters that starts with "#" is read as "color,text": the
 * part before the first comma sets the text and stroke colors, and the background fill comes from
 * the data. Any other non-empty message is shown as plain text, and an empty one hides the view.
 * bindIconFlex appends one new TextView or ImageView, built from the unified control fields, to a
 * FlexboxLayout.
 */
package com.jd.lib.settlement.commondity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityIcon;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.weltetia.common.R;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * <pre>
 *     desc    : 商品信息图标工具类
 * </pre>
 */
public final class CommodityIconHelper {

    /**
     * 绑定图标文字
     */
    public static void bindIconText(Context context, VenderCommodityIcon data, TextView commonDescTagT) {
        if (!TextUtils.isEmpty(data.iconMsg)) {
            if (data.iconMsg.length() > 8 && data.iconMsg.startsWith("#")) {
                // The limit of 2 splits only at the first comma, so "#FF0000,A,B" gives the color
                // "#FF0000" and the text "A,B".
                String[] iconMsgArray = data.iconMsg.split(",", 2);
                // A comma is required. With none, the tag is hidden instead of showing the raw
                // string.
                if (iconMsgArray != null && iconMsgArray.length == 2) {
                    commonDescTagT.setText(iconMsgArray[1]);
                    Drawable drawable = commonDescTagT.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        // mutate gives this view its own drawable state, so the stroke and color
                        // changes do not reach other views that share the same background
                        // resource.
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                        // The stroke is 0.5dp wide. Each parseColor call receives a color resource
                        // value as its second argument next to the server-supplied string.
                        gradientDrawable.setStroke(DPIUtil.dip2px(0.5f), ColorUtil.parseColor(data.outLineColor, ContextCompat.getColor(context, R.color.c_F23030)));
                        gradientDrawable.setColor(ColorUtil.parseColor(data.backGroundColor, ContextCompat.getColor(context, R.color.white)));
                    }
                    commonDescTagT.setTextColor(ColorUtil.parseColor(iconMsgArray[0], ContextCompat.getColor(context, R.color.c_F23030)));
                    commonDescTagT.setVisibility(View.VISIBLE);
                } else {
                    commonDescTagT.setVisibility(View.GONE);
                }
            } else {
                // Short messages, or messages without a leading "#", are shown unchanged and keep
                // the view's existing colors.
                commonDescTagT.setText(data.iconMsg);
                commonDescTagT.setVisibility(View.VISIBLE);
            }
        } else {
            commonDescTagT.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定流式布局
     */
    public static void bindIconFlex(Context context, VenderCommodityIcon data, FlexboxLayout flexboxLayout) {
        // Each call adds a child and never removes earlier ones, so repeated binds on the same
        // layout accumulate icons. A null data adds nothing.
        if (data != null) {
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DPIUtil.dip2px(5);
            params.topMargin = DPIUtil.dip2px(5);
            if (!TextUtils.isEmpty(data.unifiedControlMsg)) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(params);
                textView.setText(data.unifiedControlMsg);
                UnIconConfigHelper.setTextViewProperties(data.unifiedControlCode, textView);
                flexboxLayout.addView(textView);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                // When the code maps to no drawable, no view is added at all, so no empty gap
                // appears in the flex layout.
                Drawable drawable = UnIconConfigHelper.getDrawable(data.unifiedControlCode);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                    flexboxLayout.addView(imageView);
                }
            }
        }
    }
}
