/*
 * BaseDialogFragment whose settings all come from a DialogConfig filled by its nested Builder. The
 * final getters only read config, showDialog shows the fragment on the configured FragmentManager,
 * and onDismiss hands the content fragment to the configured dismiss listener. config lives only
 * in memory, not in arguments or saved state. An instance re-created by the FragmentManager
 * therefore starts from DialogConfig's zero and null values.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jd.lib.settlement.receipt.listener.FragmentListener;

public class ConfigurableDialogFragment extends BaseDialogFragment
{

    protected DialogConfig config = new DialogConfig();

    private static final String CLASS_TAG = ConfigurableDialogFragment.class.getSimpleName();

    @Override
    protected final Class getContentClass()
    {
        return config.getContentClass();
    }

    @Override
    protected final View getCustomView()
    {
        return config.getCustomView();
    }

    @Override
    public final int getGravity()
    {
        return config.getGravity();
    }

    @Override
    public final int getAnimationMode()
    {
        return config.getAnimationMode();
    }

    @Override
    public final String getFragmentTag()
    {
        return config.getTag();
    }

    @Override
    public final Bundle getChildArguments()
    {
        return config.getArguments();
    }

    /**
     * Unlike the other getters this one is not final. BaseDialogFragment.onViewCreated passes its
     * value to setCancelable.
     */
    @Override
    public boolean isCancelable()
    {
        return config.isCancelable();
    }

    @Override
    public final int getHeightMode()
    {
        return config.getHeightMode();
    }

    @Override
    protected final boolean isCanceledOnTouchOutside()
    {
        return config.isCanceledOnTouchOutside();
    }

    @Override
    protected final float getHeightRatio()
    {
        // Zero unless set, and with HEIGHT_MODE_CUSTOM a zero ratio gives a window height of 0.
        return config.heightRatio;
    }

    @Override
    protected final int getMaxHeight()
    {
        // This replaces the base class's 410 dp default. It stays zero unless the Builder sets it,
        // and with HEIGHT_MODE_FIX_WITH_MAX a zero cap gives a height of 0.
        return config.maxHeight;
    }

    public final ConfigurableDialogFragment showDialog()
    {
        // Returns this for chaining. showSafely skips the show if the dialog is already showing or
        // added.
        showSafely(config.getFragmentManager());
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (config.dismissListener != null)
        {
            // The listener receives null when the dialog shows a custom view or the content
            // fragment could not be created.
            config.dismissListener.accept(getContentFragment());
        }
    }

    /**
     * Collects settings in a DialogConfigBuilder, whose defaults are bottom gravity,
     * HEIGHT_MODE_HALF, bottom animation and both cancel flags true. There is no setter here for
     * gravity, the cancel flags or heightRatio, so built fragments keep those defaults.
     */
    public final static class Builder
    {
        DialogConfig.DialogConfigBuilder config = new DialogConfig.DialogConfigBuilder();

        public Builder(FragmentManager manager)
        {
            config.fragmentManager = manager;
        }

        public final Builder setMaxHeight(int maxHeight)
        {
            config.maxHeight = maxHeight;
            return this;
        }

        public final Builder setHeightMode(int heightMode)
        {
            config.heightMode = heightMode;
            return this;
        }

        public final Builder useBottomAnimation()
        {
            config.animationMode = DialogConfig.ANIMATION_MODE_BOTTOM;
            return this;
        }

        public final <T extends Fragment> Builder setContentClass(Class<T> cls)
        {
            config.contentClass = cls;
            return this;
        }

        public final Builder setCustomView(View customView)
        {
            config.customView = customView;
            return this;
        }

        public final Builder setArguments(Bundle arguments)
        {
            config.arguments = arguments;
            return this;
        }

        public final Builder setTag(String tag)
        {
            config.tag = tag;
            return this;
        }

        public final Builder setDismissListener(FragmentListener dismissListener)
        {
            config.dismissListener = dismissListener;
            return this;
        }

        public final ConfigurableDialogFragment build()
        {
            // Each build makes a new fragment and copies every builder field into its config.
            // Later setter calls on the builder don't reach fragments that were already built.
            final ConfigurableDialogFragment fragment = new ConfigurableDialogFragment();
            DialogConfig.DialogConfigBuilder source = config;
            DialogConfig target = fragment.config;
            target.fragmentManager = source.fragmentManager;
            target.gravity = source.gravity;
            target.heightMode = source.heightMode;
            target.animationMode = source.animationMode;
            target.canceledOnTouchOutside = source.canceledOnTouchOutside;
            target.cancelable = source.cancelable;
            target.contentClass = source.contentClass;
            target.customView = source.customView;
            target.arguments = source.arguments;
            target.tag = source.tag;
            target.heightRatio = source.heightRatio;
            target.maxHeight = source.maxHeight;
            target.dismissListener = source.dismissListener;
            return fragment;
        }
    }
}
