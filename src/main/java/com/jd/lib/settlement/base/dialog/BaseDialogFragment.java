/*
 * Base dialog fragment that shows either a child fragment of type T or a custom view inside a
 * full-width window sized from the screen's long side, with a half-transparent overlay added to
 * the host activity's content view. onCreateView builds the content and the overlay, and
 * onViewCreated applies the cancel and key settings. onStart and configuration changes size and
 * animate the window, and onDestroyView removes the overlay and empties the container. Subclasses
 * steer it through overridable getters for gravity, height mode, animation mode, tag and content.
 * The resumed flag, set in onResume and cleared in onCreate and onDismiss, chooses between the
 * entry and exit animation styles.
 */
package com.jd.lib.settlement.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.sdk.utils.DPIUtil;

import java.lang.reflect.Method;

public abstract class BaseDialogFragment<T extends Fragment> extends DialogFragment
{
    private String tag = ConfigurableDialogFragment.class.getSimpleName();

    /**
     * The height ratio for HEIGHT_MODE_THIRD (2/3 of screen height).
     */
    private final float thirdHeightRatio = 2f / 3f;

    /**
     * Ratio used by HEIGHT_MODE_HALF and the default for HEIGHT_MODE_CUSTOM: three quarters of the
     * screen's long side.
     */
    private final float heightRatio = 3f / 4f;

    /**
     * Default cap for HEIGHT_MODE_FIX_WITH_MAX, converted once per instance from 410 dp to pixels.
     */
    private final int maxHeight = DPIUtil.dip2px(410);

    /**
     * True between onResume and the next onDismiss. updateWindowLayout uses it to pick exit
     * instead of entry animation styles, and onPause clears animations only once it is set.
     */
    private boolean resumed = false;

    /**
     * Child fragment shown in the container. It stays null when getContentClass returns null or
     * instantiation fails, and BackKeyListener reads it directly.
     */
    T contentFragment = null;

