/*
 * Base for request handlers that post results to the default EventBus and can attach each
 * request's progress bar to a container supplied by a ViewGroupProvider set beforehand.
 */
package com.jd.lib.settlement.core.base;

import android.view.ViewGroup;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

/**
 * 数据处理者基类：发请求，结果以事件交给Presenter
 */
public abstract class BaseInteractor2 {

    /**
     * 提供承载请求进度条的容器
     */
    public interface ViewGroupProvider {
        ViewGroup getContainer();
    }

    private ViewGroupProvider viewGroupProvider;

    public void setViewGroupProvider(ViewGroupProvider viewGroupProvider) {
        this.viewGroupProvider = viewGroupProvider;
    }

    /**
     * 请求进度条挂在提供的容器上
     */
    public void addHttpSetting(HttpSetting httpSetting) {
        // Without a provider, or with a null setting, the setting is left as it is.
        if (httpSetting != null && viewGroupProvider != null) {
            // The container is fetched at each call, so a provider can hand back a different one
            // each time.
            httpSetting.setProgressBarRootLayout(viewGroupProvider.getContainer());
        }
    }

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    public void cancleIO() {
    }

    public void clearState(int id) {
    }
}
