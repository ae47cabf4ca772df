/*
 * Shows either a child fragment or a custom view inside a full-width dialog window pinned to a
 * gravity (bottom by default) and sized from the screen's long side. onCreateView inflates the
 * root layout. It then reuses a restored child found under the tag or creates one from
 * getContentClass with getContentArguments; with no class, it adds getCustomView to the same
 * container. onViewCreated and onStart then apply the cancel rules, the back-key listener and the
 * window size, and onDestroyView empties the container. showSafely and dismiss wrap the framework
 * calls and report exceptions instead of throwing. Subclasses steer all of this through the
 * overridable hooks near the end.
 */
package com.jd.lib.settlement.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.lib.settlement.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.utils.DPIUtil;

import java.lang.reflect.Method;

public abstract class BaseJDDialogFragment<T extends Fragment> extends DialogFragment {

    /**
     * Default tag, used in logs, as the tag of the child fragment and as the tag passed to show; a
     * subclass may return another value from getLogTag.
     */
    private String logTag = JDDialogFragment.class.getSimpleName();
    /**
     * Fractions of the long side used for height modes 1 and 2: with a long side of 2400 px they
     * give 1600 and 1800 px.
     */
    private final float widthRatioSmall = (1 / 1.5f);
    private final float widthRatioLarge = (3 / 4f);
    /**
     * Cap for height mode 4, converted from 410 dp to pixels when the fragment is constructed.
     */
    private final int maxHeight = DPIUtil.dip2px(410);
    /**
     * True only between onResume and onDismiss (reset in onCreate too), so onPause strips window
     * animations only after the dialog has actually been shown.
     */
    private boolean resumed = false;
    // 背景遮罩
    private ImageView dimView;
    // 关键View
    private View rootView;
    // 业务内容
    T contentFragment = null;

