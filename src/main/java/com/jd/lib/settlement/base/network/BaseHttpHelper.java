/*
 * Base for network helpers tied to a page tag. The constructor reuses the HttpGroup of the
 * activity registered under that tag, or creates a new one when there is none. An optional
 * ProgressViewProvider supplies the layout that request progress is shown in.
 */
package com.jd.lib.settlement.base.network;

import android.view.ViewGroup;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public abstract class BaseHttpHelper
{
    /**
     * 页面标识
     */
    public String pageTag;

    /**
     * 请求方式封装
     */
    protected HttpGroup httpGroup;

    /**
     * 显示进度条用的父控件
     */
    protected ProgressViewProvider progressViewProvider;

    /**
     * Sets the provider's root on the request only when both the provider and its root exist;
     * otherwise the setting keeps its own progress layout.
     */
    protected final void attachProgressBar(HttpSetting httpSetting)
    {
        if (progressViewProvider != null)
        {
            final ViewGroup root = progressViewProvider.getProgressBarRoot();
            if (root != null)
            {
                httpSetting.setProgressBarRootLayout(root);
            }
        }
    }

    /**
     * 根据tag获取当前activity的httpGroup，找不到activity时新建一个
     */
    public BaseHttpHelper(String tag)
    {
        this.pageTag = tag;
        // The activity found for the tag must be a BaseActivity, or this cast throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) LifecycleUtil.getInstance().getActivity(tag);
        if (activity != null)
        {
            httpGroup = activity.getHttpGroupaAsynPool();
        }
        else
        {
            httpGroup = new HttpGroupUtil().getHttpGroupaAsynPool();
        }
    }

    public final void setProgressViewProvider(ProgressViewProvider progressViewProvider)
    {
        this.progressViewProvider = progressViewProvider;
    }

    public interface ProgressViewProvider
    {
        ViewGroup getProgressBarRoot();
    }
}
