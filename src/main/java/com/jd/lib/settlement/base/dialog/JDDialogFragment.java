/*
 * Configures a dialog through a Builder instead of a subclass. The Builder fills a
 * DialogParams.DialogOptions, build copies each field into the new fragment's DialogParams, and
 * the overridden hooks read from that object, so the base lifecycle picks up the values.
 * showDialog shows the dialog on the manager given to the Builder, and onDismiss hands the content
 * fragment to an optional callback.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.lib.settlement.receipt.listener.DismissCallback;

/**
 * Extends the base as a raw type, so the content is typed only as Fragment.
 */
public class JDDialogFragment extends BaseJDDialogFragment {

    private static final String TAG = "JDDialogFragment";

    /**
     * Backing store for every overridden hook below; filled only by Builder.build.
     */
    protected DialogParams params = new DialogParams();

    public static final class Builder {
        DialogParams.DialogOptions params = new DialogParams.DialogOptions();

        public Builder(FragmentManager manager) {
            this.params.manager = manager;
        }

        /**
         * Takes effect only in height mode 4.
         */
        public final Builder setMaxHeight(int maxHeight) {
            this.params.maxHeight = maxHeight;
            return this;
        }

        // 重力
        public final Builder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        // 屏幕高度模式
        public final Builder setHeightModeDefault() {
            // The only height-mode setter; mode 2 means 3/4 of the screen's long side.
            this.params.heightMode = 2;
            return this;
        }

        // 设置内容
        public final <T extends Fragment> Builder setContentClass(Class<T> contentClass) {
            // The base creates this class by reflection, so it needs a public no-argument
            // constructor.
            this.params.contentClass = contentClass;
            return this;
        }

        // 设置自定义View
        public final Builder setCustomView(View view) {
            // Used only when no content class is set.
            this.params.customView = view;
            return this;
        }

        // 设置内容参数
        public final Builder setContentArguments(Bundle args) {
            this.params.contentArguments = args;
            return this;
        }

        // 设置日志tag
        public final Builder setLogTag(String logTag) {
            this.params.logTag = logTag;
            return this;
        }

        //设置关闭事件
        public final Builder setDismissCallback(DismissCallback callback) {
            this.params.dismissCallback = callback;
            return this;
        }

        /**
         * Copies the options field by field into the fragment. Fields with no Builder setter
         * (cancelable, canceledOnTouchOutside, dimBehind, customRatio) carry whatever values
         * DialogOptions starts with.
         */
        public final JDDialogFragment build() {
            JDDialogFragment dialog = new JDDialogFragment();
            DialogParams.DialogOptions op = this.params;
            DialogParams p = dialog.params;
            p.manager = op.manager;
            p.cancelable = op.cancelable;
            p.gravity = op.gravity;
            p.heightMode = op.heightMode;
            p.canceledOnTouchOutside = op.canceledOnTouchOutside;
            p.dimBehind = op.dimBehind;
            p.contentClass = op.contentClass;
            p.customView = op.customView;
            p.contentArguments = op.contentArguments;
            p.logTag = op.logTag;
            p.customRatio = op.customRatio;
            p.maxHeight = op.maxHeight;
            p.dismissCallback = op.dismissCallback;
            return dialog;
        }
    }

    /*******************************input************************************/

    @Override
    protected final Class getContentClass() {
        return params.getContentClass();
    }

    @Override
    protected final View getCustomView() {
        return params.getCustomView();
    }

    @Override
    public final int getGravity() {
        return params.getGravity();
    }

    @Override
    public final String getLogTag() {
        return params.getLogTag();
    }

    @Override
    public final Bundle getContentArguments() {
        return params.getContentArguments();
    }

    /**
     * 子类可重写
     */
    @Override
    public boolean isCancelable() {
        // Left overridable; the base's onViewCreated passes this value to setCancelable.
        return params.isCancelable();
    }

    @Override
    public final int getHeightMode() {
        return params.getHeightMode();
    }

    @Override
    protected final boolean isCanceledOnTouchOutside() {
        return params.isCanceledOnTouchOutside();
    }

    @Override
    protected final float getCustomRatio() {
        // Reads the field directly rather than through a getter, unlike the hooks above.
        return params.customRatio;
    }

    @Override
    protected final int getMaxHeight() {
        return params.maxHeight;
    }

    /********************************************output********************************************/

    public final JDDialogFragment showDialog() {
        // Uses the manager stored by the Builder and returns this so calls can chain.
        showSafely(params.getManager());
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback receives the content fragment, which is null when a custom view was used or
        // when creating the fragment failed.
        if (params.dismissCallback != null) {
            params.dismissCallback.onDismiss(getContentFragment());
        }
    }
}