    /**
     * Package-private, so subclasses must live in this package; applies the no-title style with
     * the module's dialog theme.
     */
    BaseJDDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fragment_dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the child with id dialog_fragment_container inside it
        // holds whichever content is chosen below.
        rootView = inflater.inflate(R.layout.settlement_dialog_fragment_root_view, container, false);
        Class<T> contentClass = getContentClass();
        if (contentClass != null) {
            try {
                // After recreation the child manager restores the content fragment under the same
                // tag; reusing it avoids stacking a second copy in the container.
                Fragment restored = getChildFragmentManager().findFragmentByTag(getLogTag());
                if (contentClass.isInstance(restored)) {
                    contentFragment = contentClass.cast(restored);
                } else {
                    // newInstance needs a public no-argument constructor; any failure here is
                    // caught below and only logged, leaving contentFragment null and the container
                    // empty.
                    contentFragment = contentClass.newInstance();
                    contentFragment.setArguments(getContentArguments());
                    // commitAllowingStateLoss keeps the add from throwing if the host state was
                    // already saved.
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.dialog_fragment_container, contentFragment, getLogTag())
                            .commitAllowingStateLoss();
                }
            } catch (Exception e) {
                if (OKLog.D) {
                    OKLog.d(logTag, e.getMessage());
                }
            }
        } else {
            // getCustomView is called twice here, so it should hand back the same view both times.
            if (getCustomView() != null) {
                FrameLayout frameLayout = rootView.findViewById(R.id.dialog_fragment_container);
                if (frameLayout != null) {
                    frameLayout.addView(getCustomView());
                }
            }
        }

        Activity activity = getActivity();
        if (activity!= null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            // Clears the dim flag on the host activity's window, not on the dialog's own window.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Routes the back key to the guarded dismiss below.
        dialog.setOnKeyListener(keyListener);
        // The base isCancelable returns the current flag, so this only changes something when a
        // subclass overrides isCancelable.
        this.setCancelable(isCancelable());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置dialog内容View的LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();
        // Width always fills the screen; only the height depends on the mode.
        params.gravity = getGravity();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int longSide = getScreenLongSide();
        int height = 0;
        final int heightMode = getHeightMode();
        // Worked with a long side of 2400 px: mode 1 gives 1600, mode 2 gives 1800, mode 3 with
        // the default ratio 0.75 gives 1800, mode 4 gives the smaller of getMaxHeight and 2160;
        // any other mode sets the height to 0.
        if (heightMode == 1) {
            height = (int) (widthRatioSmall * longSide);
        } else if (heightMode == 2){
            height = (int) (widthRatioLarge * longSide);
        } else if (heightMode == 3) {
            height = (int) (getCustomRatio() * longSide);
        } else if (heightMode == 4) {
            // Example: 410 dp at 3x density is 1230 px, below 0.9 × 2400 = 2160, so 1230 is kept;
            // on a 1200 px long side the cap becomes 1080.
            height = getMaxHeight();
            int screenHeight = (int) (0.9 * longSide);
            if (screenHeight < height) {
                height = screenHeight;
            }
        } else {
            height = 0;
        }
        params.height = height;
        window.setAttributes(params);

        // 背景遮罩显示在content之上
        if (dimView != null) {
            dimView.bringToFront();
            window.setDimAmount(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 显示、隐藏动画去除
     */
    @Override
    public void onPause() {
        super.onPause();
        // Setting animations to 0 makes the following hide happen without the window's exit
        // animation.
        if (resumed && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dimView
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            // Removes the dim view from the activity's content frame so it does not outlive the
            // dialog.
            ViewGroup viewGroup = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            if (viewGroup != null) {
                if (dimView != null) {
                    viewGroup.removeView(dimView);
                    dimView = null;
                }
            }
        }

        // rootView
        if (rootView != null) {
            FrameLayout frameLayout = rootView.findViewById(R.id.dialog_fragment_container);
            if (frameLayout != null) {
                // Detaches the custom view from the old container so the same view can be added to
                // a fresh root the next time onCreateView runs.
                frameLayout.removeAllViews();
            }
            rootView = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        resumed = false;
    }

    private boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * 安全弹出Dialog
     * @param manager
     */
    public final void showSafely(FragmentManager manager) {
        try {
            // Flushing pending transactions first makes isAdded see a show queued by an earlier
            // call, so two quick calls add the dialog only once.
            manager.executePendingTransactions();
            if (!isDialogShowing() && !isAdded()) {
                show(manager, getLogTag());
            }
        } catch (Exception e) {
            // Failures are reported and logged, never rethrown to the caller.
            ExceptionReporter.reportExceptionToBugly(e);
            if (OKLog.D) {
                OKLog.d(logTag, "JDDialogFragment show in exception \n" + e.getMessage());
            }
        }
    }

    /**
     * 安全dismiss
     */
    @Override
    public void dismiss() {
        try {
            if (isDialogShowing()) {
                // Does nothing unless the dialog is showing and the activity is not finishing;
                // dismissAllowingStateLoss avoids an exception after the state is saved.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    super.dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
            if (OKLog.D) {
                OKLog.d(logTag, "JDDialogFragment dismiss in exception \n" + e.getMessage());
            }
        }
    }

    /**
     * dialog的tag
     */
    public String getLogTag() {
        return logTag;
    }

    /**
     * 获取业务内容
     */
    public final T getContentFragment() {
        return contentFragment;
    }

    protected int getMaxHeight() {
        return maxHeight;
    }

    /**
     * 屏幕长边，有虚拟按键时加上导航栏高度
     */
    private int getScreenLongSide() {
        // Both sizes come from the application context; the larger is taken so the result does not
        // depend on orientation.
        int width = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
        int height = DPIUtil.getHeight(JdSdk.getInstance().getApplicationContext());
        int longSide = Math.max(width, height);
        if (OKLog.D) {
            OKLog.d(logTag, longSide + "v1");
        }

        try {
            // Example: a 1080 × 2160 screen with a 126 px bar gives 2286. If getActivity is null
            // the lookup throws, the exception is logged and the long side stays unchanged.
            if (hasNavigationBar(getActivity())) {
                longSide += UnStatusBarTintUtil.getNavigationBarHeight(getActivity());
                if (OKLog.D) {
                    OKLog.d(logTag, longSide + "v2");
                }
            }
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(logTag, e.getMessage());
            }
        }

        return longSide;
    }

    // 判断设备是否有虚拟按键
    private static boolean hasNavigationBar(Context context) throws Exception {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, which leaves the flag
        // false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //获取系统是否有没有虚拟按键
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        //检查系统属性对虚拟按键的覆盖设置
        try {
            // Reads the hidden SystemProperties value by reflection: "1" forces no bar, "0" forces
            // a bar, and anything else keeps the resource value. A reflection failure is reported
            // and the resource value is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            Object o = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            String navBarOverride = "";
            if (o instanceof String) {
                navBarOverride = (String) o;
            }
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return hasNavigationBar;
    }

    /********************************************可重写********************************************/

    // 获取Fragment
    protected abstract Class<T> getContentClass();

    /**
     * Consulted only when getContentClass returns null.
     */
    protected View getCustomView() {
        return null;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Default mode 2 gives 3/4 of the long side.
     */
    public int getHeightMode() {
        return 2;
    }

    public Bundle getContentArguments() {
        return null;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Used only by height mode 3.
     */
    protected float getCustomRatio() {
        return 0.75f;
    }

    /***********************************************输入************************************************/

    /**
     * 返回键关闭dialog
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        // Consumes every back-key event, both down and up, calling dismiss for each; other keys
        // are passed on.
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                dismiss();
                return true;
            } else {
                return false;
            }
        }
    };
}
