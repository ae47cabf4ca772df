/**
 * Stand-in for the host app's marketing web layer. The layer (a web page over the activity) is
 * not rebuilt: the IXView shows nothing and loads nothing, so its callback is never called.
 */
package com.weltetia.common.XView;

import android.app.Activity;
import android.view.ViewGroup;

public final class XViewHelper {
    private XViewHelper() {
    }

    public static IXView createXView(Activity activity, ViewGroup parent, String pageName, XViewEntity entity,
                                     XViewCallBack callBack) {
        return new IXView() {
            @Override
            public void autoShowXView() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStop() {
            }
        };
    }
}
