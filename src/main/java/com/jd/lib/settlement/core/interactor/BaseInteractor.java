/*
 * Declares the hook an interactor uses to get the view that hosts its request progress bar.
 */
package com.jd.lib.settlement.core.interactor;

import android.view.ViewGroup;

/**
 * 数据处理者基类
 */
public abstract class BaseInteractor {

    /**
     * 提供承载请求进度条的父View
     */
    public interface ViewGroupProvider {
        ViewGroup getParentView();
    }
}
