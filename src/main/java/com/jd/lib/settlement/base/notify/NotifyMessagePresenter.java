/*
 * Shows one settlement-page notice in a layout found under a root view or the activity, styles it
 * from NotifyInfos, and hides it on close. setView or bindViews must run first, because show does
 * nothing until the text, layout and placeholder views are bound. show stores the click settings
 * and keeps the functionId as the text's tag. NotifyClickListener acts on those settings, and hide
 * records the tag. Background image results come back through NotifyImageLoadListener. showToast
 * is a separate length check for input fields that trims over-long text one char at a time.
 */
package com.jd.lib.settlement.base.notify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.notify.NotifyCallback;
import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.SettlementUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 结算页公告的展示、点击与关闭处理
 * */
public final class NotifyMessagePresenter implements Notice {
    /**
     * Created on the first postTrim and shared by all instances; it is bound to the main looper,
     * so trims run on the UI thread.
     */
    private static Handler mainHandler;
    /**
     * 上下文
     */
    protected Activity activity;
    /**
     * 包含公告的layout
     */
    protected View notifyLayout;
    /**
     * 用于占位的layout
     */
    protected View tempLayout;
    /**
     * 公告内容显示的TextView
     */
    protected TextView messageText;
    /**
     * 公告关闭按钮
     */
    protected ImageView closeButton;
    /**
     * 公告背景View（圆角背景色与透明度）
     */
    protected View bgView;
    /**
     * 回调，公告隐藏时通知类型名称
     */
    protected NotifyCallback callback;
    /**
     * 小喇叭
     */
    private ImageView trumpetView;
    /**
     * 点击后弹框的标题
     */
    private String clickTitle;
    /**
     * 点击后的显示内容-文本
     */
    private String clickMsg;
    /**
     * 点击后公告弹框文字列表
     */
    List<String> clickMsgs;
    /**
     * 页面中添加的公告类型标记：0没有点击效果；1文本Dialog展示；2链接跳转
     */
    int clickType;
    /**
     * 点击后的url
     */
    String clickUrl;
    /**
     * 公告的分组
     */
    Integer pointType;
    /**
     * 公告挂载在什么页面上
     */
    String mtaPageId;
    /**
     * 业务参数
     */
    String mtaParam;
    /**
     * 功能Id
     */
    private String mtaFunctionId;
    /**
     * 埋点Id
     */
    String mtaEventId;
    /**
     * 页面对应的支持的公告类型
     */
    private int supportType;

    /**
     * Stays empty until a notice is shown; hide still passes it to the callback when nothing was
     * shown.
     */
    private String typeName = "";//当前公告的类型名称，隐藏时回调

