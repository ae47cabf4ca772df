package com.jd.lib.settlement.fillorder;

import android.os.Bundle;

import com.jd.lib.settlement.fillorder.callback.BundleCallback;

/**
 * 楼层事件: the floors post action_* and fillOrderDialog_* events on the page's bus; the page
 * receives them as BundleCallback.onBundleDismiss and onBundleShow.
 */
public final class FillOrderFloorHelper {

    private FillOrderFloorHelper() {
    }

    /**
     * A page that handles the floors' action and dialog requests.
     */
    public interface FloorActionListener extends BundleCallback {

        /**
         * action_*: open an editor, a page or a dialog fragment.
         */
        void onActionRequest(String process, Bundle extras);

        /**
         * fillOrderDialog_*: show a dialog.
         */
        void onDialogRequest(String process, Bundle extras);

        @Override
        default void onBundleDismiss(String key, Bundle bundle) {
            onActionRequest(key, bundle);
        }

        @Override
        default void onBundleShow(String key, Bundle bundle) {
            onDialogRequest(key, bundle);
        }
    }
}
