/**
 * Stand-in for the host app's lifecycle registry: hands out page keys, remembers which activity
 * a key belongs to, and builds keyed view models (constructed with their manager key) through
 * android.arch ViewModelProvider.
 */
package com.weltetia.sdk.aac.util;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.support.v4.app.FragmentActivity;

import com.weltetia.sdk.aac.model.BaseViewModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

public final class LifecycleUtil {
    private static final LifecycleUtil INSTANCE = new LifecycleUtil();

    private final HashMap<String, WeakReference<FragmentActivity>> activities = new HashMap<>();

    public static LifecycleUtil getInstance() {
        return INSTANCE;
    }

    public static String createKey() {
        return UUID.randomUUID().toString();
    }

    public synchronized void putActivity(String key, FragmentActivity activity) {
        activities.put(key, new WeakReference<>(activity));
    }

    public synchronized void removeActivity(String key) {
        activities.remove(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends FragmentActivity> T getActivity(String key) {
        WeakReference<FragmentActivity> ref = activities.get(key);
        return ref == null ? null : (T) ref.get();
    }

    public <T extends BaseViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> cls, String managerKey) {
        return getViewModel(owner, cls, managerKey, managerKey + ":" + cls.getName());
    }

    public <T extends BaseViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> cls, final String managerKey, String providerKey) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <M extends ViewModel> M create(Class<M> modelClass) {
                try {
                    return modelClass.getConstructor(String.class).newInstance(managerKey);
                } catch (Exception e) {
                    throw new RuntimeException("Cannot create " + modelClass, e);
                }
            }
        };
        return new ViewModelProvider(owner.getViewModelStore(), factory).get(providerKey, cls);
    }
}
