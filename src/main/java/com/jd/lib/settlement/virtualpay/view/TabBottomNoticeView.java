/*
 * Shows a dismissable notice bar whose text, colours, opacity, background image and click
 * behaviour come from a NotifyInfos. setNotifyInfos stores the click settings in package-private
 * fields that the click listeners read later. It shows the bar only when there is a message or a
 * background image and SettlementUtil.hasAddFunctionId is false for the function id, then styles
 * it, starts the image load and sends an exposure event. The exposure uses the current tracking
 * fields, so setMtaParams must run before setNotifyInfos for those values to be sent. hide hands
 * the function id tag to SettlementUtil only for user-initiated closes.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.SettlementUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class TabBottomNoticeView extends LinearLayout {
    /**
     * These four click fields are read by NoticeContentClickListener when the text is tapped.
     */
    List<String> clickMessages; // 点击弹窗-内容条目
    String clickTitle; // 点击弹窗-标题
    String clickUrl; // 点击后访问URL
    int clickType; // 点击类型
    String mtaEventId;
    String mtaEventParam;
    private String mtaPageId;

   /**
    * Inflating with attachToRoot true returns this layout itself, so hiding rootView hides the
    * whole view.
    */
   View rootView;
    private View bgView;
    private TextView contentView;
    private ImageView closeView;
    String mtaClickId;
    String mtaPageName;
    /**
     * Stays empty until a notice is shown; the click listeners send it with their tracking calls.
     */
    String clickTypeName="";
    Context context;

    /**
     * Listeners get this view and read its fields at click time, so later setNotifyInfos calls
     * need no rewiring.
     */
    public TabBottomNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        rootView = LayoutInflater.from(context).inflate(R.layout.settlement_common_dialog_tab_bottom_notify_layout, this, true);
        bgView = rootView.findViewById(R.id.tab_bottom_notify_message_bg);
        closeView = rootView.findViewById(R.id.tab_bottom_notify_message_close);
        closeView.setOnClickListener(new NoticeCloseClickListener(this));
        contentView = rootView.findViewById(R.id.tab_bottom_notify_message_content);
        contentView.setOnClickListener(new NoticeContentClickListener(this));
    }

    /**
     * The shorter constructors chain here with null attributes and a default style of 0.
     */
    public TabBottomNoticeView(Context context) {
        this(context, null);
    }

    public TabBottomNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /***
     *
     * @param isUserAction :是否用户主动关闭
     */
    public final void hide(boolean isUserAction) {
        if (rootView != null) {
            // The tag is set only when a notice is shown, so hiding before any show records
            // nothing.
            if (contentView.getTag() instanceof String) {
                String tag = (String) contentView.getTag();
                if (isUserAction) {
                    SettlementUtil.addNoitfyClosedFunctionId(tag);
                }
            }
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置通知栏信息
     *
     * @param infos 配置实体
     */
    public final void setNotifyInfos(NotifyInfos infos, String functionId) {
        // A null infos changes nothing, including current visibility.
        if (infos != null) {
            List<String> contents = infos.clickNotifyMsgs;
            // Click settings are stored even when the notice ends up hidden.
            clickMessages=contents;
            clickTitle = infos.clickTitle;
            clickUrl = infos.clickNotifyUrl;
            clickType=infos.clickNotifyType;
            String message = infos.notifyMessage;
            String bgImg = infos.notifyMessageBgImg;
            // True when either value is non-empty; for example, an empty message with an image URL
            // still shows the bar with empty text.
            boolean hasBg = !(TextUtils.isEmpty(message) && TextUtils.isEmpty(bgImg));
            boolean canShow = hasBg && (contentView != null) && (rootView != null) && !SettlementUtil.hasAddFunctionId(functionId);
            if (canShow) {
                contentView.setText(infos.notifyMessage);
                // Read back by hide to learn which function id the user closed.
                contentView.setTag(functionId);
                rootView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(infos.notifyMessageColor)) {
                    // An unparsable colour falls back to black; an empty colour string leaves the
                    // previous text colour untouched.
                    int textColor = Color.BLACK;
                    try {
                        textColor = Color.parseColor(infos.notifyMessageColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentView.setTextColor(textColor);
                }

                if (!TextUtils.isEmpty(infos.notifyMessageBgColor)) {
                    // Fallback background colour used when parsing fails.
                    int bgColor = 0xfff77f7a;
                    try {
                        bgColor = Color.parseColor(infos.notifyMessageBgColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int cornerSize = DPIUtil.dip2px(20f);
                    // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                    // so only the right-hand corners are rounded, each by 20dp.
                    float[] roundRadius = {0f, 0f, cornerSize, cornerSize, cornerSize, cornerSize, 0f, 0f};
                    RoundRectShape rr = new RoundRectShape(roundRadius, null, null);
                    ShapeDrawable bgDrawable = new ShapeDrawable(rr);
                    bgDrawable.getPaint().setColor(bgColor);
                    bgView.setBackgroundDrawable(bgDrawable);
                }

                if (!TextUtils.isEmpty(infos.notifyMessageBgOpacity)) {
                    // An unparsable opacity leaves the background fully opaque; for example, "0.5"
                    // makes it half transparent.
                    float alpha=1f;
                    try {
                       alpha=Float.parseFloat(infos.notifyMessageBgOpacity);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    bgView.setAlpha(alpha);

                }

                if (!TextUtils.isEmpty(infos.notifyMessageBgImg)) {
                    // Loads asynchronously; the callbacks may later set the image on rootView or
                    // hide the view if no message exists.
                    JDImageUtils.loadImage(infos.notifyMessageBgImg, new NoticeBgImageLoadingListener(this,infos));
                }

                MtaTracker mtaTracker = MtaTracker.getInstance();
                // Exposure is sent on each call that shows a notice, with the click type mapped to
                // its display name.
                mtaTracker.sendExposure(mtaEventId, mtaEventParam, "", mtaPageId,getClickTypeName(infos.clickNotifyType));
                clickTypeName=getClickTypeName(infos.clickNotifyType);
            } else {
                // A non-user hide, so the function id is not recorded and a later call may show
                // the notice again.
                hide(false);
            }
        }
    }
    /**
     * 设置Mta参数
     */
    public final void setMtaParams(String pageId, String mtaClickId,String mtaPageName,String eventId, String eventParam ) {
        this.mtaEventId = eventId;
        mtaEventParam = eventParam;
        mtaPageId = pageId;
        this.mtaClickId=mtaClickId;
        this.mtaPageName=mtaPageName;
    }

    /**
     * Maps 2 to the H5 label, 1 to the dialog label and anything else to the default label,
     * matching the cases the content click listener handles.
     */
    private static String getClickTypeName(int clickType) {
        String clickTypeName;
        switch (clickType) {
            case 2:
                clickTypeName = JdSdk.getInstance().getApplication().getResources().getString(R.string.settlement_public_notice_type_h5);
                break;
            case 1:
                clickTypeName = JdSdk.getInstance().getApplication().getResources().getString(R.string.settlement_public_notice_type_dialog);
                break;
            default:
                clickTypeName = JdSdk.getInstance().getApplication().getResources().getString(R.string.settlement_public_notice_type_default);
                break;
        }
        return clickTypeName;
    }
}
