/*
 * MVVM counterpart of the MVP settlement base fragment, built on JDLifecycleBaseFragment. It
 * shares the same notice setup: onCreate stores the result of createNotice, and the helpers do
 * nothing while that result is null. The notice, page-view and click helpers are final, so
 * subclasses cannot change them. createViewModel and createNavigator return null by default.
 */
package com.jd.lib.settlement.fillorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.ui.JDLifecycleBaseFragment;

public abstract class BaseSettlementMvvmFragment<VM extends BaseViewModel, N extends BaseNavigator> extends JDLifecycleBaseFragment<VM, N> {

    public Notice noticeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after the superclass onCreate; a null Notice makes the notice helpers no-ops.
        noticeListener = createNotice();
    }

    /**
     * 初始化通知视图
     */
    public final void initNoticeView(View view, String eventId, String eventParam, String reportPage, String
            pageId ) {
        if (noticeListener != null) {
            noticeListener.setView(view);
            noticeListener.setTrackParams(eventId,eventParam,reportPage,pageId);
        }
    }

    public final void showNoticeView(NotifyMessage message, String scene) {
        // The message itself is not null-checked here; a null message is passed on to Notice.show
        // as is.
        if (noticeListener != null) {
            noticeListener.show(message, scene);
        }
    }

    /**
     * Subclass factory called once per onCreate; returning null opts out of notices.
     */
    protected abstract Notice createNotice();

    /**
     * 发送pv数据，使用默认参数
     *
     * @param pageParam   ：页面传入的字段
     * @param pageIdParam ：page_id
     * @param shopIdParam ：shop_id
     */
    public final void sendPagePv(String pageParam, String pageIdParam, String shopIdParam) {
        try {
            // Null or empty arguments fall back to getPageParam(), page_id and shop_id
            // respectively.
            String pageParamStr = TextUtils.isEmpty(pageParam) ? getPageParam() : pageParam;
            String pageIdParamStr = TextUtils.isEmpty(pageIdParam) ? page_id : pageIdParam;
            String shopIdParamStr = TextUtils.isEmpty(shopIdParam) ? shop_id : shopIdParam;
            JDMtaUtils.sendPagePv(thisActivity, this,
                    pageParamStr,
                    pageIdParamStr,
                    shopIdParamStr);
        } catch (Exception e) {
            // Tracking errors are swallowed; the stack trace is printed only when error logging is
            // on.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 通用点击埋点方法，使用时可传null
     *
     * @param clickId ：点击模块对应的事件
     * @param source  pageId
     */
    public final void onClickEventWithPageId(String clickId, String source) {
        if (Log.D) {
            Log.d("BaseSettlementMvvmFragment", "onClickEvent clickId-->> " + clickId);
            Log.d("BaseSettlementMvvmFragment", "onClickEvent pageId-->> " + source);
        }
        // The page name is the runtime subclass's simple name.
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
    public final void onClickEventWithPageId(String clickId, String event_param, String page_param, String source) {
        if (Log.D) {
            Log.d("BaseSettlementMvvmFragment", "onClickEvent clickId-->> " + clickId);
            Log.d("BaseSettlementMvvmFragment", "onClickEvent event_param-->> " + event_param);
            Log.d("BaseSettlementMvvmFragment", "onClickEvent page_param-->> " + page_param);
            Log.d("BaseSettlementMvvmFragment", "onClickEvent page_id-->> " + source);
        }
        // The empty strings fill generic-record slots that this helper leaves unused.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId, event_param, "onClick",
                this.getClass().getSimpleName(), page_param, "", "", source, "");
    }

    @Nullable
    @Override
    protected VM createViewModel() {
        // The default is null; a subclass that needs a view model overrides this.
        return null;
    }

    @Override
    protected N createNavigator() {
        return null;
    }

}
