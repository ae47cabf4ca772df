/*
 * Display settings read by ConfigurableDialogFragment: constants for the animation and height
 * modes, package-private fields filled by ConfigurableDialogFragment.Builder.build, and read-only
 * getters. The nested DialogConfigBuilder carries the same fields with defaults, while a bare
 * DialogConfig starts with zeros and nulls.
 */
package com.jd.lib.settlement.base.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.jd.lib.settlement.receipt.listener.FragmentListener;

public final class DialogConfig
{

    /**
     * 底部
     */
    public static final int ANIMATION_MODE_BOTTOM = 2;
    /**
     * 右侧
     */
    public static final int ANIMATION_MODE_RIGHT = 1;

    /**
     * 高度模式：自定义百分比
     */
    public static final int HEIGHT_MODE_CUSTOM = 3;
    /**
     * 高度模式：屏幕高度的90%且不超过最大值
     */
    public static final int HEIGHT_MODE_FIX_WITH_MAX = 4;
    /**
     * 高度模式：屏幕高度的四分之三
     */
    public static final int HEIGHT_MODE_HALF = 2;
    /**
     * 高度模式：屏幕高度的三分之二
     */
    public static final int HEIGHT_MODE_THIRD = 1;

    /**
     * 显示的fragment管理器
     */
    FragmentManager fragmentManager;

    /**
     * 对齐方式
     */
    int gravity;
    /**
     * 高度模式
     */
    int heightMode;
    /**
     * 动画效果，底部，右侧
     */
    int animationMode;
    /**
     * 是否可以取消
     */
    boolean cancelable;
    /**
     * 界面内容是否相应外部点击 即点击空白退出
     */
    boolean canceledOnTouchOutside;
    /**
     * 显示内容的fragment类型
     */
    Class contentClass;

    /**
     * 自定义view
     */
    View customView;
    /**
     * 传递给内容fragment的数据
     */
    Bundle arguments;
    /**
     * 当前dialog的标记
     */
    String tag;
    /**
     * 高度比例
     */
    public float heightRatio;
    /**
     * 最大高度
     */
    public int maxHeight;
    /**
     * dismiss监听器
     */
    public FragmentListener dismissListener;

    public final FragmentManager getFragmentManager()
    {
        return fragmentManager;
    }

    public final int getGravity()
    {
        return gravity;
    }

    public final boolean isCancelable()
    {
        return cancelable;
    }

    public final boolean isCanceledOnTouchOutside()
    {
        return canceledOnTouchOutside;
    }

    public final int getHeightMode()
    {
        return heightMode;
    }

    public final int getAnimationMode()
    {
        return animationMode;
    }

    public final Class getContentClass()
    {
        return contentClass;
    }

    public final View getCustomView()
    {
        return customView;
    }

    public final Bundle getArguments()
    {
        return arguments;
    }

    public final String getTag()
    {
        return tag;
    }

    /**
     * Mutable staging copy used by the Builder. Animation mode 2 is ANIMATION_MODE_BOTTOM.
     * heightRatio and maxHeight start at 0, which gives a height of 0 in HEIGHT_MODE_CUSTOM and
     * HEIGHT_MODE_FIX_WITH_MAX unless they are set.
     */
    public static final class DialogConfigBuilder
    {
        public FragmentManager fragmentManager;
        public int gravity = Gravity.BOTTOM;
        public int heightMode = HEIGHT_MODE_HALF;
        public int animationMode = 2;
        public boolean canceledOnTouchOutside = true;
        public boolean cancelable = true;
        public Class contentClass;
        public View customView;
        public Bundle arguments;
        public String tag;
        public float heightRatio;
        public int maxHeight;
        public FragmentListener dismissListener;
    }
}