    public NotifyMessagePresenter(Activity activity, NotifyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Looks in rootView when setView supplied one, otherwise in the activity's content; returns
     * null when neither is available.
     */
    private View findView(int resId) {
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        if (activity != null) {
            return activity.findViewById(resId);
        }
        return null;
    }

    /**
     * Stops at the first missing layout, so later fields stay null and show then refuses to
     * show. The background, text and close button are looked up only inside notifyLayout.
     */
    @Override
    public void bindViews() {
        notifyLayout = findView(R.id.notify_message_layout);
        if (notifyLayout == null) {
            return;
        }
        tempLayout = findView(R.id.notify_message_temp_layout);
        if (tempLayout == null) {
            return;
        }
        trumpetView = (ImageView) findView(R.id.notify_message_trumpet);
        if (trumpetView == null) {
            return;
        }
        bgView = notifyLayout.findViewById(R.id.notify_message_bg);
        messageText = (TextView) notifyLayout.findViewById(R.id.notify_message_content);
        closeButton = (ImageView) notifyLayout.findViewById(R.id.notify_message_close);
        // A null activity leaves the close button without its description, but both listeners are
        // still attached.
        if (activity != null) {
            closeButton.setContentDescription(activity.getString(R.string.settlement_talk_back_close_button));
        }
        messageText.setOnClickListener(new NotifyClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    protected View rootView;//公告的根View，不为空时从中查找控件

    @Override
    final public void setView(final View view) {
        // rootView must be set before binding, since findView reads it; calling setView again
        // rebinds the views and attaches new click listeners.
        rootView = view;
        this.bindViews();
    }

    /**
     * 点击公告后外显的弹框展示(用type=1，clickNotifyMsgs)
     */
    final public void showPublicNotice(List<String> msgs) {
        // Falls back to the default title when the notice gives none; activity is dereferenced
        // here, so it must not be null.
        String title = TextUtils.isEmpty(clickTitle) ? activity.getResources().getString(R.string.settlement_public_notice) : clickTitle;
        List<ListDialogEntity> dialogEntities = OrderUtils.toDialogEntities(msgs);
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, title, dialogEntities, activity.getResources().getString(R.string.settlement_public_i_know));
        // Tapping outside the dialog dismisses it.
        jdDialog.setCanceledOnTouchOutside(true);
        jdDialog.show();
    }

    //Notice接口的实现
    @Override
    public final void setTrackParams(String functionId, String eventId, String pageId, String param) {
        // show sends the exposure with these values, and NotifyClickListener reads the event and
        // page ids on click, so set them before either runs.
        this.mtaPageId = pageId;
        this.mtaParam = param;
        this.mtaFunctionId = functionId;
        this.mtaEventId = eventId;
    }

    /**
     * The click fields are set only once the guard below lets the notice show, so a rejected call
     * leaves what a click on the visible notice does.
     */
    @Override
    final public void show(NotifyMessage notifyMessage, String functionId) {
        if (notifyMessage == null) {//为空时不处理
            return;
        }
        NotifyInfos notifyInfos = notifyMessage.notifyInfos;
        if (notifyInfos == null) {
            return;
        }
        //配置的公告数据
        String content = notifyInfos.notifyMessage;
        String bgImg = notifyInfos.notifyMessageBgImg;

        // Only a layout in the GONE state accepts a new notice, so a visible or INVISIBLE one is
        // never replaced. A functionId recorded by hide is not shown again.
        if ((TextUtils.isEmpty(content) && TextUtils.isEmpty(bgImg))
                || messageText == null || notifyLayout == null || tempLayout == null
                || notifyLayout.getVisibility() != View.GONE
                || SettlementUtil.hasAddFunctionId(functionId)) {
            //内容和背景都没有、控件未找到、公告未处于隐藏状态，或此functionId已记录过，则不展示
            return;
        }
        // These fields drive the next click, so they are overwritten only for a notice that passed
        // the guard.
        clickMsg = notifyInfos.clickNotifyMsg;
        clickMsgs = notifyInfos.clickNotifyMsgs;
        clickUrl = notifyInfos.clickNotifyUrl;
        clickType = notifyInfos.clickNotifyType;
        pointType = notifyInfos.pointType;
        clickTitle = notifyInfos.clickTitle;
        supportType = notifyMessage.supportType;

        messageText.setText(content);
        // The functionId kept as the tag lets hide record which notice was closed.
        messageText.setTag(functionId);
        // The placeholder becomes visible together with the notice, and hide hides both together.
        tempLayout.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.VISIBLE);

        //文字颜色
        if (!TextUtils.isEmpty(notifyInfos.notifyMessageColor)) {
            // An unparsable color string gives black text rather than keeping the previous color.
            int color = Color.BLACK;
            try {
                color = Color.parseColor(notifyInfos.notifyMessageColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            messageText.setTextColor(color);
        }

        //背景颜色，左侧直角右侧圆角
        if (!TextUtils.isEmpty(notifyInfos.notifyMessageBgColor)) {
            // An unparsable color string falls back to this default fill.
            int color = 0xFFF77F7A;
            try {
                color = Color.parseColor(notifyInfos.notifyMessageBgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int dip20 = DPIUtil.dip2px(20);
            // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the two right corners get the 20dp radius.
            float round[] = {0, 0, dip20, dip20, dip20, dip20, 0, 0};
            RoundRectShape shape = new RoundRectShape(round, null, null);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(color);
            bgView.setBackgroundDrawable(drawable);
        }
        //背景的透明度
        if (!TextUtils.isEmpty(notifyInfos.notifyMessageBgOpacity)) {
            // A non-numeric opacity leaves the background at 1, fully opaque; "0.5" makes it half
            // transparent.
            float opacity = 1f;
            try {
                opacity = Float.parseFloat(notifyInfos.notifyMessageBgOpacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            bgView.setAlpha(opacity);
        }
        //小喇叭图片
        if (!TextUtils.isEmpty(notifyInfos.notifyMessageIcon)) {
            // The icon loads straight into trumpetView, while the background image goes through
            // the listener so its result can change the layout.
            JDImageUtils.displayImage(notifyInfos.notifyMessageIcon, trumpetView, null, false);
        }
        //背景图
        if (!TextUtils.isEmpty(notifyInfos.notifyMessageBgImg)) {
            // The listener keeps this notifyInfos, so a failed or null image hides the layout only
            // when the notice has no text.
            JDImageUtils.loadImage(notifyInfos.notifyMessageBgImg, new NotifyImageLoadListener(this, notifyInfos));
        }
        //mta上报展示数据
        MtaTracker.getInstance().sendExposure(mtaPageId, mtaParam, "",
                mtaFunctionId, buildTypeKey(notifyInfos.clickNotifyType, notifyInfos.pointType));
        //当前公告类型名称
        typeName = getTypeName(notifyInfos.clickNotifyType);
    }

    /**
     * 隐藏公告：回调类型名称，记录已关闭的functionId并隐藏布局
     */
    @Override
    final public void hide() {
        // The callback fires on every hide call, even when the views were never bound or no notice
        // is showing.
        if (callback != null) {
            callback.onNoticeCancel(typeName);
        }
        if (messageText != null && tempLayout != null && notifyLayout != null) {
            Object tag = messageText.getTag();
            //记录已关闭的functionId
            if (tag instanceof String) {
                SettlementUtil.addNoitfyClosedFunctionId((String) tag);
            }
            tempLayout.setVisibility(View.GONE);
            notifyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing() {
        // An INVISIBLE layout counts as not showing here, yet show still refuses to replace it,
        // because show requires GONE.
        return notifyLayout != null && notifyLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 返回统计的ID的Key
     *
     * @param clickType 配置的公告是哪种点击
     * @param pointType 配置的统计值
     * @return 如果pointType有值则拼上，如果没有值则返回公告是哪种点击
     */
    public static String buildTypeKey(int clickType, Integer pointType) {
        // For example, clickType 1 with pointType 5 gives the dialog type name followed by "_5";
        // with a null pointType it is just the type name.
        StringBuilder typeKeyBuilder = new StringBuilder();
        typeKeyBuilder.append(getTypeName(clickType));
        if (pointType != null) {
            typeKeyBuilder.append("_");
            typeKeyBuilder.append(pointType);
        }
        String typeKey = typeKeyBuilder.toString();
        return typeKey;
    }

    //根据公告点击类型返回公告种类(typeName)的名称
    private static String getTypeName(int clickNotifyType) {
        String typeName = "";
        // Uses the application context, so no activity is needed; any type other than 1 or 2,
        // including 0, gets the default name.
        Context appContext = JdSdk.getInstance().getApplication();
        switch (clickNotifyType) {
            case 1:
                typeName = appContext.getResources().getString(R.string.settlement_public_notice_type_dialog);
                break;
            case 2:
                typeName = appContext.getResources().getString(R.string.settlement_public_notice_type_h5);
                break;
            default:
                typeName = appContext.getResources().getString(R.string.settlement_public_notice_type_default);
                break;
        }
        return typeName;
    }

    //----------------------------------------填写输入框的检查，和公告没有关系
    /**
     * 填写相关各种数据输入时的输入检查，超长时提示并删除最后一个字符
     */
    @Override
    final public void showToast(final Activity activity, final EditText editText, final CharSequence s, int type) {
        // Returns at once without text or an activity; a null editText still shows the toast, but
        // the trim does nothing.
        if (s == null || activity == null) {
            return;
        }
        switch (type) {
            case 1:
                // Type 1 allows a name of 20 chars: at 21 the toast shows and the last char is
                // removed. Types other than 1 and 2 are ignored.
                if (s.length() > 20) {
                    SettlementUiUtils.showCenterToast(activity.getString(R.string.fill_order_edit_address_name_check));
                    postTrim(editText, s);
                }
                break;
            case 2:
                // Type 2 allows 11 chars for a mobile number, so a 12th char triggers the toast
                // and the trim.
                if (s.length() > 11) {
                    SettlementUiUtils.showCenterToast(activity.getString(R.string.fill_order_edit_address_mobile_check));
                    postTrim(editText, s);
                }
                break;
        }
    }

    /**
     * Each post removes one char only. Text that is several chars too long shrinks only if
     * showToast fires again for the shorter text.
     */
    private static void postTrim(EditText editText, CharSequence s) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The task keeps s, so it writes s minus one char even if the field changed before the
        // task runs.
        mainHandler.post(new DeleteLastCharRunnable(editText, s));
    }
}
