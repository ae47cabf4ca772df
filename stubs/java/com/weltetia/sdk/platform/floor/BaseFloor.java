/**
 * Stand-in for the host app's floor base: one row of a floor list. getView() lets the subclass
 * pick its layout (onCreatedView sets mLayoutId), inflates it and calls initView(); bindData(T)
 * stores the template and calls showData(T). A floor is a SyncEventBus listener: the list that
 * owns it registers it on the page's bus.
 */
package com.weltetia.sdk.platform.floor;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

public abstract class BaseFloor<D, T extends BaseTemplateEntity, VM extends BaseViewModel, N extends BaseNavigator>
        implements SyncEventBus.EventBusListener {
    public Context mContext;
    public D mFloorData;
    protected String mFloorType;
    protected ViewGroup mParent;
    protected T mFloorEntity;
    public View mRootView;
    protected int mLayoutId;
    public boolean mIsDestroy;

    public BaseFloor(Context context, D floorData, String floorType, ViewGroup root) {
        this.mContext = context;
        this.mFloorData = floorData;
        this.mFloorType = floorType;
        this.mParent = root;
    }

    protected abstract N createNavigator();

    public abstract Class<VM> getViewModelClass();

    public abstract void showData(T data);

    /** Called before inflating; sets mLayoutId. */
    protected void onCreatedView() {
    }

    protected void initView() {
    }

    protected void onDestroyView() {
    }

    public View getView() {
        if (mRootView == null) {
            onCreatedView();
            mRootView = LayoutInflater.from(mContext).inflate(mLayoutId, mParent, false);
            initView();
        }
        return mRootView;
    }

    public void bindData(T data) {
        mFloorEntity = data;
        getView();
        showFloor();
        showData(data);
    }

    public void destroy() {
        mIsDestroy = true;
        if (mRootView != null) {
            onDestroyView();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) mRootView.findViewById(id);
    }

    public void showFloor() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hideFloor() {
        mRootView.setVisibility(View.GONE);
    }

    /** The list tells a floor that listens for it whether it has scrolled off the top. */
    public void onEdgeChange(boolean isEdge) {
    }

    @Override
    public String getActionName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onEvent(String event, Object extra) {
    }

    @Override
    public boolean isValid() {
        return !mIsDestroy && mRootView != null;
    }

    @Override
    public Object getData(String event) {
        return null;
    }
}
