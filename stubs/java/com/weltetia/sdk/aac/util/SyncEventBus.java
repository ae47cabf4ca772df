/**
 * Stand-in for the host app's keyed in-process event bus. Each key (a page or fragment) has one
 * bus; post(actionName, event, extra) calls onEvent(event, extra) on every registered listener
 * whose getActionName() equals actionName and that is still valid.
 */
package com.weltetia.sdk.aac.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SyncEventBus {

    public interface EventBusListener {
        void onEvent(String event, Object extra);

        String getActionName();

        boolean isValid();

        Object getData(String event);
    }

    private static final HashMap<String, SyncEventBus> INSTANCES = new HashMap<>();

    private final CopyOnWriteArrayList<EventBusListener> listeners = new CopyOnWriteArrayList<>();

    private SyncEventBus() {
    }

    public static synchronized SyncEventBus getInstances(String key) {
        SyncEventBus bus = INSTANCES.get(key);
        if (bus == null) {
            bus = new SyncEventBus();
            INSTANCES.put(key, bus);
        }
        return bus;
    }

    public static synchronized void destroy(String key) {
        SyncEventBus bus = INSTANCES.remove(key);
        if (bus != null) {
            bus.listeners.clear();
        }
    }

    public void register(EventBusListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(EventBusListener listener) {
        listeners.remove(listener);
    }

    public void post(String actionName, String event) {
        post(actionName, event, null);
    }

    public void post(String actionName, String event, Object extra) {
        for (EventBusListener listener : listeners) {
            if (TextUtils.equals(actionName, listener.getActionName()) && listener.isValid()) {
                listener.onEvent(event, extra);
            }
        }
    }

    public void postToMainThread(String actionName, String event) {
        postToMainThread(actionName, event, null);
    }

    public void postToMainThread(final String actionName, final String event, final Object extra) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                post(actionName, event, extra);
            }
        });
    }
}