    /**
     * Half-transparent overlay that lives in the activity's content view while this fragment's
     * view exists.
     */
    private ImageView backgroundView;

    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resumed = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.settlement_dialog_fragment_root_view, container, false);
        final Class<T> contentClass = getContentClass();
        if (contentClass != null)
        {
            try
            {
                // After recreation the child FragmentManager may already hold the content fragment
                // under this tag; reusing it avoids adding a second copy to the container.
                Fragment restored = getChildFragmentManager().findFragmentByTag(getFragmentTag());
                if (contentClass.isInstance(restored))
                {
                    contentFragment = contentClass.cast(restored);
                }
                else
                {
                    // newInstance needs an accessible no-argument constructor. Any failure is
                    // swallowed and logged only in debug builds, which leaves the container empty.
                    contentFragment = contentClass.newInstance();
                    contentFragment.setArguments(getChildArguments());
                    // commitAllowingStateLoss lets the add go through even if the host's state has
                    // already been saved.
                    getChildFragmentManager().beginTransaction().add(R.id.dialog_fragment_container, contentFragment, getFragmentTag()).commitAllowingStateLoss();
                }
            }
            catch (Exception e)
            {
                if (Log.D)
                {
                    Log.d(tag, e.getMessage());
                }
            }
        }
        else if (getCustomView() != null)
        {
            // The custom view is used only when no content class is given; if both are null, the
            // container stays empty.
            FrameLayout container1 = rootView.findViewById(R.id.dialog_fragment_container);
            if (container1 != null)
            {
                container1.addView(getCustomView());
            }
        }
        final Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null)
        {
            ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView != null)
            {
                // The overlay covers the whole activity content and fades in. It sits in the
                // activity rather than in the dialog window, so onDestroyView must remove it.
                backgroundView = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundView.setLayoutParams(params);
                backgroundView.setBackgroundColor(ContextCompat.getColor(activity,R.color.settlement_dialog_bg_half_transparent));
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.settlement_dialog_alpha_bg_enter);
                backgroundView.setAnimation(animation);
                contentView.addView(backgroundView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // This runs before DialogFragment installs the view into the dialog, since a window
        // feature must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setOnKeyListener(keyListener);
        // In this class isCancelable returns DialogFragment's own flag, so the call changes
        // nothing. Subclasses that override isCancelable push their value into the dialog here.
        setCancelable(isCancelable());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Reapplies size, gravity and animation style for the new configuration.
        updateWindowLayout();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // super.onStart shows the dialog, so the window exists when its attributes are set here on
        // every start.
        updateWindowLayout();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removes window animations whenever the dialog pauses after having been resumed;
        // updateWindowLayout sets them again on the next start.
        if (resumed && getDialog() != null && getDialog().getWindow() != null)
        {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null)
        {
            ViewGroup contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView != null)
            {
                if (backgroundView != null)
                {
                    // Removing the overlay here keeps it from staying on the activity after the
                    // dialog's view is gone.
                    contentView.removeView(backgroundView);
                    backgroundView = null;
                }
            }
        }
        if (rootView != null)
        {
            FrameLayout container1 = rootView.findViewById(R.id.dialog_fragment_container);
            if (container1 != null)
            {
                // Emptying the container detaches any custom view, so a later onCreateView can add
                // the same view again.
                container1.removeAllViews();
            }
            rootView = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Reset so the next show picks the entry animation styles again.
        resumed = false;
    }

    /**
     * Sizes and positions the window and picks its animation style; getDialog() and its window
     * must be non-null. Width always matches the parent, and height comes from getScreenHeight and
     * the height mode. For a long side of 2160 px, THIRD gives 1440, HALF gives 1620, and CUSTOM
     * with a ratio of 0.5 gives 1080.
     */
    private void updateWindowLayout()
    {
        final Window window = getDialog().getWindow();
        // A transparent window background means only the inflated layout draws the dialog's look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = getGravity();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        int height = getScreenHeight();
        if (getHeightMode() == DialogConfig.HEIGHT_MODE_THIRD)
        {
            windowParams.height = (int) (height * thirdHeightRatio);
        }
        else if (getHeightMode() == DialogConfig.HEIGHT_MODE_HALF)
        {
            windowParams.height = (int) (height * heightRatio);
        }
        else if(getHeightMode() == DialogConfig.HEIGHT_MODE_CUSTOM)
        {
            windowParams.height = (int) (height * getHeightRatio());
        }
        else if(getHeightMode() == DialogConfig.HEIGHT_MODE_FIX_WITH_MAX)
        {
            int maxLimit = getMaxHeight();
            // For a 2160 px long side this is 1944. If the 410 dp cap came to 1230 px, the height
            // would be 1230, and a cap of 0 yields 0.
            int heightTemp = (int) (height * 0.9);
            windowParams.height = heightTemp >= maxLimit ? maxLimit : heightTemp;
        }
        else
        {
            // Any other height mode, including 0, gives a window height of 0.
            windowParams.height = 0;
        }
        window.setAttributes(windowParams);

        // Once resumed, the exit styles are used instead of the entry ones. Animation modes other
        // than BOTTOM and RIGHT leave the window's animations unchanged.
        if (resumed)
        {
            if (getAnimationMode() == DialogConfig.ANIMATION_MODE_BOTTOM)
            {
                window.setWindowAnimations(com.weltetia.common.R.style.settlement_dialog_anim_bottom_exit_style);
            }
            else if (getAnimationMode() == DialogConfig.ANIMATION_MODE_RIGHT)
            {
                window.setWindowAnimations(com.weltetia.common.R.style.settlement_dialog_anim_right_exit_style);
            }
        }
        else
        {
            if (getAnimationMode() == DialogConfig.ANIMATION_MODE_BOTTOM)
            {
                window.setWindowAnimations(com.weltetia.common.R.style.settlement_dialog_anim_bottom_style);
            }
            else if (getAnimationMode() == DialogConfig.ANIMATION_MODE_RIGHT)
            {
                window.setWindowAnimations(com.weltetia.common.R.style.settlement_dialog_anim_right_style);
            }
        }
        if (backgroundView != null)
        {
            backgroundView.bringToFront();
            // With the activity-level overlay present, the window's own dim is turned off so the
            // two don't darken the screen together.
            window.setDimAmount(0);
        }
    }

    private boolean isDialogShowing()
    {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Shows the dialog under getFragmentTag unless it is already showing or added. Pending
     * transactions are flushed first so isAdded also reflects an earlier show still queued.
     * Exceptions are reported through ExceptionReporter and never propagate.
     */
    public final void showSafely(FragmentManager manager)
    {
        try
        {
            manager.executePendingTransactions();
            if (!isDialogShowing() && !isAdded())
            {
                show(manager, getFragmentTag());
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.reportExceptionToBugly(e);
            if (Log.D)
            {
                Log.d(tag, "JDDialogFragment show in exception \n" + e.getMessage());
            }
        }
    }

    @Override
    public void dismiss()
    {
        try
        {
            if (isDialogShowing() && getActivity() != null && !getActivity().isFinishing())
            {
                super.dismissAllowingStateLoss();
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.reportExceptionToBugly(e);
            if (Log.D)
            {
                Log.d(tag, "JDDialogFragment dismiss in exception \n" + e.getMessage());
            }
        }
    }

    public int getGravity()
    {
        return Gravity.BOTTOM;
    }

    public int getHeightMode()
    {
        return DialogConfig.HEIGHT_MODE_HALF;
    }

    public String getFragmentTag()
    {
        return tag;
    }

    public final T getContentFragment()
    {
        return contentFragment;
    }

    /**
     * Returns the child fragment type to instantiate, or null to use getCustomView instead.
     */
    protected abstract Class<T> getContentClass();

    protected View getCustomView()
    {
        return null;
    }

    public Bundle getChildArguments()
    {
        return null;
    }

    protected boolean isCanceledOnTouchOutside()
    {
        return true;
    }

    public int getAnimationMode()
    {
        return DialogConfig.ANIMATION_MODE_BOTTOM;
    }

    protected float getHeightRatio()
    {
        return heightRatio;
    }

    protected int getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * Returns the longer side of the app area, taken from the activity or, without one, from the
     * application context. It then adds the navigation bar height when hasNavigationBar reports a
     * bar. Example: 1080 x 2028 gives 2028, plus a 132 px bar gives 2160. A null activity makes
     * hasNavigationBar throw; that is caught, and the height is returned without the bar.
     */
    private int getScreenHeight()
    {
        int height = 0;
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            height = DPIUtil.getAppHeight(activity);
            int width = DPIUtil.getAppWidth(activity);
            height = height > width ? height : width;
        }
        else
        {
            height = DPIUtil.getHeight(JdSdk.getInstance().getApplicationContext());
            int width = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
            height = height > width ? height : width;
        }
        if (Log.D)
        {
            Log.d(tag, height + "v1");
        }
        try
        {
            if (hasNavigationBar(getActivity()))
            {
                height += UnStatusBarTintUtil.getNavigationBarHeight(getActivity());
                if (Log.D)
                {
                    Log.d(tag, height + "v2");
                }
            }
        }
        catch (Exception e)
        {
            if (Log.D)
            {
                Log.d(tag, e.getMessage());
            }
        }
        return height;
    }

    /**
     * Starts from the framework's config_showNavigationBar resource, then lets the
     * qemu.hw.mainkeys system property, read by reflection, override it: "1" means no bar, "0"
     * means a bar, and any other value keeps the resource result. Reflection failures are reported
     * and ignored, while a null context throws to the caller.
     */
    private static boolean hasNavigationBar(Context context) throws Exception
    {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0)
        {
            hasNavigationBar = rs.getBoolean(id);
        }
        try
        {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            Object object = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            String navBarOverride = object instanceof String ? (String) object : "";
            if ("1".equals(navBarOverride))
            {
                hasNavigationBar = false;
            }
            else if ("0".equals(navBarOverride))
            {
                hasNavigationBar = true;
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return hasNavigationBar;
    }
}
