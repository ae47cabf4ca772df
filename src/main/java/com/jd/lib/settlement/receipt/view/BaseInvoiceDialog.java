/*
 * Base for invoice form sections that live inside a fragment. The constructor stores the fragment,
 * page tag and lifecycle owner, and gets the view model from LifecycleUtil using the fragment, the
 * model class and the page tag. It then inflates the subclass layout and calls initViews, so
 * subclasses can already use rootView and viewModel there. attachTo puts the inflated view into a
 * container, and the keyboard helpers go through the host activity's input method service.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public abstract class BaseInvoiceDialog<VM extends BaseViewModel, N extends BaseNavigator, T> {
    public Fragment fragment;
    private String pageTag;
    public LifecycleOwner lifecycleOwner;
    public ViewGroup rootView;
    public VM viewModel;

    public BaseInvoiceDialog(Fragment fragment, String pageTag, LifecycleOwner lifecycleOwner, Class<VM> viewModelClass) {
        this.fragment = fragment;
        this.pageTag = pageTag;
        this.lifecycleOwner = lifecycleOwner;
        if (viewModel == null) {
            viewModel = LifecycleUtil.getInstance().getViewModel(fragment, viewModelClass, this.pageTag);
        }
        // Inflated without a parent, so the view gets layout params only when attachTo adds it.
        // getLayoutId and initViews are subclass overrides called from this constructor, so they
        // run before the subclass's own field initializers.
        rootView = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(getLayoutId(), null);
        // Subclass fields assigned inside initViews must have no initializer, because initializers
        // run after this call and would overwrite them.
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * When z is true the container's existing children are removed first. rootView can have only
     * one parent at a time.
     */
    public final void attachTo(ViewGroup viewGroup, boolean z) {
        if (viewGroup != null && rootView != null) {
            if (z) {
                viewGroup.removeAllViews();
            }
            viewGroup.addView(rootView);
        }
    }

    public final String getPageTag() {
        return pageTag;
    }

    public final void hideKeyboard(View view) {
        if (fragment != null && fragment.isAdded()) {
            // Both keyboard helpers do nothing while the fragment is detached.
            Object systemService = fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService != null && systemService instanceof InputMethodManager) {
                ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public final void showKeyboard(View view) {
        if (fragment != null && fragment.isAdded()) {
            Object systemService = fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService != null && systemService instanceof InputMethodManager) {
                ((InputMethodManager) systemService).showSoftInput(view, 2);
            }
        }
    }
}
