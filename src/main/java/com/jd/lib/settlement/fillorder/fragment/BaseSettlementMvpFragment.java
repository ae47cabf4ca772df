/*
 * Base for settlement fragments built on the MVP fragment base class; it gives subclasses a notice
 * component plus click and page-view tracking helpers. onCreate calls the subclass's createNotice
 * once and stores the result in noticeListener. Each notice helper forwards to that object and
 * does nothing while it is null, so these helpers are no-ops before onCreate runs or when a
 * subclass returns null. The tracking helpers report through JDMtaUtils with the application's
 * base context, and use the concrete subclass's simple name as the page name.
 */
package com.jd.lib.settlement.fillorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public abstract class BaseSettlementMvpFragment<P extends BasePresenter, N extends BaseNavigator> extends MvpBaseFragment<P, N> {
    private static final String TAG = "BaseSettlementMvpFragment";
    /**
     * Public and reassignable; every notice helper below reads it afresh on each call, so
     * replacing it redirects all later calls.
     */
    public Notice noticeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass onCreate; a null result simply turns the notice helpers into
        // no-ops.
        noticeListener = createNotice();
    }

    /**
     * 初始化通知视图
     */
    public void initNoticeView(View view, String eventId, String eventParam, String reportPage, String
            pageId ) {
        // Both the view and the tracking parameters are handed over only when a notice exists;
        // otherwise the arguments are dropped.
        if (noticeListener != null) {
            noticeListener.setView(view);
            noticeListener.setTrackParams(eventId,eventParam,reportPage,pageId);
        }
    }

    public void showNoticeView(NotifyMessage message, String scene) {
        // A null message is filtered out here, so Notice.show never receives null from this class.
        if (noticeListener != null && message != null) {
            noticeListener.show(message, scene);
        }
    }

    public void hideNoticeView() {
        if (noticeListener != null) {
            noticeListener.hide();
        }
    }

    /**
     * Subclass factory called once per onCreate; returning null opts the fragment out of notices.
     */
    protected abstract Notice createNotice();

    /**
     * The activity, EditText and index go to the notice unchanged; what index selects is decided
     * by the Notice implementation.
     */
    public void showToast(Activity thisActivity, EditText codeEt, CharSequence message, int index) {
        if(noticeListener != null) {
            noticeListener.showToast(thisActivity,codeEt,message,index);
        }
    }

    public boolean isShowNoticeView() {
        // Reports false when there is no notice, so callers need no null check of their own.
        return noticeListener == null ? false : noticeListener.isShowing();
    }


    /**
     * 通用点击埋点方法，使用时可传null
     *
     * @param clickId     ：点击模块对应的事件
     * @param event_param ：evn参数
     * @param page_param  ：page_param参数
     */
    public void onClickEvent(String clickId, String event_param, String page_param) {
        // The argument logging happens only when the debug flag is on; the tracking call below
        // runs either way.
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + event_param);
            Log.d(TAG, "onClickEvent page_param-->> " + page_param);
        }
        // getClass() is the runtime subclass, so a subclass named OrderFragment reports
        // "OrderFragment", not this base class name.
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId,
                this.getClass().getSimpleName(), event_param, page_param);
    }

    /**
     * 通用点击埋点方法，使用时可传null
     *
     * @param clickId ：点击模块对应的事件
     * @param source  pageId
     */
    public void onClickEventWithPageId(String clickId, String source) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent pageId-->> " + source);
        }
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), clickId,
                this.getClass().getSimpleName(), source);
    }

    /**
     * 通用点击埋点方法，使用时可传null
     *
     * @param clickId     ：点击模块对应的事件
     * @param event_param ：evn参数
     * @param page_param  ：page_param参数
     * @param source      pageId
     */
    public void onClickEventWithPageId(String clickId, String event_param, String page_param, String source) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + event_param);
            Log.d(TAG, "onClickEvent page_param-->> " + page_param);
            Log.d(TAG, "onClickEvent page_id-->> " + source);
        }
        // Sent as a generic record with event type "onClick"; the empty strings fill slots that
        // this helper does not use.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId, event_param, "onClick",
                this.getClass().getSimpleName(), page_param, "", "", source, "");
    }

    /**
     * 通用点击埋点方法，使用时可传null
     *
     * @param clickId     ：点击模块对应的事件
     * @param event_param ：evn参数
     * @param source      pageId
     */
    public void onClickEventWithPageId(String clickId, String event_param, String source) {
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + event_param);
            Log.d(TAG, "onClickEvent page_id-->> " + source);
        }
        // Unlike the four-argument overload, the concrete class's simple name fills both the
        // page-name slot and the page-param slot.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId, event_param, "onClick",
                this.getClass().getSimpleName(), getClass().getSimpleName(), "", "", source, "");
    }

    /**
     * 发送pv数据，使用默认参数
     *
     * @param pageParam     ：页面传入的字段
     * @param pageIdParam   ：page_id
     * @param shopIdParam   ：shop_id
     */
    public void sendPagePv(String pageParam, String pageIdParam, String shopIdParam) {
        try {
            // Null or empty arguments fall back to the inherited defaults. For example,
            // sendPagePv(null, "p1", "") sends getPageParam(), "p1" and shop_id.
            String pageParamStr = TextUtils.isEmpty(pageParam) ? getPageParam() : pageParam;
            String pageIdParamStr = TextUtils.isEmpty(pageIdParam) ? page_id : pageIdParam;
            String shopIdParamStr = TextUtils.isEmpty(shopIdParam) ? shop_id : shopIdParam;
            JDMtaUtils.sendPagePv(thisActivity, this,
                    pageParamStr,
                    pageIdParamStr,
                    shopIdParamStr);
        } catch (Exception e) {
            // Failures are swallowed so a tracking error cannot break the page; the stack trace is
            // printed only when error logging is enabled.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送pv数据，使用默认参数
     */
    public void sendPagePv() {
        // Every field then takes its inherited default.
        sendPagePv(null, null, null);
    }


    /**
     * 设置dialog圆角类型
     */
    public void dealSettlementDialogRadiusStyle(View view) {
        OrderUtils.applyDialogRadiusStyle(view);
    }
}
